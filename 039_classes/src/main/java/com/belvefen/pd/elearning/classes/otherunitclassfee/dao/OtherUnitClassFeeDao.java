/*
 * MyBatis builds the implementation of this @Mapper interface, whose methods insert, update, fetch
 * and list fee records and delete them by an id array.
 */
package com.belvefen.pd.elearning.classes.otherunitclassfee.dao;

import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFee;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFeeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OtherUnitClassFeeDao {

    public void addOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee);

    public void updateOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee);

    /**
     * The array is bound to the mapped SQL as ids, and the int returned is the affected-row count.
     */
    int deleteOtherUnitClassFee(@Param("ids") String[] idArr);

    OtherUnitClassFee getOtherUnitClassFee(String feeID);

    List<OtherUnitClassFee> listOtherUnitClassFee(@Param("query") OtherUnitClassFeeQuery query);

}
