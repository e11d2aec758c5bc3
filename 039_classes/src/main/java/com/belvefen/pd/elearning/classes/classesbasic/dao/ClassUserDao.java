/*
 * Declares the MyBatis mapper for class-user records: inserts, updates and batch deletes, lookups
 * by ID or by class and user, and several statistics and export queries over users' class
 * learning. MyBatis binds each method to a mapped statement by its name. The @Param names are the
 * keys that the statements use to reach the arguments, for example query or classIDs.
 */
package com.belvefen.pd.elearning.classes.classesbasic.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassStatisticsQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningDetail;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningQuery;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserExportQuery;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassUserDao {

    /**
     * With a single unannotated argument, the mapped statement reads the entity's properties
     * directly rather than through a named key.
     */
    void addClassUser(ClassUser classUser);

    void addTrainingUser(TrainingUser trainingUser);

    void updateClassUser(ClassUser classUser);

    /**
     * The int return value is the row count that MyBatis reports for the delete statement.
     */
    int deleteClassUser(@Param("classUserIDs")String[] classUserIDs);

    ClassUser getClassUser(@Param("classUserID")String classUserID);

    /**
     * Looks up one record by the pair of class and user, so the statement expects at most one
     * match for that pair.
     */
    ClassUser getClassUserByClass(@Param("classID")String classID,@Param("userID")String userID);

    List<ClassUser> listClassUser(@Param("query")ClassUserQuery query);

    List<ClassUser> listClassUserInfo(@Param("query")ClassUserQuery query);

    List<ClassUser> listClassUserDept(@Param("query")ClassUserQuery query);

    /**
     * Returns a boxed Integer, so the result can be null when the statement yields no row; callers
     * that unbox it need to check for null.
     */
    Integer getClassUserNum(@Param("classID")String classID,@Param("scopeCode")String scopeCode);

    Integer getClassUserNums(@Param("classIDs")String[] classIDs,@Param("scopeCode")String scopeCode);

    List<ClassUser> getOrgUserLearningHour(@Param("query")TrainingClassStatisticsQuery<ClassUser> query);

    List<String> listUserIDByOutofProduction(@Param("query")TrainingClassStatisticsQuery<ClassUser> query);

    List<String> listUserIDByOutofProductionNew(@Param("query")TrainingClassStatisticsQuery<ClassUser> query);

    List<TrainingClass> getUserLearningHourDetails(@Param("query")TrainingClassStatisticsQuery<TrainingClass> query);

    List<ClassUser> orgUserHourTotal(@Param("query")TrainingClassStatisticsQuery<ClassUser> query);

    /**
     * The from, to and offset values reach the statement under exactly those names.
     */
    void increaseOrderNum(@Param("classID")String classID, @Param("from")int from, @Param("to")int to, @Param("offset")int offset);

    List<UserClassLearningDetail> getUserClassLearningDetail(@Param("query")UserClassLearningQuery query);

    /**
     * Each row comes back as a column-name-to-value map rather than a typed object.
     */
    List<Map<String, Object>> getUserOnlineClassPassNum(@Param("userIDs")String[] userIDs, @Param("startDate")Date startDate, @Param("endDate")Date endDate);

    List<ClassUser> listTrainUserExport(@Param("query")TrainUserExportQuery query);

    /**
     * Takes a raw TrainingClassStatisticsQuery, whereas the sibling statistics methods use a typed
     * one.
     */
    List<String> listUserIDByExport(@Param("query") TrainingClassStatisticsQuery query);
}
