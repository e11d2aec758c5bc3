/*
 * REST endpoints under /workbench/coursewareexam manage the links between a courseware and its
 * exams. Writes go through CoursewareExamService. Delete and list also call the exam service
 * through ExamFeignClient. Delete removes the linked exams remotely before it removes the links.
 * List merges exam records fetched remotely with the link-only fields held locally, keyed by exam
 * ID. checkExamName rejects a name that one of the courseware's exams already uses.
 */
package com.belvefen.pd.elearning.course.coursewareexam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.client.FeignDate;
import com.belvefen.pd.elearning.course.client.exam.Exam;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/coursewareexam")
@Api(tags="课件考试")
public class CoursewareExamController{
	
	@Autowired
	private CoursewareExamService coursewareExamService;
	@Autowired
	private ExamFeignClient examFeignClient;
	
	@ApiOperation(value = "新增课件考试")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "coursewareExamID", value = "课件考试ID", paramType = "query"),
		@ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否启用", paramType = "query"),
		@ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addCoursewareExam(@ApiIgnore CoursewareExam coursewareExam,
            @RequestHeader(name="authService.USERID") String userID){
		// The creator comes from the authService.USERID request header, not from bound fields. The
		// service then sets the date and enabled flag and enrols the courseware's users.
		coursewareExam.setCreateUser(userID);
		coursewareExamService.addCoursewareExam(coursewareExam);
		// This returns the same object, which now carries the fields set here and in the service.
		return new JsonSuccessObject(coursewareExam);
	}
	
	@ApiOperation(value = "更新课件考试")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "coursewareExamID", value = "课件考试ID", paramType = "query"),
		@ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否启用", paramType = "query"),
		@ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateCoursewareExam(@ApiIgnore CoursewareExam coursewareExam){
		// Unlike add, nothing is stamped here: the object is passed on exactly as it was bound.
		coursewareExamService.updateCoursewareExam(coursewareExam);
		return new JsonSuccessObject(coursewareExam);
	}
	
	@ApiOperation(value = "批量删除课件考试")
    @ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "课件考试ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteCoursewareExam(String[] ids){
        // Each link is loaded to collect its exam ID at the same index. For example, ids ["a","b"]
        // give the exam IDs of links a and b. The remote exams are deleted first, then the local
        // links.
        String[] examIds = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            CoursewareExam coursewareExam = coursewareExamService.getCoursewareExam(ids[i]);
            examIds[i] = coursewareExam.getExamID();
        }
        // examIds has the same length as ids, so an empty request skips the remote call.
        if (examIds.length > 0) {
            examFeignClient.deleteExam(examIds);
        }
		coursewareExamService.deleteCoursewareExam(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据课件考试ID查询课件考试信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "coursewareExamID", value = "课件考试ID", paramType = "path"),
	})
	@GetMapping("/{coursewareExamID}")
	public JsonObject<CoursewareExam> getCoursewareExam(@PathVariable("coursewareExamID")String coursewareExamID){
		CoursewareExam coursewareExam = coursewareExamService.getCoursewareExam(coursewareExamID);
		return new JsonSuccessObject(coursewareExam);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询课件考试信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<CoursewareExam> listCoursewareExam(@ApiIgnore CoursewareExamQuery query) throws Exception{
        // 获取课件对应的考试id集合
        CoursewareExamQuery coursewareExamQuery = new CoursewareExamQuery();
        // Only the courseware ID and exam name are copied, with page size -1. All matching links
        // are fetched, and the caller's paging is applied later to the exam query.
        coursewareExamQuery.setSearchCoursewareID(query.getSearchCoursewareID());
        coursewareExamQuery.setSearchExamName(query.getSearchExamName());
        coursewareExamQuery.setPageSize(-1);
        List<CoursewareExam> list = coursewareExamService.listCoursewareExam(coursewareExamQuery);
        // The map is keyed by exam ID. If two links share an exam ID, the later one overwrites the
        // earlier.
        Map<String, CoursewareExam> map = new HashMap<>();
        if (list.size() > 0) {
            for (CoursewareExam coursewareExam : list) {
                map.put(coursewareExam.getExamID(),coursewareExam);
            }
            ExamQuery examquery = new ExamQuery();
            examquery.setSearchExamIDs(map.keySet().toArray(new String[] {}));
            // The caller's paging goes to the remote exam query, so page contents and counts come
            // from the exam service.
            examquery.setPageSize(query.getPageSize());
            examquery.setCurrentPage(query.getCurrentPage());
            // The exams are requested by the collected IDs, with "COURSEWARE_EXAM_CATEGORY" as the
            // first argument.
            FeignDate<ExamQuery> model = examFeignClient.listExamMs(
                    "COURSEWARE_EXAM_CATEGORY", examquery);
            // If there are no links, or the remote data is null, the caller's query is returned
            // without a result list.
            if (model.getData() != null) {
                examquery = model.getData();
                List<Exam> resultList = examquery.getResultList();
                List<CoursewareExam> coursewareExamlist = new ArrayList<>();
                for (Exam exam : resultList) {
                	CoursewareExam coursewareExam = new CoursewareExam();
                	// Commons BeanUtils copyProperties(dest, orig) copies the exam's matching
                	// properties into the new object. That includes the exam ID that the following
                	// lookups use.
                	BeanUtils.copyProperties(coursewareExam,exam);
                	// The link ID, allowSkipping and examTime exist only on the local link, so
                	// they are restored from the map entry for this exam.
                	coursewareExam.setCoursewareExamID(map.get(coursewareExam.getExamID()).getCoursewareExamID());
                	coursewareExam.setAllowSkipping(map.get(coursewareExam.getExamID()).getAllowSkipping());
                	coursewareExam.setExamTime(map.get(coursewareExam.getExamID()).getExamTime());
                	coursewareExamlist.add(coursewareExam);
                }
                // The merged list and the remote paging metadata are written into the caller's
                // query object, which is then returned.
                query.setResultList(coursewareExamlist);
                query.setCount(examquery.getCount());
                query.setFirstResult(examquery.getFirstResult());
                query.setMaxPage(examquery.getMaxPage());
                query.setMinPage(examquery.getMinPage());
            }
        }
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping("/getCoursewareIDByExamID")
	@ApiOperation(value = "分页查询课件考试信息")
	@ApiImplicitParams({
	})
	public JsonObject<Object> getCoursewareIDByExamID(
	        @RequestParam(value = "examID") String examID){
		// The courseware ID found for the exam is returned as the data of a success object.
		String coursewareIDByExamID = coursewareExamService.getCoursewareIDByExamID(examID);
        return new JsonSuccessObject(coursewareIDByExamID);
	}

    @GetMapping("/checkExamName")
    @ApiOperation(value = "校验同一课件下考试名称")
    @ApiImplicitParams({
        @ApiImplicitParam(name="coursewareID",value="课件ID",paramType = "query"),
        @ApiImplicitParam(name = "examName", value = "考试名称", paramType = "query")
    })
    public JsonObject<Object> checkExamName(
            @RequestParam(value = "coursewareID") String coursewareID,
            @RequestParam(value = "examName") String examName){
        // A courseware with no exams gives a zero-length array, so the check is skipped and
        // success is returned.
        String[] examIDs = coursewareExamService.listCoursewareExamId(coursewareID);
        if (examIDs != null && examIDs.length > 0) {
            ExamQuery query = new ExamQuery();
            // Page size -1 is used because every exam name of the courseware has to be compared,
            // not one page of them.
            query.setPageSize(-1);
            query.setSearchExamIDs(examIDs);
            FeignDate<ExamQuery> model = examFeignClient.listExamMs(
                    "COURSEWARE_EXAM_CATEGORY", query);
            if (model.getData() != null) {
                List<Exam> resultList = model.getData().getResultList();
                for (Exam coursewareExam : resultList) {
                    // The match is exact and case-sensitive. The first hit returns an error
                    // object, and only when nothing matches does the method fall through to
                    // success.
                    if(coursewareExam.getExamName().equals(examName)){
                        return new JsonErrorObject("课件下已存在此考试，请重新维护考试名称");
                    }
                }
            }
        }
        return new JsonSuccessObject();
    }
	
	
}
