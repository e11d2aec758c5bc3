/*
 * MyBatis mapper for template parameters. It adds one row, deletes all rows of a template by
 * tempID, and lists rows by a TempParametersQuery.
 */
package com.belvefen.pd.elearning.certificatetemp.dao;

import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParameters;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TempParametersDao {

	void addTempParameters(TempParameters tempParameters);

	/**
	 * Returns the deleted row count. Zero is a normal result for a template without parameters.
	 */
	int clearTempParameters(@Param("tempID") String tempID);

	List<TempParameters> listTempParameters(@Param("query") TempParametersQuery query);

}
