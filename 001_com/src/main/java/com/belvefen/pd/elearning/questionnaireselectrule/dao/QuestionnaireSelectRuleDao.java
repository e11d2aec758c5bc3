/*
 * MyBatis mapper for select-rule records. It declares its operations with no SQL annotations, so
 * each method is bound to a mapped statement of the same name.
 */
package com.belvefen.pd.elearning.questionnaireselectrule.dao;

import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRule;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRuleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireSelectRuleDao {

	public void addQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule);

	public void updateQuestionnaireSelectRule(QuestionnaireSelectRule questionnaireSelectRule);

	public int deleteQuestionnaireSelectRule(@Param("ids") String[] ids);

	public QuestionnaireSelectRule getQuestionnaireSelectRule(String id);

	public List<QuestionnaireSelectRule> listQuestionnaireSelectRuleByPage(@Param("query")QuestionnaireSelectRuleQuery query);

}
