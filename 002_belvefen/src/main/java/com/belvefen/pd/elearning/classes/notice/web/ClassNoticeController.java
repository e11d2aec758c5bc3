/*
 * Exposes workbench REST endpoints for training class notices: create, update, batch delete, fetch
 * by id and paged listing, each forwarding to the injected ClassNoticeService. Request parameters
 * are bound straight onto ClassNotice or ClassNoticeQuery objects, and the create and update
 * handlers fill in send-time and sender fields before the service call. Each handler that returns
 * data wraps the object it passed to or got from the service in a JSON success envelope, so the
 * response reflects the state the service leaves on it.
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


    @ApiOperation("新增培训通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sendType",  value = "发送方式", paramType = "query", required = true),
            @ApiImplicitParam(name = "fixSendTime",  value = "定时发送时间", paramType = "query"),
            @ApiImplicitParam(name = "isTop",  value = "是否为置顶", paramType = "query", required = true),
            @ApiImplicitParam(name = "classID", value = "班级id", paramType = "query", required = true),
            @ApiImplicitParam(name = "noticeComtent",  value = "通知内容", paramType = "query", required = true),
    })
    @PostMapping
    public  JsonObject<Object> addClassNotice(@ApiIgnore ClassNotice classNotice,
                                              @RequestHeader(name = "authService.USERNAME") String userName){
        // The sender header arrives Base64-encoded; an empty value skips decoding and is stored as
        // the empty string, while a malformed value makes decode throw IllegalArgumentException
        // before anything is saved.
        if (userName!= null && !"".equals(userName)){
            // 解码
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            // The bytes become a String in the platform default charset, so a non-ASCII name
            // decodes correctly only if it was encoded in that same charset.
            userName = new String(buffer);
        }
        // Without a scheduled time the notice counts as sent now and sendTime is stamped; with
        // one, sendTime is left as bound from the request.
        if (classNotice.getFixSendTime() == null){
            classNotice.setSendTime(new Date());
        }
        classNotice.setSendUser(userName);
        classNoticeService.addClassNotice(classNotice);

        return new JsonSuccessObject<>(classNotice);
    }

    @ApiOperation("更新培训通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassNoticeID",  value = "培训通知id", paramType = "query",required = true),
            @ApiImplicitParam(name = "sendType",  value = "发送方式", paramType = "query"),
            @ApiImplicitParam(name = "fixSendTime",  value = "定时发送时间", paramType = "query"),
            @ApiImplicitParam(name = "isTop",  value = "是否为置顶", paramType = "query"),
            @ApiImplicitParam(name = "noticeComtent",  value = "通知内容", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateClassNotice(@ApiIgnore ClassNotice classNotice){

        // An immediate send discards any scheduled time and restamps sendTime to now, so a notice
        // switched from scheduled to immediate loses its fixSendTime; other send types keep
        // whatever times the request bound.
        if(classNotice.getSendType() == ClassNotice.SEND_TYPE_NOW){
            classNotice.setFixSendTime(null);
            classNotice.setSendTime(new Date());
        }

        classNoticeService.updateClassNotice(classNotice);
        return new JsonSuccessObject<>(classNotice);
    }

    @ApiOperation("批量删除培训通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name="ids",value="培训通知ID",paramType="query", allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteClassNotice(String[] ids){

        // ids binds from repeated ids query parameters or one comma-separated value, and the whole
        // array goes to the service in a single call.
        classNoticeService.deleteClassNotice(ids);

        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据培训通知ID查询培训通知信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classNoticeID",value="培训通知ID",required=true,paramType="path"),
    })
    @GetMapping("/{classNoticeID}")
    public JsonObject<ClassNotice> getClassNotice(@PathVariable("classNoticeID") String classNoticeID){
        ClassNotice classNotice = classNoticeService.getClassNotice(classNoticeID);
        return new JsonSuccessObject<>(classNotice);
    }

    @GetMapping
    @ApiOperation(value = "分页查询培训通知信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchSendType",  value = "查询发送方式", paramType = "query"),
            @ApiImplicitParam(name = "searchSendTimeStart",  value = "查询发送时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchSendTimeEnd",  value = "查询发送时间结束", paramType = "query"),
    })
    public JsonQueryObject<ClassNotice> listClassNotice(@ApiIgnore  ClassNoticeQuery query){

        List<ClassNotice> list = classNoticeService.listClassNotice(query);
        // The rows are stored on the query before wrapping, so the response carries both the rows
        // and the query's own fields.
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }

}
