/*
 * Exposes open course endpoints under /portal/open/course for reading course details, chapter
 * lists and topic course lists. listCourse builds its answer in a fixed order: it loads the course
 * details from CourseService, adds the user's collection ID from the course client, then looks up
 * a linked exam ID and, when there is one, fills in paper, name and examinee state from the exam
 * client. listCourse and listCourseChapter both treat a missing sourceType as 1. The topics
 * listing returns the bound query object with its result list filled. The user ID always comes
 * from an optional request header.
 */
package com.belvefen.pd.elearning.course.vod.course.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.client.course.CollectionCourseModel;
import com.belvefen.pd.elearning.course.vod.client.course.CollectionCourseResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.vod.client.exam.PaperIDAndExamineeModel;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.PcCourseModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.CourseChapterModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/course")
@Api("pc课程信息")
public class PcCourseController {

	@Autowired
	private CourseService courseService;
	@Autowired
	private CourseChapterService courseChapterService;
	/**
	 * Remote course client, used here only to find the user's collection record for the requested
	 * course.
	 */
	@Autowired
	private CourseFeignClientVod courseFeignClient;
	/**
	 * Remote exam client, called only when the course has a non-empty linked exam ID.
	 */
	@Autowired
	private ExamFeignClient examFeignClient;

	/**
	 * Returns the service's PcCourseModel after setting the collection and exam fields on it, so
	 * every later step works on the same object.
	 */
	@GetMapping(value = "/{courseID}")
	@ApiOperation(value = "获取课程详情")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "path"), })
	public JsonObject<PcCourseModel> listCourse(@RequestParam(name = "sourceType", required = false) Integer sourceType,
			@PathVariable("courseID") String courseID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID) {
		// A missing sourceType becomes 1 before any service call, so the service always receives a
		// value.
		if (sourceType == null) {
			sourceType = 1;
		}
		// 查询课程详情
		PcCourseModel courseDetails = courseService.getCourseDetails(courseID, userID, sourceType);
		if (courseID != null && courseID != "") {
			// Only the first collection record's collectionID is copied onto the details; an empty
			// result leaves collectionID as the service set it.
			CollectionCourseResultModel data = courseFeignClient.courseCollection(courseID, userID);
			if (!data.getData().isEmpty()) {
				courseDetails.setCollectionID(((CollectionCourseModel) data.getData().get(0)).getCollectionID());
			}
		}
		// 根据课程ID查询
		String examIDByCourseID = courseService.getExamIDByCourseID(courseID);

		// A null or empty exam ID sets isContainExam to 0 and skips the exam client call;
		// otherwise isContainExam is 1 and examID is copied.
		if (examIDByCourseID != null && !examIDByCourseID.equals("")) {
			courseDetails.setIsContainExam(1);
			courseDetails.setExamID(examIDByCourseID);
			// 调用接口
			PaperIDAndExamineeModel examAndExaminee = examFeignClient.getExamAndExaminee(examIDByCourseID, userID);

			// The exam client returns a string map, and paperID, examName and examineeExamStete
			// are read by key and copied as they are, so a missing key sets the field to null.
			Map<String, String> data = examAndExaminee.getData();

			String paperID = data.get("paperID");
			courseDetails.setPaperID(paperID);

			String examName = data.get("examName");
			courseDetails.setExamName(examName);
			
			String examineeExamStete = data.get("examineeExamStete");
			courseDetails.setExamineeExamStete(examineeExamStete);
			
			// Example: examineeExamStete "1" gives isJoinExam 0, and any other value, such as "2",
			// gives isJoinExam 1.
			if(examineeExamStete.equals("1")) {
				courseDetails.setIsJoinExam(0);
			}else {
				courseDetails.setIsJoinExam(1);
			}
		} else {
			courseDetails.setIsContainExam(0);
		}

		return new JsonSuccessObject(courseDetails);

	}

	/**
	 * Passes the header user ID, the required courseID and sourceType (defaulting to 1) to the
	 * chapter service and wraps the list it returns.
	 */
	@GetMapping(value = "/listCourseChapter")
	@ApiOperation("查询章节列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "courseID", value = "课程id", paramType = "query", required = true) })
	public JsonObject<Object> listCourseChapter(@RequestParam(name = "sourceType", required = false) Integer sourceType,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID,
			@RequestParam("courseID") String courseID) {
		if (sourceType == null) {
			sourceType = 1;
		}
		List<CourseChapterModel> list = courseChapterService.listPcCourseChapter(userID, courseID,sourceType);
		return new JsonSuccessObject(list);
	}
	
	
	/**
	 * Binds the query parameters into a CourseQuery, stores the service's course list in it as
	 * resultList and returns the whole query, so the caller gets both the criteria and the
	 * results.
	 */
	@GetMapping("/listCourseForTopicsFeign")
	@ApiOperation(value = "分页查询课程信息列表，微服务调用")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
		@ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
		@ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
		@ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
		@ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
		@ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
		@ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
		@ApiImplicitParam(name = "queryCourseIDs", value = "查询条件-IDs", paramType = "query",allowMultiple = true),
	})
	public JsonObject<Object> listCourseForTopicsFeign(@ApiIgnore CourseQuery<CourseModel> query) {
		List<CourseModel> courseList = courseService.listCourseModelByTopics(query);
		
		query.setResultList(courseList);
		
		return new JsonSuccessObject(query);
	}
	
	/**
	 * Returns a success wrapper that carries no data and has only the message code category.50001
	 * set.
	 */
	@GetMapping("/GetZhEn")
	@ApiOperation(value = "测试")
	@ApiImplicitParams({ 
			
	})
	public JsonObject<PcCourseModel> GetZhEn() {
		
		JsonSuccessObject jsonSuccessObject = new JsonSuccessObject();
		
		jsonSuccessObject.setMessageCode("category.50001");
		
		return jsonSuccessObject;
	}

}
