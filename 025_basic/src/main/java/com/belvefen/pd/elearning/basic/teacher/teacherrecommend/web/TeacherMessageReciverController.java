/*
 * Processes recommendation state-change callbacks keyed by businessID. Approval (toState "3")
 * first asks the user service to create the teacher and aborts on any returned message. The new
 * state is then stored and the recommender is notified through the system message sender. Because
 * creation runs first, a creation failure leaves the state unchanged, while a notification failure
 * is raised only after the state is written.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.teacher.client.ouser.AddTeacherResultModel;
import com.belvefen.pd.elearning.basic.teacher.client.ouser.UserFeignClient;
import com.belvefen.pd.elearning.basic.teacher.client.ouser.UserOrgInfo;
import com.belvefen.pd.elearning.basic.teacher.mq.sender.NotifyRecord;
import com.belvefen.pd.elearning.basic.teacher.mq.sender.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.teacher.mq.sender.SystemMsgMessage;
import com.belvefen.pd.elearning.basic.teacher.mq.sender.SystemMsgSender;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/message")
@Api(tags = "教师推荐fsm")
public class TeacherMessageReciverController {

  @Autowired
  private UserFeignClient userFeignClient;

  @Autowired
  private TeacherRecommendService teacherRecommendService;

  @Autowired
  private SystemMsgSender systemMsgSender;

  /**
   * 修改教师推荐状态
   */
  @PostMapping(value = "/teacherRecommendState")
  @ApiOperation(value = "修改教师推荐状态")
  @ApiImplicitParams({@ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
          @ApiImplicitParam(name = "businessID", value = "考试ID", paramType = "query"),
          @ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
          @ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query")})
  public JsonObject<Object> changExanState(@RequestParam("modelCode")String modelCode, @RequestParam("businessID")String businessID,
      @RequestParam("fromState")String fromState, @RequestParam("toState")String toState) {
    //审核通过时先将推荐人添加为教师
    if (toState.equals("3")) {
      // The user service call takes an array of recommendation IDs; one is sent here.
      AddTeacherResultModel resultModel = userFeignClient.addTeacherByRecommend(new String[] {businessID});
      List<String> messages = resultModel.getData();
      // Any non-empty message list counts as failure: ["x","y"] is thrown as "x,y" before the
      // state is touched.
      if (messages != null && !messages.isEmpty()) {
       throw new RuntimeException(String.join(",", messages));
      }
    }
    // Runs for every target state; toState must parse as an integer, otherwise
    // NumberFormatException is thrown here.
    teacherRecommendService.updateTeacherRecommendState(businessID, Integer.parseInt(toState));
    //向推荐人发送审核结果消息
    try {
      // Reloaded after the update to get the recommender's ID and the recommended person's name.
      TeacherRecommendModel teacherRecommend = teacherRecommendService.getTeacherRecommend(businessID);
      NotifyRecord notifyRecord = new NotifyRecord();
      List<UserOrgInfo> userOrgList = userFeignClient.listUserOrg(new String[] {teacherRecommend.getRecommendUserID()}).getData();
      // With no user records found, nothing is sent and the request still succeeds.
      if (userOrgList != null && userOrgList.size() > 0) {
        List<NotifyUserInfo> userList = new ArrayList<>();
        for (UserOrgInfo user : userOrgList) {
          userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
        }
        notifyRecord.setUserList(userList);
        List<String> valuesList = new ArrayList<>();
        valuesList.add(teacherRecommend.getName());
        // "3" gives 通过, "4" gives 未通过, and any other state such as "2" gives an empty string.
        valuesList.add(toState.equals("3") ? "通过" : toState.equals("4") ? "未通过" : "");
        notifyRecord.setValuesList(valuesList);
        // Each user record becomes one recipient of the TeacherRecommendAudit message.
        systemMsgSender.send(new SystemMsgMessage("TeacherRecommendAudit", notifyRecord));
      }
    } catch (Exception e) {
      // Any lookup or send failure is rethrown with its cause; the state update has already run by
      // then.
      throw new RuntimeException("消息发送失败", e);
    }
    return new JsonSuccessObject();
  }
}
