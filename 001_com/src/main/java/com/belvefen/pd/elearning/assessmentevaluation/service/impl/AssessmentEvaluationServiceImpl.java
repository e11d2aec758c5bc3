/*
 * Stores and reads mutual evaluations by combining the evaluation mapper with user, assessment and
 * dictionary lookups. Writes go through addAssessmentEvaluation one row at a time. listEvaluation
 * joins the colleagues in the assessment's system with any ratings already saved, in memory.
 * getEvaluationNumber groups a plan's ratings by the level codes read from the remote dictionary.
 */
package com.belvefen.pd.elearning.assessmentevaluation.service.impl;

import com.belvefen.pd.elearning.assessmentevaluation.dao.AssessmentEvaluationDao;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluation;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluationQuery;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluationService;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.EvaluationModel;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.EvaluationStatModel;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.SubmitModel;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolUser;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 考核评价ServiceImpl
 */
@Service
public class AssessmentEvaluationServiceImpl implements AssessmentEvaluationService {

    @Autowired
    private AssessmentEvaluationDao assessmentEvaluationDao;
    @Autowired
    private SchoolDepartmentUserService schoolDepartmentUserService;
    @Autowired
    private TeacherEthicsAssessmentService teacherEthicsAssessmentService;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @Override
    public void addAssessmentEvaluation(AssessmentEvaluation assessmentEvaluation){
        assessmentEvaluationDao.addAssessmentEvaluation(assessmentEvaluation);
    }

    @Override
    public List<AssessmentEvaluation> listAssessmentEvaluation(AssessmentEvaluationQuery query){
        return assessmentEvaluationDao.listAssessmentEvaluation(query);
    }


    @Override
    public void batchAddEvaluation(SubmitModel model) {
        // A null user list throws here. An empty list writes nothing. Two entries for the same
        // user produce two rows, since nothing checks for duplicates.
        model.getUserList().forEach(user -> {
            AssessmentEvaluation assessmentEvaluation = new AssessmentEvaluation();
            assessmentEvaluation.setAssessmentID(model.getAssessmentId());
            assessmentEvaluation.setEvaluatedPersonID(user.getUserId());
            assessmentEvaluation.setRating(user.getRating());
            assessmentEvaluation.setEvaluationReason(user.getEvaluationReason());
            // Goes through this class rather than the mapper directly, so every batch row takes
            // the same path as a single add. The evaluation ID is left unset.
            addAssessmentEvaluation(assessmentEvaluation);
        });
    }

    @Override
    public List<EvaluationModel> listEvaluation(String assessmentId) {
        // A null assessment makes the next line throw, so the id must refer to an existing
        // assessment.
        TeacherEthicsAssessment assessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
        // Without a system there is no one to list, so an empty list is returned before any user
        // or evaluation lookup.
        if(StringUtils.isEmpty(assessment.getSystem())){
            return Collections.emptyList();
        }
        List<SchoolUser> schoolUserList = schoolDepartmentUserService.listUserBySystemId(assessment.getSystem(),null);
        // The applicant is removed so they do not appear among the people being rated. A user with
        // a null id throws here.
        schoolUserList.removeIf(item-> item.getUserId().equals(assessment.getApplicatUserId()));
        AssessmentEvaluationQuery query=new AssessmentEvaluationQuery();
        query.setPageSize(-1);
        query.setSearchAssessmentID(assessmentId);
        // Loads every saved evaluation for this assessment once, then matches them against users
        // in memory.
        List<AssessmentEvaluation> evaluationList = listAssessmentEvaluation(query);
        List<EvaluationModel> result=new ArrayList<>();
        schoolUserList.forEach(user-> {
            EvaluationModel model=new EvaluationModel();
            model.setUserId(user.getUserId());
            model.setName(user.getName());
            model.setHeadImg(user.getHeadImg());
            // Linear scan per user, so cost grows as users times evaluations. If one person has
            // several rows, only the first is shown. An evaluation with a null person ID throws
            // here.
            AssessmentEvaluation evaluation = evaluationList.stream().filter(item -> item.getEvaluatedPersonID().equals(user.getUserId())).findFirst().orElse(null);
            // Users not yet rated still appear, with only id, name and head image filled. For
            // example, users u1 and u2 with one saved rating for u2 give two models, and only u2
            // carries a rating and reason.
            if (evaluation!=null){
                model.setEvaluationReason(evaluation.getEvaluationReason());
                model.setRating(evaluation.getRating());
            }
            result.add(model);
        });
        return result;
    }

    @Override
    public Map<String,EvaluationStatModel> getEvaluationNumber(String planId , String userId) {
        // Passing null for rating leaves the rating unconstrained for this call.
        List<AssessmentEvaluation> evaluationList = assessmentEvaluationDao.listEvaluation(planId,userId,null);
        // LinkedHashMap keeps the dictionary's order, so levels come back in the same order
        // listDict returns them.
        Map<String,EvaluationStatModel> map=new LinkedHashMap<>();
        List<Dict> data = msBasicFeignClient.listDict("ASSESS_LEVEL", -1).getData();
        for (Dict dict : data) {
            // Each level rescans the full evaluation list. A rating that is null throws here, and
            // a rating matching no dictionary code is silently dropped.
            List<AssessmentEvaluation> collect = evaluationList.stream().filter(item -> item.getRating().equals(dict.getDictCode())).collect(Collectors.toList());
            // Every dictionary level gets an entry even with zero matches. For example, saved
            // ratings A, A, B with codes A, B, C give A with 2 reasons, B with 1 and C with 0 and
            // an empty list.
            map.put(dict.getDictCode(),new EvaluationStatModel(collect.size(),collect.stream().map(AssessmentEvaluation::getEvaluationReason).collect(Collectors.toList())));
        }
        return map;
    }
}
