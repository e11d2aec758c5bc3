/*
 * Serves REST endpoints under /workbench/classassesface/classAssesFaceItem to add, update,
 * batch-delete, fetch one and page through class assessment items. Every handler forwards straight
 * to ClassAssesFaceItemService and wraps what comes back in a JsonSuccessObject, or in a
 * JsonQueryObject for the list. Spring binds request parameters onto ClassAssesFaceItem or
 * ClassAssesFaceItemQuery by property name. @ApiIgnore only hides those beans from Swagger, and
 * the @ApiImplicitParam entries describe the individual query parameters in their place.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemService;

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
@RequestMapping("/workbench/classassesface/classAssesFaceItem")
@Api(tags="班级考核项")
public class ClassAssesFaceItemController {
	@Autowired
	private ClassAssesFaceItemService classAssesFaceItemService;
	
	@ApiOperation(value="新增班级考核项")
	@ApiImplicitParams({
		// These names must match ClassAssesFaceItem property names, because Spring binds query
		// parameters to the bean by name; the list documents them but does not limit which
		// properties get bound.
		@ApiImplicitParam(name="assesItemID",value="考核项ID",paramType="query"),
		@ApiImplicitParam(name="itemName",value="考核项名称",paramType="query"),
		@ApiImplicitParam(name="assesItemScore",value="考核项分数",paramType="query"),
		@ApiImplicitParam(name="classAssesID",value="班级考核ID",paramType="query"),
		
	})
	@PostMapping
	public JsonObject<Object> addClassAssesFaceItem(
			@ApiIgnore ClassAssesFaceItem classAssesFaceItem,
			@RequestHeader(name="authService.USERID") String userID) {	
		// Spring rejects the request before this point if the authService.USERID header is absent,
		// since @RequestHeader is required by default; the bound item goes to the service as it
		// is.
		classAssesFaceItemService.addClassAssesFaceItem(classAssesFaceItem);		
		// The response echoes the same bound object, so whatever the service set on it during the
		// add is what the client receives.
		return new JsonSuccessObject(classAssesFaceItem);
	}
	
	@ApiOperation(value="更新班级考核项")
	@ApiImplicitParams({
		@ApiImplicitParam(name="assesItemID",value="考核项ID",paramType="query"),
		@ApiImplicitParam(name="itemName",value="考核项名称",paramType="query"),
		@ApiImplicitParam(name="assesItemScore",value="考核项分数",paramType="query"),
		@ApiImplicitParam(name="classAssesID",value="班级考核ID",paramType="query"),
		
	})
	@PutMapping
	public JsonObject<Object> updateClassAssesFaceItem(
			@ApiIgnore ClassAssesFaceItem classAssesFaceItem) {		
		// Mirrors the add handler, but without the required user header, and it returns the bound
		// object after the service call.
		classAssesFaceItemService.updateClassAssesFaceItem(classAssesFaceItem);
		return new JsonSuccessObject(classAssesFaceItem);		
	}
	
	@ApiOperation(value="批量删除班级考核项")
	@ApiImplicitParams({
		@ApiImplicitParam(name="ids",value="班级考核项ID",paramType="query",allowMultiple=true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteClassAssesFaceItem(String[] ids) {		
		// ids arrives as a String[] either from repeated ids parameters or from one
		// comma-separated value that Spring splits; the constant SUCCESS is returned whatever the
		// service deletes.
		classAssesFaceItemService.deleteClassAssesFaceItem(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value="根据班级考核项ID查询班级考核项信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name="classAssesFaceItemID",value="班级考核项ID",paramType="path")
	})
	@GetMapping("/{classAssesFaceItemID}")
	public JsonObject<ClassAssesFaceItem> getClassAssesFaceItem(
			@PathVariable("classAssesFaceItemID")String classAssesFaceItemID) {
		// The ID comes from the URL path segment, and the service result is wrapped without any
		// check.
		ClassAssesFaceItem classAssesFaceItem = classAssesFaceItemService.getClassAssesFaceItem(classAssesFaceItemID);	
		return new JsonSuccessObject(classAssesFaceItem);
	}
	
	@GetMapping
	@ApiOperation(value="分页查询班级考核项信息")
	@ApiImplicitParams({
		
	})
	public JsonQueryObject<ClassAssesFaceItem> listClassAssesFaceItem(@ApiIgnore ClassAssesFaceItemQuery query){
		// The query carries the filter and paging fields bound from the request; the list is
		// stored back on it before JsonQueryObject is built from the query, so the response holds
		// both.
		List<ClassAssesFaceItem> list = classAssesFaceItemService.listClassAssesFaceItem(query);
		query.setResultList(list);		
		return new JsonQueryObject(query);
	}
	
}
