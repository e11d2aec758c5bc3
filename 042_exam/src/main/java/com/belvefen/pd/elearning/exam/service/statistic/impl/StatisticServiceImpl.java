/*
 * Delegates statistics reads to the DAO and adds two pieces of logic. Before listing exam
 * summaries it turns a non-empty category ID into a category path from the exam category service
 * and sets it on the query. The study total merges the exam-total and exercise-total lists by user
 * ID into one row per user, running both queries with the same query object.
 */
package com.belvefen.pd.elearning.exam.service.statistic.impl;

import com.belvefen.pd.elearning.exam.dao.statistic.StatisticDao;
import com.belvefen.pd.elearning.exam.service.category.ExamCategory;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryService;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.statistic.ExamStatisticBean;
import com.belvefen.pd.elearning.exam.service.statistic.ExamStatisticDetailBean;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticQuery;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticScore;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticScoreQuery;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticService;
import com.belvefen.pd.elearning.exam.service.statistic.StudyStatisticBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatisticServiceImpl implements StatisticService {
	
	@Autowired
	private StatisticDao statisticDao;
	@Autowired
	private ExamCategoryService examCategoryService;
	public List<StatisticScore> statisticScore(String paperID, int rankNum) {
		return statisticDao.statisticScore(paperID, rankNum);
	}

	@Override
	public List<StatisticScore> statisticScore(String paperID, StatisticScoreQuery query) {
		return statisticDao.statisticScoreByPage(paperID, query);
	}

	@Override
	public List<ExamStatisticBean> examStatisticList(ExamQuery<ExamStatisticBean> query) {
		// Only a non-null, non-empty ID triggers the lookup; the path is the category's node path,
		// a slash, then its node value, e.g. nodePath "root" and nodeValue "math" give
		// "root/math".
		if(query.getSearchCategoryID()!=null&&!query.getSearchCategoryID().equals("")) {
			ExamCategory examCategory = examCategoryService.getExamCategory(query.getSearchCategoryID());
			query.setSearchCategoryPath(examCategory.getNodePath()+"/"+examCategory.getNodeValue());
		}
		return statisticDao.examStatisticList(query);
	}

	@Override
	public List<ExamStatisticDetailBean> examStatisticExamineeList(String examID, ExamineeQuery<ExamStatisticDetailBean> query) {
		return statisticDao.examStatisticExamineeList(examID, query);
	}

	@Override
	public List<StudyStatisticBean> listStudyStatisticTotal(StatisticQuery<StudyStatisticBean> query) {
		/*参加考试的*/
		List<StudyStatisticBean> examStatisticList = this.listExamStatisticTotal(query);
		// Maps let each list be checked for a user without rescanning; with duplicate user IDs the
		// later bean wins in the map.
		Map<String,StudyStatisticBean> examMap=new HashMap<String,StudyStatisticBean>();
		for(StudyStatisticBean bean:examStatisticList) {
			examMap.put(bean.getUserID(), bean);
		}
		/*参与练习的*/
		List<StudyStatisticBean> exerciseStatisticList = this.listExerciseStatisticTotal(query);
		Map<String,StudyStatisticBean> exerciseMap=new HashMap<String,StudyStatisticBean>();
		for(StudyStatisticBean bean:exerciseStatisticList) {
			exerciseMap.put(bean.getUserID(), bean);
		}
		List<StudyStatisticBean> resultList = new ArrayList<StudyStatisticBean>();
		// Exam rows come first, in their order, each given the exercise count of the matching
		// exercise row; the exam beans themselves are changed and returned.
		for(StudyStatisticBean bean:examStatisticList) {
			if(exerciseMap.containsKey(bean.getUserID())) {
				bean.setExerciseNum(exerciseMap.get(bean.getUserID()).getExerciseNum());
			}
			resultList.add(bean);
		}
		// Exercise rows are appended only for users absent from the exam list, so e.g. exams [A,
		// B] and exercises [B, C] give [A, B with B's exercise count, C].
		for(StudyStatisticBean bean:exerciseStatisticList) {
			if(!examMap.containsKey(bean.getUserID())) {
				resultList.add(bean);
			}
		}
		return resultList;
	}

	@Override
	public List<StudyStatisticBean> listExamStatisticTotal(StatisticQuery<StudyStatisticBean> query) {
		return statisticDao.listExamStatisticTotal(query);
	}

	@Override
	public List<StudyStatisticBean> listExerciseStatisticTotal(StatisticQuery<StudyStatisticBean> query) {
		return statisticDao.listExerciseStatisticTotal(query);
	}

}
