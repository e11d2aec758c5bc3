package com.belvefen.pd.elearning.classes.teacherstaff.service;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface LectureTopicsService {

    List<LectureTopics> findLectureTopicsList(String[] lectureTopicsTypes);

    List<LectureTopics> findLectureTopicsListByTeacher(String[] teacherIds);

    List<CourseArrangement> findCourseArrangementByTeacher(TeachingStaffQuery<CourseArrangement> query);
}
