package com.belvefen.pd.elearning.assessmentvotes.service;

import java.util.Date;

import lombok.Data;

/**
 * A college's vote on the teachers of an annual assessment plan, open from its start to its end time.
 */
@Data
public class AssessmentVotes {

    public static final int STATE_DRAFT = 1;

    public static final int STATE_PUBLISHED = 2;

    public static final int STATE_FINISHED = 3;

    public static final int IS_ENABLE_YES = 1;

    private String assessmentVotesID;

    private String planID;

    private String college;

    private Integer availableQuantity;

    private Integer state;

    private Date startTime;

    private Date endTime;

    private Integer isEnable;
}
