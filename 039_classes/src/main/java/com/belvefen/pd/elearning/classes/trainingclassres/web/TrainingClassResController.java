/*
 * Serves course material records over REST at /workbench/trainingClassRes. Each handler binds
 * request parameters onto a TrainingClassRes or TrainingClassResQuery bean, passes it to the
 * injected service and wraps the result in a JSON object. Adding a record stamps the creator
 * fields from two request headers. Listing moves the end date forward a day before querying, then
 * returns the query with its results.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassRes;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassResQuery;
import com.belvefen.pd.elearning.classes.trainingclassres.service.TrainingClassResService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Calendar;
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
@RequestMapping("/workbench/trainingClassRes")
@Api(tags="课件资料")
public class TrainingClassResController {

	@Autowired
	private TrainingClassResService trainingClassResService;
	
	@ApiOperation(value="新增课件资料")
	@ApiImplicitParams({
		@ApiImplicitParam(name="trainingClassResID",value="课件资料ID",paramType = "query"),	
		@ApiImplicitParam(name="resName",value="资料名称",paramType = "query"),	
		@ApiImplicitParam(name="resFmt",value="资料格式",paramType = "query"),	
		@ApiImplicitParam(name="resSize",value="资料大小",paramType = "query"),	
		@ApiImplicitParam(name="createDate",value="创建日期",paramType = "query"),	
		@ApiImplicitParam(name="createUserID",value="创建用户Id",paramType = "query"),	
		@ApiImplicitParam(name="createUserName",value="创建用户名称",paramType = "query"),	
		@ApiImplicitParam(name="resourceID",value="资源Id",paramType = "query"),	
		@ApiImplicitParam(name="classID",value="班级Id",paramType = "query"),	
	})
	@PostMapping
	public JsonObject<Object> addTrainingClassRes(
			@ApiIgnore TrainingClassRes trainingClassRes, 
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId ,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
		// The user name header arrives Base64 encoded; invalid Base64 makes decode throw
		// IllegalArgumentException, and an empty value is kept as is.
		if(userName != null && !"".equals(userName)){
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			// The bytes become text in the platform default charset, so non-ASCII names depend on
			// the server's encoding.
			userName = new  String(buffer);
		}
		// Creator ID, creation time and creator name are set here, overwriting any values the
		// client sent as parameters.
		trainingClassRes.setCreateUserID(userId);
		trainingClassRes.setCreateDate(new Date());
		trainingClassRes.setCreateUserName(userName);
		
		trainingClassResService.addTrainingClassRes(trainingClassRes);
		// The response echoes the same bean sent to the service, including any value the mapper
		// writes back into it.
		return new JsonSuccessObject(trainingClassRes);
	}
	
	@ApiOperation(value="更新课件资料")
	@ApiImplicitParams({
		@ApiImplicitParam(name="trainingClassResID",value="课件资料ID",paramType = "query"),	
		@ApiImplicitParam(name="resName",value="资料名称",paramType = "query"),	
		@ApiImplicitParam(name="resFmt",value="资料格式",paramType = "query"),	
		@ApiImplicitParam(name="resSize",value="资料大小",paramType = "query"),	
		@ApiImplicitParam(name="createDate",value="创建日期",paramType = "query"),	
		@ApiImplicitParam(name="createUserID",value="创建用户Id",paramType = "query"),	
		@ApiImplicitParam(name="createUserName",value="创建用户名称",paramType = "query"),	
		@ApiImplicitParam(name="resourceID",value="资源Id",paramType = "query"),	
		@ApiImplicitParam(name="classID",value="班级Id",paramType = "query"),	
	})
	@PutMapping
	public JsonObject<Object> updateTrainingClassRes(@ApiIgnore TrainingClassRes trainingClassRes) {
		// Unlike add, no creator fields are stamped here; the bean goes to the service exactly as
		// bound from the request.
		trainingClassResService.updateTrainingClassRes(trainingClassRes);
		return new JsonSuccessObject(trainingClassRes);
	}
	
	@ApiOperation(value="批量删除课件资料")
	@ApiImplicitParams({	
		@ApiImplicitParam(name="ids",value="课件资料ID",paramType = "query",allowMultiple = true),	
	})
	@DeleteMapping	
	public JsonObject<Object> deleteTrainingClassRes(String[] ids) {
		
		// Repeated parameters such as ids=a&ids=b bind to a two-element array; the response is
		// success even when no id matched, since the deleted count is dropped.
		trainingClassResService.deleteTrainingClassRes(ids);
		return JsonSuccessObject.SUCCESS;
	}
	@ApiOperation(value="根据课件资料ID查询课件资料信息")
	@ApiImplicitParams({	
		@ApiImplicitParam(name="trainingClassResID",value="课件资料ID",paramType = "path"),	
	})
	@GetMapping("/{trainingClassResID}")
	public JsonObject<TrainingClassRes> getTrainingClassRes(
			@PathVariable("trainingClassResID") String trainingClassResID){
		
		// A missing record comes back as null and is still wrapped in a success response.
		TrainingClassRes trainingClassRes = trainingClassResService.getTrainingClassRes(trainingClassResID);
		return new JsonSuccessObject(trainingClassRes);
	}
	@GetMapping
	@ApiOperation(value="分页查询课件资料信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name="searchResName",value="查询资料名称",paramType = "query"),	
		@ApiImplicitParam(name="searchCreateDate",value="查询创建日期",paramType = "query"),	
		@ApiImplicitParam(name="searchCreateUserName",value="查询创建用户名称",paramType = "query"),	
	})
	public JsonQueryObject<TrainingClassRes> listTrainingClassRes(
			@ApiIgnore TrainingClassResQuery query){	
		//将结束时间+1天
		if(query.getSearchCreateDateEnd() != null){
			// Calendar arithmetic rolls over month and year ends, so the last day of a month
			// becomes the first of the next; the server's default time zone is used.
			Calendar c = Calendar.getInstance();
			c.setTime(query.getSearchCreateDateEnd());
			c.add(Calendar.DATE, 1);
			query.setSearchCreateDateEnd(c.getTime());
		}
		List<TrainingClassRes> list= trainingClassResService.listTrainingClassRes(query);
		// Results are stored on the query itself, so the response carries the list together with
		// the criteria, including the end date one day later than the client sent.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
}
