/*
 * Serves course statistics: a paged course list with its Excel export, and per-course online
 * learning hours with their Excel export. The list method fixes the state filter, asks
 * CourseStatisticsService for rows and stores them back in the same query object, which is then
 * wrapped as the JSON reply. The course export reuses listCourse and reads the rows back from the
 * query afterwards, so it relies on listCourse filling the result list. The two learning-hours
 * methods run the same steps in turn: default the year, load the rows, format the hours and look
 * up a teacher for each row.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStatics;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStaticsQuery;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStatisticsService;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatistic;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatisticQuery;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RequestMapping("/workbench/statistic/courseStatics")
@RestController
@Api(value = "课程统计信息管理")
public class CourseStatisticsController {
	/**
	 * Used only by exportCourse, to record the message of a failed export.
	 */
	Log logger = LogFactory.getLog(this.getClass());
	@Autowired
	private CourseStatisticsService courseStatisticsService;


	@GetMapping
	@ApiOperation(value = "分页查询课程信息列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query"),
			@ApiImplicitParam(name = "searchTeacherName", value = "查询条件-教师名称", paramType = "query"),
			@ApiImplicitParam(name = "searchCategoryID", value = "查询条件-分类ID", paramType = "query"),
			})
	public JsonQueryObject<CourseStatics> listCourse(@ApiIgnore CourseStaticsQuery<CourseStatics> query) {
		// Any state filter the caller sends is overwritten with 5 before the service call, so this
		// endpoint lists only rows matching that state.
		query.setSearchState(5);
		List<CourseStatics> courseList = courseStatisticsService.listCourseStaticsModel(query);
		// The one query object carries the filters, the paging values and now the rows into the
		// JSON reply.
		query.setResultList(courseList);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/exportCourseStatics")
	@ApiOperation(value = "导出课程信息列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query"),
	})
	public void exportCourse(@ApiIgnore CourseStaticsQuery<CourseStatics> query,HttpServletResponse response) {
		try {
			// Page size -1 replaces whatever paging value the client sent before the query reaches
			// the service.
			query.setPageSize(-1);
			// The return value is discarded; the rows are read back from the query that listCourse
			// filled in.
			listCourse(query);
			List<CourseStatics> courseList = query.getResultList();
			String path="/template/coursestatisclist.xlsx";
			// Writes the rows into the workbook template at this classpath-style path and sends it
			// on the response under the given name.
			ExcelTempletExport.downloadExcel(path, courseList,"课程统计信息",response);
		} catch (Exception e) {
			// Any exception, from the service or the template writer, is logged at info level with
			// its message only, and the method then returns normally.
			logger.info(e.getMessage());
		}
	}

	@GetMapping("/learnfilesdetail")
	@ApiOperation(value = "学习档案查看在线学时")
	@ApiImplicitParams({
	})
	public JsonQueryObject learnfilesdetail(@ApiIgnore OnlineLearnStatisticQuery query) {
		// Formats today's date down to its four-digit year, which is used only when the caller
		// gave no year or an empty one.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String year = sdf.format(new Date());
		if(query.getSearchYear()==null||query.getSearchYear().equals("")){
			query.setSearchYear(year);
		}
		List<OnlineLearnStatistic> listOnlineLearning = courseStatisticsService.   listOnlineLearning(query);
		for (OnlineLearnStatistic onlineLearnStatistic:listOnlineLearning){
			Double learningHourValue = onlineLearnStatistic.getLearningHour();
			
			// A missing hour value is treated as zero, so the text reads 0.00 instead of the word
			// null.
			if(learningHourValue == null) {
				learningHourValue = 0.00;
			}
			// Keeps two decimals, e.g. 1.5 becomes "1.50" and 3.456 becomes "3.46".
			String learningHour = String.format("%.2f", learningHourValue);
			onlineLearnStatistic.setLearningHourSta(learningHour);
			// Makes one service call per row to get the teacher by course ID, so n rows cost n
			// extra lookups.
			String teacherName = courseStatisticsService.getTeacherName(onlineLearnStatistic.getCourseID());
			onlineLearnStatistic.setTeacher(teacherName);
		}
		query.setResultList(listOnlineLearning);
		return new JsonQueryObject(query);
	}
	@GetMapping("/learnfilesdetail/export")
	@ApiOperation(value = "学习档案查看在线学时导出")
	@ApiImplicitParams({
	})
	public void learnfilesdetailexport(@ApiIgnore OnlineLearnStatisticQuery query,  HttpServletResponse response) {
		// Repeats the defaulting, loading and formatting of learnfilesdetail instead of calling
		// it, so a change to one must be copied to the other.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
		String year = sdf.format(new Date());
		if(query.getSearchYear()==null||query.getSearchYear().equals("")){
			query.setSearchYear(year);
		}
		List<OnlineLearnStatistic> listOnlineLearning = courseStatisticsService.   listOnlineLearning(query);
		for (OnlineLearnStatistic onlineLearnStatistic:listOnlineLearning){
			Double learningHourValue = onlineLearnStatistic.getLearningHour();
			
			if(learningHourValue == null) {
				learningHourValue = 0.00;
			}
			String learningHour = String.format("%.2f", learningHourValue);
			onlineLearnStatistic.setLearningHourSta(learningHour);
			String teacherName = courseStatisticsService.getTeacherName(onlineLearnStatistic.getCourseID());
			onlineLearnStatistic.setTeacher(teacherName);
		}
		// Only the Excel writing is inside the try; a failure in the earlier steps propagates to
		// the caller, while a write failure is printed and swallowed.
		try {
			String path="/template/templteOnLineLh.xlsx";
			ExcelTempletExport.downloadExcel(path, listOnlineLearning,"在线学习详情",response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
