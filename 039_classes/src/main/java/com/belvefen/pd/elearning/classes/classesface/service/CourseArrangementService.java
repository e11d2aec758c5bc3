package com.belvefen.pd.elearning.classes.classesface.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface CourseArrangementService {

    void addCourseArrangement(CourseArrangement courseArrangement);

    void updateCourseArrangement(CourseArrangement courseArrangement);

    void updateCourseArrangementWithNull(CourseArrangement courseArrangement);

    void addOrUpdateCourseArrangement(CourseArrangement courseArrangement);

    void swapCourseArrangement(String classCourseID, String swapClassCourseID);

    void deleteCourseArrangement(String[] ids);

    void deleteCourseArrangementByDate(String classID, Date trainingDate);

    CourseArrangement getCourseArrangement(String id);

    List<CourseArrangement> listCourseArrangement(CourseArrangementQuery query);

    Map<String, Object> getWeekDayCourseArrangement(CourseArrangementQuery query);

    void addTrainingArrangement(TrainingArrangement trainingArrangement);

    void addTrainingArrangementQuestionnaire(TrainingArrangement trainingArrangement);

    TrainingArrangement getTrainingArrangement(String id);

    void updateTrainingArrangement(TrainingArrangement trainingArrangement);

    void updateClassAssessmentTime(CourseArrangement courseArrangement);

    List<TrainingArrangement> listTrainingArrangement(TrainingArrangementQuery query);

    /**
     * Sets each arrangement's state (1 not started, 2 in progress, 3 ended) and the user's submit state.
     */
    void handleCourseArrangement(List<TrainingArrangement> resultList, String classID, String userID) throws Exception;

    /**
     * The arrangements that hold the face course (a meeting).
     */
    List<CourseArrangement> listArrangementByFaceCourse(String faceCourseID);
}
