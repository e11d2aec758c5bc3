/*
 * Holds a questionnaire template together with a list of template questions as a plain bean with
 * getters and setters, so both can travel as one object; neither field is set or checked on
 * construction.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web.model;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;

import java.util.List;

public class QuestionnaireTemplateModel {
    private QuestionnaireTemplate template;
    private List<QuestionnaireTemplateQuestion> questionList;

    public QuestionnaireTemplate getTemplate() {
        return template;
    }

    public void setTemplate(QuestionnaireTemplate template) {
        this.template = template;
    }

    public List<QuestionnaireTemplateQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionnaireTemplateQuestion> questionList) {
        this.questionList = questionList;
    }
}
