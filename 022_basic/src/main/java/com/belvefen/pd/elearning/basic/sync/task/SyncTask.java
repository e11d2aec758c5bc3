/*
 * Runs the five data syncs on a schedule, each at 02:00 every day by its Spring cron expression
 * (seconds, minutes, hours first). Each method builds a full-pull URL from the configured base URL
 * plus a fixed view path, asks SyncApiService.checkSync with a type key, then calls the matching
 * sync method, turning a CustomException into a JsonErrorObject. The methods share no state beyond
 * the injected beans and mirror the sync endpoints of SyncController, but pass a fixed user id
 * instead of reading a request header.
 */
package com.belvefen.pd.elearning.basic.sync.task;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.exception.CustomException;
import com.belvefen.pd.elearning.basic.ouser.user.config.UserConnectionConfiguration;
import com.belvefen.pd.elearning.basic.ouser.user.utils.AuthServerProperties;
import com.belvefen.pd.elearning.basic.sync.service.SyncApiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class SyncTask {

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
    @Scheduled(cron = "0 0 2 * * ?")
    public JsonObject<Object> orguser() {
        // There is no request here, so the fixed id "-1" is passed where SyncController forwards
        // the caller's header value.
        String userID = "-1";
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_alpha/full";
        try {
            // checkSync runs first so that a CustomException it throws skips the sync call and
            // becomes the error result.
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
    @Scheduled(cron = "0 0 2 * * ?")
    public JsonObject<Object> listUser() {
        String userID = "-1";
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_charlie/full";
        try {
            // Same flow as orguser, with the "user" type key and its own view path.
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
    @Scheduled(cron = "0 0 2 * * ?")
    public JsonObject<Object> studentstatus() {
        String userID = "-1";
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_juliet/full";
        try {
            // The type key matches the one the controller passes for the same sync.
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
    @Scheduled(cron = "0 0 2 * * ?")
    public JsonObject<Object> syncHeadMaster() {
        String userID = "-1";
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_charlie_romeo/full";
        try {
            // The "headmaster" key and the view path are the only differences from the other jobs.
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
    @Scheduled(cron = "0 0 2 * * ?")
    public JsonObject<Object> syncUndergraduateEval() {
        String userID = "-1";
        String url = userConnectionConfiguration.getUrl() + "/open_api/customization/view_bravo_bravo/full";
        try {
            // Last of the five jobs; all share one cron expression, so they become due at the same
            // moment.
            syncService.checkSync("undergraduateeval");
            syncService.syncUndergraduateEval(url, userID);
        } catch (CustomException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }


}
