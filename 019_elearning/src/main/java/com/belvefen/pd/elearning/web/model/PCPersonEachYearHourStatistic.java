/*
 * One person's hour statistics for a single year, with every hour figure held as text.
 * setSumLearnHour adds the five hour fields into sumHour. equals compares the year with another
 * object's text form.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

public class PCPersonEachYearHourStatistic implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Also serves as the identity that equals compares against.
     */
    private String year;
    /**
     * 累计现地蹲点规定学时
     */
    private String faceInGuardHour;
    /**
     * 累计脱产蹲点规定学时
     */
    private String faceOutGuardHour;
    /**
     * 参加考试场次
     */
    private Integer joinExamCount;

    private String onlineHour;

    private String onlineCourseHour;

    private String sumHour;

    private String otherUnitsClassHour;

    public String getSumHour() {
        return sumHour;
    }

    public void setSumHour(String sumHour) {
        this.sumHour = sumHour;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFaceInGuardHour() {
        return faceInGuardHour;
    }

    public void setFaceInGuardHour(String faceInGuardHour) {
        this.faceInGuardHour = faceInGuardHour;
    }

    public String getFaceOutGuardHour() {
        return faceOutGuardHour;
    }

    public void setFaceOutGuardHour(String faceOutGuardHour) {
        this.faceOutGuardHour = faceOutGuardHour;
    }

    public Integer getJoinExamCount() {
        return joinExamCount;
    }

    public void setJoinExamCount(Integer joinExamCount) {
        this.joinExamCount = joinExamCount;
    }

    public String getOnlineHour() {
        return onlineHour;
    }

    public void setOnlineHour(String onlineHour) {
        this.onlineHour = onlineHour;
    }

    public String getOnlineCourseHour() {
        return onlineCourseHour;
    }

    public void setOnlineCourseHour(String onlineCourseHour) {
        this.onlineCourseHour = onlineCourseHour;
    }

    public String getOtherUnitsClassHour() {
        return otherUnitsClassHour;
    }

    public void setOtherUnitsClassHour(String otherUnitsClassHour) {
        this.otherUnitsClassHour = otherUnitsClassHour;
    }

    /**
     * Matches any object whose toString equals year, so a statistic equals the String of its own
     * year. A null year or a null argument throws NullPointerException.
     */
    @Override
    public boolean equals(Object anObject) {

        return year.equals(anObject.toString());
    }

    /**
     * Must run after the face and online hour fields hold numeric text, since a null or
     * non-numeric value among them throws. Only otherUnitsClassHour may be null or empty, and then
     * it counts as 0. For example, "1.5", "2", "0.5", "1" and null sum to 5.0, stored as "5.0".
     * joinExamCount is not part of the sum.
     */
    public void setSumLearnHour() {
        Double sum = Double.parseDouble(faceInGuardHour)+Double.parseDouble(faceOutGuardHour)+Double.parseDouble(onlineHour)+Double.parseDouble(onlineCourseHour)+Double.parseDouble(otherUnitsClassHour!=null && !otherUnitsClassHour.equals("")?otherUnitsClassHour:"0");

        this.sumHour = sum.toString();
    }
}
