/*
 * Exposes REST endpoints under /wfITaskuser to create, update, batch-delete, fetch one and list
 * task-user records. Each endpoint forwards to WfITaskuserService and wraps the outcome in a JSON
 * result object. Request data arrives as bound query or form parameters, not a JSON body. The
 * Swagger annotations list those parameters by hand because the bound objects themselves are
 * hidden from the docs.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserService;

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
 * 描述： KWfITaskuser接口端
 *
 */
@RestController
@RequestMapping("/wfITaskuser")
@Api(tags = "KWfITaskuser")
public class WfITaskuserController {

	/**
	 * Spring injects this field, and every endpoint forwards to this one service, so any
	 * validation or persistence logic sits outside this class.
	 */
	@Autowired
	private WfITaskuserService wfITaskuserService;

	@ApiOperation("新增KWfITaskuser")
	@ApiImplicitParams({
			// These implicit parameters mirror the fields of WfITaskuser. When a field is added or
			// renamed there, change this list too, or the docs drift from what Spring actually
			// binds.
			@ApiImplicitParam(name = "taskuserid", value = "Taskuserid", paramType = "query"),
			@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
			@ApiImplicitParam(name = "participantid", value = "Participantid", paramType = "query"),
			@ApiImplicitParam(name = "participantname", value = "Participantname", paramType = "query"),
			@ApiImplicitParam(name = "viewnum", value = "Viewnum", paramType = "query"),
			@ApiImplicitParam(name = "lastvietime", value = "Lastvietime", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addWfITaskuser(@ApiIgnore WfITaskuser wfITaskuser,@RequestHeader(name = "authService.USERID") String userID){
		// Spring fills the taskuser from request parameters by property name, since there is no
		// @RequestBody. The authService.USERID header is required by default, so a request without
		// it is rejected before this line runs.
		wfITaskuserService.addWfITaskuser(wfITaskuser);

		// The response returns the same instance that went to the service, so any fields the
		// service set on it are included.
		return new JsonSuccessObject(wfITaskuser);
	}

	@ApiOperation("更新KWfITaskuser")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "taskuserid", value = "Taskuserid", paramType = "query"),
			@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
			@ApiImplicitParam(name = "participantid", value = "Participantid", paramType = "query"),
			@ApiImplicitParam(name = "participantname", value = "Participantname", paramType = "query"),
			@ApiImplicitParam(name = "viewnum", value = "Viewnum", paramType = "query"),
			@ApiImplicitParam(name = "lastvietime", value = "Lastvietime", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfITaskuser(@ApiIgnore WfITaskuser wfITaskuser){
		// Update binds its object the same way add does but needs no header. Which stored record
		// changes depends on the key carried in the bound object.
		wfITaskuserService.updateWfITaskuser(wfITaskuser);

		return new JsonSuccessObject(wfITaskuser);
	}

	@ApiOperation("批量删除KWfITaskuser")
	@ApiImplicitParams({
			// The ids can be sent as repeated parameters or as one comma-separated value; Spring
			// converts both to the array, so ids=a,b and ids=a&ids=b each give {a, b}.
			@ApiImplicitParam(name = "ids", value = "KWfITaskuserID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfITaskuser(String[] ids){
		wfITaskuserService.deleteWfITaskuser(ids);

		// A fixed success result is returned no matter how many records were removed.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfITaskuserID查询KWfITaskuser信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "wfITaskuserID", value = "KWfITaskuserID", paramType = "path")
	})
	@GetMapping("/{wfITaskuserID}")
	public JsonObject<WfITaskuser> getWfITaskuser(@PathVariable("wfITaskuserID") String wfITaskuserID){
		// The service result is wrapped without a null check, so an unknown ID still produces a
		// success wrapper around whatever the service returned.
		WfITaskuser wfITaskuser = wfITaskuserService.getWfITaskuser(wfITaskuserID);

		return new JsonSuccessObject(wfITaskuser);
	}

	/**
	 * The implicit-parameter list is empty, so the bound query fields do not appear in the API
	 * docs.
	 */
	@GetMapping
	@ApiOperation("分页查询KWfITaskuser信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfITaskuser> listWfITaskuser(@ApiIgnore WfITaskuserQuery query){
		List<WfITaskuser> list = wfITaskuserService.listWfITaskuser(query);
		// The results are stored back on the query object that Spring bound from the request's
		// paging and filter parameters, and that same object is then wrapped whole.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
}
