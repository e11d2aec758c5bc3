/*
 * MyBatis mapper for fee statistics that returns ClassFeeStatistic rows and ClassFeeDetail rows.
 * Each list method receives the whole ClassFeeStatisticQuery under the name query, so statements
 * address its filters as query.searchClassIDs and similar.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.dao;

import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeDetail;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatistic;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatisticQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassFeeStatisticDao {

    void addClassFee(ClassFeeStatistic classFee);

    void updateClassFee(ClassFeeStatistic classFee);

    int deleteClassFee(@Param("ids") String[] ids);

    ClassFeeStatistic getClassFee(String classFeeID);

    List<ClassFeeStatistic> listClassFee(@Param("query") ClassFeeStatisticQuery query);

    List<ClassFeeStatistic> listClassFeeByIDs(@Param("query") ClassFeeStatisticQuery query);

    /**
     * Takes the query typed to ClassFeeDetail, matching the service signature.
     */
    List<ClassFeeDetail> listClassFeeDetail(@Param("query") ClassFeeStatisticQuery<ClassFeeDetail> query);

}
