/*
 * Exposes process-role records over HTTP under /wfMProcessrole. Five endpoints map to the five
 * service methods, and each method makes exactly one service call and wraps its result in a JSON
 * success object. The entity and query arguments have no @RequestBody, so Spring fills them from
 * request parameters by matching names to setters.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleService;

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
@RequestMapping("/wfMProcessrole")
@Api(tags = "KWfMProcessrole")
public class WfMProcessroleController {

	@Autowired
	private WfMProcessroleService wfMProcessroleService;

	@ApiOperation("新增KWfMProcessrole")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleid",value = "Roleid",paramType = "query"),
		@ApiImplicitParam(name = "processid",value = "Processid",paramType = "query"),
		@ApiImplicitParam(name = "rolename",value = "Rolename",paramType = "query"),
		@ApiImplicitParam(name = "rolecode",value = "Rolecode",paramType = "query"),
		@ApiImplicitParam(name = "roletype",value = "Roletype",paramType = "query"),
		@ApiImplicitParam(name = "roleparse",value = "Roleparse",paramType = "query"),
		@ApiImplicitParam(name = "historyrelated",value = "Historyrelated",paramType = "query"),
		@ApiImplicitParam(name = "parameter",value = "Parameter",paramType = "query"),

	})
	@PostMapping
	public JsonObject<Object> addWfMProcessrole(@ApiIgnore WfMProcessrole wfMProcessrole, @RequestHeader(name = "authService.USERID") String userID) {

		wfMProcessroleService.addWfMProcessrole(wfMProcessrole);

		return new JsonSuccessObject(wfMProcessrole);
	}

	@ApiOperation("更新KWfMProcessrole")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "roleid",value = "Roleid",paramType = "query"),
		@ApiImplicitParam(name = "processid",value = "Processid",paramType = "query"),
		@ApiImplicitParam(name = "rolename",value = "Rolename",paramType = "query"),
		@ApiImplicitParam(name = "rolecode",value = "Rolecode",paramType = "query"),
		@ApiImplicitParam(name = "roletype",value = "Roletype",paramType = "query"),
		@ApiImplicitParam(name = "roleparse",value = "Roleparse",paramType = "query"),
		@ApiImplicitParam(name = "historyrelated",value = "Historyrelated",paramType = "query"),
		@ApiImplicitParam(name = "parameter",value = "Parameter",paramType = "query"),

	})
	@PutMapping
	public JsonObject<Object> updateWfMProcessrole(@ApiIgnore WfMProcessrole wfMProcessrole) {

		// Each parameter that is left out binds as null on the object handed to the update.
		wfMProcessroleService.updateWfMProcessrole(wfMProcessrole);

		return new JsonSuccessObject(wfMProcessrole);
	}

	/**
	 * Repeated parameters such as ids=a&ids=b bind into the String[]. With no ids parameter at
	 * all, the array is null and is still passed on.
	 */
	@ApiOperation("批量删除KWfMProcessrole")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids",value = "KWfMProcessroleID",paramType = "query",allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfMProcessrole(String[] ids) {

		wfMProcessroleService.deleteWfMProcessrole(ids);

		// The shared SUCCESS constant is returned whatever the delete count was, including zero.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据KWfMProcessroleID查询KWfMProcessrole信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "wfMProcessroleID",value = "KWfMProcessroleID",paramType = "path"),
	})
	@GetMapping("/{wfMProcessroleID}")
	public JsonObject<WfMProcessrole> getWfMProcessrole(@PathVariable("wfMProcessroleID") String wfMProcessroleID) {

		// When no row matches, the result is null and the response wraps that null instead of
		// reporting an error.
		WfMProcessrole wfMProcessrole = wfMProcessroleService.getWfMProcessrole(wfMProcessroleID);

		return new JsonSuccessObject(wfMProcessrole);
	}

	@GetMapping
	@ApiOperation("分页查询KWfMProcessrole信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfMProcessrole> listWfMProcessrole(@ApiIgnore WfMProcessroleQuery query) {

		List<WfMProcessrole> list = wfMProcessroleService.listWfMProcessrole(query);

		// The rows reach the response only through this call, because JsonQueryObject is built
		// from the query, not from the list.
		query.setResultList(list);

		return new JsonQueryObject(query);
	}

}
