/*
 * Exposes HTTP create, update, batch delete, single fetch and paged listing of class discussion
 * reply messages under one base path, handing each request to ClassDiscussMessageService and
 * wrapping its result in a JSON envelope. Message fields arrive as request parameters that Spring
 * binds onto a ClassDiscussMessage or ClassDiscussMessageQuery object. The controller holds no
 * state of its own beyond the injected service.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessage;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageQuery;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
@RequestMapping("/model/classDiscussMessage")
@Api(tags = "班级讨论回复消息")
public class ClassDiscussMessageController {

    @Autowired
    private ClassDiscussMessageService classDiscussMessageService;

    @ApiOperation("新增班级讨论回复消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query"),
            @ApiImplicitParam(name = "classDiscussDetailID", value = "评论详情ID", paramType = "query"),
            @ApiImplicitParam(name = "receiverID", value = "接收人ID", paramType = "query"),
            @ApiImplicitParam(name = "messageState", value = "消息状态", paramType = "query"),
            @ApiImplicitParam(name = "sendTime", value = "发送时间", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addClassDiscussMessage(@ApiIgnore ClassDiscussMessage classDiscussMessage,
                                                       @RequestHeader(name = "authService.USERID") String userID){
        classDiscussMessageService.addClassDiscussMessage(classDiscussMessage);
        // The response wraps the same instance that was handed to the service, so it shows
        // whatever state that object holds after the add call returns.
        return new JsonSuccessObject(classDiscussMessage);
    }

    /**
     * Binds parameters the same way as the add endpoint; only the fields present in the request
     * are set on the bound object before it goes to the service.
     */
    @ApiOperation("更新班级讨论回复消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query"),
            @ApiImplicitParam(name = "classDiscussDetailID", value = "评论详情ID", paramType = "query"),
            @ApiImplicitParam(name = "receiverID", value = "接收人ID", paramType = "query"),
            @ApiImplicitParam(name = "messageState", value = "消息状态", paramType = "query"),
            @ApiImplicitParam(name = "sendTime", value = "发送时间", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateClassDiscussMessage(@ApiIgnore ClassDiscussMessage classDiscussMessage){
        classDiscussMessageService.updateClassDiscussMessage(classDiscussMessage);
        return new JsonSuccessObject(classDiscussMessage);
    }

    /**
     * The ids array can come from repeated ids parameters or from one comma-separated value, which
     * Spring splits when converting to String[].
     */
    @ApiOperation("批量删除班级讨论回复消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "班级讨论回复消息ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteClassDiscussMessage(String[] ids){
        classDiscussMessageService.deleteClassDiscussMessage(ids);
        // Returns the shared SUCCESS constant without reporting how many rows the service removed.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据班级讨论回复消息ID查询班级讨论回复消息信息")
    @ApiImplicitParams({
            // The ID is taken from the last path segment, for example GET
            // /model/classDiscussMessage/abc passes "abc".
            @ApiImplicitParam(name = "classDiscussMessageID", value = "班级讨论回复消息ID", paramType = "path")
    })
    @GetMapping("/{classDiscussMessageID}")
    public JsonObject<ClassDiscussMessage> getClassDiscussMessage(@PathVariable("classDiscussMessageID") String classDiscussMessageID){
        ClassDiscussMessage  classDiscussMessage = classDiscussMessageService.getClassDiscussMessage(classDiscussMessageID);
        // Whatever the service returns is wrapped directly, with no not-found branch here.
        return new JsonSuccessObject(classDiscussMessage);
    }

    @GetMapping
    @ApiOperation(value = "分页查询班级讨论回复消息信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<ClassDiscussMessage> listClassDiscussMessage(@ApiIgnore ClassDiscussMessageQuery query){
        List<ClassDiscussMessage> list = classDiscussMessageService.listClassDiscussMessage(query);
        // The rows are attached to the query before it is wrapped, so one response body holds both
        // the paging parameters and the result list.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
    
}
