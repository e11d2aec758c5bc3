/*
 * Serves the admin endpoints under /workbench/appversion that add, update, delete and list app
 * version records. Each endpoint delegates to AppVersionService and wraps the outcome in a JSON
 * success object. Before add and update, the controller fills in download URLs on the bound
 * AppVersion: a patch attachment ID becomes the incremental updateUrl, and the full addUrl comes
 * either from the configured iOS address (app type 2) or from a whole-package attachment ID.
 * Listing passes the bound query to the service for a page of rows and returns that same query
 * carrying them.
 */
package com.belvefen.pd.elearning.basic.core.appversion.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionQuery;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/workbench/appversion")
@Api(value = "app版本管理")
public class AppVersionController {

    @Autowired
    private AppVersionService appVersionService;

    /**
     * Resolved from the appConfig.iosUrl property; add and update copy it into addUrl for every
     * record of app type 2, overwriting any addUrl sent in the request.
     */
    @Value("${appConfig.iosUrl}")
    private String iosUrl;

    @PostMapping
    @ApiOperation("新增版本")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "appType", value = "APP类型", paramType = "query"),
            @ApiImplicitParam(name = "addUrl", value = "全量下载地址", paramType = "query"),
            @ApiImplicitParam(name = "updateUrl", value = "增量下载地址", paramType = "query"),
            @ApiImplicitParam(name = "versionNumber", value = " 版本号", paramType = "query"),
            @ApiImplicitParam(name = "updateLog", value = " 更新日志", paramType = "query"),
            @ApiImplicitParam(name = "updateTime", value = "更新时间", paramType = "query"),
            @ApiImplicitParam(name = "forcedUpdate", value = "是否强制更新", paramType = "query"),
            @ApiImplicitParam(name = "md5", value = "全量安装包MD5值", paramType = "query"),
            @ApiImplicitParam(name = "addmd5", value = "增量安装包MD5值", paramType = "query"),
            @ApiImplicitParam(name = "messageNotice", value = "是否消息通知", paramType = "query"),
            @ApiImplicitParam(name = "versionState", value = "是否启用", paramType = "query"),
            @ApiImplicitParam(name = "wholeFileAttachmentId", value = "上传的全量包文件附件ID", paramType = "query"),
            @ApiImplicitParam(name = "patchFileAttachmentId", value = "上传的增量包文件附件ID", paramType = "query")
    })
    public JsonObject<Object> addAppVersion(@Valid AppVersion appVersion) {
        // Only a non-null, non-empty patch attachment ID rewrites updateUrl; otherwise the
        // updateUrl bound from the request is kept. For ID abc the result is
        // api-file/mobile/open/file/stream/all/range/abc?origin=true, a relative path with no
        // leading slash.
        if(appVersion.getPatchFileAttachmentId() != null && !appVersion.getPatchFileAttachmentId().equals("")){
            appVersion.setUpdateUrl("api-file/mobile/open/file/stream/all/range/"+appVersion.getPatchFileAttachmentId()+"?origin=true");
        }
        // App type 2 takes the configured iOS URL and ignores wholeFileAttachmentId entirely; any
        // other type builds addUrl from the whole-package attachment ID in the same stream-path
        // format, or keeps the request's addUrl when that ID is null or empty.
        if (appVersion.getAppType() == 2) {
            appVersion.setAddUrl(iosUrl);
        } else {
            if (appVersion.getWholeFileAttachmentId() != null && !appVersion.getWholeFileAttachmentId().equals("")) {
                appVersion.setAddUrl("api-file/mobile/open/file/stream/all/range/" + appVersion.getWholeFileAttachmentId() + "?origin=true");
            }
        }
        // The service receives the object after the URL rewrites above, so those fields are stored
        // in their derived form.
        appVersionService.addAppVersion(appVersion);
        return new JsonSuccessObject();
    }

    @PutMapping
    @ApiOperation("修改版本")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "appType", value = "APP类型", paramType = "query"),
            @ApiImplicitParam(name = "versionID", value = "主键", paramType = "query"),
            @ApiImplicitParam(name = "addUrl", value = "全量下载地址", paramType = "query"),
            @ApiImplicitParam(name = "updateUrl", value = "增量下载地址", paramType = "query"),
            @ApiImplicitParam(name = "versionNumber", value = " 版本号", paramType = "query"),
            @ApiImplicitParam(name = "updateLog", value = " 更新日志", paramType = "query"),
            @ApiImplicitParam(name = "updateTime", value = "更新时间", paramType = "query"),
            @ApiImplicitParam(name = "forcedUpdate", value = "是否强制更新", paramType = "query"),
            @ApiImplicitParam(name = "md5", value = "全量安装包MD5值", paramType = "query"),
            @ApiImplicitParam(name = "addmd5", value = "增量安装包MD5值", paramType = "query"),
            @ApiImplicitParam(name = "messageNotice", value = "是否消息通知", paramType = "query"),
            @ApiImplicitParam(name = "versionState", value = "是否启用", paramType = "query"),
            @ApiImplicitParam(name = "wholeFileAttachmentId", value = "上传的全量包文件附件ID", paramType = "query"),
            @ApiImplicitParam(name = "patchFileAttachmentId", value = "上传的增量包文件附件ID", paramType = "query")
    })
    public JsonObject<Object> updateAppVersion(@Valid AppVersion appVersion) {
        // Same URL derivation as addAppVersion, repeated here; a change to the path format or to
        // the app-type rule has to be made in both methods to keep added and edited records
        // consistent.
        if(appVersion.getPatchFileAttachmentId() != null && !appVersion.getPatchFileAttachmentId().equals("")){
            appVersion.setUpdateUrl("api-file/mobile/open/file/stream/all/range/"+appVersion.getPatchFileAttachmentId()+"?origin=true");
        }
        if (appVersion.getAppType() == 2) {
            appVersion.setAddUrl(iosUrl);
        } else {
            if (appVersion.getWholeFileAttachmentId() != null && !appVersion.getWholeFileAttachmentId().equals("")) {
                appVersion.setAddUrl("api-file/mobile/open/file/stream/all/range/" + appVersion.getWholeFileAttachmentId() + "?origin=true");
            }
        }
        // The record to change is identified by the versionID bound into appVersion; the
        // controller does no existence check of its own.
        appVersionService.updateAppVersion(appVersion);
        return new JsonSuccessObject();
    }

    @DeleteMapping
    @ApiOperation("删除版本")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "versionIDs", value = "主键ID数组", paramType = "query")
    })
    public JsonObject<Object> deleteAppVersion(@RequestParam(name = "versionIDs") String[] versionIDs) {
        // Spring binds repeated versionIDs parameters, or one comma-separated value, into this
        // array, and the whole array goes to the service in a single call.
        appVersionService.deleteAppVersion(versionIDs);
        return new JsonSuccessObject();
    }


    @GetMapping
    @ApiOperation("列表查询")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "searchVersionNumber", value = "版本号", paramType = "query"),
            @ApiImplicitParam(name = "searchAppType", value = "app类型", paramType = "query"),
            @ApiImplicitParam(name = "searchVersionState", value = "是否启用", paramType = "query"),
            @ApiImplicitParam(name = "searchForcedUpdate", value = "是否强制更新", paramType = "query"),
    })
    public JsonQueryObject<AppVersion> listAppVersion(@ApiIgnore AppVersionQuery<AppVersion> query) {
        // The query object is bound from the request parameters and handed to the service; the
        // returned rows are then set on it as the result list, so the JsonQueryObject built from
        // this one object carries both the query and its rows.
        List<AppVersion> listAppVersionByPage = appVersionService.listAppVersionByPage(query);
        query.setResultList(listAppVersionByPage);
        return new JsonQueryObject<>(query);
    }
}
