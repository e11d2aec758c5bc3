/*
 * Service contract over learning duration records: add, update and three user lookups driven by a
 * LearningHourQuery. LearningDurationServiceImpl implements each one by delegating to
 * LearningDurationDao.
 */
package com.belvefen.pd.elearning.service.learningduration;

import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LearningDurationService {
    void addLearningDuration(LearningDuration learningDuration);

    void updateLearningDuration(LearningDuration learningDuration);

    List<String> ListUserIDs(LearningHourQuery learningHourQuery);

    List<String> listAllDeptUser(@Param("query") LearningHourQuery query);

    Integer countAllDeptUser(@Param("query")LearningHourQuery query);
}
