/*
 * REST endpoints under /wfIWorkitemlog that turn HTTP requests into calls on the workitem log
 * service and wrap each result in the shared JSON response types. Spring binds request parameters
 * onto a WfIWorkitemlog or WfIWorkitemlogQuery and passes that object to the service. The same
 * object goes back in the response, so the caller sees what the service received. The Swagger
 * annotations only document the endpoints and do not change binding.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogService;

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
@RequestMapping("/wfIWorkitemlog")
@Api(tags = "KWfIWorkitemlog")
public class WfIWorkitemlogController {

	@Autowired
	private WfIWorkitemlogService wfIWorkitemlogService;

	@ApiOperation("新增KWfIWorkitemlog")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "workitemlogid", value = "Workitemlogid", paramType = "query"),
			@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
			@ApiImplicitParam(name = "adjustdate", value = "Adjustdate", paramType = "query"),
			@ApiImplicitParam(name = "beforestate", value = "Beforestate", paramType = "query"),
			@ApiImplicitParam(name = "afterstate", value = "Afterstate", paramType = "query"),
			@ApiImplicitParam(name = "adjustusrid", value = "Adjustusrid", paramType = "query"),
			@ApiImplicitParam(name = "adjustusrname", value = "Adjustusrname", paramType = "query"),
			@ApiImplicitParam(name = "adjustcontent", value = "Adjustcontent", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addWfIWorkitemlog(@ApiIgnore WfIWorkitemlog wfIWorkitemlog,
			@RequestHeader(name = "authService.USERID") String userID) {
		// The authService.USERID header is required by default, so a POST without it is rejected
		// before this line runs.
		wfIWorkitemlogService.addWfIWorkitemlog(wfIWorkitemlog);
		// This returns the bound object after the insert rather than reading the row again, so it
		// includes anything the DAO writes back onto that object.
		return new JsonSuccessObject(wfIWorkitemlog);
	}

	@ApiOperation("更新KWfIWorkitemlog")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "workitemlogid", value = "Workitemlogid", paramType = "query"),
			@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
			@ApiImplicitParam(name = "adjustdate", value = "Adjustdate", paramType = "query"),
			@ApiImplicitParam(name = "beforestate", value = "Beforestate", paramType = "query"),
			@ApiImplicitParam(name = "afterstate", value = "Afterstate", paramType = "query"),
			@ApiImplicitParam(name = "adjustusrid", value = "Adjustusrid", paramType = "query"),
			@ApiImplicitParam(name = "adjustusrname", value = "Adjustusrname", paramType = "query"),
			@ApiImplicitParam(name = "adjustcontent", value = "Adjustcontent", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateWfIWorkitemlog(@ApiIgnore WfIWorkitemlog wfIWorkitemlog) {
		// Binding works as it does for add, but this endpoint needs no user header.
		wfIWorkitemlogService.updateWfIWorkitemlog(wfIWorkitemlog);
		return new JsonSuccessObject(wfIWorkitemlog);
	}

	@ApiOperation("批量删除KWfIWorkitemlog")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "KWfIWorkitemlogID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteWfIWorkitemlog(String[] ids) {
		// Spring fills ids from repeated ids parameters or from one comma-separated value, so
		// ids=a,b gives ["a","b"]. A request with no ids at all leaves the array null.
		wfIWorkitemlogService.deleteWfIWorkitemlog(ids);
		// The response is the shared SUCCESS constant and carries no row count, so callers cannot
		// tell how many records were removed.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfIWorkitemlogID查询KWfIWorkitemlog信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "wfIWorkitemlogID", value = "KWfIWorkitemlogID", paramType = "path") })
	@GetMapping("/{wfIWorkitemlogID}")
	public JsonObject<WfIWorkitemlog> getWfIWorkitemlog(@PathVariable("wfIWorkitemlogID") String wfIWorkitemlogID) {
		// The id comes from the path segment, so GET /wfIWorkitemlog/42 looks up "42".
		WfIWorkitemlog wfIWorkitemlog = wfIWorkitemlogService.getWfIWorkitemlog(wfIWorkitemlogID);
		return new JsonSuccessObject<>(wfIWorkitemlog);
	}

	@GetMapping
	@ApiOperation("分页查询KWfIWorkitemlog信息")
	@ApiImplicitParams({})
	public JsonQueryObject<WfIWorkitemlog> listWfIWorkitemlog(@ApiIgnore WfIWorkitemlogQuery query) {
		// The query holds the filters and paging fields bound from the request. The list is
		// fetched first and then stored back on the same query.
		List<WfIWorkitemlog> list = wfIWorkitemlogService.listWfIWorkitemlog(query);
		query.setResultList(list);
		// The query is wrapped rather than the list, so paging details and results come back in
		// one response.
		return new JsonQueryObject<>(query);
	}

}
