/*
 * Answers CourseFeignClient calls inside this service by reading the local course, teacher,
 * courseware and assessment services. The list and courseware results are wrapped in a
 * JsonSuccessObject, written to JSON and read back as the client's result model, so callers
 * receive the same envelope shape an HTTP reply would give. Each conversion builds a fresh
 * ObjectMapper, and any Jackson failure becomes a RuntimeException. The remaining methods return
 * the service results directly.
 */
package com.belvefen.pd.elearning.course.client.course.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.course.CourseTeacherResultModel;
import com.belvefen.pd.elearning.course.client.course.CoursewareListResultModel;
import com.belvefen.pd.elearning.course.client.course.CoursewareResultModel;
import com.belvefen.pd.elearning.course.client.course.ListCourseResultModel;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareExt;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.courseassessement.service.CourseAssessementService;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;
import com.belvefen.pd.elearning.course.vod.courseteacher.web.model.CourseTeacherModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseFeignClientImpl implements CourseFeignClient {


    @Autowired
    private CourseTeacherService courseTeacherService;

    @Autowired
    private CourseService courseService;

    @Autowired
    private CoursewareService<?> coursewareService;

    @Autowired
    private CourseAssessementService courseAssessementService;


    /**
     * Ignoring unknown properties lets a result model declare fewer fields than the serialized
     * envelope carries; without it readValue would fail on the first extra field.
     */
    private ObjectMapper getObjectMapper() {

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }


    @Override
    public CourseTeacherResultModel listCourseTeacher(String[] courseIDs) {

        List<CourseTeacherModel> list = courseTeacherService.listCourseTeacherByCourseIDs(courseIDs);
        CourseTeacherResultModel model = new CourseTeacherResultModel();

        try {
            ObjectMapper objectMapper = getObjectMapper();
            // This is a round trip from entity list to JSON text to result model; the instance
            // created above is replaced whenever conversion succeeds.
            model = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(list)), CourseTeacherResultModel.class);
        } catch (Exception e) {
            // Jackson's checked exceptions are wrapped unchecked so the interface methods need not
            // declare them.
            throw new RuntimeException(e);
        }
        return model;
    }

    @Override
    public ListCourseResultModel listCourse(String[] queryCourseIDs) {


        CourseQuery<Course> query = new CourseQuery<>();
        // Only the ID filter is set, and every other query criterion keeps its default.
        query.setQueryCourseIDs(queryCourseIDs);

        List<Course> courseList = courseService.listCourse(query);
        ListCourseResultModel model = new ListCourseResultModel();

        try {
            ObjectMapper objectMapper = getObjectMapper();
            model = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(courseList)), ListCourseResultModel.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return model;
    }

    @Override
    public CoursewareResultModel getCoursewareModel(String id) {

        Courseware courseware = coursewareService.getCourseware(id);
        CoursewareModel model = null;
        // When no courseware exists, model stays null and still goes through the conversion,
        // giving an envelope with null data instead of an exception.
        if (courseware != null) {
            model = new CoursewareModel();
            // Copies same-named bean properties, and the extension fields are then laid over the
            // copy.
            BeanUtils.copyProperties(courseware, model);


            // The extension lookup needs the courseware type, so it can only run after the base
            // record is loaded.
            CoursewareExt coursewareExt = coursewareService.getCoursewareExt(id, courseware.getCoursewareType());
            if (coursewareExt != null) {
                model.setCompatibleIe7(coursewareExt.getCompatibleIe7());
                model.setLinkCoursewareID(coursewareExt.getLinkCoursewareID());
                model.setCoursewareLocation(coursewareExt.getCoursewareLocation());
            }
        }

        CoursewareResultModel result = new CoursewareResultModel();

        try {
            ObjectMapper objectMapper = getObjectMapper();
            result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(model)), CoursewareResultModel.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    @Override
    public CoursewareListResultModel listCourseware(String[] coursewareIDs) {
        List<CoursewareModel> coursewareList = coursewareService.listCoursewareWithType(coursewareIDs);

        CoursewareListResultModel result = new CoursewareListResultModel();

        try {
            ObjectMapper objectMapper = getObjectMapper();
            result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(coursewareList)), CoursewareListResultModel.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    @Override
    public Map<String, Object> getCourseTime(String courseID) {

        Course course = courseService.getCourse(courseID);
        Map<String,Object> result= new HashMap<>();

        try{
            ObjectMapper objectMapper = getObjectMapper();
            // The map holds the serialized envelope's fields, not the duration alone. If getCourse
            // returns null, the NullPointerException is caught below and rethrown as a
            // RuntimeException.
            result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(course.getCourseDuration())), new TypeReference<Map<String, Object>>() {});
            return  result;
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean checkCoursePass(String courseID, int time) {

        return courseAssessementService.checkCoursePass(courseID,time);
    }

    /**
     * 获得课程考核信息
     */
    @Override
    public CourseModel getCourseAssessement(String courseID) {

        Course course = courseService.getCourse(courseID);
        // The model is built from the course, and the assessment is then fetched by the same ID in
        // a second call and attached.
        CourseModel courseModel = new CourseModel(course);
        courseModel.setCourseAssessment(courseService.getCourseAssessmentByCourseID(courseID));

        return courseModel;
    }

    @Override
    public String getCourseByExamID(String examID) {
        // Plain delegation; the string comes back exactly as the course service returns it.
        return courseService.getCourseByExamID(examID);
    }

    @Override
    public String getExamIDByCourseID(String courseID) {

        return courseService.getExamIDByCourseID(courseID);
    }


}
