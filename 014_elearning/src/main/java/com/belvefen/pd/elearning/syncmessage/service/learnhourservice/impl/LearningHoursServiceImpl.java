/*
 * Spring service that implements LearningHoursService, mostly by passing each call straight to
 * LearningHoursDao. The two hour totals are the exception: the DAO sum goes to
 * LearningHourService.transitionHour together with the query's search year, and the converted
 * Double is returned. Counts, inserts, updates and the id lookup come back exactly as the DAO
 * returns them.
 */
package com.belvefen.pd.elearning.syncmessage.service.learnhourservice.impl;

import com.belvefen.pd.elearning.service.learninghour.LearningHourService;
import com.belvefen.pd.elearning.syncmessage.dao.learnhourdao.LearningHoursDao;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHours;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningHoursServiceImpl implements LearningHoursService {
	@Autowired
	private LearningHoursDao learningHourDao;
	@Autowired
	private LearningHourService	learningHourService;
	
	@Override
	public void addLearningHour(LearningHours learningHour) {
		learningHourDao.addLearningHour(learningHour);
	}

	@Override
	public void updateLearningHour(LearningHours learningHour) {
		learningHourDao.updateLearningHour(learningHour);
	}

	@Override
	public Integer countDeptPerTime(LearningHoursQuery query) {
		return learningHourDao.countDeptPerTime(query);
	}

	@Override
	public Double countLHByDept(LearningHoursQuery query) {
		// The search year is read from the query and passed along with the department sum; a null
		// year is forwarded unchanged.
		return learningHourService.transitionHour(learningHourDao.countLHByDept(query), query.getSearchYear());
	}

	@Override
	public Integer countPersonPerTime(LearningHoursQuery query) {
		return learningHourDao.countPersonPerTime(query);
	}

	@Override
	public Double countLHByPerson(LearningHoursQuery query) {
		// Same conversion as countLHByDept, applied to the per-person sum.
		return learningHourService.transitionHour(learningHourDao.countLHByPerson(query), query.getSearchYear());
	}

	@Override
	public void updateHour(LearningHours learningHour) {
		learningHourDao.updateHour(learningHour);
	}

	@Override
	public LearningHours findLearningHourId(LearningHoursQuery query) {
		return learningHourDao.findLearningHourId(query);
	}

	@Override
	public void updateHourByID(LearningHours learningHour) {
		learningHourDao.updateHourByID(learningHour);
	}
}
