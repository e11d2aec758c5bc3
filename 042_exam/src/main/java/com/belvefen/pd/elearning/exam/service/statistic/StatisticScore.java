package com.belvefen.pd.elearning.exam.service.statistic;

import lombok.Data;

/**
 * An examinee's best score on a paper and the rank it gives.
 */
@Data
public class StatisticScore {

    private String examineeID;
    private String examineeName;
    private Integer score;
    private Integer rank;
}
