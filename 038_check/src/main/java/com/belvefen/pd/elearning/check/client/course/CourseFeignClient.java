/*
 * Declares a Spring Cloud Feign client for the course service, addressed by the client.ms-course
 * property, that reports per-user course learning data. The two POST methods send a
 * UserLearningQuery as an optional request body: one returns a list of UserLearningResult, the
 * other a FeignDate-wrapped map of longs. The three GET methods each take an array of user IDs
 * plus a start and end bound as query parameters. Each of them returns a FeignDate-wrapped map of
 * doubles.
 */
package com.belvefen.pd.elearning.check.client.course;

import com.belvefen.pd.elearning.check.client.FeignDate;
import com.belvefen.pd.elearning.check.client.UserLearningQuery;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring builds the implementation at runtime, so callers only inject this interface. The GET
 * methods differ in ways that matter when calling them. getUserCourseLearnHour marks courseType as
 * not required, while getUserCoursePassNum declares it required. getUserLearnFlows names its
 * bounds startTimeStamp and endTimeStamp instead of startDate and endDate, so its request
 * parameters carry those names.
 */
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface CourseFeignClient {

    /**
     * 获取当前用户当前时间范围的线上学时(公开课+MOOC课程)
     * @param query
     * @return
     */
    @RequestMapping(
            value = "/portal/open/usercourse/listTotalUserLearning",
            method = RequestMethod.POST
    )
    List<UserLearningResult> listTotalUserLearning(@RequestBody(required = false) UserLearningQuery query);

    /**
     * 获取用户范围的MOOC课程学习上下流程（培训云）
     * @param query
     * @return
     */
    @RequestMapping(
            value = "/workbench/userlearningdetail/getLearningFlowsCheck",
            method = RequestMethod.POST
    )
    FeignDate<Map<String, Long>> getLearningFlowsCheck(@RequestBody(required = false) UserLearningQuery query);

    /**
     * 获取用户合格的课程数
     * @param userIDs
     * @param courseType
     * @param startDate
     * @param endDate
     * @return
     */
    @RequestMapping(
            value = "/workbench/usercourse/feign/getUserCoursePassNum",
            method = RequestMethod.GET
    )
    FeignDate<Map<String, Double>> getUserCoursePassNum(
            @RequestParam("userIDs") String[] userIDs,
            @RequestParam("courseType") Integer courseType,
            @RequestParam("startDate") Long startDate,
            @RequestParam("endDate") Long endDate
    );


    /**
     * 获取用户线上课时(课程)
     * @param userIDs
     * @param courseType
     * @param startDate
     * @param endDate
     * @return
     */
    @RequestMapping(
            value = "/workbench/usercourse/feign/getUserCourseLearnHour",
            method = RequestMethod.GET
    )
    FeignDate<Map<String, Double>> getUserCourseLearnHour(
            @RequestParam("userIDs") String[] userIDs,
            @RequestParam(name = "courseType",required = false) Integer courseType,
            @RequestParam("startDate") Long startDate,
            @RequestParam("endDate") Long endDate
    );

    /**
     * 获取用户上下流程情况
     * @param userIDs
     * @param startTimeStamp
     * @param endTimeStamp
     * @return
     */
    @RequestMapping(
            value = "/portal/userLearningFlow/getUserLearnFlows",
            method = RequestMethod.GET
    )
    FeignDate<Map<String, Double>> getUserLearnFlows(
            @RequestParam("userIDs") String[] userIDs,
            @RequestParam("startTimeStamp") Long startTimeStamp,
            @RequestParam("endTimeStamp") Long endTimeStamp
    );
}
