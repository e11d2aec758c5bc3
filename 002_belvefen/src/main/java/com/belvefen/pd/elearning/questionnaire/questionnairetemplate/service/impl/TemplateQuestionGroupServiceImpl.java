/*
 * Service for the question groups of questionnaire templates. It passes each call straight to
 * QuestionnaireTemplateDao. Listing and single reads return the DAO's result as it is. Adding,
 * updating and deleting return nothing, so a failure reaches the caller only as an exception from
 * the DAO.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TemplateQuestionGroupServiceImpl implements TemplateQuestionGroupService {

    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;

    @Override
    public List<TemplateQuestionGroup> listTemplateQuestionGroup(TemplateQuestionGroupQuery query) {
        return questionnaireTemplateDao.listTemplateQuestionGroup(query);
    }

    @Override
    public void addTemplateQuestionGroup(TemplateQuestionGroup group) {
        questionnaireTemplateDao.addTemplateQuestionGroup(group);
    }

    @Override
    public void deleteTemplateQuestionGroup(String[] ids) {
        // The ID array goes to the DAO unchanged. The service checks neither its length nor
        // whether the groups exist.
        questionnaireTemplateDao.deleteTemplateQuestionGroup(ids);
    }

    @Override
    public TemplateQuestionGroup getTemplateQuestionGroup(String groupID) {
        return questionnaireTemplateDao.getTemplateQuestionGroup(groupID);
    }

    @Override
    public void updateTemplateQuestionGroup(TemplateQuestionGroup group) {
        questionnaireTemplateDao.updateTemplateQuestionGroup(group);
    }
}
