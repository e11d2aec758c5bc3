/*
 * Service contract for learning hour statistics. It mirrors LearningHourDao's query methods and
 * adds two transitionHour overloads that take a raw hour value and a time string.
 */
package com.belvefen.pd.elearning.service.learninghour;

import com.belvefen.pd.elearning.web.model.PersonStatistic;
import com.belvefen.pd.elearning.web.model.UserHour;

import java.util.List;

public interface LearningHourService {
    Integer countPersonByposition(LearningHourQuery learningHourQuery);

    List<Integer> countPerTime(LearningHourQuery query);

    Double countLearningHours(LearningHourQuery query);

    List<PersonStatistic> listPersonStatistic(LearningHourQuery query );

    Double countLhByPerson(LearningHourQuery query);

    List<UserHour> countLhByPersonMap(LearningHourQuery query);

    /**
     * The hours parameter is a primitive double, so callers cannot pass null. The overload below
     * adds an Integer type argument.
     */
    Double transitionHour(double hours ,String time);

    Double otherClassHour(LearningHourQuery query);

    Double transitionHour(double hours , String time, Integer type);
}
