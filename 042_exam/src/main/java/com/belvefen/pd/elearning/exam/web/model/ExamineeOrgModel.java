/*
 * Entry and submission figures of an exam for one organisation: the user count, the entered and
 * submitted counts, and their rates.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExamineeOrgModel {

    private String organizationId;
    private String organizationName;
    private String orgUserIds;
    private Integer orgEnterNum;
    private Double orgEnterRate;
    private Integer orgSubmitExamNum;
    private Double orgSubmitExamRate;
    private Integer orgUserNum;
}
