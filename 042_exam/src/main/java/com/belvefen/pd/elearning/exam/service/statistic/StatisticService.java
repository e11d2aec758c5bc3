/*
 * Declares statistics reads: score lists for one paper, per-exam summaries, per-examinee details
 * of one exam, and per-user study totals that combine exam and exercise counts.
 */
package com.belvefen.pd.elearning.exam.service.statistic;

import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;

import java.util.List;

public interface StatisticService {

	List<StatisticScore> statisticScore(String paperID,int rankNum); 
	
	List<StatisticScore> statisticScore(String paperID,StatisticScoreQuery query);
	
	List<ExamStatisticBean> examStatisticList(ExamQuery<ExamStatisticBean> query);
	
	List<ExamStatisticDetailBean> examStatisticExamineeList(String examID, ExamineeQuery<ExamStatisticDetailBean> query);
	
	/**
	 * Combines the results of the exam and exercise totals below into one row per user.
	 */
	List<StudyStatisticBean> listStudyStatisticTotal(StatisticQuery<StudyStatisticBean> query);
	
	List<StudyStatisticBean> listExamStatisticTotal(StatisticQuery<StudyStatisticBean> query);
	
	List<StudyStatisticBean> listExerciseStatisticTotal(StatisticQuery<StudyStatisticBean> query);
}
