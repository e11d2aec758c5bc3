/*
 * Spring service that answers both vote lookups with the same mapper query,
 * listAssessmentVotesRelation. Each method fills one filter and passes null for the other.
 */
package com.belvefen.pd.elearning.assessmentvotesrelation.service.impl;

import com.belvefen.pd.elearning.assessmentvotesrelation.dao.AssessmentVotesRelationDao;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelation;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AssessmentVotesRelationServiceImpl implements AssessmentVotesRelationService {

    @Autowired
    private AssessmentVotesRelationDao assessmentVotesRelationDao;

    @Override
    public List<AssessmentVotesRelation> listByPlanId(String planID, String[] votedPersionIDs) {
        // The organisation filter is null here, so only the plan id and the voted-person ids reach
        // the mapper.
        return assessmentVotesRelationDao.listAssessmentVotesRelation(planID, null, votedPersionIDs);
    }

    @Override
    public List<AssessmentVotesRelation> listByPlanIdAndOrgId(String planID, String orgID) {
        // Here the voted-person array is null, and the plan id and organisation id are the
        // filters.
        return assessmentVotesRelationDao.listAssessmentVotesRelation(planID, orgID, null);
    }
}
