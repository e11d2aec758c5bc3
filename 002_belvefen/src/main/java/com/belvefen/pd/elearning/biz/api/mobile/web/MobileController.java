/*
 * Exposes five mobile HTTP endpoints, each handing its inputs to MobileControllerProxy and
 * wrapping the returned value in a JsonObject. A JsonException thrown by the proxy is caught and
 * turned into a JsonObject built from its data, code and message, so those failures come back as
 * an ordinary response body. Other exceptions are not caught here. The readyTask endpoint instead
 * returns a JsonPageObject built from the Page that the proxy fills in during the call.
 */
package com.belvefen.pd.elearning.biz.api.mobile.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ClassNoticeUnreadRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.CurrentinfoRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ReadyTaskRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.SendCodeRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.model.BindEmailModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;


@RestController
@RequestMapping
@Api(tags = "")
@ModelResource
public class MobileController {
    /**
     * Set once through constructor injection; every endpoint delegates all of its work to it.
     */
    private MobileControllerProxy mobileControllerProxy;

    @Autowired
    public MobileController(MobileControllerProxy mobileControllerProxy) {
        this.mobileControllerProxy = mobileControllerProxy;
    }

    @GetMapping("/mobile/api/email/sendCode")
    @ApiOperation(value = "发送邮箱验证码")
    @ModelOperate(name = "发送邮箱验证码")
    @ApiParamRequest({
            @ApiField(name = "email", value = "邮箱",paramType = "query")
    })
     public JsonObject sendCode(@RequestParam(name = "email") String email, HttpServletRequest request, HttpServletResponse response){
        try {
            SendCodeRespones jsonValue = mobileControllerProxy.sendCode( email, request, response);
            return  new JsonObject(jsonValue);
        } catch (JsonException e) {
            // Error path shared by all endpoints: the exception's data, code and message are
            // returned in the body rather than rethrown.
            JsonObject jsonObject = new JsonObject( e.getData(),e.getCode(), e.getMessage());
            return jsonObject;
        }
    }
    @GetMapping("/mobile/api/currentinfo")
    @ApiOperation(value = "查询当前研讨及是否完善个人信息接口")
    @ModelOperate(name = "查询当前研讨及是否完善个人信息接口")
    @ApiParamRequest({})
    public JsonObject currentinfo(HttpServletRequest request, HttpServletResponse response){
        try {
            CurrentinfoRespones jsonValue = mobileControllerProxy.currentinfo( request, response);
            return  new JsonObject(jsonValue);
        } catch (JsonException e) {
            JsonObject jsonObject = new JsonObject( e.getData(),e.getCode(), e.getMessage());
            return jsonObject;
        }
    }
    @PostMapping("/mobile/api/email/bind")
    @ApiOperation(value = "绑定邮箱")
    @ModelOperate(name = "绑定邮箱")
    @ApiParamRequest({})
    public JsonObject bindEmail(BindEmailModel bindEmailModel, HttpServletRequest request, HttpServletResponse response){
        try {
            return new JsonObject(mobileControllerProxy.bindEmail( bindEmailModel, request, response));
        } catch (JsonException e) {
            JsonObject jsonObject = new JsonObject( e.getData(),e.getCode(), e.getMessage());
            return jsonObject;
        }
    }
    @GetMapping("/mobile/api/classNoticeUnread")
    @ApiOperation(value = "研讨通知未读数")
    @ModelOperate(name = "研讨通知未读数")
    @ApiParamRequest({
            @ApiField(name = "classID", value = "班级id", paramType = "query")
    })
    public JsonObject classNoticeUnread(@RequestParam(name = "classID") String classID, HttpServletRequest request, HttpServletResponse response){
        try {
            ClassNoticeUnreadRespones jsonValue = mobileControllerProxy.classNoticeUnread(classID, request, response);
            return  new JsonObject(jsonValue);
        } catch (JsonException e) {
            JsonObject jsonObject = new JsonObject( e.getData(),e.getCode(), e.getMessage());
            return jsonObject;
        }
    }

    @GetMapping("/mobile/api/readyTask")
    @ApiOperation(value = "研讨准备任务列表")
    @ModelOperate(name = "研讨准备任务列表")
    @ApiParamRequest({
            @ApiField(name = "classID", value = "班级ID", paramType = "query")
    })
    public JsonObject readyTask(@RequestParam(name = "classID") String classID, @ApiIgnore Page page, HttpServletRequest request, HttpServletResponse response){
        try {
            List<ReadyTaskRespones> jsonValue = mobileControllerProxy.readyTask( classID,page, request, response);
            // page is read only after readyTask returns, because the proxy copies the query's
            // paging results back into it during the call.
            return new JsonPageObject(page, jsonValue);
        } catch (JsonException e) {
            JsonObject jsonObject = new JsonObject( e.getData(),e.getCode(), e.getMessage());
            return jsonObject;
        }
    }
}
