/*
 * REST endpoints under /wfISerialtaskuser that add, update, batch-delete, fetch and list
 * WfISerialtaskuser rows, each making one service call and wrapping the result as JSON. Add and
 * update bind the entity from request parameters, not from a JSON body. Listing loads the found
 * rows back into the bound query object and returns that object.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserService;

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
@RequestMapping("/wfISerialtaskuser")
@Api(tags = "KWfISerialtaskuser")
public class WfISerialtaskuserController {
	@Autowired
	private WfISerialtaskuserService wfISerialtaskuserService;

	@ApiOperation("新增KWfISerialtaskuser")
	@ApiImplicitParams({
		// With no @RequestBody, Spring fills the bean from these parameters by name; missing ones
		// stay null, and a non-numeric currentstep fails binding.
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "serialtaskuserstr", value = "Serialtaskuserstr", paramType = "query"),
		@ApiImplicitParam(name = "currentstep", value = "Currentstep", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addWfISerialtaskuser(@ApiIgnore WfISerialtaskuser wfISerialtaskuser,
											@RequestHeader(name = "authService.USERID") String userID) {

		// The authService.USERID header is required by default, so a request without it is
		// rejected before this line runs.
		wfISerialtaskuserService.addWfISerialtaskuser(wfISerialtaskuser);

		// Echoes the bound object back, so the response shows exactly what was passed to the
		// mapper.
		return new JsonSuccessObject(wfISerialtaskuser);
	}

	@ApiOperation("更新KWfISerialtaskuser")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "workitemid", value = "Workitemid", paramType = "query"),
		@ApiImplicitParam(name = "serialtaskuserstr", value = "Serialtaskuserstr", paramType = "query"),
		@ApiImplicitParam(name = "currentstep", value = "Currentstep", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateWfISerialtaskuser(@ApiIgnore WfISerialtaskuser wfISerialtaskuser) {

		wfISerialtaskuserService.updateWfISerialtaskuser(wfISerialtaskuser);

		return new JsonSuccessObject(wfISerialtaskuser);
	}

	/**
	 * Ids bind from repeated ids parameters, e.g. ?ids=a&ids=b gives a two-element array; Spring
	 * also splits a single comma-separated value.
	 */
	@ApiOperation("批量删除KWfISerialtaskuser")
	@ApiImplicitParams(
	@ApiImplicitParam(name = "ids", value = "KWfISerialtaskuserID", paramType = "query", allowMultiple = true)
	)
	@DeleteMapping
	public JsonObject<Object> deleteWfISerialtaskuser(String[] ids) {


		wfISerialtaskuserService.deleteWfISerialtaskuser(ids);

		// Success is returned whether or not any row matched, since the delete count is not passed
		// back.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfISerialtaskuserID查询KWfISerialtaskuser信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "wfISerialtaskuserID", value = "KWfISerialtaskuserID", paramType = "path")
	})
	@GetMapping("/{wfISerialtaskuserID}")
	public JsonObject<WfISerialtaskuser> getWfISerialtaskuser(@PathVariable("wfISerialtaskuserID")String wfISerialtaskuserID) {
	
		// MyBatis yields null when no row matches, so an unknown id still produces a success
		// wrapper around null.
		WfISerialtaskuser wfISerialtaskuser = wfISerialtaskuserService.getWfISerialtaskuser(wfISerialtaskuserID);

		return new JsonSuccessObject(wfISerialtaskuser);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询KWfISerialtaskuser信息")
    @ApiImplicitParams({

    })
    public JsonQueryObject<WfISerialtaskuser> listWfISerialtaskuser(@ApiIgnore WfISerialtaskuserQuery query){

		// The mapper receives this bound object under the parameter name query.
		List<WfISerialtaskuser> list = wfISerialtaskuserService.listWfISerialtaskuser(query);

		// Stores the rows on the query itself, so the response carries both the request's query
		// values and the results.
		query.setResultList(list);

		return new JsonQueryObject(query);
	}
}
