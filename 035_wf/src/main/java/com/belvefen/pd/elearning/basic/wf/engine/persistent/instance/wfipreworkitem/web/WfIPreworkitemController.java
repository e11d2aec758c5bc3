/*
 * REST endpoints under /wfIPreworkitem create, update, batch delete, fetch and list WfIPreworkitem
 * records. Each handler lets Spring build the entity or query from request parameters, hands it to
 * the service, and wraps the outcome in the shared JSON response types. The Swagger annotations
 * only describe parameters for API documentation, and @ApiIgnore keeps the bound objects out of it
 * so the listed query parameters appear instead.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemService;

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
@RequestMapping("/wfIPreworkitem")
@Api(tags = "KWfIPreworkitem")
public class WfIPreworkitemController{

 	@Autowired
	private WfIPreworkitemService wfIPreworkitemService;
 	
	@ApiOperation("新增KWfIPreworkitem")
	@ApiImplicitParams({
		// These names must match the entity's property names, because the undecorated entity
		// argument is bound field by field from query or form parameters, not from a JSON body.
		@ApiImplicitParam(name = "preworkitemid", value = "Preworkitemid", paramType = "query"),
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "prewid", value = "Prewid", paramType = "query"),
		@ApiImplicitParam(name = "pretaskname", value = "Pretaskname", paramType = "query"),
		@ApiImplicitParam(name = "pretaskcode", value = "Pretaskcode", paramType = "query"),
		@ApiImplicitParam(name = "prepaticipantid", value = "Prepaticipantid", paramType = "query"),
		@ApiImplicitParam(name = "preparticipantname", value = "Preparticipantname", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfIPreworkitem(
			@ApiIgnore WfIPreworkitem wfIPreworkitem,
			@RequestHeader(name = "authService.USERID") String userID) {

		wfIPreworkitemService.addWfIPreworkitem(wfIPreworkitem);

		// The response echoes the bound entity as it stands after the insert call, without
		// reloading it.
		return new JsonSuccessObject(wfIPreworkitem);
	}


	@ApiOperation("更新KWfIPreworkitem")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "preworkitemid", value = "Preworkitemid", paramType = "query"),
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "prewid", value = "Prewid", paramType = "query"),
		@ApiImplicitParam(name = "pretaskname", value = "Pretaskname", paramType = "query"),
		@ApiImplicitParam(name = "pretaskcode", value = "Pretaskcode", paramType = "query"),
		@ApiImplicitParam(name = "prepaticipantid", value = "Prepaticipantid", paramType = "query"),
		@ApiImplicitParam(name = "preparticipantname", value = "Preparticipantname", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfIPreworkitem(
			@ApiIgnore WfIPreworkitem wfIPreworkitem) {

		// No check happens here, so which row changes, if any, depends entirely on the mapper
		// statement and the fields supplied.
		wfIPreworkitemService.updateWfIPreworkitem(wfIPreworkitem);

		return new JsonSuccessObject(wfIPreworkitem);
	}


	@ApiOperation("批量删除KWfIPreworkitem")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "KWfIPreworkitemID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfIPreworkitem(
			String[] ids) {

		wfIPreworkitemService.deleteWfIPreworkitem(ids);

		// Success is reported whatever number of rows was removed, including none.
		return JsonSuccessObject.SUCCESS;

	}
	@ApiOperation("根据KWfIPreworkitemID查询KWfIPreworkitem信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "wfIPreworkitemID", value = "KWfIPreworkitemID", paramType = "path")
	})
	@GetMapping("/{wfIPreworkitemID}")
	public JsonObject<WfIPreworkitem> getWfIPreworkitem(
			@PathVariable("wfIPreworkitemID") String wfIPreworkitemID) {

		// When no row matches, MyBatis returns null for a single-result select, so the response
		// wraps null rather than signalling not found.
		WfIPreworkitem wfIPreworkitem = wfIPreworkitemService.getWfIPreworkitem(wfIPreworkitemID);

		return new JsonSuccessObject<>(wfIPreworkitem);
	}
	
	@GetMapping
	@ApiOperation("分页查询KWfIPreworkitem信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfIPreworkitem> listWfIPreworkitem(
			@ApiIgnore WfIPreworkitemQuery query) {

		List<WfIPreworkitem> list = wfIPreworkitemService.listWfIPreworkitem(query);

		// The rows are stored on the query object itself, which is then wrapped, so the response
		// carries the incoming query fields together with the results.
		query.setResultList(list);

		return new JsonQueryObject<>(query);

	}

}
