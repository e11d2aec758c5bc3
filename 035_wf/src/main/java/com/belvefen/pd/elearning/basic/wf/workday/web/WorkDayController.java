/*
 * Serves REST endpoints under /workbench/workday for work-day definitions, whose year and weekday
 * rules are stored as separate WorkDayRules rows of type "YEAR" or "WEEK", keyed by the work-day
 * ID. The add and update handlers save the WorkDay, delete all its rule rows, then insert one row
 * for each entry in its years and weekRules arrays, so the rule set is always replaced as a whole.
 * listWorkDay goes the other way: for each returned work day it loads the rule rows and splits
 * them back into those two arrays.
 */
package com.belvefen.pd.elearning.basic.wf.workday.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDay;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayQuery;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayRules;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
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
@RequestMapping({"/workbench/workday"})
@Api(tags = {"工作日管理"})
public class WorkDayController {

    // The single collaborator for both work days and their rule rows.
    @Autowired
    private WorkDayService workDayService;

    // The creation date and enabled flag (1) are set on the server, overwriting any values the
    // client sent. Rule rows for the ID are cleared before inserting, so posting again for an
    // existing ID does not duplicate its rules.
    @ApiOperation("新增工作日管理")
    @PostMapping
    @ApiImplicitParams({@ApiImplicitParam(name = "workDayID", value = "工作日Id", paramType = "query"), @ApiImplicitParam(name = "workDayTitle", value = "工作日标题", paramType = "query"), @ApiImplicitParam(name = "workDayCode", value = "工作日编码", paramType = "query"), @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"), @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")})
    public JsonObject<Object> addWorkDay(@ApiIgnore WorkDay workDay, @RequestHeader(name = "authService.USERID") String userID) {
        workDay.setCreateDate(new Date());
        workDay.setIsEnable(1);
        this.workDayService.addWorkDay(workDay);
        this.workDayService.deleteWorkDayRules(workDay.getWorkDayID());
        // A null array adds nothing; otherwise there is one row per entry. For example, two years
        // plus weekRules {"6","7"} give four rows, two "YEAR" and two "WEEK".
        if (workDay.getYears() != null) {
            for (String year : workDay.getYears()) {
                this.workDayService.addWorkDayRules(new WorkDayRules("YEAR", year, workDay.getWorkDayID()));
            }
        }
        if (workDay.getWeekRules() != null) {
            for (String week : workDay.getWeekRules()) {
                this.workDayService.addWorkDayRules(new WorkDayRules("WEEK", week, workDay.getWorkDayID()));
            }
        }
        return new JsonSuccessObject(workDay);
    }

    // Because rules are deleted before being re-added, sending no years and no weekRules removes
    // every rule row for this work day.
    @ApiOperation("更新工作日管理")
    @PutMapping
    @ApiImplicitParams({@ApiImplicitParam(name = "workDayID", value = "工作日Id", paramType = "query"), @ApiImplicitParam(name = "workDayTitle", value = "工作日标题", paramType = "query"), @ApiImplicitParam(name = "workDayCode", value = "工作日编码", paramType = "query"), @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"), @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")})
    public JsonObject<Object> updateWorkDay(@ApiIgnore WorkDay workDay) {
        this.workDayService.updateWorkDay(workDay);
        this.workDayService.deleteWorkDayRules(workDay.getWorkDayID());
        if (workDay.getYears() != null) {
            for (String year : workDay.getYears()) {
                this.workDayService.addWorkDayRules(new WorkDayRules("YEAR", year, workDay.getWorkDayID()));
            }
        }
        if (workDay.getWeekRules() != null) {
            for (String week : workDay.getWeekRules()) {
                this.workDayService.addWorkDayRules(new WorkDayRules("WEEK", week, workDay.getWorkDayID()));
            }
        }
        return new JsonSuccessObject(workDay);
    }

    @DeleteMapping
    @ApiOperation("批量删除工作日管理")
    @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "工作日管理ID", paramType = "query", allowMultiple = true)})
    public JsonObject<Object> deleteWorkDay(String[] ids) {
        // Passes the whole ids array to the service in one call.
        this.workDayService.deleteWorkDay(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping({"/{workDayID}"})
    @ApiOperation("根据工作日管理ID查询工作日管理信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "workDayID", value = "工作日管理ID", paramType = "path")})
    public JsonObject<WorkDay> getWorkDay(@PathVariable("workDayID") String workDayID) {
        // Unlike listWorkDay, this handler does not load rule rows itself; years and weekRules
        // hold whatever the service fills in.
        WorkDay workDay = this.workDayService.getWorkDay(workDayID);
        return new JsonSuccessObject(workDay);
    }

    @GetMapping
    @ApiOperation("分页查询工作日管理信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchWorkDayTitle", value = "查询工作日标题", paramType = "query"), @ApiImplicitParam(name = "searchWorkDayCode", value = "查询工作日编码", paramType = "query")})
    public JsonQueryObject<WorkDay> listWorkDay(@ApiIgnore WorkDayQuery query) {
        // Each work day in the result causes one extra listWorkDayRules call, which reuses the
        // same query object.
        List<WorkDay> list = this.workDayService.listWorkDay(query);
        for (WorkDay workDay : list) {
            // This overwrites the caller's query, so the returned query ends up holding the last
            // listed work day's ID in searchWorkDayID.
            query.setSearchWorkDayID(workDay.getWorkDayID());
            List<WorkDayRules> rules = this.workDayService.listWorkDayRules(query);
            List<String> weekRules = new ArrayList<>();
            List<String> years = new ArrayList<>();
            for (WorkDayRules r : rules) {
                // Rows with any type other than "WEEK" or "YEAR" are skipped, and values keep the
                // order the service returned them in.
                if ("WEEK".equals(r.getRulesType())) {
                    weekRules.add(r.getRulesValue());
                } else if ("YEAR".equals(r.getRulesType())) {
                    years.add(r.getRulesValue());
                }
            }
            // toArray(new String[0]) gives empty arrays, not null, when a work day has no rules of
            // that type.
            workDay.setYears(years.toArray(new String[0]));
            workDay.setWeekRules(weekRules.toArray(new String[0]));
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
}
