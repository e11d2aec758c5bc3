/*
 * MyBatis mapper that inserts and reads assessment evaluation rows for the service layer. The
 * @Param names are how the mapped statements refer to each argument.
 */
package com.belvefen.pd.elearning.assessmentevaluation.dao;

import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluation;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluationQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 考核评价Dao
 */
@Mapper
public interface AssessmentEvaluationDao {

    void addAssessmentEvaluation(AssessmentEvaluation assessmentEvaluation);

    /**
     * The whole query object is bound under the name query, so a mapped statement reaches its
     * filters as query.searchAssessmentID and so on.
     */
    List<AssessmentEvaluation> listAssessmentEvaluation(@Param("query") AssessmentEvaluationQuery query);


    /**
     * getEvaluationNumber calls this with rating null, passing an assessment's plan id and
     * applicant user id.
     */
    public List<AssessmentEvaluation> listEvaluation(@Param("planId") String planId, @Param("userId") String userId, @Param("rating")String rating);
}
