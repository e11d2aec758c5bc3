/*
 * Keeps the links between training classes and exams through ClassExamService and gets the exam
 * details from a remote exam service through MsExamFeignClient. Create and update hand the bound
 * ClassExam straight to the local service. On create, the creator is taken from the
 * authService.USERID header. Delete, list and the name check join the two sources: local links
 * supply exam IDs, and the remote service supplies exam data or removes exams. The list endpoint
 * maps each remote exam back to its local classExamID. The controller holds no state beyond the
 * two injected clients.
 */
package com.belvefen.pd.elearning.classes.classexam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classexam.feign.FeignDate;
import com.belvefen.pd.elearning.classes.classexam.feign.MsExamFeignClient;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
@RequestMapping("/workbench/trainingclass/classexam")
@Api(tags =  "班级考试" )
public class ClassExamController {

    @Autowired
	private ClassExamService classExamService;
    @Autowired
	private MsExamFeignClient msExamFeignClient;

	/**
	 * 增加班级考试
	 */
	@ApiOperation("新增班级考试")
	@ApiImplicitParams( {
		@ApiImplicitParam(name = "classExamID", value="班级考试ID", paramType = "query"),
		@ApiImplicitParam(name = "examID", value="考试ID", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value="创建时间", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value="创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value="是否启用", paramType = "query"),
		@ApiImplicitParam(name = "classID", value="班级ID", paramType = "query")
	} )
	@PostMapping
	public JsonObject<Object> addClassExam(@ApiIgnore ClassExam classExam,
                                           @RequestHeader(name = "authService.USERID") String userID){

		// The header value replaces any createUser that was bound from the query parameters.
		classExam.setCreateUser(userID);
		classExamService.addClassExam(classExam);
		return new JsonSuccessObject(classExam);
	}
	
	
	/**
	 * 更新班级考试
	 */
	@ApiOperation("更新班级考试")
	@ApiImplicitParams( {
		@ApiImplicitParam(name = "classExamID", value="班级考试ID", paramType = "query"),
		@ApiImplicitParam(name = "examID", value="考试ID", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value="创建时间", paramType = "query"),
		@ApiImplicitParam(name = "createUser", value="创建用户", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value="是否启用", paramType = "query"),
		@ApiImplicitParam(name = "classID", value="班级ID", paramType = "query")
	} )
	@PutMapping
	public JsonObject<Object> updateClassExam(@ApiIgnore ClassExam classExam){

		// Unlike add, nothing is overwritten here, so createUser and every other bound field go to
		// the service as sent.
		classExamService.updateClassExam(classExam);
		return new JsonSuccessObject(classExam);
	}
	
	
	/**
	 * 批量删除班级考试
	 */
	@ApiOperation("批量删除班级考试")
	@ApiImplicitParams( {
			@ApiImplicitParam(name = "ids", value="班级考试ID",  paramType = "query",  allowMultiple = true)
	} )
	@DeleteMapping
	public JsonObject<Object> deleteClassExam(String[] ids){

		// Each link is read before the local rows are deleted, because its examID is needed for
		// the remote delete. Deleting locally first would leave no examID to look up. Remote exams
		// are deleted one ID per call.
		for (String id : ids) {
			ClassExam classExam = classExamService.getClassExam(id);
			msExamFeignClient.deleteExam(new String[]{classExam.getExamID()});
		}
		// Local links are removed in one call, and only after every remote delete has returned.
		classExamService.deleteClassExam(ids);
		return JsonSuccessObject.SUCCESS;

	}
	
	
	/**
	 * 根据班级考试ID查询班级考试信息
	 */
	@ApiOperation("根据班级考试ID查询班级考试信息")
	@ApiImplicitParams( {
			@ApiImplicitParam(name = "classExamID", value="班级考试ID", paramType = "path")
	} )
	@GetMapping(value="/{classExamID}")
	public JsonObject<ClassExam> getClassExam(@PathVariable(name = "classExamID") String classExamID){

		ClassExam classExam = classExamService.getClassExam(classExamID);
		return new JsonSuccessObject(classExam);
	}

	/**
	 * 分页查询班级考试信息
	 */
	@GetMapping
	@ApiOperation("分页查询班级考试信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<ClassExam> listClassExam(@ApiIgnore ClassExamQuery query) throws Exception {

		// A separate query, carrying only the class filter and page size -1, fetches the class's
		// links. The caller's query, with its own paging and filters, is kept for the remote call.
		ClassExamQuery classExamQuery = new ClassExamQuery();
		classExamQuery.setSearchClassID(query.getSearchClassID());
		classExamQuery.setPageSize(-1);
		List<ClassExam> list  = classExamService.listClassExam(classExamQuery);
		Map<String,String> map = new HashMap<>();
		// When the class has no links, the caller's query is returned unchanged and the exam
		// service is not called.
		if(list.size() > 0) {
			for(ClassExam classExam : list) {
				// Builds a map from examID to classExamID; if two links share an examID, the later
				// one wins. Example: links (L1,E1) and (L2,E2) give {E1:L1, E2:L2}. The remote
				// exam E2 is then tagged with L2.
				map.put(classExam.getExamID(), classExam.getClassExamID());
			}
			// Only the class's exam IDs are sent, together with the caller's other filters and
			// paging.
			query.setSearchExamIDs(map.keySet().toArray(new String[0]));
			FeignDate<ClassExamQuery> feignDate = msExamFeignClient.listExam("CLASS_EXAM_CATEGORY", query);
			// The query returned by the remote service replaces the caller's, so the page data and
			// totals in the response are those computed remotely.
			query = feignDate.getData();
			for(ClassExam classExam : query.getResultList()) {
				classExam.setClassExamID(map.get(classExam.getExamID()));
			}
		}
		return new JsonQueryObject<>(query);
	}

	/**
	 * 通过考试ID查询班级ID
	 */
	@GetMapping("/getClassIDByExamID")
	@ApiOperation("分页查询班级考试信息")
	@ApiImplicitParams({
	})
	public JsonObject<Object> getClassIDByExamID(@RequestParam(value = "examID") String examID){

		// Passes the examID to the service and wraps whatever class ID string comes back, which
		// may be null, in a success object.
		String classIDByExamID = classExamService.getClassIDByExamID(examID);
		return new JsonSuccessObject(classIDByExamID);
	}

	@GetMapping("/checkExamName")
	@ApiOperation("校验同一班级下考试名称")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
			@ApiImplicitParam(name = "examName", value = "考试名称",paramType = "query"),
	})
	public JsonObject<Object> checkExamName(@RequestParam(value = "classID") String classID,
											@RequestParam(value = "examName") String examName){
		// Local storage gives the class's exam IDs, and the exam names are read from the remote
		// list for those IDs.
		String[] examIDs = classExamService.listClassExamId(classID);
		if(examIDs != null && examIDs.length>0){
			ClassExamQuery query = new ClassExamQuery();
			query.setPageSize(-1);
			query.setSearchExamIDs(examIDs);
			FeignDate<ClassExamQuery> listExam = msExamFeignClient.listExam("CLASS_EXAM_CATEGORY",query);
			List<ClassExam> resultList = listExam.getData().getResultList();
			for(ClassExam classExam:resultList){
				// The match is exact and case-sensitive, so "Midterm" and "midterm" count as
				// different names. The first match returns the error object.
				if(classExam.getExamName().equals(examName)){
					return new JsonErrorObject("班级下已存在此考试，请重新维护考试名称");
				}
			}

		}
		// Success with no payload: either the class has no exams, or none of them uses the name.
		return new JsonSuccessObject();
	}
}
