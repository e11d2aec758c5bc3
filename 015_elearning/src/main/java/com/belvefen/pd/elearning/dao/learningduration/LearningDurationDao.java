/*
 * MyBatis mapper for learning duration records. It inserts and updates LearningDuration rows and
 * runs user lookups filtered by a LearningHourQuery. Each method is bound to the mapper statement
 * that has the same name.
 */
package com.belvefen.pd.elearning.dao.learningduration;

import com.belvefen.pd.elearning.service.learningduration.LearningDuration;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearningDurationDao {

    void addLearningDuration(LearningDuration learningDuration);

    void updateLearningDuration(LearningDuration learningDuration);

    List<String> ListUserIDs(@Param("query") LearningHourQuery learningHourQuery);

    List<String> listAllDeptUser(@Param("query")LearningHourQuery learningHourQuery);

    Integer countAllDeptUser(@Param("query")LearningHourQuery learningHourQuery);
}
