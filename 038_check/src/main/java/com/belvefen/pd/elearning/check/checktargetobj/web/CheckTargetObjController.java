/*
 * Exposes create, update, batch delete, single fetch and listing of check-target-object records
 * over REST under /workbench/checkTargetObj. Each handler passes its input straight to
 * CheckTargetObjService and wraps the result in a JSON envelope. Create and update bind a
 * CheckTargetObj from request parameters rather than a JSON body, then reply with that same
 * instance after the service call. The list handler binds a CheckTargetObjQuery, stores the
 * service's rows on it, and returns a JsonQueryObject built from the query itself rather than from
 * the bare list.
 */
package com.belvefen.pd.elearning.check.checktargetobj.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjQuery;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObjService;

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
@RequestMapping("/workbench/checkTargetObj")
@Api(tags = "考核指标对象")
public class CheckTargetObjController {

	/**
	 * Field-injected by Spring; every handler below depends on it, and none falls back when a
	 * service call throws.
	 */
	@Autowired
	private CheckTargetObjService checkTargetObjService;

	@ApiOperation(value = "新增考核指标对象")
	@ApiImplicitParams({
		// Without @RequestBody, Spring fills CheckTargetObj from request parameters that match its
		// property names, so these implicit query parameters are the field names a client must
		// send; @ApiIgnore keeps Swagger from also listing the bound object.
		@ApiImplicitParam(name = "targetObjID", value = "对象指标Id", paramType = "query"),
		@ApiImplicitParam(name = "objID", value = "考核对象Id", paramType = "query"),
		@ApiImplicitParam(name = "objName", value = "考核对象名称", paramType = "query"),
		@ApiImplicitParam(name = "targetScore", value = "指标得分", paramType = "query"),
		@ApiImplicitParam(name = "targetProgress", value = "指标进度", paramType = "query"),
		@ApiImplicitParam(name = "hasFull", value = "是否达标", paramType = "query"),
		@ApiImplicitParam(name = "passTime", value = "通过时间", paramType = "query"),
		@ApiImplicitParam(name = "modifyUser", value = "修改用户", paramType = "query"),
		@ApiImplicitParam(name = "modifyTime", value = "修改时间", paramType = "query"),
		@ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
		@ApiImplicitParam(name = "targetID", value = "指标Id", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addCheckTargetObj(@ApiIgnore CheckTargetObj checkTargetObj,
											@RequestHeader(name = "authService.USERID") String userID){
		// The authService.USERID header is required by Spring's default, so a POST lacking it is
		// rejected before this call runs. The response wraps this same instance afterward, so any
		// value the service sets on it reaches the client.
		checkTargetObjService.addCheckTargetObj(checkTargetObj);

		return new JsonSuccessObject(checkTargetObj);
	}

	@ApiOperation(value = "更新考核指标对象")
	@ApiImplicitParams({
		// Binds the same eleven properties as the create endpoint; unlike create, this handler
		// demands no user header.
		@ApiImplicitParam(name = "targetObjID", value = "对象指标Id", paramType = "query"),
		@ApiImplicitParam(name = "objID", value = "考核对象Id", paramType = "query"),
		@ApiImplicitParam(name = "objName", value = "考核对象名称", paramType = "query"),
		@ApiImplicitParam(name = "targetScore", value = "指标得分", paramType = "query"),
		@ApiImplicitParam(name = "targetProgress", value = "指标进度", paramType = "query"),
		@ApiImplicitParam(name = "hasFull", value = "是否达标", paramType = "query"),
		@ApiImplicitParam(name = "passTime", value = "通过时间", paramType = "query"),
		@ApiImplicitParam(name = "modifyUser", value = "修改用户", paramType = "query"),
		@ApiImplicitParam(name = "modifyTime", value = "修改时间", paramType = "query"),
		@ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
		@ApiImplicitParam(name = "targetID", value = "指标Id", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateCheckTargetObj(@ApiIgnore CheckTargetObj checkTargetObj){
		checkTargetObjService.updateCheckTargetObj(checkTargetObj);

		// Echoes the bound object, not a fresh read from storage.
		return new JsonSuccessObject(checkTargetObj);
	}

	@DeleteMapping
	@ApiOperation(value = "批量删除考核指标对象")
	@ApiImplicitParams({
		// allowMultiple lets clients repeat ids in the query string; Spring collects the repeats,
		// or one comma-separated value, into the String array.
		@ApiImplicitParam(name = "ids", value = "考核指标对象ID", paramType = "query", allowMultiple = true)
	})
	public JsonObject<Object> deleteCheckTargetObj(String[] ids){
		checkTargetObjService.deleteCheckTargetObj(ids);

		// Returns the shared SUCCESS constant, so no count of deleted rows reaches the client.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据考核指标对象ID查询考核指标对象信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkTargetObjID", value = "考核指标对象ID", paramType = "path")
	})
	@GetMapping("/{checkTargetObjID}")
	public JsonObject<CheckTargetObj> getCheckTargetObj(@PathVariable("checkTargetObjID") String checkTargetObjID){
		// The ID comes from the URL path segment, and the service result is wrapped as it is, with
		// no check here for a missing record.
		CheckTargetObj checkTargetObj = checkTargetObjService.getCheckTargetObj(checkTargetObjID);

		return new JsonSuccessObject(checkTargetObj);
	}

	@GetMapping
	@ApiOperation(value = "分页查询考核指标对象信息")
	@ApiImplicitParams({
		// Only searchObjName is documented, but Spring binds any request parameter whose name
		// matches a CheckTargetObjQuery property.
		@ApiImplicitParam(name = "searchObjName", value = "查询考核对象名称", paramType = "query")
	})
	public JsonQueryObject<CheckTargetObj> listCheckTargetObj(@ApiIgnore CheckTargetObjQuery<CheckTargetObj> query){
		List<CheckTargetObj> list = checkTargetObjService.listCheckTargetObj(query);
		// The list must be fetched before setResultList so the query object carries the rows when
		// it is wrapped for the response.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
    }

}
