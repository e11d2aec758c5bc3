/*
 * Exposes the data syncs and their logs as GET endpoints under /portal/open/sync. Each sync
 * endpoint builds a full-pull URL from the configured base URL plus a fixed view path, calls
 * SyncApiService.checkSync with a type key and then the matching sync method, forwarding the
 * caller's optional user id header; a CustomException becomes a JsonErrorObject. The log endpoints
 * read SyncLog records through the same service, either as a paged query or as one entry per
 * requested type.
 */
package com.belvefen.pd.elearning.basic.sync.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.exception.CustomException;
import com.belvefen.pd.elearning.basic.ouser.user.config.UserConnectionConfiguration;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;
import com.belvefen.pd.elearning.basic.sync.service.SyncApiService;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLog;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLogQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/sync")
@Api("同步")
@EnableAsync
public class SyncController {

    public static final String URI = "http://10.212.30.128";

    @Autowired
    private UserConnectionConfiguration userConnectionConfiguration;
    @Autowired
    private AuthServerProperties authServerProperties;

    @Autowired
    private SyncApiService syncService;

    /**
     * 编制用户
     */
    @GetMapping("/orguser")
    @ApiOperation(value = "同步编制用户接口",
            notes = "同步编制接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query")
    })
    public JsonObject<Object> orguser(String token, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_alpha/full";
        try {
            // A CustomException from checkSync skips the sync call, as in every sync endpoint
            // here.
            syncService.checkSync("orguser");
            syncService.syncOrgUser(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * 同步非编制用户表
     */
    @GetMapping("/user")
    @ApiOperation(value = "同步非编制用户接口",
            notes = "同步非编制接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query")
    })
    public JsonObject<Object> listUser(String token, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_charlie/full";
        try {
            // Same flow as orguser with the "user" key and its own view path.
            syncService.checkSync("user");
            syncService.syncUser(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * 同步学籍
     */
    @GetMapping("/studentstatus")
    @ApiOperation(value = "同步学籍接口",
            notes = "同步学籍接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query")
    })
    public JsonObject<Object> studentstatus(String token, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_juliet/full";
        try {
            // Key and path match SyncTask.studentstatus, so a manual call repeats the nightly job.
            syncService.checkSync("studentstatus");
            syncService.syncStudentStatus(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }


    /**
     * 同步班主任接口
     */
    @GetMapping("/syncHeadMaster")
    @ApiOperation(value = "同步班主任接口", notes = "同步班主任接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query")
    })
    public JsonObject<Object> syncHeadMaster(String token, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_charlie_romeo/full";
        try {
            // The endpoint path is syncHeadMaster but the check key is "headmaster"; the key is
            // what checkSync receives.
            syncService.checkSync("headmaster");
            syncService.syncHeadMaster(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * 同步本科生评教接口
     */
    @GetMapping("/syncUndergraduateEval")
    @ApiOperation(value = "同步本科生评教", notes = "同步本科生评教")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query")
    })
    public JsonObject<Object> syncUndergraduateEval(String token, @ApiParam(name = "authService.USERID", value = "用户ID") @RequestHeader(name = "authService.USERID", required = false) String userID) {
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_bravo_bravo/full";
        try {
            syncService.checkSync("undergraduateeval");
            // Same pattern with the "undergraduateeval" key.
            syncService.syncUndergraduateEval(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    @GetMapping("/updateUserImage")
    @ApiOperation(value = "修改头像", notes = "修改头像")
    @ApiImplicitParams({
    })
    public JsonObject<Object> updateUserImage() {
        // No checkSync here and no catch, so any exception from the service propagates instead of
        // becoming a JsonErrorObject; on return the result is always success.
        syncService.updateUserImage();
        return new JsonSuccessObject();
    }

    @GetMapping("/listSyncLog")
    @ApiOperation(value = "查询日志", notes = "查询日志")
    @ApiImplicitParams({
    })
    public JsonQueryObject<Object> listSyncLog(@ApiIgnore SyncLogQuery query) {
        // The query is bound from request parameters; the found logs are set on that same object
        // so paging fields and results return together.
        List<SyncLog> syncLogs = syncService.listSyncLog(query);
        query.setResultList(syncLogs);
        return new JsonQueryObject(query);
    }

    @GetMapping("/listSyncType")
    @ApiOperation(value = "查询日志", notes = "查询日志")
    @ApiImplicitParams({
    })
    public JsonQueryObject<Object> listSyncType(@ApiIgnore String syncType) {
        SyncLogQuery query = new SyncLogQuery();
        List<SyncLog> resultList = new ArrayList<>();
        // One row per lookup: the query is reused and only its search type changes on each pass.
        query.setPageSize(1);
        // syncType is a comma list such as "orguser,user"; a missing parameter leaves it null and
        // split throws.
        for (String type : syncType.split(",")) {
            query.setSearchType(type);
            List<SyncLog> syncLogs = syncService.listSyncLog(query);
            // A type with no logs still gets a row holding only its type, so the result has one
            // entry per requested type, in order.
            if (syncLogs.isEmpty()) {
                SyncLog log = new SyncLog();
                log.setType(type);
                resultList.add(log);
            } else {
                resultList.add(syncLogs.get(0));
            }
        }
        // Count is the number of types asked for, e.g. 2 for "orguser,user", not a total from the
        // log table.
        query.setCount(resultList.size());
        query.setResultList(resultList);
        return new JsonQueryObject(query);
    }


}
