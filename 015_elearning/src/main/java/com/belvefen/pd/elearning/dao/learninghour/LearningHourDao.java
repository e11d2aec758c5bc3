/*
 * MyBatis mapper for learning hour statistics. Every method takes a LearningHourQuery bound under
 * the name "query". The methods return head counts, hour sums or rows per person or per user.
 */
package com.belvefen.pd.elearning.dao.learninghour;

import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.web.model.PersonStatistic;
import com.belvefen.pd.elearning.web.model.UserHour;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearningHourDao {

    Integer countPersonByposition( @Param("query") LearningHourQuery query);

    List<Integer> countPerTime(@Param("query") LearningHourQuery query);

    /**
     * The return types are boxed, so the result can be null when the statement returns no row;
     * callers must check before unboxing.
     */
    Double countLearningHours(@Param("query") LearningHourQuery query);

    List<PersonStatistic> listPersonStatistic(@Param("query") LearningHourQuery query);

    Double countLhByPerson(@Param("query") LearningHourQuery query);

    /**
     * List form of countLhByPerson, returned as UserHour rows.
     */
    List<UserHour> countLhByPersonMap(@Param("query")LearningHourQuery query);

    /**
     * Paired with otherClassHour below: this method returns rows, and that one returns a single
     * Double.
     */
    List<UserHour> otherClassHourList(@Param("query")LearningHourQuery query);

    Double otherClassHour(@Param("query")LearningHourQuery query);
}
