/*
 * Serves the workbench REST endpoints for class assessments and keeps each assessment's item list
 * in step with it. Add and update bind the assessment, item list included, from request
 * parameters. They save it through the assessment service, then insert or update each item through
 * the item service. The update path first disables all existing items and re-enables each
 * submitted one. The other endpoints delete, read, list, check a name for duplicates within a
 * class and change publish state, each returning a JSON success wrapper.
 */
package com.belvefen.pd.elearning.classes.classassesface.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFace;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceQuery;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceService;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classassesface")
@Api(tags = "班级考核")
public class ClassAssesFaceController{

	@Autowired
	private ClassAssesFaceService classAssesFaceService;
	@Autowired
	private ClassAssesFaceItemService classAssesFaceItemService;

	/**
	 * Returns data true when the name is free in the class: either no assessment there has exactly
	 * this name, or the single match is the one being edited, passed as classAssesID. Example:
	 * editing assessment A named X, the query finds only A, so the result is true. If B is also
	 * named X, the list has two rows and the answer is false. On a create, classAssesID is absent,
	 * so any match gives false.
	 */
	@ApiOperation(value = "验证班级考核名称")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType="path"),
			@ApiImplicitParam(name = "searchClassAssesNameEquals", value = "班级考核名称", paramType="path")
	})
	@GetMapping(value = "/valiClassAssesName")
	public JsonObject<Object> valiClassAssesName(@RequestParam(value="searchClassID", required = true)String searchClassID,@RequestParam(value="searchClassAssesNameEquals", required = true) String searchClassAssesNameEquals,
												 @RequestParam(value="classAssesID", required = false) String classAssesID){
		// Defaults to false, so only the two cases tested below report the name as available.
		JsonSuccessObject<Object> result = new JsonSuccessObject();
		result.setData(false);
		
		ClassAssesFaceQuery query = new ClassAssesFaceQuery();
		query.setSearchClassID(searchClassID);
		query.setSearchClassAssesNameEquals(searchClassAssesNameEquals);
		
		List<ClassAssesFace> list = classAssesFaceService.listClassAssesFace(query);
		if(list.isEmpty() || (list.size() == 1 && list.get(0).getClassAssesID().equals(classAssesID))) {
			result.setData(true);
		}
		return result;
	}

	@ApiOperation(value = "新增班级考核",hidden = false)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType="query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType="query"),
			@ApiImplicitParam(name = "classAssesName", value = "考核名称", paramType="query"),
			@ApiImplicitParam(name = "classAssesDesc", value = "考核描述", paramType="query"),
			@ApiImplicitParam(name = "thesisTitle", value = "论文名称", paramType="query"),
			@ApiImplicitParam(name = "thesisExplain", value = "论文说明", paramType="query"),
			@ApiImplicitParam(name = "createDate", value = "创建时间", paramType="query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType="query"),
			@ApiImplicitParam(name = "isEnable", value = "是否有效", paramType="query"),
	})
	@PostMapping
	public JsonObject<Object> addClassAssesFace(@ApiIgnore ClassAssesFace classAssesFace,@RequestHeader(name="authService.USERID")String userID){
		
		// The creator is taken from the authService.USERID request header, replacing any bound
		// value. The service then sets the date, enable and publish defaults.
		classAssesFace.setCreateUser(userID);
		classAssesFaceService.addClassAssesFace(classAssesFace);
		//保存考核项
		if(classAssesFace.getClassAssesFaceItemList() != null) {
			for (ClassAssesFaceItem item : classAssesFace.getClassAssesFaceItemList()) {
				// Items are linked by reading classAssesID after the insert. The ID must therefore
				// be on the object by then, either bound from the request or set during the
				// insert.
				item.setClassAssesID(classAssesFace.getClassAssesID());
				classAssesFaceItemService.addClassAssesFaceItem(item);
			}
		}
		
		return new JsonSuccessObject(classAssesFace);
	}

	/**
	 * The assessment row is always written, but items are rewritten only when the request binds an
	 * item list. Without one, existing items keep their current state.
	 */
	@ApiOperation(value = "更新班级考核")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType="query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType="query"),
			@ApiImplicitParam(name = "classAssesName", value = "考核名称", paramType="query"),
			@ApiImplicitParam(name = "classAssesDesc", value = "考核描述", paramType="query"),
			@ApiImplicitParam(name = "thesisTitle", value = "论文名称", paramType="query"),
			@ApiImplicitParam(name = "thesisExplain", value = "论文说明", paramType="query"),
			@ApiImplicitParam(name = "createDate", value = "创建时间", paramType="query"),
			@ApiImplicitParam(name = "createUser", value = "创建用户", paramType="query"),
			@ApiImplicitParam(name = "isEnable", value = "是否有效", paramType="query"),
	})
	@PutMapping
	public JsonObject<Object> updateClassAssesFace(@ApiIgnore ClassAssesFace classAssesFace){

		classAssesFaceService.updateClassAssesFaceWithNull(classAssesFace);
		//保存考核项
		if(classAssesFace.getClassAssesFaceItemList() != null) {
			
			// Existing items are disabled first, then the submitted list is written back.
			classAssesFaceItemService.deleteAssesItemByClassAsses(classAssesFace.getClassAssesID());
			
			for (ClassAssesFaceItem item : classAssesFace.getClassAssesFaceItemList()) {
				
				// Each item is marked enabled again, since the earlier step disabled it.
				item.setIsEnable(1);
				
				// A null or empty assesItemID marks a new item, which is inserted under this
				// assessment. Any other ID updates that existing item with the enable flag set
				// above. Example: two submitted items, one with an ID and one blank, lead to one
				// update and one insert. Earlier items that were not submitted stay disabled.
				if(item.getAssesItemID() == null || item.getAssesItemID().equals("")) {
					item.setClassAssesID(classAssesFace.getClassAssesID());
					classAssesFaceItemService.addClassAssesFaceItem(item);
				}else {
					classAssesFaceItemService.updateClassAssesFaceItem(item);
				}
			}
		}
		return new JsonSuccessObject(classAssesFace);
	}
	public static void main(String[] args) {
		System.out.println(0/0);
	}
	/**
	 * ids binds from repeated query parameters. The endpoint reports success whatever number of
	 * rows was removed, and this handler does nothing to the items of the deleted assessments.
	 */
	@ApiOperation(value = "批量删除班级考核")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids",value = "班级考核ID", paramType="query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteClassAssesFace(String[] ids){

		classAssesFaceService.deleteClassAssesFace(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Returns the assessment together with its item list, which the service loads.
	 */
	@ApiOperation(value = "根据班级考核ID查询班级考核信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classAssesFaceID", value = "班级考核ID", paramType="path")
	})
	@GetMapping("/{classAssesFaceID}")
	public JsonObject<ClassAssesFace> getClassAssesFace(@PathVariable("classAssesFaceID")String classAssesFaceID){

		ClassAssesFace classAssesFace = classAssesFaceService.getClassAssesFace(classAssesFaceID);
		return new JsonSuccessObject(classAssesFace);
	}

	/**
	 * Filters bind from request parameters into the query object. After the service call the same
	 * object carries the result list into the JSON query wrapper.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询班级考核信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassAssesName", value = "查询考核名称", paramType="query")
	})
	public JsonQueryObject<ClassAssesFace> listClassAssesFace(@ApiIgnore ClassAssesFaceQuery query){

		List<ClassAssesFace> list = classAssesFaceService.listClassAssesFace(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
	/**
	 * publishState is passed through as given. The entity defines 1 as published and 2 as
	 * unpublished.
	 */
	@ApiOperation(value = "更新发布状态")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids",value = "班级考核ID", paramType="query"),
			@ApiImplicitParam(name = "publishState",value = "发布状态", paramType="query")
	})
	@PutMapping(value = "/updatePublishState")
	public JsonObject<Object> updatePublishState(String[] ids,Integer publishState){
		classAssesFaceService.updatePublishState(ids, publishState);
		return JsonSuccessObject.SUCCESS;
	}
	
}
