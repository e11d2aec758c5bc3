/*
 * Query type whose results are StatisticScore rows; adds no members.
 */
package com.belvefen.pd.elearning.exam.service.statistic;

import com.belvefen.kcloud.core.service.Query;

public class StatisticScoreQuery extends Query<StatisticScore>{
}
