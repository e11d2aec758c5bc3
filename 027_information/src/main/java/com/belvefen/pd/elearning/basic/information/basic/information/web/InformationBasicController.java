/*
 * Exposes information records over HTTP and wraps each service result in a JSON success or query
 * object. The list endpoints take a query object and place the result list back onto it, so the
 * returned wrapper carries the search fields together with the rows. One endpoint looks up a
 * category by code through the remote basic service and fills in a fixed state and a default
 * client range before running the normal category-filtered list. Another reads a record, adds one
 * to its browse count and writes the whole record back.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Category;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

import springfox.documentation.annotations.ApiIgnore;

public class InformationBasicController {

	@Autowired
	private InformationService informationService;
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;

	@GetMapping
	@ApiOperation(value = "分页查询资讯管理信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
			@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
			@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query"),

	})
	public JsonQueryObject<Information> listInformation(@ApiIgnore InformationQuery query) {

		List<Information> list = informationService.listInformation(query);

		query.setResultList(list);
		// The wrapper is built from the query itself, which now holds the result list set on the
		// line above.
		return new JsonQueryObject(query);
	}

	/**
	 * 微服务间调用，不与分类关联
	 */
	@PostMapping("/ms/listInformation")
	@ApiOperation(value = "分页查询资讯管理信息", notes = "服务间调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCategoryID", value = "查询分类ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTitle", value = "查询标题", paramType = "query"),
			@ApiImplicitParam(name = "searchKeyWords", value = "查询关键字", paramType = "query"),
			@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query"),

	})
	public JsonObject<Object> mslistInformation(@RequestBody InformationQuery query) {

		// This endpoint reads the query from a JSON body and calls the no-category list, so no
		// remote category lookup takes place.
		List<Information> list = informationService.listInformationNoCategory(query);

		query.setResultList(list);
		return new JsonSuccessObject(query);
	}

	@ApiOperation(value = "根据资讯管理ID查询资讯管理信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path")
	})
	@GetMapping("/{informationID}")
	public JsonObject<Information> getInformation(@PathVariable("informationID") String informationID) {

		Information information = informationService.getInformation(informationID);

		return new JsonSuccessObject(information);

	}

	/**
	 * 根据资讯id查询，没有关联分类表
	 */
	@ApiOperation(value = "根据资讯管理ID查询资讯管理信息", notes = "不关联分类")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "informationID", value = "资讯管理ID", paramType = "path")
	})
	@GetMapping("/noCategory/{informationID}")
	public JsonObject<Information> getInformationNoCategory(@PathVariable("informationID") String informationID) {

		Information information = informationService.getInformationNoCategory(informationID);

		return new JsonSuccessObject(information);

	}

	@GetMapping("/getSpecificCategory")
	@ApiOperation(value = "分页查询指定分类下的资讯管理信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCategoryCode", value = "查询分类编码", paramType = "query"),
			@ApiImplicitParam(name = "searchHasChild", value = "查询包含子分类", paramType = "query"),
			@ApiImplicitParam(name = "searchInformationRange", value = "查询客户端", paramType = "query"),

	})
	public JsonQueryObject<Information> listInformationByCode(@ApiIgnore InformationQuery query) {
		// searchHasChild is sent as a string and defaults to "2" when absent, and the category
		// type is always "informationCategory".
		List<Category> categoryList = msBasicFeignClient.listCategory(query.getSearchHasChild()!=null?query.getSearchHasChild().toString():"2", query.getSearchCategoryCode(), "informationCategory").getData();
		// Only the first returned category is used; an empty list throws
		// IndexOutOfBoundsException.
		String cateID = categoryList.get(0).getCategoryID();
		query.setSearchCategoryID(cateID);
		// The state filter is always set to "infor_state_2", replacing any value the caller sent.
		query.setSearchState("infor_state_2");
		//默认显示客户端为1
		if (query.getSearchInformationRange() == null) {
			// A missing client range becomes 1; a value the caller did send is kept.
			query.setSearchInformationRange(1);
		}
		// The service call then expands the chosen category into its child IDs through the remote
		// service before querying.
		List<Information> list = informationService.listInformation(query);

		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	@ApiOperation(value = "浏览量次数增加1")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "informationID", value = "资讯ID", paramType = "query"),
	})
	@PutMapping("/updateBrowserNum")
	public JsonObject<Object> updateBrowserNum(@ApiIgnore String informationID) {
		// The record is read, its count is raised in memory, and the whole object is written back.
		// The response returns the updated object.
		Information information = informationService.getInformation(informationID);
		// A count that was never set counts as zero, so null becomes 1, while 5 becomes 6.
		if (information.getBrowserNum() == null) {
			information.setBrowserNum(0);
		}
		information.setBrowserNum(information.getBrowserNum() + 1);
		informationService.updateInformation(information);
		return new JsonSuccessObject(information);

	}
}
