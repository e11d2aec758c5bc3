/*
 * Implements CourseConfigService on top of CourseConfigDao and refuses to add a second transition
 * hour rule for a year that already has one. Add and update first require both year and hourRule,
 * then fetch any rules already stored for that year through listTransitionHourRule. All other
 * operations pass straight through to the DAO. Failures are raised as RuntimeException, and the
 * controller returns their messages to the client.
 */
package com.belvefen.pd.elearning.course.courseconfig.service.impl;

import com.belvefen.pd.elearning.course.courseconfig.dao.CourseConfigDao;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfig;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfigService;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRule;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRuleQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseConfigServiceImpl implements CourseConfigService {


    @Autowired
    private CourseConfigDao courseConfigDao;

    @Override
    public void addTransitionHourRule(TransitionHourRule hourRule) {
        // A null year or hourRule aborts the call before any database access.
        if(hourRule.getYear() == null || hourRule.getHourRule() == null){
            throw new RuntimeException("缺少必要参数");
        }
        TransitionHourRuleQuery query = new TransitionHourRuleQuery();
        query.setSearchYear(hourRule.getYear());
        // Any rule already stored for the same year blocks the insert. The exception message names
        // that year.
        List<TransitionHourRule> transitionHourRules = listTransitionHourRule(query);
        if(transitionHourRules != null && !transitionHourRules.isEmpty()){
            throw new RuntimeException(hourRule.getYear()+"年，配置已存在");
        }
        courseConfigDao.addTransitionHourRule(hourRule);
    }

    @Override
    public void updateTransitionHourRule(TransitionHourRule hourRule) {
        if(hourRule.getYear() == null || hourRule.getHourRule() == null){
            throw new RuntimeException("缺少必要参数");
        }
        TransitionHourRuleQuery query = new TransitionHourRuleQuery();
        query.setSearchYear(hourRule.getYear());
        List<TransitionHourRule> transitionHourRules = listTransitionHourRule(query);
        if(transitionHourRules != null && !transitionHourRules.isEmpty()){
            // Only the first rule found for the year is compared. If its id differs, another rule
            // owns the year and the update is refused. If the id matches, a rule can be saved
            // again with its own year unchanged.
            TransitionHourRule dbResult = transitionHourRules.get(0);
            if(!dbResult.getId().equals(hourRule.getId())){
                throw new RuntimeException(hourRule.getYear()+"年，配置已存在");
            }
        }
        courseConfigDao.updateTransitionHourRule(hourRule);
    }

    @Override
    public void deleteTransitionHourRule(String[] ids) {
        courseConfigDao.deleteTransitionHourRule(ids);
    }

    @Override
    public List<TransitionHourRule> listTransitionHourRule(TransitionHourRuleQuery query) {
        return courseConfigDao.listTransitionHourRule(query);
    }

    @Override
    public TransitionHourRule getTransitionHourRule(String id) {
        return courseConfigDao.getTransitionHourRule(id);
    }

    @Override
    public void updateCourseConfig(CourseConfig courseConfig) {
        courseConfigDao.updateCourseConfig(courseConfig);
    }

    @Override
    public CourseConfig getCourseConfig(String id) {
        return courseConfigDao.getCourseConfig(id);
    }
}
