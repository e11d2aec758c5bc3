/*
 * MyBatis mapper for the records that link a plan file to a college: insert, update, batch delete,
 * lookup by plan and college, filtered listing, and the organization name lookup used when
 * renaming files.
 */
package com.belvefen.pd.elearning.assessmentorg.dao;

import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrg;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrgQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AssessmentOrgDao {

	public void addAssessmentOrg(AssessmentOrg assessmentOrg);

	public void updateAssessmentOrg(AssessmentOrg assessmentOrg);

	/**
	 * Returns the number of rows deleted; the array is bound under the name "ids".
	 */
	public int deleteAssessmentOrg(@Param("ids")String[] assessOrgID);

	/**
	 * Returns null when no row matches the pair, which AssessmentOrgServiceImpl uses to choose
	 * insert over update.
	 */
	AssessmentOrg getAssessmentOrg(@Param("planID") String planID, @Param("collegeID") String collegeID);

	List<AssessmentOrg> listAssessmentOrg(
			@Param("query")AssessmentOrgQuery query);

	String getOrgName(String collegeID);
}
