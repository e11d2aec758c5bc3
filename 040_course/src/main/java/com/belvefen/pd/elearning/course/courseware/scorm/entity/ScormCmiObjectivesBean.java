/*
 * Holds an objective count and a maxN value for SCORM objectives data; both stay null until they
 * are set.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

public class ScormCmiObjectivesBean {

    /**
     * Boxed Long, so an absent count stays null.
     */
    private Long objectiveCount;

    private String maxN;

    public Long getObjectiveCount() {
        return objectiveCount;
    }

    public void setObjectiveCount(Long objectiveCount) {
        this.objectiveCount = objectiveCount;
    }

    public String getMaxN() {
        return maxN;
    }

    public void setMaxN(String maxN) {
        this.maxN = maxN;
    }

}
