/*
 * Handles a questionnaire submission from mobile. It loads the questionnaire, and for type 1 it
 * asks the user service for the submitter's organization and the user IDs that listOrgAdminIds
 * returns for it. The submission is refused if any of those users already has a result in submit
 * state 2. Otherwise the answers are saved through the portal service, and for type 1 the other
 * users found are sent a system message naming the questionnaire. The services and clients it
 * calls are fields inherited from QuestionnairePortalController.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaireportal.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserIdData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.NotifyRecord;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.NotifyUserInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.SystemMsgMessage;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.web.model.QuestionnaireResultModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped under /mobile/questionnaire; it adds no state of its own and relies on the inherited
 * services.
 */
@RestController
@RequestMapping(value = "/mobile/questionnaire")
@Api("问卷移动端")
public class QuestionnaireMobileController extends QuestionnairePortalController{

    /**
     * The path segment is not bound to any parameter. The questionnaire ID used is the one in the
     * request body, and the submitting user comes from the authService.USERID header.
     */
    @PostMapping("/postRequestBody/{questionnaireID}")
    @ApiOperation(value = "提交问卷")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionId", value = "问卷ID", paramType = "path")
    })
    public JsonObject<Questionnaire> saveQuestionnairePaperMobile(@RequestBody QuestionnaireResultModel questionnaireResult,
                                                                  @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                            @RequestHeader(name = "authService.USERID") String userID) {
        // Fetched first because its type decides whether the organization duplicate check and the
        // notification run.
        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireResult.getQuestionnaireID());
        List<String> userIdList = new ArrayList<>();
        if(questionnaire.getQuestionnaireType()==1){
            // Only the first organization record of the submitter is used. If the user service
            // returns none, the check is skipped and userIdList stays empty, so no notification is
            // sent either.
            FeignListDate<UserOrgInfo> orgUserData = msOuserFeignClient.listUserOrg(new  String[]{userID});
            if(orgUserData.getData()!=null && orgUserData.getData().size()>0){
                UserOrgInfo orgUser = orgUserData.getData().get(0);
                UserIdData userIdData = msOuserFeignClient.listOrgAdminIds(new String[]{orgUser.getOrganizationId()},"ADMIN",2);
                // This list is reused after saving as the notification recipients, so the IDs that
                // guard the duplicate check are the ones messaged.
                userIdList = userIdData.getData();
                QuestionnaireQuery<QuestionnaireResult> query = new QuestionnaireQuery<>();
                query.setSearchQuestionnaireID(questionnaire.getQuestionnaireID());
                query.setSearchUserIDs(userIdList.toArray(new String[0]));
                // Only results in submit state 2 count as an earlier submission; results in other
                // states do not block.
                query.setSearchSubmitState(2);
                List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);
                // Any matching result rejects the request before anything is saved.
                if(resultList.size()>0){
                    return new JsonErrorObject("您部门已有人提交该问卷，无需再次提交，谢谢！");
                }
            }
        }
        // Saving happens before notification, so a failure in the block below still leaves the
        // answers stored.
        questionnairePortalService.saveResultDetail(questionnaireResult,userID);
        try{
            // Drops the submitter so they are not messaged about their own submission; remove
            // changes nothing if they are not in the list.
            userIdList.remove(userID);
            if(questionnaire.getQuestionnaireType()==1 && userIdList.size()>0){
                NotifyRecord notifyRecord = new NotifyRecord();
                // Fetches the name, mobile number and email of each remaining user to build the
                // recipient list; the second NotifyUserInfo argument is left null.
                List<UserOrgInfo> userOrgList =  msOuserFeignClient.listUserOrg(userIdList.toArray(new String[0])).getData();
                if(userOrgList!=null && userOrgList.size()>0){
                    List<NotifyUserInfo> userList = new ArrayList<>();
                    for (UserOrgInfo user : userOrgList) {
                        userList.add(new NotifyUserInfo(user.getUserId(),null,user.getName(),user.getMobileNumber(),user.getEmail()));
                    }
                    List<String> valuesList = new ArrayList<>();
                    valuesList.add(questionnaire.getQuestionnaireName());
                    notifyRecord.setValuesList(valuesList);
                    notifyRecord.setUserList(userList);
                    // The message is keyed questionnaireOrgSubmit and carries the questionnaire
                    // name as its only value.
                    SystemMsgMessage systemMsgMessage = new SystemMsgMessage("questionnaireOrgSubmit",notifyRecord);
                    systemMsgSender.send(systemMsgMessage);
                }
            }
        }catch (Exception e){
            // Any failure while building or sending the message is rethrown unchecked. The caller
            // then gets an error even though the answers were already saved in the step above.
            throw new RuntimeException("消息发送失败", e);
        }
        return new JsonSuccessObject();
    }

}
