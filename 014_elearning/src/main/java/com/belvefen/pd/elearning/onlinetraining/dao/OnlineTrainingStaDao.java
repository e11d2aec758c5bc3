/*
 * MyBatis mapper whose three aggregate queries take the shared query object under the name
 * "query". Each returns one number for the service's statistic rows.
 */
package com.belvefen.pd.elearning.onlinetraining.dao;

import com.belvefen.pd.elearning.onlinetraining.bean.OnlineTrainingStaQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public abstract interface OnlineTrainingStaDao{
		public abstract Integer countPerTimeByOnLinePer(@Param("query")OnlineTrainingStaQuery query);
		
		public abstract Integer countPerNum(@Param("query")OnlineTrainingStaQuery query);

		/**
		 * Returns a Double because learning hours are fractional, for example 12.5, and the
		 * service formats the value to two decimals.
		 */
		public abstract Double countLHByOnLinePer(@Param("query")OnlineTrainingStaQuery query);

	
}
