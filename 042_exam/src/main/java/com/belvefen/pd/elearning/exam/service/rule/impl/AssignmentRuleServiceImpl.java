/*
 * Reads and writes assignment rules through the DAO. Each add and update path ends in the
 * single-rule add, which asserts the rule has value items, stamps the paper ID, inserts the rule
 * and then its values under the rule's ID. Update deletes all rules of the paper and re-adds the
 * given ones in one transaction, so a failed assertion rolls the delete back. listPaperRule folds
 * the stored rules into per-type question counts.
 */
package com.belvefen.pd.elearning.exam.service.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.AssignmentRuleDao;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRule;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleService;
import com.belvefen.pd.elearning.exam.service.rule.AssignmentRuleValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class AssignmentRuleServiceImpl implements AssignmentRuleService {
	@Autowired
	private AssignmentRuleDao ruleDao;

	public List<AssignmentRule> listAssignmentRule(String paperID) {
		return ruleDao.listAssignmentRule(paperID);
	}
	
	/**
	 * Groups rules by their QuestionType item and adds questionNum to the simple, medium or hard
	 * count for Difficult 1, 2 or 3; e.g. rules (single, 1, 5) and (single, 1, 3) give single with
	 * simpleCount 8. A rule with no QuestionType goes under the empty-string key, a Difficult
	 * outside 1 to 3 adds no count, a non-numeric Difficult makes parseInt throw, and eachScore
	 * ends as the last rule's for that type.
	 */
	public Map<String,QuestionQueryBean> listPaperRule(String paperID) {
		List<AssignmentRule> list = this.listAssignmentRule(paperID);
		Map<String,QuestionQueryBean> map = new HashMap<String,QuestionQueryBean>();
		for(AssignmentRule bean:list) {
			String questionType="";
			int difficult=0;
			for(AssignmentRuleValue ruleValue:bean.getRuleValueList()){
				if("QuestionType".equals(ruleValue.getRuleName())) {
					questionType=ruleValue.getRuleValue();
				}else if("Difficult".equals(ruleValue.getRuleName())) {
					difficult = Integer.parseInt(ruleValue.getRuleValue());
				} 
			}
			QuestionQueryBean questionQueryBean = map.get(questionType);
			if(questionQueryBean==null) {
				questionQueryBean = new QuestionQueryBean();
			}
			switch (difficult) {
			case 1:
				questionQueryBean.setSimpleCount(questionQueryBean.getSimpleCount()+bean.getQuestionNum());
				break;
			case 2:
				questionQueryBean.setMediumCount(questionQueryBean.getMediumCount()+bean.getQuestionNum());
				break;
			case 3:
				questionQueryBean.setHardCount(questionQueryBean.getHardCount()+bean.getQuestionNum());
				break;
			}
			questionQueryBean.setEachScore(bean.getEachScore());
			map.put(questionType, questionQueryBean);
		}
		return map;
	}

	@Transactional
	public void addAssignmentRule(String paperID, AssignmentRule rule) {
		Assert.notNull(rule.getRuleValueList(), "不能为null");
		Assert.notEmpty(rule.getRuleValueList(), "至少包含一条试题分配规则项");
		rule.setPaperID(paperID);
		ruleDao.addAssignmentRule(rule);
		// ruleID is read only after the insert, so the value rows are tied to whatever ID that
		// call left on the rule.
		ruleDao.addAssignmentRuleValue(rule.getRuleID(), rule.getRuleValueList());
	}

	public void deleteAssignmentRule(String[] ruleIDs) {
		ruleDao.deleteAssignmentRule(ruleIDs);
	}

	@Transactional
	public void updateAssignmentRule(String paperID, AssignmentRule rule) {
		ruleDao.deleteAssignmentRuleByPaperID(paperID);
		this.addAssignmentRule(paperID, rule);
	}

	@Override
	@Transactional
	public void updateAssignmentRule(String paperID, List<AssignmentRule> ruleList) {
		ruleDao.deleteAssignmentRuleByPaperID(paperID);
		for(AssignmentRule rule:ruleList) {
			this.addAssignmentRule(paperID, rule);
		}
	}

	@Override
	@Transactional
	public void addAssignmentRule(String paperID, List<AssignmentRule> rule) {
		for(AssignmentRule bean:rule) {
			this.addAssignmentRule(paperID, bean);
		}
	}

	@Override
	public Integer countRule(String paperID) {
	
		return ruleDao.countRule(paperID);
	}


}
