/*
 * One exercise as a list row: its ID and name, several counts, and an admin flag kept as a string.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExerciseListModel {

    private Integer exerciseCorrect;
    private Integer exerciseCount;
    private String exerciseID;
    private String exerciseName;
    private Integer exerciseNum;
    private Integer exercisePeopleCount;
    private String isAdmin;
}
