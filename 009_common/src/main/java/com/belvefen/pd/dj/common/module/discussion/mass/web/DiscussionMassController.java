/*
 * REST endpoints under /module/discussionmass for the people taking part in a democratic
 * appraisal, stored as DISCUSSION_MASS rows. Add, update, delete and single get go straight to the
 * generic DefaultService by table code. List goes through DiscussionMassService, so its query
 * object builds the filter from the request parameters. Each write returns the shared
 * JsonObject.SUCCESS constant once the service call returns, and no exception from the services is
 * caught here.
 */
package com.belvefen.pd.dj.common.module.discussion.mass.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMass;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMassService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 群众评议的Controller
 */
@Api(tags= {"民主评议-参与评议群众管理"})
@RestController
@RequestMapping("/module/discussionmass")
public class DiscussionMassController {
   
	// Generic table service, used with the table code for add, update, delete and get.
	@Autowired
	private DefaultService defaultService;
	
	// Module service, used only by the list endpoint.
	@Autowired
	private DiscussionMassService discussionMassService;
	
	@PostMapping("/add")
	@ApiOperation(value = "新建参与评议群众")
	@ApiImplicitParams({
		// @ApiIgnore hides the bound DiscussionMass from Swagger, so these implicit query
		// parameters document its fields instead.
		@ApiImplicitParam(name = "discussionMassId", value = "参与评议群众ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userName", value = "姓名", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query",dataType="int"),
		@ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query",dataType="String") 
    })
	public JsonObject addDiscussionMass(@ApiIgnore DiscussionMass valueMap){
		
		// The bound map is inserted as one DISCUSSION_MASS row through the generic add.
		defaultService.add("DISCUSSION_MASS", valueMap);
		return JsonObject.SUCCESS;
	}

	@DeleteMapping("/delete")
	@ApiOperation(value = "删除参与评议群众", notes = "")
	@ApiImplicitParams({ 
		// allowMultiple lets the ids query parameter repeat, as in ids=a&ids=b, which binds to the
		// String array.
		@ApiImplicitParam(name = "ids", value = "参与评议群众ID", paramType = "query", allowMultiple=true), 
	})
	public JsonObject deleteDiscussionMass(String[] ids){
		
		// This overload is given no field name, while DiscussionMassService.deleteDiscussionMass
		// matches its ids against userId.
		defaultService.delete("DISCUSSION_MASS", ids);
    	return JsonObject.SUCCESS;
	}

	@PutMapping("/update")
	@ApiOperation(value = "修改参与评议群众", notes = "")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "discussionMassId", value = "参与评议群众ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userName", value = "姓名", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query",dataType="int"),
		@ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query",dataType="String") 
    })
	public JsonObject updateDiscussionMass(@ApiIgnore DiscussionMass valueMap){
		
		// Which row is changed is decided inside DefaultService.update from the contents of the
		// bound map.
		defaultService.update("DISCUSSION_MASS", valueMap);
    	return JsonObject.SUCCESS;
	}

	@GetMapping("/list")
	@ApiOperation(value = "参与评议群众查询", notes = "")
	@ApiImplicitParams({
		// These entries only document filters; the handler reads every request parameter raw
		// below, so undocumented keys also reach the query.
		@ApiImplicitParam(name = "discussionMassId", value = "参与评议群众ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "userName", value = "姓名", paramType = "query",dataType="String"),
		@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query",dataType="int"),
		@ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query",dataType="String") 
    })
	@ApiJsonResponse(isArray = true, value = {
		@ApiField(name = "discussionMassId", value = "参与评议群众ID", paramType = "query",dataType="String"),
		@ApiField(name = "userId", value = "用户ID", paramType = "query",dataType="String"),
		@ApiField(name = "userName", value = "姓名", paramType = "query",dataType="String"),
		@ApiField(name = "orderNum", value = "排序", paramType = "query",dataType="int"),
		@ApiField(name = "discussionId", value = "民主评议ID", paramType = "query",dataType="String") 
    })
	public JsonObject listDiscussionMass(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request){
		
		// RequestUtils.getParameterMap turns all request parameters into a ValueMap for the
		// service query. The Page bound from the request is passed along with it.
		ValueMapList result = discussionMassService.listDiscussionMass(RequestUtils.getParameterMap(request), page);
    	// The same page object handed to the query is wrapped with the rows, so the response
    	// carries paging data alongside the list.
    	return new JsonPageObject(page,result);
	}
	@GetMapping("/get")
	@ApiOperation(value = "参与评议群众查询", notes = "")
	@ApiImplicitParams({
		// Only discussionMassId is read; the response fields below describe the single row
		// returned.
		@ApiImplicitParam(name = "discussionMassId", value = "参与评议群众ID", paramType = "query"), 
    })
	@ApiJsonResponse({
		@ApiField(name = "discussionMassId", value = "参与评议群众ID", paramType = "query",dataType="String"),
		@ApiField(name = "userId", value = "用户ID", paramType = "query",dataType="String"),
		@ApiField(name = "userName", value = "姓名", paramType = "query",dataType="String"),
		@ApiField(name = "orderNum", value = "排序", paramType = "query",dataType="int"),
		@ApiField(name = "discussionId", value = "民主评议ID", paramType = "query",dataType="String") 
    })
	public JsonObject getDiscussionMass(String discussionMassId){
		
		// Looks the row up by the given ID in DISCUSSION_MASS through the generic service.
		ValueMap valueMap = defaultService.get("DISCUSSION_MASS", discussionMassId);
    	// The ValueMap that was found is wrapped as the response body.
    	return new JsonObject(valueMap);
	}
}
