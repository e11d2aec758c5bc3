/*
 * Declares the MyBatis mapper that the portal service reads from: class lists for everyone or one
 * user, per-department learning figures, a user's class and course counts, and a user's pending
 * assessments. The two list methods bind their argument under the name query, so the mapped SQL
 * reaches its fields through that prefix.
 */
package com.belvefen.pd.elearning.classes.classesportal.dao;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningQueryModel;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningResultModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassPortalDao {

    public List<TrainingClass> listTrainingClass(@Param("query") TrainingClassQuery<TrainingClass> query);

    public List<TrainingClass> listUserTrainingClass(@Param("query") TrainingClassQuery<TrainingClass> query);

    /**
     * Rows returned here hold department values that the service then divides by each department's
     * headcount.
     */
    List<DeptClassLearningResultModel> listDeptNumberClassHours(DeptClassLearningQueryModel queryModel);

    Integer getUserClassNum(String userId);

    Integer getUserCourseNum(String userId);

    List<ClassAssessment> listToDo(String userID);
}
