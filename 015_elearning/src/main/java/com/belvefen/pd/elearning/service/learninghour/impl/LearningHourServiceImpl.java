/*
 * Wraps LearningHourDao queries for learning-hour statistics, handing counts and lists back
 * unchanged and turning totals in seconds into hours. The conversion divides seconds by a per-year
 * rule number read through TransitionHourRuleService, and uses 3600 when that rule is null or
 * zero. countLearningHours, countLhByPerson and countLhByPersonMap convert with the current year's
 * rule. otherClassHour returns the DAO value unconverted, with null mapped to 0.0.
 */
package com.belvefen.pd.elearning.service.learninghour.impl;

import com.belvefen.pd.elearning.dao.learninghour.LearningHourDao;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.service.learninghour.LearningHourService;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleService;
import com.belvefen.pd.elearning.web.model.PersonStatistic;
import com.belvefen.pd.elearning.web.model.UserHour;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningHourServiceImpl implements LearningHourService {

	@Autowired
	private LearningHourDao learningHourDao;
	
	@Autowired
	private TransitionHourRuleService transitionHourRuleService;

	@Override
	public Integer countPersonByposition(LearningHourQuery query) {
		return learningHourDao.countPersonByposition(query);
	}

	@Override
	public List<Integer> countPerTime(LearningHourQuery query) {
		return learningHourDao.countPerTime(query);
	}

	@Override
	public Double countLearningHours(LearningHourQuery query) {
		double second = learningHourDao.countLearningHours(query);		
		Double hour = transitionHour(second,null);
		return hour;
	}

	@Override
	public List<PersonStatistic> listPersonStatistic(LearningHourQuery query) {
		return learningHourDao.listPersonStatistic(query);
	}

	@Override
	public Double countLhByPerson(LearningHourQuery query) {
		double second= learningHourDao.countLhByPerson(query);		
		Double hour = transitionHour(second,null);
		return hour;
	}
	
	@Override
	public List<UserHour> countLhByPersonMap(LearningHourQuery query) {
		// The DAO's sumHour values are seconds, and each entry is overwritten in place with hours.
		// Every transitionHour call does its own rule lookup, so a list of n users triggers n
		// lookups.
		List<UserHour> userHours=learningHourDao.countLhByPersonMap(query);
		for(UserHour userHour:userHours){
			userHour.setSumHour(transitionHour(userHour.getSumHour(), null));
		}
		return userHours;
	}

	@Override
	public Double otherClassHour(LearningHourQuery query) {
		Double otherUnitsClassHour=learningHourDao.otherClassHour(query);
		// A null from the DAO becomes 0.0, so callers can wrap the result in a BigDecimal without
		// a null check. The value is not passed through transitionHour.
		return otherUnitsClassHour!=null?otherUnitsClassHour.doubleValue():0.0;
	}

	@Override
	public Double transitionHour(double second, String year) {
		// A new SimpleDateFormat is built on each call instead of being shared, since the class is
		// not thread-safe and this service bean is shared across requests.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String nowYearStr=sdf.format(new Date());
		TransitionHourRuleQuery transitionHourRuleQuery = new TransitionHourRuleQuery<>();
		transitionHourRuleQuery.setPageSize(-1);
		// A null year selects the current calendar year, formatted with the four-digit pattern
		// yyyy, as the year to look the rule up for.
		transitionHourRuleQuery.setSearchYear(year==null ? nowYearStr : year);
		Integer ruleNum = transitionHourRuleService.findTransitionHour(transitionHourRuleQuery);
		// Example: 7200 seconds with no rule found gives 7200 / 3600 = 2.0 hours, while a rule of
		// 2700 gives 7200 / 2700 ≈ 2.67.
		return second / (ruleNum==null || ruleNum==0 ? 3600 : ruleNum);
	}

	@Override
	public Double transitionHour(double second, String year, Integer ruleNum) {
		// Uses the same division and the same 3600 fallback, but with a rule number the caller
		// supplies, so no lookup is made.
		return second / (ruleNum==null || ruleNum==0 ? 3600 : ruleNum);
	}

}
