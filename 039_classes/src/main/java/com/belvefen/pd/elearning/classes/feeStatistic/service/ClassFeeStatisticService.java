/*
 * Read-only service contract for fee statistics that mirrors the three list methods of
 * ClassFeeStatisticDao. The first two methods take the query as a raw type.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

import java.util.List;

public interface ClassFeeStatisticService {

    List<ClassFeeStatistic> listClassFee(ClassFeeStatisticQuery query);

    List<ClassFeeStatistic> listClassFeeByIDs(ClassFeeStatisticQuery query);

    List<ClassFeeDetail> listClassFeeDetail(ClassFeeStatisticQuery<ClassFeeDetail> query);
}
