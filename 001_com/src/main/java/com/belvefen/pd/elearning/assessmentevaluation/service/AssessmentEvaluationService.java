/*
 * Service contract for mutual evaluations: saving single or batched ratings, listing raters with
 * their ratings for one assessment, and counting ratings per level.
 */
package com.belvefen.pd.elearning.assessmentevaluation.service;

import com.belvefen.pd.elearning.assessmentevaluation.web.model.EvaluationModel;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.EvaluationStatModel;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.SubmitModel;

import java.util.List;
import java.util.Map;

/**
 * 考核评价Service
 */
public interface AssessmentEvaluationService {


    void addAssessmentEvaluation(AssessmentEvaluation assessmentEvaluation);

    List<AssessmentEvaluation> listAssessmentEvaluation(AssessmentEvaluationQuery query);

    /**
     * Writes one evaluation for each entry of the model's user list, all under the model's
     * assessment ID.
     */
    void batchAddEvaluation(SubmitModel model);

    List<EvaluationModel> listEvaluation(String assessmentId);

    /**
     * Keys are rating dictionary codes in dictionary order, each mapped to its count and reasons.
     */
    Map<String,EvaluationStatModel> getEvaluationNumber(String planId,String userId);
}
