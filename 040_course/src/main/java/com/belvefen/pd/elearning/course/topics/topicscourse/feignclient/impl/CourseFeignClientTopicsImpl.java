/*
 * Serves course lists and per-user learning details for topic pages by running local service
 * queries and reshaping the results into the remote-client model types. Each method fills a query
 * object with the caller's filters and paging, runs it through a service, puts the returned list
 * back on that same query, and wraps the query in a JSON response object. The wrapped object is
 * written to a JSON string and read back as the target model, which copies matching properties
 * between two otherwise unrelated classes. If that conversion throws, the stack trace is printed
 * and an empty model is returned instead.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseFeignClientTopics;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModelData;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.ListCourseResultModel;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 专题远程调用接口的实现类
 */
@Service
public class CourseFeignClientTopicsImpl implements CourseFeignClientTopics {

    @Autowired
    private CourseService courseService;

    @Autowired
    private UserLearningDetailService userLearningDetailService;

    /**
     * One mapper serves every call; it is configured once in the constructor, before any method
     * can use it.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    public CourseFeignClientTopicsImpl(){
        // Without this, any property in the wrapped query or its envelope that the target model
        // lacks would make readValue throw, and the method would return the empty fallback model.
        this.objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
    }

    @Override
    public ListCourseResultModel listCourse(String[] queryCourseIDs,Integer currentPage, Integer pageSize) {
        CourseQuery<CourseModel> query = new CourseQuery<>();
        query.setQueryCourseIDs(queryCourseIDs);
        query.setCurrentPage(currentPage);
        query.setPageSize(pageSize);
        List<CourseModel> courseList = courseService.listCourseModelByTopics(query);
        // The list must be stored on the query before serialization, because the serialized query,
        // not the raw list, is what turns into the returned model.
        query.setResultList(courseList);

        // Used as the result only when the round trip below fails, so callers get an empty model
        // rather than null.
        ListCourseResultModel model = new ListCourseResultModel();
        try {
            model = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(query)), ListCourseResultModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    @Override
    public ListCourseResultModel listCourseByPortal(String[] queryCourseIDs,String queryUserID, Integer currentPage,Integer pageSize) {
        CourseQuery<CourseModel> query = new CourseQuery<>();
        query.setQueryCourseIDs(queryCourseIDs);
        query.setQueryUserID(queryUserID);
        query.setCurrentPage(currentPage);
        query.setPageSize(pageSize);
        List<CourseModel> courseList = courseService.listCourseModelByTopics(query);
        query.setResultList(courseList);

        ListCourseResultModel model = new ListCourseResultModel();
        try {
            model = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(query)), ListCourseResultModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }


    @Override
    public CourseModelData listUserCourseDetailByPortal(String queryUserID, String[] queryCourseIDs) {
        //查询课程详情
        UserLearningDetailQuery query = new UserLearningDetailQuery();
        query.setQueryUserID(queryUserID);
        query.setQueryCourseIDs(queryCourseIDs);
        query.setPageSize(-1);
        List<LearningDetailModel> listUserCourseDetail = userLearningDetailService.listUserCourseDetailByTopics(query);
        query.setResultList(listUserCourseDetail);

        CourseModelData model = new CourseModelData();
        try {
            // Wraps the query in JsonQueryObject rather than the JsonSuccessObject used above, so
            // the JSON shape read into CourseModelData differs from the course-list methods.
            model = objectMapper.readValue(objectMapper.writeValueAsString(new JsonQueryObject(query)), CourseModelData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }
}
