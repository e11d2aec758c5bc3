/*
 * Feign client for the ms-exam service, with its base URL taken from the client.ms-exam property;
 * it lists exams, adds and removes examinees, and deletes exams.
 */
package com.belvefen.pd.elearning.classes.classexam.feign;

import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-exam", url = "${client.ms-exam}")
public interface MsExamFeignClient {

    /**
     * Sends categoryID as a request parameter and the query object as the body; the reply is typed
     * with the same ClassExamQuery class.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/ms/listExam")
    public FeignDate<ClassExamQuery> listExam(@RequestParam("categoryID") String categoryID,
                                         @RequestBody ClassExamQuery exam);

    @RequestMapping(method = RequestMethod.POST, value = "/workbench/exam/addClassExamStudent")
    public FeignDate<Object> addExamStudent(@RequestBody ExamineeModel examinee);

    /**
     * Removes examinees from one exam with a PUT request rather than DELETE, passing the exam ID
     * and an array of associate IDs.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/exam/deleteExaminee")
    public FeignDate<Object> delExamStudent(@RequestParam("examID") String examID,@RequestParam("associateID") String[] associateID);

    @RequestMapping(method = RequestMethod.POST, value = "/portal/exam/ms/listExam")
    public FeignDate<ClassExamQuery> listExamPortal(@RequestBody ClassExamQuery query);

    /**
     * Deletes several exams in one call, sending the IDs as the examIDs parameter.
     */
    @RequestMapping(method = RequestMethod.DELETE,value ="/workbench/exam" )
    public FeignDate<Object> deleteExam(@RequestParam("examIDs")String[] ids);

}
