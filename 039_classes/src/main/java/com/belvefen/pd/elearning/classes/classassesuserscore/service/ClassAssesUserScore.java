/*
 * Plain mutable record of one student's score on one assessment item, filled by MyBatis and by the
 * controller's score-change endpoints.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.service;

public class ClassAssesUserScore {

    public ClassAssesUserScore() {
    }

    /**
     * Leaves userScoreID null; the controller builds new scores this way just before inserting
     * them.
     */
    public ClassAssesUserScore(String assesItemID, String userID, Double score) {

        this.assesItemID = assesItemID;
        this.userID = userID;
        this.score = score;
    }

    /**
     * Not set by the three-argument constructor, so only fetched or request-bound objects carry
     * it.
     */
    private String userScoreID;
    /*考核项ID*/
    private String 	assesItemID;
    /*学员主键*/
    private String 	userID;
    /*得分*/
    private Double 	score;

    public void setUserScoreID(String userScoreID){this.userScoreID = userScoreID;}
    public String getUserScoreID(){return userScoreID;}

    public void setAssesItemID(String assesItemID){this.assesItemID = assesItemID;}
    public String getAssesItemID(){return assesItemID;}

    public void setUserID(String userID){this.userID = userID;}
    public String getUserID(){return userID;}

    public void setScore(Double score){this.score = score;}
    public Double getScore(){return score;}

}
