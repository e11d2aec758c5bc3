/*
 * Maps REST verbs under /workbench/zlbTargetOption onto ZlbTargetOptionService: POST adds, PUT
 * updates, DELETE removes a batch, GET with an id path segment fetches one option, and plain GET
 * lists them. Each handler binds request parameters into a bean, an array or a query object, calls
 * the service once, and wraps the result in a JsonSuccessObject or a JsonQueryObject.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionQuery;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionService;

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
@RequestMapping("/workbench/zlbTargetOption")
@Api(tags = "指标选项")
public class ZlbTargetOptionController{
	
	@Autowired
	private ZlbTargetOptionService zlbTargetOptionService;

	@ApiOperation("新增指标选项")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "optionID", value = "选项id", paramType = "query"),
		@ApiImplicitParam(name = "targetID", value = "指标ID", paramType = "query"),
		@ApiImplicitParam(name = "optionOrder", value = "选项排序", paramType = "query"),
		@ApiImplicitParam(name = "optionInfo", value = "选项信息", paramType = "query"),
		@ApiImplicitParam(name = "optionScore", value = "选项分值", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addZlbTargetOption(@ApiIgnore ZlbTargetOption zlbTargetOption,
			@RequestHeader(name = "authService.USERID") String userID){
		
		zlbTargetOptionService.addZlbTargetOption(zlbTargetOption);
		// The response echoes the bound object after the insert call; it is not a row read back
		// from storage.
		return new JsonSuccessObject(zlbTargetOption);
	}

	/**
	 * Fields missing from the request stay null on the bound bean and reach the mapper that way.
	 * Unlike add, this endpoint requires no header.
	 */
	@ApiOperation("更新指标选项")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "optionID", value = "选项id", paramType = "query"),
		@ApiImplicitParam(name = "targetID", value = "指标ID", paramType = "query"),
		@ApiImplicitParam(name = "optionOrder", value = "选项排序", paramType = "query"),
		@ApiImplicitParam(name = "optionInfo", value = "选项信息", paramType = "query"),
		@ApiImplicitParam(name = "optionScore", value = "选项分值", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateZlbTargetOption(@ApiIgnore ZlbTargetOption zlbTargetOption){
		
		zlbTargetOptionService.updateZlbTargetOption(zlbTargetOption);	
		return new JsonSuccessObject(zlbTargetOption);
	}
	
	@ApiOperation("批量删除指标选项")
	@ApiImplicitParams({
		// Repeated parameters fill the array, so ?ids=a&ids=b gives two ids. When no ids are sent,
		// the array is null and is still passed to the service.
		@ApiImplicitParam(name = "ids", value = "指标选项ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteZlbTargetOption(String[] ids){
		
		zlbTargetOptionService.deleteZlbTargetOption(ids);
		// Success is returned without the deleted row count, because the service does not pass
		// that count back.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据指标选项ID查询指标选项信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "zlbTargetOptionID", value = "指标选项ID", paramType = "path"),
	})
	@GetMapping(value = "/{zlbTargetOptionID}")
	public JsonObject<ZlbTargetOption> getZlbTargetOption(@PathVariable("zlbTargetOptionID")String zlbTargetOptionID){
		
		ZlbTargetOption zlbTargetOption = zlbTargetOptionService.getZlbTargetOption(zlbTargetOptionID);
		// When no row matches, the mapper returns null, and that null is still wrapped as a
		// success response.
		return new JsonSuccessObject(zlbTargetOption);
	}

	@GetMapping
	@ApiOperation("分页查询指标选项信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchTargetID", value = "查询指标ID", paramType = "query"),
	})
	public JsonQueryObject<ZlbTargetOption> listZlbTargetOption(@ApiIgnore ZlbTargetOptionQuery query){
		
		List<ZlbTargetOption> list = zlbTargetOptionService.listZlbTargetOption(query);
		// The rows are stored on the query before it is wrapped, so the response built from it
		// carries the search criteria and the results together.
		query.setResultList(list);
		return new JsonQueryObject<ZlbTargetOption>(query);
	}

}
