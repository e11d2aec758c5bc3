/*
 * MyBatis mapper for class fee rows: the service layer hands it ClassFee entities and
 * ClassFeeQuery filters, and each method is bound by name to a statement defined outside this
 * interface.
 */
package com.belvefen.pd.elearning.classes.fee.dao;

import com.belvefen.pd.elearning.classes.fee.service.ClassFee;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassFeeDao {

    void addClassFee(ClassFee classFee);

    void updateClassFee(ClassFee classFee);

    /**
     * Returns the affected-row count. The array reaches the statement under the name ids, and the
     * controller passes class IDs through it.
     */
    int deleteClassFee(@Param("ids") String[] ids);

    ClassFee getClassFee(String classFeeID);

    List<ClassFee> listClassFee(@Param("query") ClassFeeQuery query);
}
