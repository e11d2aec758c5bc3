/*
 * REST endpoints under /workbench/resourceTopLog for creating, updating, batch deleting, fetching
 * and listing top log records. Each handler binds request parameters, calls the service once and
 * answers with a success JSON envelope. No handler catches exceptions, so service or mapper
 * failures go to Spring's error handling. The Swagger annotations only describe parameters, and
 * @ApiIgnore hides each bound bean so that its listed query fields are documented instead.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLog;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogQuery;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogService;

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
@RequestMapping("/workbench/resourceTopLog")
@Api(tags = "资源置顶日志")
public class ResourceTopLogController {

    @Autowired
    private ResourceTopLogService resourceTopLogService;

    @ApiOperation("新增资源置顶日志")
    @ApiImplicitParams(value={
        @ApiImplicitParam(name="resourceTopLogID",value="资源置顶日志Id",paramType="query"),
        @ApiImplicitParam(name="topTime",value="置顶时间",paramType="query"),
        @ApiImplicitParam(name="topIdx",value="置顶位置",paramType="query"),
        @ApiImplicitParam(name="resourceID",value="资源Id",paramType="query")
    })
    @PostMapping
    public JsonObject<Object> addResourceTopLog(@ApiIgnore ResourceTopLog resourceTopLog,@RequestHeader(name = "authService.USERID") String userID){

        resourceTopLogService.addResourceTopLog(resourceTopLog);
        // Returns the same instance that was handed to the service, so the response shows any
        // changes made to it during the insert.
        return new JsonSuccessObject(resourceTopLog);
    }

    @ApiOperation("更新资源置顶日志")
    @ApiImplicitParams(value={
        @ApiImplicitParam(name="resourceTopLogID",value="资源置顶日志Id",paramType="query"),
        @ApiImplicitParam(name="topTime",value="置顶时间",paramType="query"),
        @ApiImplicitParam(name="topIdx",value="置顶位置",paramType="query"),
        @ApiImplicitParam(name="resourceID",value="资源Id",paramType="query")
    })
    @PutMapping
    public JsonObject<Object> updateResourceTopLog(@ApiIgnore ResourceTopLog resourceTopLog){

        resourceTopLogService.updateResourceTopLog(resourceTopLog);
        return new JsonSuccessObject(resourceTopLog);
    }

    @ApiOperation("批量删除资源置顶日志")
    @ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "资源置顶日志ID", paramType = "query", allowMultiple = true) })
    @DeleteMapping
    public JsonObject<Object> deleteResourceTopLog(String[] ids){

        resourceTopLogService.deleteResourceTopLog(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据资源置顶日志ID查询资源置顶日志信息")
    @ApiImplicitParams({ @ApiImplicitParam(name = "resourceTopLogID", value = "资源置顶日志ID", paramType = "path") })
    @GetMapping(value = "/{resourceTopLogID}")
    public JsonObject<ResourceTopLog> getResourceTopLog(@PathVariable("resourceTopLogID") String resourceTopLogID) {

        ResourceTopLog resourceTopLog = resourceTopLogService.getResourceTopLog(resourceTopLogID);
        // An id with no matching row still gets a success envelope, which wraps null.
        return new JsonSuccessObject(resourceTopLog);
    }

    @GetMapping
    @ApiOperation("分页查询资源置顶日志信息")
    @ApiImplicitParams({})
    public JsonQueryObject<ResourceTopLog> listResourceTopLog(@ApiIgnore ResourceTopLogQuery query){

        List<ResourceTopLog> list = resourceTopLogService.listResourceTopLog(query);
        // The same query object carries the filter in and the results out: the list is stored on
        // it, and the whole query becomes the response body.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
}
