/*
 * Implements LearnHourService mostly by delegating to LearnHourDao. Only two methods add logic.
 * otherClassHour folds the DAO's column-name rows into a year-to-hours map. transitionHour looks
 * up the configured seconds-per-hour rule for a year and divides by it. countLhByPerson converts
 * the DAO total through the separately injected LearningHourService, not through this class's own
 * transitionHour.
 */
package com.belvefen.pd.elearning.service.learninghour.impl;

import com.belvefen.pd.elearning.client.classes.TrainingClass;
import com.belvefen.pd.elearning.dao.learninghour.LearnHourDao;
import com.belvefen.pd.elearning.service.learninghour.HisLearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHour;
import com.belvefen.pd.elearning.service.learninghour.LearnHourQuery;
import com.belvefen.pd.elearning.service.learninghour.LearnHourService;
import com.belvefen.pd.elearning.service.learninghour.LearningHourService;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleQuery;
import com.belvefen.pd.elearning.service.learninghour.TransitionHourRuleService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearnHourServiceImpl implements LearnHourService {

    @Autowired
    private LearnHourDao learningHourDao;
    @Autowired
    private TransitionHourRuleService transitionHourRuleService;
    @Autowired
    private LearningHourService learningHourService;

    /**
     * 查询学时
     * @param query
     * @return
     */
	@Override
	public Double countLhByPerson(LearnHourQuery query) {
        // The DAO total is converted here before it is returned, unlike the other query methods,
        // which return DAO results as they are.
        return learningHourService.transitionHour(learningHourDao.countLhByPerson(query),null);
	}

	@Override
	public List<HisLearnHour> getFaceHisHourByUser(LearnHourQuery query) {

		return learningHourDao.getFaceHisHourByUser(query);
	}

	@Override
	public List<HisLearnHour> getOnlineHisHourByUser(LearnHourQuery query) {

		return learningHourDao.getOnlineHisHourByUser(query);
	}

	@Override
	public List<LearnHour> getHourByCourse(LearnHourQuery query){
		return learningHourDao.getHourByCourse(query);
	}

	@Override
	public Map<String, Double> otherClassHour(String userID, String[] years){

        Map<String,Double> resultMap = new HashMap<>();

        List<HashMap<String,Object>> resultList = learningHourDao.otherClassHour(userID,years);

        for (HashMap<String,Object> map:resultList  ) {
            // Each row must hold non-null CLASS_YEAR and CLASS_HOUR values, and CLASS_HOUR must
            // parse as a double, otherwise this throws. When two rows share a year, the later one
            // replaces the earlier.
            resultMap.put(map.get("CLASS_YEAR").toString(),Double.valueOf(map.get("CLASS_HOUR").toString()));
        }
        return resultMap;
    }

    @Override
    public List<TrainingClass> listOtherUnitsClass(LearnHourQuery<TrainingClass> query) {
        return learningHourDao.listOtherUnitsClass(query);
    }

    @Override
    public Double transitionHour(double second, String year) {
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy" );
        String nowYearStr = sdf.format(new Date());
        TransitionHourRuleQuery transitionHourRuleQuery = new TransitionHourRuleQuery<>();
        transitionHourRuleQuery.setPageSize(-1);
        // A null year falls back to the current calendar year, formatted as four digits.
        transitionHourRuleQuery.setSearchYear(year==null?nowYearStr:year);
        Integer ruleNum = transitionHourRuleService.findTransitionHour(transitionHourRuleQuery);
        // With no rule or a rule of 0 the divisor is 3600, so 7200 seconds gives 2.0 hours; a rule
        // of 2700 would give about 2.67.
        return second/(ruleNum==null||ruleNum==0?3600:ruleNum);
    }

}
