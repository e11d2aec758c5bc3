/*
 * MyBatis mapper for personal statistics: one list lookup and two hour sums. Each takes the filter
 * bound under the name query, so mapped SQL refers to its fields as query.searchYear and so on.
 */
package com.belvefen.pd.elearning.personaltraining.dao;

import com.belvefen.pd.elearning.personaltraining.bean.PersonStatistic;
import com.belvefen.pd.elearning.personaltraining.bean.PersonStatisticQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PersonStatisticDao {
	
	List<PersonStatistic> listPersonStatistic(@Param("query")PersonStatisticQuery query);
	Double countFaceClassLH(@Param("query")PersonStatisticQuery query);
	Double countOnLineLH(@Param("query")PersonStatisticQuery query);
	
}
