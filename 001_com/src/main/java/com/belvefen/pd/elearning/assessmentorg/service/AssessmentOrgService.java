/*
 * Service contract for saving a link between a plan and a college file, and for listing such
 * links.
 */
package com.belvefen.pd.elearning.assessmentorg.service;

import java.util.List;

public interface AssessmentOrgService {

	void addAssessmentOrg(AssessmentOrg assessmentOrg);

	List<AssessmentOrg> listAssessmentOrg(AssessmentOrgQuery query);

}
