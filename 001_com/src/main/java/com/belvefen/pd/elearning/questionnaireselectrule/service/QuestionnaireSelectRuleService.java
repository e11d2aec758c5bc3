package com.belvefen.pd.elearning.questionnaireselectrule.service;

import java.util.List;

/**
 * CRUD contract for questionnaire selection rules; implementations are expected to pass ids and
 * queries through unchanged.
 */
public interface QuestionnaireSelectRuleService {

	/**
	 * 新增问卷抽人规则
	 * @param questionnaireSelectRule
	 */
	public void addQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule);

	/**
	 * 更新问卷抽人规则
	 * @param questionnaireSelectRule
	 */
	public void updateQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule);

	/**
	 * 删除问卷抽人规则
	 * @param ids
	 */
	public void deleteQuestionnaireSelectRule(String[] ids);

	/**
	 * 获取问卷抽人规则信息
	 * @param id
	 * @return
	 */
	public QuestionnaireSelectRule getQuestionnaireSelectRule(String id);

	/**
	 * 分页查询问卷抽人规则
	 * @param query
	 * @return
	 */
	public List<QuestionnaireSelectRule> listQuestionnaireSelectRule(QuestionnaireSelectRuleQuery query);
}
