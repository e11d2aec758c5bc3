/*
 * Serves the class-user homework endpoints under /workbench/classUserHomework: create, batch
 * update, batch delete, fetch by id, paged list and share toggling, each delegating to
 * KClassUserHomeworkService and wrapping the result in a JSON success object. The batch update has
 * the most steps. For each id it stamps an evaluation date and saves, then reloads the record.
 * From that record it resolves the class user, then the platform user through a Feign call, and
 * collects their contact details. After the loop it loads the class named by classID and sends one
 * "TrainingWorkAudit" system message with the class name to every collected user.
 */
package com.belvefen.pd.elearning.classes.classhomework.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 功能描述: <br> 班级用户作业接口
 *
 */
@RestController
@RequestMapping("/workbench/classUserHomework")
@Api(tags = "班级用户作业")
public class KClassUserHomeworkController {

    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;

    /**
     * Read only by the update endpoint, to get the class name placed in the notification.
     */
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    @Autowired
    private MsMessageFeignClient messageFeignClient;

    /**
     * Turns a class user's userID into the User whose name, mobile number and email go into the
     * notification recipient.
     */
    @Autowired
    private MsOuserFeignClient userFeignClient;

    /**
     * Maps a homework record's classUserID to the ClassUser that carries the platform userID.
     */
    @Autowired
    private ClassUserService classUserService;

    /**
     * Publishes the audit notification once all records in a batch update are saved.
     */
    @Autowired
    private SystemMsgSender systemMsgSender;

