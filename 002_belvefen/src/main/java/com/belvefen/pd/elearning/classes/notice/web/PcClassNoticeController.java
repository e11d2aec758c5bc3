/*
 * Provides read-only portal endpoints for training notices: fetch one by id, and a paged list that
 * also records, per user, which listed notices have been read. The list handler queries the
 * service and stores the rows on the query. It then compares the page's notice ids with the ids
 * the service already holds for the user named in the USERID header, and adds only the new ones.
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
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classNotice")
@Api(tags = "培训通知")
public class PcClassNoticeController {

    @Autowired
    private ClassNoticeService classNoticeService;


    @ApiOperation("根据培训通知ID查询培训通知信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classNoticeID",value="培训通知ID",required=true,paramType="path"),
    })
    @GetMapping("/{classNoticeID}")
    public JsonObject<ClassNotice> getClassNotice(@PathVariable("classNoticeID") String classNoticeID){
        // Fetching a single notice records nothing for the user; only the list handler marks
        // notices as read.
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
    public JsonQueryObject<ClassNotice> listClassNotice(@ApiIgnore ClassNoticeQuery query, @ApiParam(name = "authService.USERID",value = "用户ID", required = true) @RequestHeader(name = "authService.USERID")  String userID){
        List<ClassNotice> list = classNoticeService.listClassNotice(query);
        query.setResultList(list);
        // 已阅读
        List<String> idList = list.stream().map(ClassNotice::getTrainingClassNoticeID).collect(Collectors.toList());
        List<String> exists = classNoticeService.listClassNoticeUser(userID);

        // Drops ids already recorded: a page [a, b, c] with recorded [b] leaves [a, c], and only
        // those two are added for the user.
        idList.removeAll(exists);
        // When every listed notice was already recorded, nothing is added and the service is not
        // called.
        if (idList.size()>0){
            classNoticeService.addClassNoticeUser(userID, idList);
        }

        return new JsonQueryObject<>(query);

    }

}
