/*
 * Exposes dispatch log records over HTTP under /workbench/dispatchlog: POST add, PUT update, GET
 * list and GET get. Spring binds request parameters by name onto a DispatchLog or a
 * DispatchLogQuery, each handler passes that object to DispatchLogService, and the result is
 * wrapped in a JSON response object. No handler validates input or catches exceptions, so the
 * required flags on @ApiImplicitParam only document the API for Swagger, and a parameter left out
 * reaches the service as null.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLog;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogQuery;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description: 调度日志管理控制器
 */
@Api(tags = "调度日志管理")
@RestController
@RequestMapping("/workbench/dispatchlog")
public class DispatchLogController {

    /**
     * The injected service is the controller's only state, so the handlers do not depend on one
     * another.
     */
    @Autowired
    private DispatchLogService dispatchlogService;

    @PostMapping("/add")
    @ApiOperation("新建")
    @ApiImplicitParams({
            // @ApiIgnore on the argument hides the DispatchLog model from Swagger, so these
            // entries describe its properties in the docs instead; each name must match a
            // DispatchLog setter, or binding leaves that field null.
            @ApiImplicitParam(name = "logId", value = "日志ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "createStartTime", value = "开始时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "createEndTime", value = "结束时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "data", value = "同步内容", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "resultState", value = "执行结果", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "synState", value = "同步状态", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "failReason", value = "失败原因", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "timingTaskId", value = "定时任务ID", required = true, paramType = "query", dataType = "String"),
    })
    public JsonObject addDispatchLog(@ApiIgnore DispatchLog dispatchLog) {
        // The record reaches the mapper exactly as bound, with logId supplied by the client rather
        // than generated here, and the response carries no data.
        dispatchlogService.addDispatchLog(dispatchLog);
        return new JsonSuccessObject();
    }


    @PutMapping("/update")
    @ApiOperation("修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "logId", value = "日志ID", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "createStartTime", value = "开始时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "createEndTime", value = "结束时间", required = true, paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "data", value = "同步内容", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "resultState", value = "执行结果", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "synState", value = "同步状态", required = true, paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "failReason", value = "失败原因", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "timingTaskId", value = "定时任务ID", required = true, paramType = "query", dataType = "String"),
    })
    public JsonObject updateDispatchLog(@ApiIgnore DispatchLog dispatchLog) {
        // The mapper's update statement decides which row changes and which columns are written;
        // the same empty success object comes back whether or not a row matched.
        dispatchlogService.updateDispatchLog(dispatchLog);
        return new JsonSuccessObject();
    }


    @GetMapping("/list")
    @ApiOperation("查询")
    @ApiImplicitParams({
            // DispatchLogQuery itself declares only timingTaskId; any other listed filter,
            // pageSize and currentPage included, binds only where the Query base class has a
            // matching property, and Spring's binding ignores parameters with no match.
            @ApiImplicitParam(name="logId",value = "日志ID",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="createStartTime",value = "开始时间",paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name="createEndTime",value = "结束时间",paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name="data",value = "同步内容",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="resultState",value = "执行结果",paramType = "query", dataType = "int"),
            @ApiImplicitParam(name="synState",value = "同步状态",paramType = "query", dataType = "int"),
            @ApiImplicitParam(name="failReason",value = "失败原因",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="timingTaskId",value = "定时任务ID",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "pageSize", value = "每页数量", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "currentPage", value = "页码", paramType = "query", dataType = "int")
    })
    public JsonQueryObject<DispatchLog> listDispatchLog(@ApiIgnore DispatchLogQuery query, @ApiIgnore HttpServletRequest request) {

        // The fetched rows are stored back into the same query object that the response then
        // wraps, so the filters sent in and the rows found come back together.
        query.setResultList(dispatchlogService.getDispatchLogList(query));
        return new JsonQueryObject(query);

    }


    @GetMapping("/get")
    @ApiOperation("查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "logId", value = "日志ID", required = true, paramType = "query"),
    })
    public JsonObject getDispatchLog(String logId) {
        // Wraps the service result as it is; an unknown logId produces a success object built
        // around null rather than an error.
        return new JsonSuccessObject(dispatchlogService.getDispatchLog(logId));
    }

}
