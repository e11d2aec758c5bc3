/*
 * Spring service that answers question group searches by handing the query straight to the MyBatis
 * mapper, with no filtering or ordering of its own.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionGroupDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionGroupServiceImpl implements QuestionGroupService {

    @Autowired
    private QuestionGroupDao questionGroupDao;

    @Override
    public List<QuestionGroup> listQuestionGroup(QuestionGroupQuery query) {
        // Returns the mapper's list as it is; when no rows match, MyBatis gives an empty list for
        // a list query.
        return questionGroupDao.listQuestionGroup(query);
    }
}
