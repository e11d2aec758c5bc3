/*
 * MyBatis mapper for the per-year transition hour rules and the course configuration record;
 * CourseConfigServiceImpl calls each of its methods and does no work of its own around them.
 */
package com.belvefen.pd.elearning.course.courseconfig.dao;

import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfig;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRule;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRuleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseConfigDao {
    void addTransitionHourRule(TransitionHourRule hourRule);

    void updateTransitionHourRule(TransitionHourRule hourRule);

    void updateCourseConfig(CourseConfig courseConfig);

    CourseConfig getCourseConfig(String id);

    /**
     * The array is bound under the name ids for the mapped delete statement, and
     * listTransitionHourRule binds its filter the same way under the name query.
     */
    void deleteTransitionHourRule(@Param("ids") String[] ids);

    List<TransitionHourRule> listTransitionHourRule(@Param("query") TransitionHourRuleQuery query);

    TransitionHourRule getTransitionHourRule(String id);
}
