/*
 * REST endpoints under /workbench/model/fsmRole that create, update, batch delete, fetch and list
 * roles. Each handler binds request parameters onto a role or query object, calls the role service
 * once, and wraps the outcome in a success envelope. Exceptions are not caught here and propagate
 * to Spring.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRole;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRoleQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service.FsmRoleService;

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
@RequestMapping("/workbench/model/fsmRole")
@Api(tags="Fsm角色")
public class FsmRoleController {
 
	@Autowired
	private FsmRoleService fsmRoleService;

	@ApiOperation(value = "新增Fsm角色" )
	@ApiImplicitParams({
			@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
			@ApiImplicitParam(name = "roleCode", value = "角色编码", paramType = "query"),
			@ApiImplicitParam(name = "roleName", value = "角色名称", paramType = "query"),
			@ApiImplicitParam(name = "modelCode",value = "模型编码", paramType = "query")})
	@PostMapping
	public JsonObject<Object> addFsmRole(@ApiIgnore FsmRole fsmRole,@RequestHeader(name = "authService.USERID")String userID){	
		fsmRoleService.addFsmRole(fsmRole);
		// The reply carries the same object that was passed to the service, not a row read back
		// afterwards.
		return new JsonSuccessObject(fsmRole);
		
	}	
	
	
	@ApiOperation(value = "更新Fsm角色" )
	@ApiImplicitParams({
			@ApiImplicitParam(name = "roleID", value = "角色ID", paramType = "query"),
			@ApiImplicitParam(name = "roleCode", value = "角色编码", paramType = "query"),
			@ApiImplicitParam(name = "roleName", value = "角色名称", paramType = "query"),
			@ApiImplicitParam(name = "modelCode",value = "模型编码", paramType = "query")})
	@PutMapping()
	public JsonObject<Object> updateFsmRole(@ApiIgnore FsmRole fsmRole){
		fsmRoleService.updateFsmRole(fsmRole);
		return new JsonSuccessObject(fsmRole);
	}
	
	
	@ApiOperation(value = "批量删除Fsm角色" )
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "Fsm角色ID", paramType = "query", allowMultiple = true)
		})
	@DeleteMapping
	public JsonObject<Object> deleteFsmRole(String[] ids){
		
		// Spring fills ids from repeated ids parameters or from one comma-separated value, so
		// ids=a,b gives two elements. With no ids sent, the array is null and is passed on
		// unchecked.
		fsmRoleService.deleteFsmRole(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据Fsm角色ID查询Fsm角色信息" )
	@ApiImplicitParams(
			@ApiImplicitParam(name = "fsmRoleID", value = "Fsm角色ID", paramType = "path")
			)
	@GetMapping("/{fsmRoleID}")
	public JsonObject<FsmRole> getFsmRole(@PathVariable("fsmRoleID") String id) {
		// A role that is not found still yields a success envelope around whatever the service
		// returned.
		FsmRole fsmRole = fsmRoleService.getFsmRole(id);
		return new JsonSuccessObject(fsmRole);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询Fsm角色信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchModelCode", value = "查询模型编码", paramType = "query")})
	public JsonQueryObject<FsmRole> listFsmRole(@ApiIgnore FsmRoleQuery query) {
		List<FsmRole> list = fsmRoleService.listFsmRole(query);
		// The query object carries the filters in and the results out, and the list is set on it
		// before the wrapper is built from it.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
