/*
 * Paged query for statistics, adding no filters to Query.
 */
package com.belvefen.pd.elearning.exam.service.statistic;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class StatisticQuery<T> extends Query<T> {


}
