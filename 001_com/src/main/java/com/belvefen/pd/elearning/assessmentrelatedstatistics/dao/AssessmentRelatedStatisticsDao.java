/*
 * MyBatis mapper for statistics rows for each assessment. It offers create, read, update and
 * delete by statistics id, lookup by assessment id, filtered and vote listings, and count queries
 * keyed by user id or by user number and year.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.dao;

import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AssessmentRelatedStatisticsDao {

	public void addAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics);

	public void updateAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics);

	/**
	 * Returns the number of rows removed; the array is bound under the name "ids".
	 */
	public int deleteAssessmentRelatedStatistics(@Param("ids")String[] statisticsID);

	public AssessmentRelatedStatistics getAssessmentRelatedStatistics(String statisticsID);

	public List<AssessmentRelatedStatistics> listAssessmentRelatedStatistics(@Param("query")AssessmentRelatedStatisticsQuery query);

	AssessmentRelatedStatistics getStatisticsByAssessmentId(String assessmentId);

	List<AssessmentRelatedStatistics> listVoteStatistics(
			@Param("query")AssessmentRelatedStatisticsQuery query);

	/**
	 * These count lookups return Integer rather than int, so a caller that unboxes the result must
	 * allow for null.
	 */
	Integer getClassNumber(String userId);

	/**
	 * The same userNumber and year pair also drives getGraduateFinishNumber below; both are bound
	 * as named parameters.
	 */
	Integer getGraduateNumber(@Param("userNumber")String userNumber, @Param("year")Integer year);

	Integer getGraduateFinishNumber(@Param("userNumber")String userNumber, @Param("year")Integer year);

	Integer getHeadMasterNumber(String userId);
}
