/*
 * Declares the operations on a paper's question-assignment rules: list them, group them by
 * question type into query beans, add, delete by rule IDs, replace, and count them for one paper.
 */
package com.belvefen.pd.elearning.exam.service.rule;

import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AssignmentRuleService {
	
	List<AssignmentRule> listAssignmentRule(String paperID);
	
	Map<String,QuestionQueryBean> listPaperRule(String paperID);
	
	void addAssignmentRule(String paperID,AssignmentRule rule);
	
	void addAssignmentRule(String paperID,List<AssignmentRule> rule);

	void deleteAssignmentRule(String[] ruleIDs);
	
	void updateAssignmentRule(String paperID,AssignmentRule rule);
	
	void updateAssignmentRule(String paperID,List<AssignmentRule> rule);
	
	Integer countRule(@Param("paperID") String paperID);
}
