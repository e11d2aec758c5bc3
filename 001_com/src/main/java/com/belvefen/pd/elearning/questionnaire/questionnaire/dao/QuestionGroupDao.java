/*
 * MyBatis mapper for question groups: inserts one group and lists the groups that match a query.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.dao;

import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionGroupDao {

    void addQuestionGroupNeedID(QuestionGroup group);

    /**
     * The query is bound under the name query, so mapper SQL reads its fields as
     * query.searchQuestionnaireID and the like.
     */
    List<QuestionGroup> listQuestionGroup(@Param("query") QuestionGroupQuery query);
}
