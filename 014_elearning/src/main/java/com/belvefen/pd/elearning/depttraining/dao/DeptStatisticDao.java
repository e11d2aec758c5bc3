/*
 * MyBatis mapper for the unit statistics queries. Each method binds its DeptStatisticQuery under
 * the name query, so mapped SQL must refer to its fields as query.field.
 */
package com.belvefen.pd.elearning.depttraining.dao;

import com.belvefen.pd.elearning.depttraining.bean.DeptStatisticQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeptStatisticDao {

	Integer countPersonByPosition(@Param("query") DeptStatisticQuery defaultQuery);

	Double countLeaHoursByPosition(@Param("query") DeptStatisticQuery defaultQuery);

	Double sumLearnHoursByPosition(@Param("query") DeptStatisticQuery defaultQuery);

	/**
	 * Returns Long, unlike the two Double hour methods, so this sum comes back as a whole number.
	 */
	Long sumLeaDurByPosition(@Param("query") DeptStatisticQuery defaultQuery);

	Integer countJoinPersonNum(@Param("query") DeptStatisticQuery query);

	List<String> listJoinUserId(@Param("query")DeptStatisticQuery query);

	List<String> listLearnUserId(@Param("query")DeptStatisticQuery query);
}
