/*
 * Looks up the votes of a plan, narrowed either by the persons voted for or by one organisation.
 */
package com.belvefen.pd.elearning.assessmentvotesrelation.service;

import java.util.List;

public interface AssessmentVotesRelationService {

    List<AssessmentVotesRelation> listByPlanId(String planID, String[] votedPersionIDs);

    List<AssessmentVotesRelation> listByPlanIdAndOrgId(String planID, String orgID);
}
