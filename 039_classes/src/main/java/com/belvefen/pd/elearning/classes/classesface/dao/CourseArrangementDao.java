/*
 * Declares the database operations for course arrangements and training arrangements. These cover
 * insert, fetch by id, update, delete by id array, by date or by class, list by query, and two
 * questionnaire lookups that return rows as column-to-value maps. MyBatis builds the
 * implementation at runtime and binds each method to the statement of the same name. Parameters
 * marked with @Param are referenced in the SQL by that name, for example query.searchClassID,
 * while a single unannotated object exposes its properties directly.
 */
package com.belvefen.pd.elearning.classes.classesface.dao;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.UserQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangementQuery;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/classesface/dao/CourseArrangementDao.xml).
 */
@Mapper
public interface CourseArrangementDao {

    void addCourseArrangement(CourseArrangement courseArrangement);

    CourseArrangement getCourseArrangement(@Param("id") String id);

    void deleteCourseArrangement(@Param("arg0") String[] arg0);

    void updateCourseArrangement(CourseArrangement courseArrangement);

    List<CourseArrangement> listCourseArrangement(@Param("query") CourseArrangementQuery query);

    void addTrainingArrangement(TrainingArrangement arg0);

    TrainingArrangement getTrainingArrangement(@Param("arg0") String arg0);

    void updateCourseArrangementWithNull(CourseArrangement courseArrangement);

    void deleteCourseArrangementByDate(@Param("arg0") Date arg0);

    /**
     * MyBatis keys statements by method name, so this overload and the one-argument one above
     * share one statement; this one binds classID and trainingDate, the other only arg0.
     */
    void deleteCourseArrangementByDate(@Param("classID") String classID, @Param("trainingDate") Date trainingDate);

    void deleteTrainingArrangement(@Param("arg0") String[] arg0);

    void deleteTrainingArrangementByClassID(@Param("arg0") String[] arg0, @Param("arg1") String arg1);

    Integer getCourseArrangementNum(@Param("arg0") String arg0);

    List<Map<String,Object>> getForceQuestionnaireNew(@Param("query") UserQuestionnaireQuery query);

    List<CourseArrangement> listArrangementByFaceCourse(@Param("arg0") String arg0);

    List<Map<String,Object>> listForceQuestionnaire(@Param("query") UserQuestionnaireQuery query);

    List<TrainingArrangement> listTrainingArrangement(@Param("query") TrainingArrangementQuery query);

    void updateCourseArrangementTime(CourseArrangement arg0);

    void updateTrainingArrangement(TrainingArrangement arg0);
}
