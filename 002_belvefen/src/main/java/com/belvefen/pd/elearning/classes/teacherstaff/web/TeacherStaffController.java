/*
 * Serves REST endpoints under /workbench/teacherstaff for teaching-staff records: checking for
 * duplicate names, creating, viewing, paged listing, editing, switching state and deleting, all
 * delegated to TeacherStaffService. Lecture topics and course arrangements are read through
 * LectureTopicsService. Create, edit and verifyRepeat share one rule: a name may not repeat within
 * a work unit, checked by a name-plus-work-unit query where only the first hit is inspected.
 * Writes stamp audit fields from the authService.USERID header and the Base64-decoded
 * authService.USERNAME header. A ResultException becomes a JsonErrorObject carrying its message;
 * other exceptions are not caught here.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.teacherstaff.service.LectureTopics;
import com.belvefen.pd.elearning.classes.teacherstaff.service.LectureTopicsService;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeacherStaff;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeacherStaffService;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeachingStaffQuery;
import com.belvefen.pd.elearning.exception.ResultException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/workbench/teacherstaff")
@Api(tags="师资库")
public class TeacherStaffController {
	
		@Autowired
		private TeacherStaffService teacherStaffService;
		
		@Autowired
		private LectureTopicsService lectureTopicsService;
		
		/**
		 * Every outcome is a JsonSuccessObject. Data is true when there is no clash, or the clash
		 * is the record named by teachingStaffId; otherwise data is false with a message.
		 */
		@ApiOperation(value = "校验教师是否重名")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "teacherName", value = "教师姓名",  paramType = "query"),  
	        @ApiImplicitParam(name = "workUnit", value = "工作单位",  paramType = "query"),  
	        @ApiImplicitParam(name = "teachingStaffId", value = "师资id",  paramType = "query")  
	    })  
		@GetMapping("/verifyRepeat")
		public JsonObject<Object> verifyRepeat(@RequestParam(value="teacherName",required=false) String teacherName,@RequestParam(value="teacherForeignName",required=false) String teacherForeignName,String workUnit,String teachingStaffId) {	
			JsonSuccessObject<Object> result = new JsonSuccessObject<Object>();
			result.setData(false);
			// Either the native or the foreign name is enough; if both are empty, the result is
			// false with a prompt to fill in the name.
			if(StringUtils.isEmpty(teacherName) && StringUtils.isEmpty(teacherForeignName)) {
				result.setMessage("请填写教师姓名");
				return result;
			}
			if(StringUtils.isEmpty(workUnit)) {
				result.setMessage("请填写工作单位");
				return result;
			}
			// Unlike addTeacherStaff, both names go into a single query rather than two separate
			// lookups.
			TeachingStaffQuery<TeacherStaff> query = new TeachingStaffQuery<TeacherStaff>();
			query.setSearchFullTeacherName(teacherName);
			query.setSearchFullTeacherForeignName(teacherForeignName);
			query.setSearchWorkUnit(workUnit);
			
				List<TeacherStaff> list =  teacherStaffService.findTeachingStaffListByPage(query);
				// Only the first row is examined, even if the query returns several.
				TeacherStaff teacheingStaff = list.isEmpty()?null:list.get(0);
								
				if(teacheingStaff!=null) {
					// A hit whose id equals the supplied teachingStaffId is the record being
					// edited, so an unchanged name passes.
					if(StringUtils.isNotBlank(teachingStaffId)&&teachingStaffId.equals(teacheingStaff.getTeachingStaffId())) {
						return new JsonSuccessObject<Object>(true);
					}else if(teacheingStaff.getTeacherState() == TeacherStaff.NOT_ACTIVATION) {
						result.setMessage("该老师在系统中已存在，但处于失效状态，请联系交流中心进行咨询。");	
						return result;
					}else{
						result.setMessage("在同一工作单位下不可以录入同名教师");
						return result;	
					}		
				}
			
				return new JsonSuccessObject<Object>(true);
		}
		
		@ApiOperation(value = "添加师资")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "teacherName", value = "教师姓名",  paramType = "query"),  
	        @ApiImplicitParam(name = "gender", value = "性别",  paramType = "query"),  
	        @ApiImplicitParam(name = "teacherDuties", value = "职务",  paramType = "query"),  
	        @ApiImplicitParam(name = "teacherTitle", value = "职称",  paramType = "query"),  
	        @ApiImplicitParam(name = "workUnit", value = "工作单位",  paramType = "query")
	    }) 
		@PostMapping("/addTeacherStaff")
		public JsonObject<Object> addTeacherStaff(TeacherStaff teacherStaff,
				@ApiParam(name="authService.USERID", value="用户ID", required=true) @RequestHeader(name="authService.USERID") String userId,
				@ApiParam(name="authService.USERNAME", value="当前用户姓名(base64)", required=true) @RequestHeader(name="authService.USERNAME") String userName){
			
			TeacherStaff teacheingStaff =null;
			try {
				// The native name is checked first; the foreign name, when given, is searched only
				// when no native-name match exists in the same work unit.
				TeachingStaffQuery<TeacherStaff> query = new TeachingStaffQuery<TeacherStaff>();
				query.setSearchFullTeacherName(teacherStaff.getTeacherName());
				query.setSearchWorkUnit(teacherStaff.getWorkUnit());
				List<TeacherStaff> list =  teacherStaffService.findTeachingStaffListByPage(query);
				if(list.isEmpty() && StringUtils.isNotBlank(teacherStaff.getTeacherForeignName())) {
					query = new TeachingStaffQuery<TeacherStaff>();
					query.setSearchFullTeacherForeignName(teacherStaff.getTeacherForeignName());
					query.setSearchWorkUnit(teacherStaff.getWorkUnit());
					list =  teacherStaffService.findTeachingStaffListByPage(query);
				}
				// The first hit comes from the native-name query if that matched, otherwise from
				// the foreign-name query.
				teacheingStaff =list.isEmpty()?null:list.get(0);		
						
				// Example: an existing teacher with the same name in the same unit and state
				// NOT_ACTIVATION gets the inactive-teacher error, and nothing is inserted.
				if(teacheingStaff!=null) {
					if(teacheingStaff.getTeacherState() == TeacherStaff.NOT_ACTIVATION) {
						return new JsonErrorObject("该老师在系统中已存在，但处于失效状态，请联系交流中心进行咨询。");	
					}else{
						return new JsonErrorObject("在同一工作单位下不可以录入同名教师");
					}
				}
				// The header is decoded with the platform default charset; an empty header leaves
				// createUserName unset. Invalid Base64 throws IllegalArgumentException, which the
				// ResultException catch does not handle.
				if(!StringUtils.isEmpty(userName)){
						teacherStaff.setCreateUserName(new String(Base64.getDecoder().decode(userName)));
				}
				
				teacherStaff.setCreateUserId(userId);
				// New records always start as ACTIVATION, whatever state the request sent.
				teacherStaff.setTeacherState(TeacherStaff.ACTIVATION); 
				teacherStaff.setCreateTime(new Date());
				teacherStaffService.addTeachingStaff(teacherStaff);
				
				
		   	}catch (ResultException e) {
		   		return new JsonErrorObject(e.getMessage());
		    }
	
			// The response data is whatever teachingStaffId the object holds after
			// addTeachingStaff returns.
			return new JsonSuccessObject(teacherStaff.getTeachingStaffId());
		}
	
		
		@ApiOperation(value = "查看师资详情")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "teachingStaffId", value = "师资库id",  paramType = "query")
	    }) 
		@GetMapping("/findTeacherStaff")
		public JsonObject<Object> findTeacherStaff(String teachingStaffId) {
			
				// Only the id is supplied; name and work unit are passed as null. A null result is
				// returned as success data rather than as an error.
				TeacherStaff teacheingStaff = teacherStaffService.findTeacheingStaff(null,null,teachingStaffId);
				return new JsonSuccessObject<Object>(teacheingStaff);
		}
		
		
		@ApiOperation(value = "师资库列表")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "searchTeacherName", value = "教师姓名",  paramType = "query"),
	        @ApiImplicitParam(name = "searchGender", value = "性别",  paramType = "query"),   
	        @ApiImplicitParam(name = "searchWorkUnit", value = "工作单位",  paramType = "query"),
	        @ApiImplicitParam(name = "searchTeacherDuties", value = "职务/职称",  paramType = "query"),
	        @ApiImplicitParam(name = "searchTeacherState", value = "教师状态",  paramType = "query"),
	        @ApiImplicitParam(name = "searchLectureTopics", value = "授课专题",  paramType = "query")
	    }) 
		@GetMapping("/listTeacherStaff")
		public JsonQueryObject<TeacherStaff> listTeacherStaff(TeachingStaffQuery<TeacherStaff> query){
			// Without an explicit state filter, the list shows only active teachers.
			if(query.getSearchTeacherState() == null) {
				query.setSearchTeacherState(TeacherStaff.ACTIVATION);
			}
			
			List<TeacherStaff> teachingStaffListByPage =teacherStaffService.findTeachingStaffListByPage(query);
			// An empty page skips the topic lookup entirely.
			if(teachingStaffListByPage.size()>0) {
				List<String> ids = teachingStaffListByPage.stream().map(TeacherStaff::getTeachingStaffId).collect(Collectors.toList());
					List<LectureTopics> topicsList = lectureTopicsService.findLectureTopicsListByTeacher(ids.toArray(new String[ids.size()]));
					// Groups the flattened (teacher id, topic type) pairs so each teacher gets its
					// own list; for example, pairs a/X, a/Y, b/X give a=[X,Y] and b=[X].
					Map<String, List<LectureTopics>> map = topicsList.stream().collect(Collectors.groupingBy(LectureTopics::getTeachingStaffId));
					teachingStaffListByPage.forEach(item ->{
								// A teacher with no topics gets null from map.get, not an empty
								// list.
								item.setLectureTopicsList(map.get(item.getTeachingStaffId()));
					});
			}			
			// The query object doubles as the paging envelope: results are stored on it and it is
			// wrapped into the response.
			query.setResultList(teachingStaffListByPage);
			return new JsonQueryObject(query);
		}
		
		
		/**
		 * Request parameters bind into the query, the service fills the result list, and the same
		 * query is returned as the paged response.
		 */
		@GetMapping("/listCourseArrangement")
		public JsonQueryObject<CourseArrangement> findCourseArrangementByTeacher(TeachingStaffQuery<CourseArrangement> query){
			
			List<CourseArrangement> list = lectureTopicsService.findCourseArrangementByTeacher(query);
				
			query.setResultList(list);
			return new JsonQueryObject(query);
		}
		
		
		
		@ApiOperation(value = "修改师资信息")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "teachingStaffId", value = "师资库id",  paramType = "query"),
	        @ApiImplicitParam(name = "teacherName", value = "教师姓名",  paramType = "query"),
	        @ApiImplicitParam(name = "gender", value = "性别",  paramType = "query"),  
	        @ApiImplicitParam(name = "teacherDuties", value = "职务",  paramType = "query"),  
	        @ApiImplicitParam(name = "teacherTitle", value = "职称",  paramType = "query"),  
	        @ApiImplicitParam(name = "workUnit", value = "工作单位",  paramType = "query")
	    }) 
		@PutMapping("/updateTeachingStaff")
		public JsonObject<Object> updateTeachingStaff(TeacherStaff teacherStaff,
				@ApiParam(name="authService.USERID", value="用户ID", required=true) @RequestHeader(name="authService.USERID") String userId,
				@ApiParam(name="authService.USERNAME", value="当前用户姓名(base64)", required=true) @RequestHeader(name="authService.USERNAME") String userName){
			
				TeacherStaff teacheingStaff =null;
				try {
					TeachingStaffQuery<TeacherStaff> query = new TeachingStaffQuery<TeacherStaff>();
					query.setSearchFullTeacherName(teacherStaff.getTeacherName());
					query.setSearchWorkUnit(teacherStaff.getWorkUnit());
					List<TeacherStaff> list =  teacherStaffService.findTeachingStaffListByPage(query);
					// The foreign name is also checked when the only native-name hit is this
					// record itself. For example, editing record 5 whose native-name hit is 5
					// still looks up the foreign name, so a foreign-name clash with record 7 is
					// caught.
					if((list.isEmpty() || list.get(0).getTeachingStaffId().equals(teacherStaff.getTeachingStaffId()))
							&& StringUtils.isNotBlank(teacherStaff.getTeacherForeignName())) {
						query = new TeachingStaffQuery<TeacherStaff>();
						query.setSearchFullTeacherForeignName(teacherStaff.getTeacherForeignName());
						query.setSearchWorkUnit(teacherStaff.getWorkUnit());
						list =  teacherStaffService.findTeachingStaffListByPage(query);
					}
					
					teacheingStaff =list.isEmpty()?null:list.get(0);		
							
					// A hit with the record's own id is not a clash, so saving without renaming
					// succeeds.
					if(teacheingStaff!=null && !teacheingStaff.getTeachingStaffId().equals(teacherStaff.getTeachingStaffId())) {
						if(teacheingStaff.getTeacherState() == TeacherStaff.NOT_ACTIVATION) {
							return new JsonErrorObject("该老师在系统中已存在，但处于失效状态，请联系交流中心进行咨询。");	
						}else{
							return new JsonErrorObject("在同一工作单位下不可以录入同名教师");
						}
					}
					// Only the last-modify audit fields are stamped here; the create fields and
					// state are left to whatever the bound request carries.
					if(!StringUtils.isEmpty(userName)){
							teacherStaff.setLastModifyName(new String(Base64.getDecoder().decode(userName)));
					}
						
					teacherStaff.setLastModifyId(userId);
					teacherStaff.setLastModifyTime(new Date());
					teacherStaffService.updateTeachingStaff(teacherStaff);
						
				}catch (ResultException e) {
			   		return new JsonErrorObject(e.getMessage());
			    }
		
				return new JsonSuccessObject<Object>();
		}
		
		@ApiOperation(value = "修改师资状态")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "teachingStaffIds", value = "师资库id",  paramType = "query"),
	        @ApiImplicitParam(name = "teacherState", value = "教师状态0有效，1失效",  paramType = "query"),  
	        @ApiImplicitParam(name = "failureReason", value = "失效原因",  paramType = "query")
	    })
		@PutMapping("/updateTeachingStaffState")
		public JsonObject<Object> updateTeachingStaffState(String[] teachingStaffIds,Integer teacherState,String failureReason,
				@ApiParam(name="authService.USERID", value="用户ID", required=true) @RequestHeader(name="authService.USERID") String userId,
				@ApiParam(name="authService.USERNAME", value="当前用户姓名(base64)", required=true) @RequestHeader(name="authService.USERNAME") String userName){
			
				try {
					// Deactivating requires a failure reason; with none, the request is rejected
					// before any update.
					if(TeacherStaff.NOT_ACTIVATION ==teacherState) {
						if(StringUtils.isEmpty(failureReason)) {
							return new JsonErrorObject("失效原因为必填信息，否则无法失效");
						}
					}
					TeacherStaff teacherStaff = new TeacherStaff();
					// NOT_ACTIVATION stamps the lastInvalid fields, and any other state value
					// stamps the lastEffective fields.
					if(TeacherStaff.NOT_ACTIVATION ==teacherState) {
							teacherStaff.setLastInvalidId(userId);
							if(!StringUtils.isEmpty(userName)){
								teacherStaff.setLastInvalidName(new String(Base64.getDecoder().decode(userName)));
							}
							teacherStaff.setLastInvalidTime(new java.util.Date());
					}else {
						teacherStaff.setLastEffectiveId(userId);
						if(!StringUtils.isEmpty(userName)){ 
							teacherStaff.setLastEffectiveName(new String(Base64.getDecoder().decode(userName)));
						}
						teacherStaff.setLastEffectiveTime(new java.util.Date());
					}
			
					teacherStaff.setTeacherState(teacherState); 
					// The failure reason is written on every state change, including reactivation,
					// using whatever value the request sent.
					teacherStaff.setFailureReason(failureReason);
					// One TeacherStaff instance is reused for each id, with only the id changing,
					// so every record gets the same state, reason and audit values. If one update
					// throws, ids already processed stay updated.
					for (String id : teachingStaffIds) {
						teacherStaff.setTeachingStaffId(id);
						teacherStaffService.updateTeachingStaff(teacherStaff);
					}
					
				}catch (ResultException e) {
			   		return new JsonErrorObject(e.getMessage());
			   	}
					
				return new JsonSuccessObject<Object>();
		}
		
		
		/**
		 * The id array goes straight to the service; a ResultException message is returned as the
		 * error, otherwise the response is an empty success.
		 */
		@ApiOperation(value = "删除师资")
		@ApiImplicitParams({  
	        @ApiImplicitParam(name = "ids", value = "师资ids",  paramType = "query")
	    }) 
		@DeleteMapping("/deleteTeachingStaff")
		public JsonObject<Object> deleteTeachingStaff(String[] ids) {
			
			try {
				
				teacherStaffService.deleteTeachingStaff(ids);
			}catch (ResultException e) {
		   		return new JsonErrorObject(e.getMessage());
		   	}
			
			return new JsonSuccessObject<Object>();
		}
		
		
}
