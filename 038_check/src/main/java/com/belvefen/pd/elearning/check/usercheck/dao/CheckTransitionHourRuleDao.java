/*
 * MyBatis mapper that reads the transition-hour rule number for a query, bound as "query" in the
 * SQL.
 */
package com.belvefen.pd.elearning.check.usercheck.dao;

import com.belvefen.pd.elearning.check.usercheck.service.TransitionHourRuleQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CheckTransitionHourRuleDao {

    Integer findTransitionHour(@Param("query") TransitionHourRuleQuery query);

}
