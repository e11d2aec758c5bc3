/*
 * Declares the HTTP calls this module makes to the ms-questionnaire service, whose base URL comes
 * from the client.ms-questionnaire property. Spring Cloud Feign builds the implementation and
 * turns each method into a request on the mapped path. @RequestParam arguments are sent as query
 * parameters and @RequestBody arguments as the request body.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ms-questionnaire",url="${client.ms-questionnaire}")
public interface MsQuestionnaireFeignClient {

    /**
     * A PUT with no body: both the user ID array and the questionnaire ID travel as query
     * parameters, and the call returns nothing.
     */
    @RequestMapping(value = "/workbench/questionnaire/questionnaireAddUser", method = RequestMethod.PUT)
   public void questionInfoAddUser(@RequestParam("userIDs") String[] userIDs,
                                   @RequestParam("questionNaireID") String questionNaireID);
    
    @RequestMapping(value = "/workbench/questionnaireBaseic/getQuestionInfo", method = RequestMethod.GET)
    public QuestionData listGetQuestionInfo(@RequestParam("searchUserIDs") String[] searchUserIDs,
    		@RequestParam("searchQuestionIDs") String[] searchQuestionIDs);

	/**
	 * The only call here that sends a body: the query object is serialized into the POST body, and
	 * the reply is a FeignData typed with that same query class.
	 */
	@RequestMapping(value = "/workbench/questionnaire/getListQuery", method = RequestMethod.POST)
    public FeignData<ClassQuestionnaireQuery> listGetQuestionInfoByClass(@RequestBody ClassQuestionnaireQuery query);
	
	@RequestMapping(value = "/workbench/questionnaireSurveyObject", method = RequestMethod.POST)
	void addQuestionnaireSurveyObject(
			@RequestParam("surveyObjectIds") String[] surveyObjectIds,
			@RequestParam("questionnaireID") String questionnaireID,
			@RequestParam("surveyObjectType") Integer surveyObjectType);   
	
	/**
	 * Same parameter layout as listGetQuestionInfo, but keyed by questionnaire IDs instead of
	 * question IDs; it returns a FeignListDate of Question.
	 */
	@RequestMapping(value = "/workbench/questionnaireBaseic/listQuestionnaireResult", method = RequestMethod.GET)
    public FeignListDate<Question> listQuestionnaireResult(@RequestParam("searchUserIDs") String[] searchUserIDs,
    		@RequestParam("searchQuestionnaireIDs") String[] searchQuestionnaireIDs);
}
