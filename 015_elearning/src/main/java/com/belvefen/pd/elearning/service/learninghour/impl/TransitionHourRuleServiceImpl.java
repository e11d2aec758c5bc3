/*
 * Passes the conversion-rule lookup straight to TransitionHourRuleDao. LearningHourServiceImpl
 * reads the Integer result as seconds per learning hour and uses 3600 in its place when it is null
 * or zero.
 */
package com.belvefen.pd.elearning.service.learninghour.impl;

import com.belvefen.pd.elearning.dao.learninghour.TransitionHourRuleDao;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TransitionHourRuleServiceImpl implements TransitionHourRuleService {
	
	@Autowired
	private TransitionHourRuleDao transitionDao;

	@Override
	public Integer findTransitionHour(TransitionHourRuleQuery query) {
		return transitionDao.findTransitionHour(query);
	}
	
}
