/*
 * Exposes escalation records over HTTP under /wfMTaskescalate: POST adds, PUT updates, DELETE
 * removes a batch, GET with an id reads one, and GET without one lists by query. Each handler
 * binds request parameters into a WfMTaskescalate or WfMTaskescalateQuery, passes it straight to
 * the injected service, and wraps the outcome in a JSON success object. The Swagger annotations
 * only document parameters and do not affect binding.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateService;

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
@RequestMapping("/wfMTaskescalate")
@Api(tags = "KWfMTaskescalate")
public class WfMTaskescalateController {
	
	@Autowired
	private WfMTaskescalateService wfMTaskescalateService;
	
	@ApiOperation("新增KWfMTaskescalate")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "escalateid", value = "Escalateid", paramType = "query"),
		@ApiImplicitParam(name = "taskid", value = "Taskid", paramType = "query"),
		@ApiImplicitParam(name = "escalatedesc", value = "Escalatedesc", paramType = "query"),
		@ApiImplicitParam(name = "escalatetype", value = "Escalatetype", paramType = "query"),
		@ApiImplicitParam(name = "servicepath", value = "Servicepath", paramType = "query"),
		@ApiImplicitParam(name = "serviceorder", value = "Serviceorder", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addWfMTaskescalate(@ApiIgnore WfMTaskescalate wfMTaskescalate,
			@RequestHeader(name = "authService.USERID") String userID) {
				
		wfMTaskescalateService.addWfMTaskescalate(wfMTaskescalate);
		// The reply echoes the same bound object after the insert, so any value the mapper sets on
		// it during the insert shows up in the response.
		return new JsonSuccessObject(wfMTaskescalate);
	}
	
	@ApiOperation("更新KWfMTaskescalate")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "escalateid", value = "Escalateid", paramType = "query"),
		@ApiImplicitParam(name = "taskid", value = "Taskid", paramType = "query"),
		@ApiImplicitParam(name = "escalatedesc", value = "Escalatedesc", paramType = "query"),
		@ApiImplicitParam(name = "escalatetype", value = "Escalatetype", paramType = "query"),
		@ApiImplicitParam(name = "servicepath", value = "Servicepath", paramType = "query"),
		@ApiImplicitParam(name = "serviceorder", value = "Serviceorder", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfMTaskescalate(@ApiIgnore WfMTaskescalate wfMTaskescalate) {
		// Unlike add, no user header is required for an update.
		wfMTaskescalateService.updateWfMTaskescalate(wfMTaskescalate);
		return new JsonSuccessObject(wfMTaskescalate);
	}
	
	@ApiOperation("批量删除KWfMTaskescalate")
	@ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "KWfMTaskescalateID", paramType = "query", allowMultiple = true))
	@DeleteMapping
	public JsonObject<Object> deleteWfMTaskescalate(String[] ids) {
		// ids comes from repeated ids parameters, and success is returned whatever number of rows
		// was deleted, since the service drops the count.
		wfMTaskescalateService.deleteWfMTaskescalate(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据KWfMTaskescalateID查询KWfMTaskescalate信息")
	@ApiImplicitParams(@ApiImplicitParam(name = "wfMTaskescalateID", value = "KWfMTaskescalateID", paramType = "path"))
	@GetMapping("/{wfMTaskescalateID}")
	public JsonObject<WfMTaskescalate> getWfMTaskescalate(@PathVariable("wfMTaskescalateID") String wfMTaskescalateID) {
		// An unknown id yields whatever the mapper returns for no row, which is null under
		// MyBatis, and it is wrapped unchanged.
		WfMTaskescalate wfMTaskescalate = wfMTaskescalateService.getWfMTaskescalate(wfMTaskescalateID);
		return new JsonSuccessObject(wfMTaskescalate);
	}
	
	@GetMapping
	@ApiOperation("分页查询KWfMTaskescalate信息")
	@ApiImplicitParams({})
	public JsonQueryObject<WfMTaskescalate> listWfMTaskescalate(@ApiIgnore WfMTaskescalateQuery query) {
		List<WfMTaskescalate> list = wfMTaskescalateService.listWfMTaskescalate(query);
		// The results are stored back on the query, so the reply carries the query's own fields
		// along with the list.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
}
