/*
 * Exposes work-item records over REST at /wfIWorkitem, with create (POST), update (PUT), batch
 * delete (DELETE), fetch by id (GET /{id}) and filtered listing (GET). Each handler binds request
 * parameters into a WfIWorkitem, WfIWorkitemQuery or id array and hands it to the injected
 * WfIWorkitemService. It then wraps the outcome in a JsonSuccessObject or JsonQueryObject
 * envelope. The controller keeps no state between calls besides the service reference.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemService;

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

/**
 * KWfIWorkitemController
 */
@RestController
@RequestMapping("/wfIWorkitem")
@Api(tags="KWfIWorkitem")
public class WfIWorkitemController {
	/**
	 * Field-injected by Spring; every handler delegates to this single service instance and does
	 * no persistence work itself.
	 */
	@Autowired
	private WfIWorkitemService wfIWorkitemService;
	
	/**
	 * 新增KWfIWorkitem
	 * @param wfIWorkitem
	 * @param userID
	 * @return
	 */
	@ApiOperation(value = "新增KWfIWorkitem")
	@ApiImplicitParams({
		// These entries only document the query parameters in Swagger. Binding onto the
		// @ApiIgnore-hidden WfIWorkitem goes by its property names, so keep the two lists in step
		// when fields change.
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
		@ApiImplicitParam(name = "taskcode", value = "Taskcode", paramType = "query"),
		@ApiImplicitParam(name = "taskname", value = "Taskname", paramType = "query"),
		@ApiImplicitParam(name = "taskinstruction", value = "Taskinstruction", paramType = "query"),
		@ApiImplicitParam(name = "participantid", value = "Participantid", paramType = "query"),
		@ApiImplicitParam(name = "participantname", value = "Participantname", paramType = "query"),
		@ApiImplicitParam(name = "routecode", value = "Routecode", paramType = "query"),
		@ApiImplicitParam(name = "startdate", value = "Startdate", paramType = "query"),
		@ApiImplicitParam(name = "enddate", value = "Enddate", paramType = "query"),
		@ApiImplicitParam(name = "workitemstate", value = "Workitemstate", paramType = "query"),
		@ApiImplicitParam(name = "workitemlaststate", value = "Workitemlaststate", paramType = "query"),
		@ApiImplicitParam(name = "worklisturl", value = "Worklisturl", paramType = "query"),
		@ApiImplicitParam(name = "previousworkitemparticipant", value = "Previousworkitemparticipant", paramType = "query"),
		@ApiImplicitParam(name = "customfield1", value = "Customfield1", paramType = "query"),
		@ApiImplicitParam(name = "customfield2", value = "Customfield2", paramType = "query"),
		@ApiImplicitParam(name = "customfield3", value = "Customfield3", paramType = "query"),
		@ApiImplicitParam(name = "customfield4", value = "Customfield4", paramType = "query"),
		@ApiImplicitParam(name = "customfield5", value = "Customfield5", paramType = "query"),
		@ApiImplicitParam(name = "customfield6", value = "Customfield6", paramType = "query"),
		@ApiImplicitParam(name = "customfield7", value = "Customfield7", paramType = "query"),
		@ApiImplicitParam(name = "customfield8", value = "Customfield8", paramType = "query"),
		@ApiImplicitParam(name = "customfield9", value = "Customfield9", paramType = "query"),
		@ApiImplicitParam(name = "customfield10", value = "Customfield10", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfIWorkitem(@ApiIgnore WfIWorkitem wfIWorkitem,@RequestHeader(name = "authService.USERID")String userID){
		// The header named "authService.USERID" is bound with required defaulting to true, so
		// Spring rejects a POST that lacks it before this line runs.
		wfIWorkitemService.addWfIWorkitem(wfIWorkitem);
		// The response carries the same instance that was passed to the service, so it shows
		// whatever state that object holds after the service returns.
		return new JsonSuccessObject(wfIWorkitem);
	}

	/**
	 * 更新KWfIWorkitem
	 * @param wfIWorkitem
	 * @return
	 */
	@ApiOperation(value = "更新KWfIWorkitem")
	@ApiImplicitParams({
		// PUT documents the same field set as POST, and the values arrive the same way: as query
		// parameters bound onto a fresh WfIWorkitem.
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "instanceid", value = "Instanceid", paramType = "query"),
		@ApiImplicitParam(name = "taskcode", value = "Taskcode", paramType = "query"),
		@ApiImplicitParam(name = "taskname", value = "Taskname", paramType = "query"),
		@ApiImplicitParam(name = "taskinstruction", value = "Taskinstruction", paramType = "query"),
		@ApiImplicitParam(name = "participantid", value = "Participantid", paramType = "query"),
		@ApiImplicitParam(name = "participantname", value = "Participantname", paramType = "query"),
		@ApiImplicitParam(name = "routecode", value = "Routecode", paramType = "query"),
		@ApiImplicitParam(name = "startdate", value = "Startdate", paramType = "query"),
		@ApiImplicitParam(name = "enddate", value = "Enddate", paramType = "query"),
		@ApiImplicitParam(name = "workitemstate", value = "Workitemstate", paramType = "query"),
		@ApiImplicitParam(name = "workitemlaststate", value = "Workitemlaststate", paramType = "query"),
		@ApiImplicitParam(name = "worklisturl", value = "Worklisturl", paramType = "query"),
		@ApiImplicitParam(name = "previousworkitemparticipant", value = "Previousworkitemparticipant", paramType = "query"),
		@ApiImplicitParam(name = "customfield1", value = "Customfield1", paramType = "query"),
		@ApiImplicitParam(name = "customfield2", value = "Customfield2", paramType = "query"),
		@ApiImplicitParam(name = "customfield3", value = "Customfield3", paramType = "query"),
		@ApiImplicitParam(name = "customfield4", value = "Customfield4", paramType = "query"),
		@ApiImplicitParam(name = "customfield5", value = "Customfield5", paramType = "query"),
		@ApiImplicitParam(name = "customfield6", value = "Customfield6", paramType = "query"),
		@ApiImplicitParam(name = "customfield7", value = "Customfield7", paramType = "query"),
		@ApiImplicitParam(name = "customfield8", value = "Customfield8", paramType = "query"),
		@ApiImplicitParam(name = "customfield9", value = "Customfield9", paramType = "query"),
		@ApiImplicitParam(name = "customfield10", value = "Customfield10", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfIWorkitem(@ApiIgnore WfIWorkitem wfIWorkitem){
		// The bound object goes to the service as is; no field, including workitemid, is checked
		// in this controller.
		wfIWorkitemService.updateWfIWorkitem(wfIWorkitem);
		// The reply echoes the request-bound object rather than a reloaded record.
		return new JsonSuccessObject(wfIWorkitem);
	}

	/**
	 * 删除KWfIWorkitem
	 * @param ids
	 * @return
	 */
	@ApiOperation(value = "批量删除KWfIWorkitem")
	@ApiImplicitParams({
		// Because allowMultiple is set, ids may repeat, e.g. ?ids=a&ids=b binds to {"a","b"}.
		// Spring's default conversion also splits ?ids=a,b into the same two elements.
		@ApiImplicitParam(name = "ids", value = "KWfIWorkitemID", paramType = "query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfIWorkitem(String[] ids){
		// If the request has no ids parameter, the array handed to the service is null.
		wfIWorkitemService.deleteWfIWorkitem(ids);
		// The shared SUCCESS constant is returned whatever the outcome. The service method is
		// void, so no deleted-row count reaches the client.
		return JsonSuccessObject.SUCCESS;
	}
	
	/**
	 * 查询KWfIWorkitem
	 * @param wfIWorkitemId
	 * @return
	 */
	@ApiOperation(value = "根据KWfIWorkitemID查询KWfIWorkitem信息")
	@ApiImplicitParams({
		// The name must match the "{wfIWorkitemID}" template exactly, including case, even though
		// the Java parameter is spelled wfIWorkitemId.
		@ApiImplicitParam(name = "wfIWorkitemID", value = "KWfIWorkitemID", paramType = "path")
	})
	@GetMapping("/{wfIWorkitemID}")
	public JsonObject<WfIWorkitem> getWfIWorkitem(@PathVariable("wfIWorkitemID")String wfIWorkitemId){
		// The controller does no null check on the returned record.
		WfIWorkitem wfIWorkitem = wfIWorkitemService.getWfIWorkitem(wfIWorkitemId);
		// Whatever the service returned, including null, is wrapped in a success envelope.
		return new JsonSuccessObject(wfIWorkitem);
	}
	
	/**
	 * 查询KWfIWorkitem
	 * @param query
	 * @return
	 */
	@GetMapping
	@ApiOperation(value = "分页查询KWfIWorkitem信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfIWorkitem> listWfIWorkitem(@ApiIgnore WfIWorkitemQuery query){
		// The query object serves as both input and output: its filter and paging fields drive the
		// service call.
		List<WfIWorkitem> list = wfIWorkitemService.listWfIWorkitem(query);
		// The results are stored back on the same query. This must happen before the next line,
		// because the JsonQueryObject is built from the query.
		query.setResultList(list);
		// The response therefore carries the submitted criteria together with the result list.
		return new JsonQueryObject<>(query);
	}

}
