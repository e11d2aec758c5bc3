/*
 * Feign client for the exam service at the client.ms-exam URL, with one call that fetches pass
 * rates for a set of exams.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 考试合格率 服务
 *
 */
@FeignClient(name = "ms-exam", url = "${client.ms-exam}")
public interface MsExamFeignClient {
	/**
	 * Exam IDs go out as repeated searchExamIDs parameters, and the reply lists ExamPassRate rows.
	 */
	@RequestMapping(value = "/workbench/examineeaudit/getPassRateByExam", method = RequestMethod.GET)
	FeignListDate<ExamPassRate> getAttendanceRateByClass(@RequestParam(name = "searchExamIDs") String[] examIDs);
}
