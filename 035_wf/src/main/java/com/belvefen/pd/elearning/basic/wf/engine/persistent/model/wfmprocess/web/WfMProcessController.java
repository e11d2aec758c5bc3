/*
 * Exposes process records over REST under /wfMProcess: POST adds, PUT updates, DELETE removes a
 * batch of ids, GET with a path id fetches one, and plain GET lists. Each handler forwards to the
 * process service and wraps the result in a success JSON object. Exceptions from the service
 * propagate unchanged, because no handler catches them or turns them into failure objects. Request
 * bodies are not read: records and queries are bound from request parameters onto the beans by
 * property name.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
@RequestMapping("/wfMProcess")
@Api(tags="KWfMProcess")
public class WfMProcessController{

	@Autowired
	private WfMProcessService wfMProcessService;
	
	@ApiOperation("新增KWfMProcess")
	@ApiImplicitParams({
		// These documented parameter names must match WfMProcess property names, because Spring
		// binds the @ApiIgnore bean by name; a renamed field needs its entry changed here and in
		// the update list too.
		@ApiImplicitParam(name="processid",value="Processid",paramType="query"),
		@ApiImplicitParam(name="processname",value="Processname",paramType="query"),
		@ApiImplicitParam(name="processcode",value="Processcode",paramType="query"),
		@ApiImplicitParam(name="processicon",value="Processicon",paramType="query"),
		@ApiImplicitParam(name="processgraphic",value="Processgraphic",paramType="query"),
		@ApiImplicitParam(name="processver",value="Processver",paramType="query"),
		@ApiImplicitParam(name="processstate",value="Processstate",paramType="query"),
		@ApiImplicitParam(name="processdesc",value="Processdesc",paramType="query"),
		@ApiImplicitParam(name="bizurl",value="Bizurl",paramType="query"),
		@ApiImplicitParam(name="createDate",value="创建日期",paramType="query"),
		@ApiImplicitParam(name="createUserid",value="创建Userid",paramType="query"),
		@ApiImplicitParam(name="createUser",value="创建用户",paramType="query"),
		@ApiImplicitParam(name="lastupdateDate",value="Lastupdate日期",paramType="query"),
		@ApiImplicitParam(name="lastupdateUser",value="Lastupdate用户",paramType="query"),
		@ApiImplicitParam(name="isEnable",value="是否为启用",paramType="query"),
	})
	@PostMapping
	public JsonObject<Object> addWfMProcess(@ApiIgnore WfMProcess wfMProcess,@RequestHeader(name = "authService.USERID") String userID){
		// Spring rejects a request without the authService.USERID header before this line runs,
		// since @RequestHeader is required by default.
		wfMProcessService.addWfMProcess(wfMProcess);
		// Returns the same bean instance given to the service, so any property the insert sets on
		// it appears in the response.
		return new JsonSuccessObject(wfMProcess);
	}
	
	@ApiOperation("更新KWfMProcess")
	@ApiImplicitParams({
		@ApiImplicitParam(name="processid",value="Processid",paramType="query"),
		@ApiImplicitParam(name="processname",value="Processname",paramType="query"),
		@ApiImplicitParam(name="processcode",value="Processcode",paramType="query"),
		@ApiImplicitParam(name="processicon",value="Processicon",paramType="query"),
		@ApiImplicitParam(name="processgraphic",value="Processgraphic",paramType="query"),
		@ApiImplicitParam(name="processver",value="Processver",paramType="query"),
		@ApiImplicitParam(name="processstate",value="Processstate",paramType="query"),
		@ApiImplicitParam(name="processdesc",value="Processdesc",paramType="query"),
		@ApiImplicitParam(name="bizurl",value="Bizurl",paramType="query"),
		@ApiImplicitParam(name="createDate",value="创建日期",paramType="query"),
		@ApiImplicitParam(name="createUserid",value="创建Userid",paramType="query"),
		@ApiImplicitParam(name="createUser",value="创建用户",paramType="query"),
		@ApiImplicitParam(name="lastupdateDate",value="Lastupdate日期",paramType="query"),
		@ApiImplicitParam(name="lastupdateUser",value="Lastupdate用户",paramType="query"),
		@ApiImplicitParam(name="isEnable",value="是否为启用",paramType="query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfMProcess(@ApiIgnore WfMProcess wfMProcess){
		// Parameters left out of the request reach the update as null fields.
		wfMProcessService.updateWfMProcess(wfMProcess);
		return new JsonSuccessObject(wfMProcess);
	}
	

	@ApiOperation("批量删除KWfMProcess")
	@ApiImplicitParams({
		@ApiImplicitParam(name="ids",value="KWfMProcessID",paramType="query",allowMultiple=true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfMProcess(String[] ids){
		// Ids arrive as repeated ids query parameters bound to the array; if none are sent the
		// array is null and is forwarded as is.
		wfMProcessService.deleteWfMProcess(ids);
		// Success is returned whatever the row count, including when no id matched.
		return JsonSuccessObject.SUCCESS;
	}	
	
	@ApiOperation("根据KWfMProcessID查询KWfMProcess信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name="wfMProcessID",value="KWfMProcessID",paramType="path"),
	})
	@GetMapping("/{wfMProcessID}")
	public JsonObject<WfMProcess> getWfMProcess(@PathVariable("wfMProcessID")String wfMProcessID){

		// An unknown id gives null from the mapper, which is still wrapped as success below, so
		// clients must check for an empty payload.
		WfMProcess wfMProcess = wfMProcessService.getWfMProcess(wfMProcessID);
		
		return new JsonSuccessObject(wfMProcess);
	}

	@GetMapping
	@ApiOperation("分页查询KWfMProcess信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfMProcess> listWfMProcess(@ApiIgnore WfMProcessQuery query){
		List<WfMProcess> list = wfMProcessService.listWfMProcess(query);
		// The list is stored on the query before wrapping, because JsonQueryObject is built from
		// the query rather than from the list.
		query.setResultList(list);
		
		return new JsonQueryObject<WfMProcess>(query);
	}
}