    /**
     * 新增班级用户作业
     *
     * @param kClassUserHomework 班级用户作业
     * @return JsonObject
     */
    @ApiOperation("新增班级用户作业")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserHomeworkID", value = "班级用户作业ID", paramType = "query"),
            @ApiImplicitParam(name = "sumitDate", value = "提交时间", paramType = "query"),
            @ApiImplicitParam(name = "userHomeworkState", value = "用户作业状态", paramType = "query"),
            @ApiImplicitParam(name = "evaluateDate", value = "评价时间", paramType = "query"),
            @ApiImplicitParam(name = "evaluateComment", value = "评语", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "评分", paramType = "query"),
            @ApiImplicitParam(name = "homeworkAttrName", value = "作业附件名称", paramType = "query"),
            @ApiImplicitParam(name = "homeworkAttrID", value = "作业附件ID", paramType = "query"),
            @ApiImplicitParam(name = "classHomeworkID", value = "班级作业ID", paramType = "query"),
            @ApiImplicitParam(name = "classUserID", value = "班级学员ID", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addKClassUserHomework(@ApiIgnore KClassUserHomework kClassUserHomework,@RequestHeader(name = "authService.USERID")String userID) {
        // The response echoes the same bound object after the service call, so any field the
        // service sets on it is returned to the caller.
        kClassUserHomeworkService.addKClassUserHomework(kClassUserHomework);
        return new JsonSuccessObject(kClassUserHomework);
    }

    /**
     * 更新班级用户作业
     *
     * @param kClassUserHomework 班级用户作业
     * @return JsonObject
     */
    @ApiOperation("更新班级用户作业")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserHomeworkID", value = "班级用户作业ID", paramType = "query"),
            @ApiImplicitParam(name = "sumitDate", value = "提交时间", paramType = "query"),
            @ApiImplicitParam(name = "userHomeworkState", value = "用户作业状态", paramType = "query"),
            @ApiImplicitParam(name = "evaluateDate", value = "评价时间", paramType = "query"),
            @ApiImplicitParam(name = "evaluateComment", value = "评语", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "评分", paramType = "query"),
            @ApiImplicitParam(name = "homeworkAttrName", value = "作业附件名称", paramType = "query"),
            @ApiImplicitParam(name = "homeworkAttrID", value = "作业附件ID", paramType = "query"),
            @ApiImplicitParam(name = "classHomeworkID", value = "班级作业ID", paramType = "query"),
            @ApiImplicitParam(name = "classUserID", value = "班级学员ID", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateKClassUserHomework(@ApiIgnore KClassUserHomework kClassUserHomework,
                                                       @Param(value = "classID")String classID) {
        // Gets one recipient per updated record and is never deduplicated, so two ids belonging to
        // one student give that student two entries.
        List<NotifyUserInfo> userList=new ArrayList<>();
        // The single bound object is reused for every id. Each record therefore receives the same
        // submitted state, score and comment values, differing only in classUserHomeworkID.
        for (String classUserHomeworkID : kClassUserHomework.getClassUserHomeworkIDs()) {
            kClassUserHomework.setClassUserHomeworkID(classUserHomeworkID);
            // Server time overrides any evaluateDate sent by the client and is set fresh on each
            // pass.
            kClassUserHomework.setEvaluateDate(new Date());
            kClassUserHomeworkService.updateKClassUserHomework(kClassUserHomework);

            // The record is reloaded from storage because its classUserID is needed to find the
            // student, and the request need not carry it.
            KClassUserHomework homework = kClassUserHomeworkService.getKClassUserHomework(kClassUserHomework.getClassUserHomeworkID());
            ClassUser cu = classUserService.getClassUser(homework.getClassUserID());
            // getData() is cast to User; the lookup key is the userID held by the class user, not
            // the classUserID.
            User user = (User)userFeignClient.getUserInfo(cu.getUserID()).getData();
            // The second recipient field is left null; only id, name, mobile number and email are
            // filled from the user.
            userList.add(new NotifyUserInfo(user.getUserId(),null,user.getName(),user.getMobileNumber(),user.getEmail()));
        }
        // The class is looked up from the classID request parameter only after the loop has
        // updated every record.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        NotifyRecord notifyRecord=new NotifyRecord();
        List<String> valuesList=new ArrayList<>();
        ClassUserQuery query=new ClassUserQuery();
        query.setPageSize(-1);
        query.setSearchClassID(trainingClass.getClassID());
        // The class name is the only template value, so the message text can name the class but
        // not individual scores.
        valuesList.add(trainingClass.getClassName());
        notifyRecord.setValuesList(valuesList);
        notifyRecord.setUserList(userList);
        try
        {
            // One message covers the whole batch rather than one per record. Any send failure is
            // rethrown as a RuntimeException, so the caller gets an error even though the updates
            // above have already run in this method.
            systemMsgSender.send(new SystemMsgMessage("TrainingWorkAudit",notifyRecord));
        }catch(Exception e){
            throw new RuntimeException("消息发送失败",e);
        }
        // The returned object's classUserHomeworkID is the last id processed by the loop, not the
        // whole batch.
        return new JsonSuccessObject(kClassUserHomework);
    }

    /**
     * 删除指定的班级用户作业
     *
     * @param ids 班级用户作业ID
     * @return JsonObject
     */
    @ApiOperation("批量删除班级用户作业")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "ids", value = "班级用户作业ID", allowMultiple = true, paramType = "query")
    )
    @DeleteMapping
    public JsonObject<Object> deleteKClassUserHomework(String[] ids) {
        // ids is bound from repeated "ids" request parameters and passed as a whole array to the
        // service in a single call.
        kClassUserHomeworkService.deleteKClassUserHomework(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 使用指定的班级用户作业ID查询班级用户作业信息
     *
     * @param kClassUserHomeworkID 班级用户作业ID
     * @return JsonObject
     */
    @ApiOperation("根据班级用户作业ID查询班级用户作业信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "kClassUserHomeworkID", value = "班级用户作业ID", paramType = "path")
    )
    @GetMapping("/{kClassUserHomeworkID}")
    public JsonObject<KClassUserHomework> getKClassUserHomework(
            @PathVariable("kClassUserHomeworkID") String kClassUserHomeworkID) {
        // Whatever the service returns for the id is wrapped as is and sent back.
        KClassUserHomework kClassUserHomework = kClassUserHomeworkService.getKClassUserHomework(kClassUserHomeworkID);

        return new JsonSuccessObject(kClassUserHomework);
    }

    /**
     * 使用限定查询条件查询用户作业信息列表
     *
     * @param query 查询条件
     * @return JsonQueryObject
     */
    @GetMapping
    @ApiOperation("分页查询班级用户作业信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<KClassUserHomework> listKClassUserHomework(@ApiIgnore KClassUserHomeworkQuery query) {
        List<KClassUserHomework> list = kClassUserHomeworkService.listKClassUserHomework(query);
        // Storing the list back on the query lets JsonQueryObject return the paging fields and the
        // rows together.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }


    @PutMapping("/shared")
    @ApiOperation("分享用户作业")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "班级用户作业ID", allowMultiple = true),
            @ApiImplicitParam(name = "shared", value = "分享或取消分享，默认为分享", dataTypeClass = Boolean.class, allowEmptyValue = true),
    })
    public JsonObject<Object> shareUserHomework(@RequestHeader(name = "authService.USERID") String userID, String[] ids, @RequestParam(required = false, defaultValue = "true") Boolean shared){
        // shared defaults to true when the parameter is omitted, and the caller's id from the
        // request header is handed on with the ids.
        kClassUserHomeworkService.shareUserHomework(ids, shared, userID);
        return new JsonSuccessObject();
    }

}
