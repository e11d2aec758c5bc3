/*
 * Implements the learning-event service by handing each call unchanged to the injected
 * LearningEventDao and returning its result. It adds no checks, conversion or transaction handling
 * of its own, so all filtering and counting rules come from the mapper statements.
 */
package com.belvefen.pd.elearning.operate.service.learning.impl;

import com.belvefen.pd.elearning.operate.dao.learning.LearningEventDao;
import com.belvefen.pd.elearning.operate.service.learning.LearningEvent;
import com.belvefen.pd.elearning.operate.service.learning.LearningEventService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 操作 - 学习事件 service层实现
 *
 */
@Service
public class LearningEventServiceImpl implements LearningEventService {

	/**
	 * Spring injects this field. An instance made with new has it null, and every method would
	 * then throw NullPointerException.
	 */
	@Autowired
	private LearningEventDao learningEventDao;

	/**
	 * The parameter is named like its class. Inside the body, LearningEvent refers to the
	 * argument, not the type.
	 */
	@Override
	public void addLearningEvent(LearningEvent LearningEvent) {
		this.learningEventDao.addLearningEvent(LearningEvent);
	}

	@Override
	public void updateLearningEvent(LearningEvent LearningEvent) {
		this.learningEventDao.updateLearningEvent(LearningEvent);
	}

	@Override
	public LearningEvent getLearningEventByID(Long eventID) {
		return this.learningEventDao.getLearningEventByID(eventID);
	}

	@Override
	public List<LearningEvent> getLearningEventByUser(String userID,String eventType) {
		return this.learningEventDao.getLearningEventByUser(userID,eventType);
	}

	/**
	 * The DAO's Integer is returned as is, without unboxing, so the caller decides how to treat a
	 * null count.
	 */
	@Override
	public Integer countPerTimes(Date startDate, Date endDate) {
		return this.learningEventDao.countPerTimes(startDate, endDate);
	}

	@Override
	public Integer countPerNum(Date date) {
		return this.learningEventDao.countPerNum(date);
	}
}
