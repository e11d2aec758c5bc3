/*
 * Serves course learning statistics under /workbench/learnStat as a paged JSON list and as two
 * Excel exports that differ only in template. Each endpoint binds request parameters into a
 * LearnStatQuery, fetches rows through LearnStatService, then changes each LearnStat in place
 * before returning or writing it. All three endpoints convert learningDuration to hours rounded to
 * two places. The list endpoint also defaults a missing pass state, while the exports fill the
 * yyyy-MM-dd date strings and stream a workbook into the servlet response.
 */
package com.belvefen.pd.elearning.course.learnstat.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.attendance.leaveapply.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStat;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStatQuery;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStatService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @description: 课程学习情况查询
 */
@RestController
@RequestMapping("/workbench/learnStat")
@Api(tags="课程学习情况查询")
public class LearnStatController {

    /**
     * Injected by Spring; every endpoint reads rows only through this service.
     */
    @Autowired
    private LearnStatService learnStatService;

    /**
     * 未设置通过状态的记录按未通过(0)处理
     */
    @GetMapping
    @ApiOperation("分页查询课程学习情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseId", value = "查询条件-课程id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "查询条件-学员名称", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateStart", value = "查询条件-选课时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateEnd", value = "查询条件-选课时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchPassState", value = "查询条件-通过状态", paramType = "query"),
            @ApiImplicitParam(name = "searchStudentNumber", value = "查询条件-学号", paramType = "query")
    })
    public JsonQueryObject<LearnStat> listLearnStat(@ApiIgnore LearnStatQuery query){
        // Spring binds any request parameter that matches a LearnStatQuery property, including
        // paging fields inherited from Query, whether or not the Swagger annotations above list
        // it.
        List<LearnStat> listLearnStat = learnStatService.listLearnStat(query);

        listLearnStat.forEach(item ->{
            // Only this endpoint applies the default; the exports leave a null pass state as it
            // is.
            if(item.getPassState()==null){
                item.setPassState(0);
            }
            // Reset to zero first, so a row with no recorded duration shows 0.0 rather than null.
            item.setLearningDurationByHour(0.0);
            if (item.getLearningDuration()!=null){
                // Dividing by 3600 gives hours, e.g. 5400 becomes 1.5 and 4000 becomes 1.111...
                Double learningDurationByHour = item.getLearningDuration().longValue()/ (double)3600;
                BigDecimal b = new BigDecimal(learningDurationByHour);
                // Half-up rounding to two places turns 4000 seconds into 1.11; it rounds the
                // double's exact binary value, so 5418 seconds (1.505 hours) can come out as 1.5,
                // not 1.51.
                learningDurationByHour = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                item.setLearningDurationByHour(learningDurationByHour);
            }
        });


        // The query carries both the filters and the rows into JsonQueryObject, so the result list
        // must be set before the query is wrapped.
        query.setResultList(listLearnStat);
        return new JsonQueryObject<>(query);
    }


    /**
     * Manager export: loads the matching rows, formats dates and hours, and writes them through
     * the manage template.
     */
    @GetMapping("/exportByManage")
    @ApiOperation("导出课程学习情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseId", value = "查询条件-课程id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "查询条件-学员名称", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateStart", value = "查询条件-选课时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateEnd", value = "查询条件-选课时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchPassState", value = "查询条件-通过状态", paramType = "query")
    })
    public void exportLearnStat(@ApiIgnore LearnStatQuery query, HttpServletResponse response){
        // Replaces whatever page size the caller sent with -1 before querying, so the export
        // ignores the request's paging value.
        query.setPageSize(-1);
        List<LearnStat> listLearnStat = learnStatService.listLearnStat(query);

        // SimpleDateFormat keeps mutable state, so each request builds its own instance and uses
        // it only inside this loop.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        listLearnStat.forEach(item ->{
            // Rows without a date keep a null string field.
            if (item.getJoinDate()!=null) {
                item.setJoinDateStr(format.format(item.getJoinDate()));
            }
            if (item.getFinishLearnDate()!=null){
                item.setFinishLearnDateStr(format.format(item.getFinishLearnDate()));
            }
            // Defaults to 0.00 and uses the same seconds-to-hours rounding as the list endpoint,
            // e.g. 7200 becomes 2.0.
            item.setLearningDurationByHour(0.00);
            if (item.getLearningDuration()!=null){
                Double learningDurationByHour = item.getLearningDuration().longValue()/ (double)3600;
                BigDecimal b = new BigDecimal(learningDurationByHour);
                learningDurationByHour = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                item.setLearningDurationByHour(learningDurationByHour);
            }
        });


        try {
            // Exceptions from the template writer are printed and swallowed, so the method returns
            // normally and raises no error to the caller even if the workbook was not written.
            ExcelTempletExport.downloadExcel("/template/LearnStatTemplateManage.xlsx",listLearnStat,"课程学习情况",response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 教师端使用
     */
    @GetMapping("/exportByTeacher")
    @ApiOperation("导出课程学习情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseId", value = "查询条件-课程id", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "查询条件-学员名称", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateStart", value = "查询条件-选课时间开始", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinDateEnd", value = "查询条件-选课时间结束", paramType = "query"),
            @ApiImplicitParam(name = "searchPassState", value = "查询条件-通过状态", paramType = "query")
    })
    public void exportLearnStatByTeacher(@ApiIgnore LearnStatQuery query, HttpServletResponse response){
        // Same flow as the manager export with only the template file changed, so any change to
        // row preparation must be made in both methods.
        query.setPageSize(-1);
        List<LearnStat> listLearnStat = learnStatService.listLearnStat(query);

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        listLearnStat.forEach(item ->{
            if (item.getJoinDate()!=null) {
                item.setJoinDateStr(format.format(item.getJoinDate()));
            }
            if (item.getFinishLearnDate()!=null){
                item.setFinishLearnDateStr(format.format(item.getFinishLearnDate()));
            }
            item.setLearningDurationByHour(0.00);
            if (item.getLearningDuration()!=null){
                Double learningDurationByHour = item.getLearningDuration().longValue()/ (double)3600;
                BigDecimal b = new BigDecimal(learningDurationByHour);
                learningDurationByHour = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                item.setLearningDurationByHour(learningDurationByHour);
            }
        });


        try {
            ExcelTempletExport.downloadExcel("/template/LearnStatTemplateTeacher.xlsx",listLearnStat,"课程学习情况",response);
        } catch (Exception e) {
            // As in the manager export, a failure is only printed.
            e.printStackTrace();
        }
    }

}
