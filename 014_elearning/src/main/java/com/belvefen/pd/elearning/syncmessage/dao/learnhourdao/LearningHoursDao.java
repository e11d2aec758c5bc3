/*
 * MyBatis mapper for learning-hour summary rows. It inserts and updates them, counts and sums them
 * per department or per person, and looks one up by a query object.
 */
package com.belvefen.pd.elearning.syncmessage.dao.learnhourdao;

import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHours;
import com.belvefen.pd.elearning.syncmessage.service.learnhourservice.LearningHoursQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearningHoursDao {

    /**
     * 学时汇总数据入库
     *
     * @param learningHours 学时汇总对象
     */
    void addLearningHour(LearningHours learningHours);

    /**
     * 更新学时汇总数据
     *
     * @param learningHours 学时汇总对象
     */
    void updateLearningHour(LearningHours learningHours);

    /**
     * 更新本条学时汇总
     *
     * @param learningHours 学时汇总对象
     */
    void updateHour(LearningHours learningHours);

    /**
     * Unlike the write methods, these query methods bind their argument under the name "query", so
     * their statements must refer to its fields with that prefix.
     */
    Integer countDeptPerTime(@Param("query") LearningHoursQuery query);

    /**
     * The return types are wrappers that can hold null, so a caller has to check the result before
     * unboxing it into a primitive.
     */
    Double countLHByDept(@Param("query") LearningHoursQuery query);

    Integer countPersonPerTime(@Param("query") LearningHoursQuery query);

    Double countLHByPerson(@Param("query") LearningHoursQuery query);

    LearningHours findLearningHourId(@Param("query") LearningHoursQuery query);

    void updateHourByID(LearningHours learningHours);
}
