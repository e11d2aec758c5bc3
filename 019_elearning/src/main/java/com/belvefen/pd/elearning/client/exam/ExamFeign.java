package com.belvefen.pd.elearning.client.exam;

import com.belvefen.pd.elearning.client.FeignDate;
import com.belvefen.pd.elearning.client.FeignListDate;
import java.util.Map;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * A user's exams, from the exam service: the number passed per year and the exams taken in a
 * time span ("yyyy-MM-dd HH:mm:ss").
 */
@FeignClient(name = "ms-exam", url = "${client.ms-exam}")
public interface ExamFeign {

    @RequestMapping(value = "/workbench/exam/countUserHourEachYear", method = RequestMethod.GET)
    FeignDate<Map<Integer, Integer>> countUserHourEachYear(@RequestParam("searchUserID") String userID);

    @RequestMapping(value = "/workbench/exam/listExamByUserAndYear", method = RequestMethod.GET)
    FeignListDate<Exam> listExamByUserAndYear(@RequestParam("searchUserID") String userID, @RequestParam("searchStartDate") String startDate,
                                              @RequestParam("searchEndDate") String endDate);
}
