/*
 * REST endpoints that schedule course sessions for a face-to-face class. Single add, update, swap,
 * delete, lookup and paged listing pass straight to CourseArrangementService, while the batch
 * endpoint rebuilds whole days and announces the new sessions through
 * InteractionSignMessageSender. Create endpoints stamp the caller's user ID from the
 * authService.USERID request header onto the object before saving it. The week/day view returns an
 * error object instead of propagating failures, and the export fills an Excel template with the
 * class name and its arrangements and streams it into the servlet response.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesface.mq.InteractionSignMessage;
import com.belvefen.pd.elearning.classes.classesface.mq.InteractionSignMessageSender;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementBatch;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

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
@RequestMapping("/workbench/trainingclassface/coursearrangement")
@Api(tags = "面授班课程安排")
public class CourseArrangementController {
	@Autowired
	private CourseArrangementService courseArrangementService;
	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;
	/**
	 * Used only by the batch endpoint, to publish the arrangements it created.
	 */
	@Autowired
	protected InteractionSignMessageSender send;
	
	@ApiOperation("新增面授班课程安排")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query"),
		@ApiImplicitParam(name = "location", value = "培训地点", paramType = "query"),
		@ApiImplicitParam(name = "teacherID", value = "教师ID", paramType = "query"),
		@ApiImplicitParam(name = "teacherName", value = "教师名称", paramType = "query"),
		@ApiImplicitParam(name = "faceCourseID", value = "课程ID", paramType = "query"),
		@ApiImplicitParam(name = "faceCourseName", value = "课程名称", paramType = "query"),
		@ApiImplicitParam(name = "trainingDate", value = "培训日期", paramType = "query"),
		@ApiImplicitParam(name = "timeSlot", value = "课程时间段", paramType = "query"),
		@ApiImplicitParam(name = "courseSectionSer", value = "课程节次", paramType = "query"),
		@ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
		@ApiImplicitParam(name = "startTime", value = "开始时间", paramType = "query"),
		@ApiImplicitParam(name = "endTime", value = "结束时间", paramType = "query"),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addCourseArrangement(@ApiIgnore CourseArrangement courseArrangement,
			@RequestHeader(name = "authService.USERID") String createUser) {
		// The header value overwrites any user ID bound from request parameters, so the creator
		// always comes from the request header.
		courseArrangement.setUserID(createUser);
		courseArrangementService.addCourseArrangement(courseArrangement);
		return new JsonSuccessObject();
	}

	@ApiOperation("新增训前任务")
	@PostMapping("/training")
	public JsonObject<Object> addTrainingArrangement(@ApiIgnore TrainingArrangement courseArrangement,
			@RequestHeader(name = "authService.USERID") String createUser) {
		courseArrangement.setUserID(createUser);
		courseArrangementService.addTrainingArrangement(courseArrangement);
		// The ID is read after the service call, so it reflects any value the service set on the
		// object while inserting it.
		return new JsonSuccessObject(courseArrangement.getClassCourseID());
	}

	@ApiOperation("新增训前任务")
	@PostMapping("/training/questionnaire")
	public JsonObject<Object> addTrainingArrangementQuestionnaire(@ApiIgnore TrainingArrangement courseArrangement,
			@RequestHeader(name = "authService.USERID") String createUser) {
		courseArrangement.setUserID(createUser);
		// Same flow as addTrainingArrangement, but the object is saved through the questionnaire
		// variant of the service method.
		courseArrangementService.addTrainingArrangementQuestionnaire(courseArrangement);
		return new JsonSuccessObject(courseArrangement.getClassCourseID());
	}

	@ApiOperation("批量维护面授班课程安排")
	@ApiImplicitParams({})
	@PostMapping("/batch")
	public JsonObject<Object> addOrUpdateCourseArrangement(@Valid CourseArrangementBatch courseArrangementBatch) {
		// With no training dates, nothing is deleted, added or sent, and plain success is
		// returned.
		if(courseArrangementBatch.getTrainingDates()!=null && courseArrangementBatch.getTrainingDates().length>0){
			Date[] trainingDates = courseArrangementBatch.getTrainingDates();
			List<CourseArrangementModel> courseArrangementList = courseArrangementBatch.getCourseArrangementList();
			String classID = courseArrangementBatch.getClassID();
			// Collects every arrangement added across all dates, so that one message covers the
			// whole batch.
			List<CourseArrangement> courseArrangeList =new ArrayList<>() ;
			// Date i pairs with list entry i, and a date without a matching entry is only cleared.
			// Example: dates [D1, D2, D3] with two models rebuild D1 and D2 and leave D3 empty.
			for(int i=0; i<trainingDates.length; i++){
				//清空该班级该日的课程安排
				courseArrangementService.deleteCourseArrangementByDate(classID,trainingDates[i]);
				//添加新的课程安排
				if(courseArrangementList.size()>i){
					CourseArrangementModel courseArrangementModel  = courseArrangementList.get(i);
					// Section numbers run on across AM, PM and Night within one day and restart at
					// 1 for the next date. For example, two AM, one PM and one Night session get
					// 1, 2, 3 and 4.
					int j = 1;//courseSectionSer
					// The am, pm and night lists are iterated directly, so each must be non-null;
					// an empty list simply adds nothing for that slot.
					for(CourseArrangement courseArrangement : courseArrangementModel.getAm()){
						courseArrangement.setClassID(classID);
						courseArrangement.setTrainingDate(trainingDates[i]);
						courseArrangement.setTimeSlot("AM");//上午
						courseArrangement.setCourseSectionSer(j++);
						courseArrangementService.addCourseArrangement(courseArrangement);
						courseArrangeList.add(courseArrangement);
					}
					for(CourseArrangement courseArrangement : courseArrangementModel.getPm()){
						courseArrangement.setClassID(classID);
						courseArrangement.setTrainingDate(trainingDates[i]);
						courseArrangement.setTimeSlot("PM");//下午
						courseArrangement.setCourseSectionSer(j++);
						courseArrangementService.addCourseArrangement(courseArrangement);
						courseArrangeList.add(courseArrangement);
					}
					for(CourseArrangement courseArrangement : courseArrangementModel.getNight()){
						courseArrangement.setClassID(classID);
						courseArrangement.setTrainingDate(trainingDates[i]);
						courseArrangement.setTimeSlot("Night");//晚上
						courseArrangement.setCourseSectionSer(j++);
						courseArrangementService.addCourseArrangement(courseArrangement);
						courseArrangeList.add(courseArrangement);
					}
				}
			}
			// The message carries every added arrangement under this model code. It is sent even
			// when the list is empty because no date had a model.
			String modelCode = "courseArrange-add";
			// Sending happens only after all deletes and inserts have run. A failure is rethrown
			// unchecked, with the send error as its cause, after those data changes were already
			// made.
			try {
				send.send(new InteractionSignMessage(modelCode,courseArrangeList));
			} catch (Exception e) {
				throw new RuntimeException("消息发送失败",e);
			}
		}
		return new JsonSuccessObject();
	}

	@ApiOperation("更新面授班课程安排")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query"),
		@ApiImplicitParam(name = "location", value = "培训地点", paramType = "query"),
		@ApiImplicitParam(name = "teacherID", value = "教师ID", paramType = "query"),
		@ApiImplicitParam(name = "teacherName", value = "教师名称", paramType = "query"),
		@ApiImplicitParam(name = "faceCourseID", value = "课程ID", paramType = "query"),
		@ApiImplicitParam(name = "faceCourseName", value = "课程名称", paramType = "query"),
		@ApiImplicitParam(name = "trainingDate", value = "培训日期", paramType = "query"),
		@ApiImplicitParam(name = "timeSlot", value = "课程时间段", paramType = "query"),
		@ApiImplicitParam(name = "courseSectionSer", value = "课程节次", paramType = "query"),
		@ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
		@ApiImplicitParam(name = "startTime", value = "开始时间", paramType = "query"),
		@ApiImplicitParam(name = "endTime", value = "结束时间", paramType = "query"),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateCourseArrangement(@ApiIgnore CourseArrangement courseArrangement) {
		// The bound object goes straight to the service; unlike the create endpoints, no user ID
		// is stamped here.
		courseArrangementService.updateCourseArrangement(courseArrangement);
		return new JsonSuccessObject();
	}

	@ApiOperation("调换课程安排")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query"),
			@ApiImplicitParam(name = "swapClassCourseID", value = "班级课程ID", paramType = "query")})
	@PostMapping("/swapCourseArrangement")
	public JsonObject<Object> swapCourseArrangement(String classCourseID,String swapClassCourseID) {
		// Only forwards the two class-course IDs; how the two arrangements are exchanged is left
		// to the service.
		courseArrangementService.swapCourseArrangement(classCourseID,swapClassCourseID);
		return new JsonSuccessObject();
	}
	
	@ApiOperation("批量删除面授班课程安排")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "面授班课程安排ID", paramType = "query", allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteCourseArrangement(String[] ids) {
		courseArrangementService.deleteCourseArrangement(ids);
		// Returns the shared SUCCESS constant rather than a new success object.
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据面授班课程安排ID查询面授班课程安排信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "courseArrangementID", value = "面授班课程安排ID", paramType = "path")})
	@GetMapping("/{courseArrangementID}")
	public JsonObject<CourseArrangement> getCourseArrangement(@PathVariable("courseArrangementID") String courseArrangementID) {
		CourseArrangement courseArrangement = courseArrangementService.getCourseArrangement(
				courseArrangementID);
		return new JsonSuccessObject(courseArrangement);
	}

	@GetMapping
	@ApiOperation("分页查询面授班课程安排信息")
	@ApiImplicitParams({ })
	public JsonQueryObject<CourseArrangement> listCourseArrangement(@ApiIgnore CourseArrangementQuery query) {
		List<CourseArrangement> list = courseArrangementService.listCourseArrangement(query);
		// The query object brings the paging and search fields in and is reused to carry the
		// result list out, which JsonQueryObject then wraps.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/getWeekDayCourseArrangement")
	@ApiOperation("查询周/天课程安排")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
		@ApiImplicitParam(name = "searchWeek", value = "查询第几周", paramType = "query"),
		@ApiImplicitParam(name = "searchTrainingDate", value = "查询某天课程安排", paramType = "query") })
	public JsonObject<Map<String,Object>> getWeekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query) {
		Map<String,Object> map =new HashMap<>();
		// The empty map is replaced by the service result. On any exception the stack trace is
		// printed and an error object with a query-failed message is returned instead of the
		// exception propagating.
		try {
			map = courseArrangementService.getWeekDayCourseArrangement(query);
		} catch (Exception e) {
			e.printStackTrace();
			return (JsonObject) new JsonErrorObject("查询课程表失败");
		}
		return new JsonSuccessObject(map);
	}

	@GetMapping("/exportWeekDayCourseArrangement")
	@ApiOperation("导出周课程安排")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query") })
	public void exportWeekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query, HttpServletResponse response)
			throws Exception {
		// The same query serves both the class lookup (by searchClassID) and the listing of its
		// arrangements.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		List<CourseArrangement> resultList = courseArrangementService.listCourseArrangement(query);
		// A new formatter per request keeps the non-thread-safe SimpleDateFormat unshared between
		// requests.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (CourseArrangement courseArrangement : resultList) {
			// Each training date is written as yyyy-MM-dd text into trainingDateStr, the field the
			// template reads.
			courseArrangement.setTrainingDateStr(sdf.format(courseArrangement.getTrainingDate()));
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("resultList", resultList);
		map.put("className", trainingClass.getClassName());
		// The template receives the resultList and className keys. The download is named after the
		// class plus a course-arrangement suffix and written to the response.
		ExcelTempletExport.downloadExcel("/template/templateCourseArrangement.xlsx", map, trainingClass.getClassName()+"——课程安排", response);
	}
}
