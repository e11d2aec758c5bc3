/*
 * Declares a Feign client for the ms-exam service, with its base URL from the client.ms-exam
 * property. It covers adding examinees, reading an exam and an examinee's paper, listing exams and
 * deleting exams. Most replies map onto FeignDate or exam model types; deleteExam returns nothing.
 */
package com.belvefen.pd.elearning.course.client.exam;

import com.belvefen.pd.elearning.course.client.FeignDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-exam", url = "${client.ms-exam}")
public interface ExamFeignClient {



    /**
     * This is a POST with no body; both IDs travel as query parameters.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/addCourseExaminee")
    public AddExamineeModel addCourseExaminee(@RequestParam(value = "examID") String examID,@RequestParam(value = "userID") String userID);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/exam/getExamAndExaminee")
    public PaperIDAndExamineeModel getExamAndExaminee(@RequestParam(value = "examID") String examID, @RequestParam(value = "userID") String userID);

    /**
     * This endpoint names its query parameters examId and userId, not examID and userID.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/exam/getExamineePaperByUserIdAndExamId")
    FeignDate<ExamineePaper> getExamineePaperByUserIdAndExamId(@RequestParam(value = "examId") String examId, @RequestParam(value = "userId") String userId);


    /**
     * The category travels as a query parameter and the ExamQuery as the JSON body; the overload
     * below omits the category and calls a separate path.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/ms/listExam")
    FeignDate<ExamQuery> listExamMs(@RequestParam(value = "categoryID") String categoryID, @RequestBody ExamQuery examQuery);

    /**
     * This overload differs only in dropping categoryID and in targeting the listExamNoCategory
     * path; the reply type is the same.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/ms/listExamNoCategory")
    FeignDate<ExamQuery> listExamMs( @RequestBody ExamQuery examQuery);



    //删除微服务端的考试数据
    @RequestMapping(method = RequestMethod.DELETE,value = "/workbench/exam")
    void deleteExam(@RequestParam(value = "examIDs")String[] examIDs);


    /**
     * The whole ExamineeModel is sent as the JSON body, and the reply data is untyped Object.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/addClassExamStudent")
    FeignDate<Object> addExamStudent(@RequestBody ExamineeModel examinee);

}
