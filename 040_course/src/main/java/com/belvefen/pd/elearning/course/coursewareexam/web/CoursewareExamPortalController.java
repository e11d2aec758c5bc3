/*
 * Serves the portal listing of a courseware's exams. The mobile controller inherits it under its
 * own path. It collects the exam IDs linked to the courseware, then fills the caller's query with
 * those IDs, the requesting user from the header, default exam states and page size -1, and
 * returns that query. No result list is set here.
 */
package com.belvefen.pd.elearning.course.coursewareexam.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 课件考试前台
 */
@RestController
@RequestMapping("/portal/coursewareexam")
@Api(tags="课件考试前台")
public class CoursewareExamPortalController {
	@Autowired
	private CoursewareExamService coursewareExamService;
	@GetMapping
	@ApiOperation(value = "分页查询课件考试信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchCoursewareID", value = "课件ID", paramType = "query"),
		@ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query"),
		@ApiImplicitParam(name = "searchExamState", value = "考试状态", paramType = "query",allowMultiple=true)
	})

	public JsonQueryObject<CoursewareExam> listCoursewareExam(@ApiIgnore CoursewareExamQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) 
            @RequestHeader(name="authService.USERID") String userID) throws Exception{
		// 获取课件对应的考试id集合
        CoursewareExamQuery coursewareExamQuery = new CoursewareExamQuery();
        // Only the courseware ID is copied, with page size -1, so all of the courseware's links
        // are read.
        coursewareExamQuery.setSearchCoursewareID(query.getSearchCoursewareID());
        coursewareExamQuery.setPageSize(-1);
        List<CoursewareExam> list = coursewareExamService.listCoursewareExam(coursewareExamQuery);
        // The map's keys are exam IDs, which also removes duplicates. The values (link IDs) are
        // not read later in this method.
        Map<String,String> map = new HashMap<String,String>();
        // The filters are filled in only when at least one link exists. Otherwise the query goes
        // back exactly as the caller sent it.
        if(list.size()>0){
        	for (CoursewareExam coursewareExam : list) {
				map.put(coursewareExam.getExamID(), coursewareExam.getCoursewareExamID());
			}
        	
        	query.setSearchExamIDs(map.keySet().toArray(new String[] {}));
        	query.setSearchUserID(userID);
        	// The states 2, 3 and 4 apply only when the caller gave no state or an empty array.
        	// Any given states are kept.
        	if(query.getSearchExamState()==null || query.getSearchExamState().length==0){
				// 未指定考试状态时使用默认状态
				Integer[] searchExamState = new Integer[3];
				searchExamState[0] = 2;
				searchExamState[1] = 3;
				searchExamState[2] = 4;
				query.setSearchExamState(searchExamState);
			}
        	
        	// This overrides any page size the caller sent.
        	query.setPageSize(-1);
		}
		return new JsonQueryObject<>(query);
	}
	
}
