/*
 * Shares four dependencies with subclasses through protected @Autowired fields. The class carries
 * no Spring stereotype itself, so the fields are injected only into instances the container
 * creates, such as annotated subclasses; an instance made with new keeps them null.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaireportal.web;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.SystemMsgSender;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.service.QuestionnairePortalService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The services and clients that the portal's questionnaire controllers share.
 */
public class QuestionnairePortalController {

    @Autowired
    protected QuestionnaireBasicService questionnaireBasicService;

    @Autowired
    protected QuestionnairePortalService questionnairePortalService;

    @Autowired
    protected MsOuserFeignClient msOuserFeignClient;

    @Autowired
    protected SystemMsgSender systemMsgSender;
}
