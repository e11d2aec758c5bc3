/*
 * REST endpoints under /wfIProcessopinions for creating, updating, batch deleting, fetching and
 * paging process opinion records. Spring binds request parameters into the entity or query bean by
 * property name. The service forwards each call to the mapper, and each result is wrapped in a
 * JSON success envelope. The Swagger annotations only describe parameters, and @ApiIgnore hides
 * the bound bean itself from the generated docs. No endpoint catches exceptions, so a failing
 * statement propagates to Spring's error handling.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsService;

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
@RequestMapping("/wfIProcessopinions")
@Api(tags ="WfIProcessopinions")
public class WfIProcessopinionsController{
	
	@Autowired
	private WfIProcessopinionsService wfIProcessopinionsService;
	
	@ApiOperation("新增WfIProcessopinions")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "opinioncontext" , value = "Opinioncontext" ,paramType="query"),
		@ApiImplicitParam(name = "opinionsid" , value = "Opinionsid" ,paramType="query"),
		@ApiImplicitParam(name = "instanceid" , value = "Instanceid" ,paramType="query"),
		@ApiImplicitParam(name = "opiniondate" , value = "Opiniondate" ,paramType="query"),
		@ApiImplicitParam(name = "opinionuserid" , value = "Opinionuserid" ,paramType="query"),
		@ApiImplicitParam(name = "opinionusername" , value = "Opinionusername" ,paramType="query"),
		@ApiImplicitParam(name = "opiniontype" , value = "Opiniontype" ,paramType="query"),
		@ApiImplicitParam(name = "opinionorder" , value = "Opinionorder" ,paramType="query"),
		@ApiImplicitParam(name = "opiniondisplayname" , value = "Opiniondisplayname" ,paramType="query"),
	})
	@PostMapping
	public JsonObject<Object> addWfIProcessopinions(@ApiIgnore WfIProcessopinions wfIProcessopinions,
			@RequestHeader(name = "authService.USERID") String userID){
		
		// @RequestHeader makes authService.USERID mandatory, so a POST that lacks this header is
		// rejected before the service is called.
		wfIProcessopinionsService.addWfIProcessopinions(wfIProcessopinions);
		
		// Echoes the bound entity back, including any values the insert set on it.
		return new JsonSuccessObject(wfIProcessopinions);
	}
	
	/**
	 * Unlike the POST endpoint, this one requires no header.
	 */
	@ApiOperation("更新WfIProcessopinions")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "opinioncontext" , value = "Opinioncontext" ,paramType="query"),
		@ApiImplicitParam(name = "opinionsid" , value = "Opinionsid" ,paramType="query"),
		@ApiImplicitParam(name = "instanceid" , value = "Instanceid" ,paramType="query"),
		@ApiImplicitParam(name = "opiniondate" , value = "Opiniondate" ,paramType="query"),
		@ApiImplicitParam(name = "opinionuserid" , value = "Opinionuserid" ,paramType="query"),
		@ApiImplicitParam(name = "opinionusername" , value = "Opinionusername" ,paramType="query"),
		@ApiImplicitParam(name = "opiniontype" , value = "Opiniontype" ,paramType="query"),
		@ApiImplicitParam(name = "opinionorder" , value = "Opinionorder" ,paramType="query"),
		@ApiImplicitParam(name = "opiniondisplayname" , value = "Opiniondisplayname" ,paramType="query"),
	})
	@PutMapping
	public JsonObject<Object> updateWfIProcessopinions(@ApiIgnore WfIProcessopinions wfIProcessopinions){
		
		wfIProcessopinionsService.updateWfIProcessopinions(wfIProcessopinions);
		
		return new JsonSuccessObject(wfIProcessopinions);
	}
	
	@ApiOperation("批量删除WfIProcessopinions")
	@ApiImplicitParams({
		// allowMultiple lets clients repeat the parameter, for example ?ids=a&ids=b, which Spring
		// binds to a two-element array; a comma list such as ids=a,b also converts to two
		// elements.
		@ApiImplicitParam(name = "ids" , value = "WfIProcessopinionsID" ,paramType="query",allowMultiple=true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteWfIProcessopinions(String[] ids){
		
		wfIProcessopinionsService.deleteWfIProcessopinions(ids);
		
		// Returns the shared SUCCESS constant however many rows were removed, zero included.
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据WfIProcessopinionsID查询WfIProcessopinions信息")
	@ApiImplicitParams({
		// The path segment is the opinion ID. When no row matches, the response is a success
		// envelope carrying null, not an error.
		@ApiImplicitParam(name = "wfIProcessopinionsID" , value = "WfIProcessopinionsID" ,paramType="path"),
	})
	@GetMapping("/{wfIProcessopinionsID}")
	public JsonObject<WfIProcessopinions> getWfIProcessopinions(@PathVariable("wfIProcessopinionsID") String wfIProcessopinionsID){
		
		WfIProcessopinions wfIProcessopinions = wfIProcessopinionsService.getWfIProcessopinions(wfIProcessopinionsID);
		
		return new JsonSuccessObject(wfIProcessopinions);
	}

	@GetMapping
	@ApiOperation("分页查询WfIProcessopinions信息")
	@ApiImplicitParams({
	})
	public JsonQueryObject<WfIProcessopinions> listWfIProcessopinions(@ApiIgnore WfIProcessopinionsQuery query) {
		
		// The same query object carries the filters in and, after setResultList, the rows out.
		// JsonQueryObject is built from that object, so setResultList must run before it.
		List<WfIProcessopinions> list = wfIProcessopinionsService.listWfIProcessopinions(query);
		query.setResultList(list);
		
		return new JsonQueryObject<WfIProcessopinions>(query);
	}
	
}
