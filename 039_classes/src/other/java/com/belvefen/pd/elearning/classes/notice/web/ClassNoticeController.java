/*
 * REST endpoints for class notices under /workbench/classNotice: create, update, batch delete,
 * fetch by ID and filtered listing. Each binds request parameters into ClassNotice or
 * ClassNoticeQuery and calls ClassNoticeService. The create and update handlers set sendTime, and
 * create also sets the sender, before saving. Responses wrap the saved object, the fetched notice
 * or the filled query in the platform's JSON types.
 */
package com.belvefen.pd.elearning.classes.notice.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.notice.service.ClassNotice;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeQuery;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classNotice")
@Api(tags = "培训通知")
public class ClassNoticeController {

    @Autowired
    private ClassNoticeService classNoticeService;

    /**
     * 新增培训通知信息
     * @param classNotice 培训通知
     * @return jsonObject
     */
    @ApiOperation("新增培训通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sendType", value = "发送方式", paramType = "query", required=true),
            @ApiImplicitParam(name = "fixSendTime", value = "定时发送时间", paramType = "query"),
            @ApiImplicitParam(name = "isTop", value = "是否为置顶", paramType = "query",required=true),
            @ApiImplicitParam(name = "classID", value = "班级id", paramType = "query",required=true),
            @ApiImplicitParam(name = "noticeComtent", value = "通知内容", paramType = "query",required=true)
    })
    @PostMapping
    public JsonObject<Object> addClassNotice(@ApiIgnore ClassNotice classNotice,@RequestHeader(name = "authService.USERNAME") String userName){
        // The sender name arrives Base64-encoded in the authService.USERNAME header. Spring
        // requires that header by default, so a missing one fails before this method runs, and an
        // empty value skips decoding and is stored as is. For example, YWRtaW4= becomes admin. The
        // bytes become text in the platform default charset, and a value that is not valid Base64
        // makes decode throw IllegalArgumentException.
        if(userName != null && !"".equals(userName)){
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userName = new String(buffer);
        }
        // With no scheduled time the notice counts as sent now. With a scheduled time, sendTime
        // stays as bound from the request.
        if(classNotice.getFixSendTime()== null){
            classNotice.setSendTime(new Date());
        }
        // This overwrites any sendUser the client passed, so the sender always comes from the
        // header.
        classNotice.setSendUser(userName);
        classNoticeService.addClassNotice(classNotice);
        return new JsonSuccessObject(classNotice);
    }

    /**
     * 更新培训通知信息
     * @param classNotice 班级通知对象
     * @return jsonOobject
     */
    @ApiOperation("更新培训通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassNoticeID", value = "培训通知id", paramType = "query", required=true),
            @ApiImplicitParam(name = "sendType", value = "发送方式", paramType = "query"),
            @ApiImplicitParam(name = "fixSendTime", value = "定时发送时间", paramType = "query"),
            @ApiImplicitParam(name = "isTop", value = "是否为置顶", paramType = "query"),
            @ApiImplicitParam(name = "noticeComtent", value = "通知内容", paramType = "query")
     })
    @PutMapping
    public JsonObject<Object> updateClassNotice(@ApiIgnore ClassNotice classNotice){
        // Switching to immediate sending clears the schedule and stamps the current time. Any
        // other sendType, including a missing one, leaves fixSendTime and sendTime as the client
        // sent them.
        if(classNotice.getSendType()  == ClassNotice.SEND_TYPE_NOW){
            classNotice.setFixSendTime(null);
            classNotice.setSendTime(new Date());
        }
        classNoticeService.updateClassNotice(classNotice);
        return new JsonSuccessObject(classNotice);
    }

    /**
     * 根据培训通知ID数组批量删除信息
     * @param ids 培训通知id[]
     * @return jsonObject
     */
    @ApiOperation("批量删除培训通知")
    @ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "培训通知ID", paramType = "query", allowMultiple = true))
    @DeleteMapping()
    public JsonObject<Object> deleteClassNotice(String[] ids){
        // The ids come from repeated query parameters, so ?ids=a&ids=b gives [a, b]. With no ids
        // parameter the array is null and is passed on as is.
        classNoticeService.deleteClassNotice(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 根据培训通知id查询培训通知信息
     * @param classNoticeID 培训通知id
     * @return jsonObject
     */
    @ApiOperation("根据培训通知ID查询培训通知信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "classNoticeID", value = "培训通知ID", required = true, paramType = "path"))
    @GetMapping("/{classNoticeID}")
    public JsonObject<ClassNotice> getClassNotice(@PathVariable("classNoticeID") String classNoticeID){
        // An unknown ID still returns a success wrapper, holding whatever the mapper gives back
        // when no row is found.
        ClassNotice classNotice = classNoticeService.getClassNotice(classNoticeID);
        return new JsonSuccessObject(classNotice);
    }

    /**
     * 分页查询培训通知信息
     * @param query 培训通知查询对象
     * @return jsonObject
     */
    @GetMapping
    @ApiOperation("分页查询培训通知信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchSendType", value = "查询发送方式", paramType = "query"),
            @ApiImplicitParam(name = "searchSendTimeStart", value = "查询发送时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchSendTimeEnd", value = "查询发送时间结束", paramType = "query")
    })
    public JsonQueryObject<ClassNotice> listClassNotice(@ApiIgnore ClassNoticeQuery query){
        List<ClassNotice> list = classNoticeService.listClassNotice(query);
        // The list is stored back on the query so that JsonQueryObject can return the results
        // together with the query's own fields.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
