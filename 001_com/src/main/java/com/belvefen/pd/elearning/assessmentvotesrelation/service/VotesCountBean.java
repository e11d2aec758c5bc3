/*
 * Holds one voted person's tally for a ranking: vote count, percent, order number, user id and
 * name.
 */
package com.belvefen.pd.elearning.assessmentvotesrelation.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class VotesCountBean {

    private Integer votedCount;
    private Double votePercent;
    private Integer orderNum;
    private String userId;
    private String userName;

}
