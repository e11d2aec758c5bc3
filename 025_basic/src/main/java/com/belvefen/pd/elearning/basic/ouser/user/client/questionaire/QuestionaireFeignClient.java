/*
 * Feign client to the questionnaire service at the URL set in client.ms-questionnaire. It fetches
 * the results of several questionnaires in one GET, passing the ids as the questionnaireIDs
 * parameter.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client.questionaire;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-questionnaire", url = "${client.ms-questionnaire}")
public interface QuestionaireFeignClient {

    @RequestMapping(value = "/workbench/questionnaire/getQuestionnaireResult", method = RequestMethod.GET)
    QuestionnaireResultModel getQuestionnaireResult(@RequestParam("questionnaireIDs") String[] questionnaireIDs);
}
