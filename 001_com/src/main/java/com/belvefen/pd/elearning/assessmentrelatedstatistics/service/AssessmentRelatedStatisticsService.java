/*
 * Service contract for assessment statistics: add, update, batch delete and fetch by statistics
 * id, list by query, fetch by assessment id, and list vote statistics.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.service;

import java.util.List;

public interface AssessmentRelatedStatisticsService {

	void addAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics);

	void updateAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics);

	/**
	 * Unlike the mapper method, this returns nothing, so callers do not learn how many rows were
	 * removed.
	 */
	void deleteAssessmentRelatedStatistics(String[] statisticsID);

	AssessmentRelatedStatistics getAssessmentRelatedStatistics(String statisticsID);

	List<AssessmentRelatedStatistics> listAssessmentRelatedStatistics(AssessmentRelatedStatisticsQuery query);

	AssessmentRelatedStatistics getStatisticsByAssessmentId(String assessmentId);

	/**
	 * Takes the same query type as the plain listing; which of its filters apply is left to the
	 * implementation.
	 */
	List<AssessmentRelatedStatistics> listVoteStatistics(
			AssessmentRelatedStatisticsQuery assessmentRelatedStatisticsQuery);
}
