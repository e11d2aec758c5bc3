/*
 * Spring service that implements the select-rule operations by passing each call unchanged to the
 * MyBatis mapper. It adds no validation, transaction handling or conversion of its own.
 */
package com.belvefen.pd.elearning.questionnaireselectrule.service.impl;

import com.belvefen.pd.elearning.questionnaireselectrule.dao.QuestionnaireSelectRuleDao;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRule;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRuleQuery;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRuleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireSelectRuleServiceImpl implements QuestionnaireSelectRuleService {

	@Autowired
	private QuestionnaireSelectRuleDao questionnaireSelectRuleDao;


	@Override
	public void addQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule) {

		questionnaireSelectRuleDao.addQuestionnaireSelectRule(questionnaireSelectRule);
	}

	@Override
	public void updateQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule) {

		questionnaireSelectRuleDao.updateQuestionnaireSelectRule(questionnaireSelectRule);
	}

	@Override
	public void deleteQuestionnaireSelectRule(String[] ids) {

		// The mapper's deleted-row count is dropped here, so a caller cannot tell from this method
		// whether any of the ids matched.
		questionnaireSelectRuleDao.deleteQuestionnaireSelectRule(ids);
	}

	@Override
	public QuestionnaireSelectRule getQuestionnaireSelectRule(String id) {

		return questionnaireSelectRuleDao.getQuestionnaireSelectRule(id);
	}

	@Override
	public List<QuestionnaireSelectRule> listQuestionnaireSelectRule(QuestionnaireSelectRuleQuery query) {

		// Any paging is decided by the ByPage mapper statement and the query it receives; this
		// method passes the query through untouched and returns the mapper's list.
		return questionnaireSelectRuleDao.listQuestionnaireSelectRuleByPage(query);
	}
}
