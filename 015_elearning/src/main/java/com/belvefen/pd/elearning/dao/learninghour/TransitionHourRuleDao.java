/*
 * MyBatis mapper with one lookup that returns an Integer transition hour for a
 * TransitionHourRuleQuery bound as "query". The result can be null when the statement returns no
 * row.
 */
package com.belvefen.pd.elearning.dao.learninghour;

import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TransitionHourRuleDao {
    Integer findTransitionHour(@Param("query") TransitionHourRuleQuery query);
}
