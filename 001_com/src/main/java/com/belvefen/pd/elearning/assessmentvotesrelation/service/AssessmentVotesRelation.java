package com.belvefen.pd.elearning.assessmentvotesrelation.service;

import lombok.Data;

/**
 * One vote of an assessment vote: the voter of a college and the person voted for in a plan.
 */
@Data
public class AssessmentVotesRelation {

    private String relationID;

    private String planID;

    private String orgID;

    private String voterID;

    private String votedPersionID;
}
