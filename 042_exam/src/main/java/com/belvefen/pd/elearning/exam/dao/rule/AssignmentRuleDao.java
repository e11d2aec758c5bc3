/*
 * MyBatis mapper for the assignment rules of a paper: lists, counts and deletes them by paper ID
 * or by an ID array, and stores a rule and then its value list keyed by the rule ID.
 */
package com.belvefen.pd.elearning.exam.dao.rule;

import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AssignmentRuleDao {

    List<AssignmentRule> listAssignmentRule(String paperID);

    void addAssignmentRule(AssignmentRule rule);

    void deleteAssignmentRule(@Param("ids") String[] ids);

    void deleteAssignmentRuleByPaperID(@Param("paperID") String paperID);

    void addAssignmentRuleValue(@Param("ruleID") String ruleID, @Param("ruleValueList") List<AssignmentRuleValue> ruleValueList);

    Integer countRule(@Param("paperID") String paperID);
}
