/*
 * MyBatis mapper with one year-based lookup; for a single-value select that finds no row MyBatis
 * returns null, so callers must check.
 */
package com.belvefen.pd.elearning.classes.classesonline.dao;

import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TransitionHourRuleDao {

    Integer findTransitionHour(@Param("query") TransitionHourRuleQuery query);
}
