/*
 * Serves REST endpoints under /workbench/workdayDate that build, edit, delete and query per-day
 * calendar records tied to a work-day ID. The POST handler first deletes the records for that
 * work-day ID. It then expands each requested year into one WorkDate per calendar day, using
 * getYearFirst and getYearLast as the bounds and dayForWeek to turn each day into a weekday code
 * checked against the week rules. The query handlers all go through the service's listWorkDate,
 * put the result list back on the query object and return that object wrapped. The getDayNum and
 * feign variants set page size to -1 before listing; feign2 leaves it as sent.
 */
package com.belvefen.pd.elearning.basic.wf.workday.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDate;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDateQuery;
import com.belvefen.pd.elearning.basic.wf.workday.service.WorkDateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping({"/workbench/workdayDate"})
@Api(tags = {"工作日期"})
public class WorkDateController {

    // Every read and write in this controller goes through this service; the controller keeps no
    // state of its own.
    @Autowired
    private WorkDateService workDateService;

    // Replaces the full set of dates for workDayID: the old rows are deleted, then every day of
    // every listed year is rebuilt and saved in one batch. If a year string is not a number, or
    // years is null, the exception is caught and a JsonErrorObject is returned instead of saving.
    @PostMapping
    @ApiImplicitParams({@ApiImplicitParam(name = "workDateID", value = "工作日期ID", paramType = "query"), @ApiImplicitParam(name = "year", value = "年份", paramType = "query"), @ApiImplicitParam(name = "date", value = "日期", paramType = "query"), @ApiImplicitParam(name = "state", value = "状态", paramType = "query"), @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"), @ApiImplicitParam(name = "workDayID", value = "工作日ID", paramType = "query")})
    @ApiOperation("新增工作日期")
    public JsonObject<Object> addWorkDate(@ApiIgnore String workDayID, @ApiIgnore String[] weekRuleList, @ApiIgnore String[] years, @RequestHeader(name = "authService.USERID") String userID) {
        // Holds every generated record in memory until the single save call after the loop, which
        // means 365 or 366 entries per year.
        List<WorkDate> dateList = new ArrayList<>();
        try {
            // Deletion runs before the rebuild, so posting again for the same workDayID replaces
            // its dates rather than adding a second copy.
            this.workDateService.deleteWorkDateByWorkDayID(workDayID);
            for (String y : years) {
                // Throws NumberFormatException for non-numeric input such as "abc", which the
                // catch block below turns into the error response.
                Integer year = new Integer(y);
                Date currentDate = getYearFirst(year.intValue());
                Date lastDate = getYearLast(year.intValue());
                // The bound is inclusive, so the last day of the year is processed too; both
                // bounds fall at midnight, so the loop stops right after that day.
                while (lastDate.getTime() >= currentDate.getTime()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDate);
                    // Gives "1" to "7" for the day in the current calendar, the same codes the
                    // week rules are compared against.
                    String weekDay = dayForWeek(calendar);
                    // A day defaults to state 1 and becomes state 2 if its weekday code equals any
                    // rule. With rules {"6","7"}, a Saturday ("6") gets 2 and a Tuesday ("2")
                    // keeps 1. The match is exact, so a rule of "06" never matches.
                    int state = 1;
                    for (String rule : weekRuleList) {
                        if (weekDay.equals(rule)) {
                            state = 2;
                        }
                    }
                    // Gives a 32-character hex ID: a random UUID with its four dashes removed.
                    String workDateID = UUID.randomUUID().toString().replaceAll("-", "");
                    // The year is stored as the caller's original string, not the parsed Integer,
                    // and each record gets its own creation timestamp.
                    WorkDate workDate = new WorkDate(workDateID, y, currentDate, Integer.valueOf(state), new Date(), workDayID);
                    dateList.add(workDate);
                    // Field 5 is Calendar.DATE; adding one day carries across month and year ends,
                    // so the day after the last of one month is the first of the next.
                    calendar.add(5, 1);
                    currentDate = calendar.getTime();
                }
            }
        } catch (Exception e) {
            return new JsonErrorObject("输入的年份有误");
        }
        // The save happens outside the try block, so a failure in the service is not turned into
        // the error response above.
        this.workDateService.addWorkDateByYear(dateList);
        return new JsonSuccessObject();
    }

    // Day of week as "1" (Monday) through "7" (Sunday).
    public static String dayForWeek(Calendar cal) {
        // Calendar.DAY_OF_WEEK (field 7) runs from 1 for Sunday to 7 for Saturday; subtracting 1
        // gives an index 0 to 6 into this table. For example, Wednesday is 4, giving index 3 and
        // so "3", and Sunday is 1, giving index 0 and so "7".
        String[] weekDays = {"7", "1", "2", "3", "4", "5", "6"};
        int w = cal.get(7) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    // Binds request parameters into a WorkDate and echoes that bound object back without reloading
    // it, so the response shows what was sent.
    @PutMapping
    @ApiImplicitParams({@ApiImplicitParam(name = "workDateID", value = "工作日期ID", paramType = "query"), @ApiImplicitParam(name = "year", value = "年份", paramType = "query"), @ApiImplicitParam(name = "date", value = "日期", paramType = "query"), @ApiImplicitParam(name = "state", value = "状态", paramType = "query"), @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"), @ApiImplicitParam(name = "workDayID", value = "工作日ID", paramType = "query")})
    @ApiOperation("更新工作日期")
    public JsonObject<Object> updateWorkDate(@ApiIgnore WorkDate workDate) {
        this.workDateService.updateWorkDate(workDate);
        return new JsonSuccessObject(workDate);
    }

    @DeleteMapping
    @ApiOperation("批量删除工作日期")
    @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "工作日期ID", paramType = "query", allowMultiple = true)})
    public JsonObject<Object> deleteWorkDate(String[] ids) {
        // Passes the whole ids array to the service in one call.
        this.workDateService.deleteWorkDate(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping({"/{workDateID}"})
    @ApiOperation("根据工作日期ID查询工作日期信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "workDateID", value = "工作日期ID", paramType = "path")})
    public JsonObject<WorkDate> getWorkDate(@PathVariable("workDateID") String workDateID) {
        // Returns whatever the service finds for the ID, wrapped as a success response.
        WorkDate workDate = this.workDateService.getWorkDate(workDateID);
        return new JsonSuccessObject(workDate);
    }

    @GetMapping
    @ApiOperation("分页查询工作日期信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchYear", value = "查询年份", paramType = "query"), @ApiImplicitParam(name = "searchDate", value = "查询日期", paramType = "query"), @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query")})
    public JsonQueryObject<WorkDate> listWorkDate(@ApiIgnore WorkDateQuery query) {
        // The query carries both the filters and the paging settings; setting the results back on
        // it lets the wrapper return them together.
        List<WorkDate> list = this.workDateService.listWorkDate(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping({"/getDayNum"})
    @ApiOperation("根据工作日管理ID , 开始时间, 结束时间 得到工作日的数量")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchWorkDayID", value = "查询工作日ID", paramType = "query"), @ApiImplicitParam(name = "searchDateStart", value = "查询开始日期", paramType = "query"), @ApiImplicitParam(name = "searchDateEnd", value = "查询结束日期", paramType = "query"), @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query")})
    public JsonQueryObject<WorkDate> getDayNum(@ApiIgnore WorkDateQuery query) {
        // The page size is forced to -1 before listing, so whatever page size the caller sent is
        // ignored here.
        query.setPageSize(-1);
        List<WorkDate> list = this.workDateService.listWorkDate(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    // Same as getDayNum, but the query is read from a JSON request body on a PUT instead of from
    // query parameters.
    @PutMapping({"/getDayNum/feign"})
    @ApiOperation("根据工作日管理ID , 开始时间, 结束时间 得到工作日的数量")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchWorkDayID", value = "查询工作日ID", paramType = "query"), @ApiImplicitParam(name = "searchDateStart", value = "查询开始日期", paramType = "query"), @ApiImplicitParam(name = "searchDateEnd", value = "查询结束日期", paramType = "query"), @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query")})
    public JsonQueryObject<WorkDate> getDayNumFeign(@RequestBody WorkDateQuery query) {
        query.setPageSize(-1);
        List<WorkDate> list = this.workDateService.listWorkDate(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @PutMapping({"/getDayNum/feign2"})
    @ApiOperation("根据工作日管理ID , 开始时间, 结束时间 得到工作日的数量")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchWorkDayID", value = "查询工作日ID", paramType = "query"), @ApiImplicitParam(name = "searchDateStart", value = "查询开始日期", paramType = "query"), @ApiImplicitParam(name = "searchDateEnd", value = "查询结束日期", paramType = "query"), @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query")})
    public JsonQueryObject<WorkDate> getDayNumFeign2(@RequestBody WorkDateQuery query) {
        // Unlike the two handlers above, this one keeps the caller's page size.
        List<WorkDate> list = this.workDateService.listWorkDate(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    // clear() resets every field, including the time, so setting only YEAR (field 1) gives
    // midnight on January 1 of that year in the default time zone.
    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1, year);
        Date currYearFirst = calendar.getTime();
        return currYearFirst;
    }

    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1, year);
        // Field 6 is DAY_OF_YEAR; rolling day 1 back by one wraps around to the last day of the
        // same year (365, or 366 in a leap year) without changing the year, and the time stays at
        // midnight.
        calendar.roll(6, -1);
        Date currYearLast = calendar.getTime();
        return currYearLast;
    }
}
