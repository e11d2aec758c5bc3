/*
 * Spring service that implements LearnDurationService by passing each call unchanged to the
 * injected LearnDurationDao, with no checks, conversion or transaction handling of its own.
 */
package com.belvefen.pd.elearning.syncmessage.service.learndurationservice.impl;

import com.belvefen.pd.elearning.syncmessage.dao.learndurationdao.LearnDurationDao;
import com.belvefen.pd.elearning.syncmessage.service.learndurationservice.LearnDuration;
import com.belvefen.pd.elearning.syncmessage.service.learndurationservice.LearnDurationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearnDurationServiceImpl implements LearnDurationService {
	
	/**
	 * Spring sets this field after construction, so an instance created with new keeps it null.
	 */
	@Autowired
	private LearnDurationDao learnDurationDao;
	
	@Override
	public void addLearnDuration(LearnDuration learnDuration) {
		learnDurationDao.addLearnDuration(learnDuration);
	}

	@Override
	public void updateLearnDuration(LearnDuration learnDuration) {
		learnDurationDao.updateLearnDuration(learnDuration);
	}
}
