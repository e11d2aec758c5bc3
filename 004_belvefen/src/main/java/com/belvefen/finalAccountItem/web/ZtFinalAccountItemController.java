/*
 * Exposes REST endpoints under /module/ztfinalaccountitem to create, delete, update, list and
 * fetch final account item rows. Writes and the single-row fetch go straight to the generic
 * DefaultService with ZtFinalAccountItemService.TABLE_CODE. Only the list endpoint goes through
 * ZtFinalAccountItemService and its query, which adds filtering and paging. Each write returns the
 * shared JsonObject.SUCCESS. The Swagger annotations describe the fields by hand because the bound
 * arguments are hidden with @ApiIgnore.
 */
package com.belvefen.finalAccountItem.web;

import com.belvefen.finalAccountItem.service.ZtFinalAccountItem;
import com.belvefen.finalAccountItem.service.ZtFinalAccountItemService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;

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

@Api(tags = "收支决算明细管理")
@RestController
@RequestMapping("/module/ztfinalaccountitem")
public class ZtFinalAccountItemController {
	
	/**
	 * Generic data service used for add, delete, update and get, each call keyed by the table code
	 * rather than by an entity class.
	 */
	@Autowired
	private DefaultService defaultService;
	/**
	 * Service used only by the list endpoint, where filtering and paging happen.
	 */
	@Autowired
	private ZtFinalAccountItemService ztFinalAccountItemService;

	@PostMapping("/add")
	@ApiOperation("新建收支决算明细管理")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "finalAccountItemId", value = "收支决算明细ID", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "numberCode", value = "编号", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "subjectType", value = "科目", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "subjectName", value = "科目名称", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "approvedBudget", value = "核定预算树", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "finalAccount", value = "决算率", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "completeBudgetRatio", value = "完成预算比率", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "explain1", value = "说明", dataType = "String", paramType = "query")
	})
    public JsonObject addZtFinalAccountItem(@ApiIgnore ZtFinalAccountItem valueMap){
    	// The item is passed whole as a map, so whatever keys it holds reach DefaultService.add.
    	// An exception thrown there is not caught here, so it propagates instead of producing the
    	// SUCCESS reply.
    	defaultService.add(ZtFinalAccountItemService.TABLE_CODE,valueMap);
        return JsonObject.SUCCESS;
    }

	/**
	 * Deletes the rows whose ids are given. allowMultiple documents that ids may repeat, as in
	 * ids=A&ids=B, which yields a two-element array.
	 */
	@DeleteMapping("/delete")
	@ApiOperation("删除收支决算明细管理")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "收支决算明细ID", paramType = "query", allowMultiple=true)
	})
	public JsonObject deleteZtFinalAccountItem(String[] ids){
		defaultService.delete(ZtFinalAccountItemService.TABLE_CODE,ids);
		return JsonObject.SUCCESS;
	}

	/**
	 * Updates a row from the submitted fields, documented the same way as add. finalAccountItemId
	 * is among those fields, and DefaultService.update receives the whole map.
	 */
	@PutMapping("/update")
	@ApiOperation("修改收支决算明细管理")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "finalAccountItemId", value = "收支决算明细ID", dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "numberCode", value = "编号", dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "subjectType", value = "科目", dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "subjectName", value = "科目名称", dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "approvedBudget", value = "核定预算树", dataType = "Double", paramType = "query"),
			@ApiImplicitParam(name = "finalAccount", value = "决算率", dataType = "Double", paramType = "query"),
			@ApiImplicitParam(name = "completeBudgetRatio", value = "完成预算比率", dataType = "Double", paramType = "query"),
			@ApiImplicitParam(name = "explain1", value = "说明", dataType = "String", paramType = "query")
	})
	public JsonObject updateZtFinalAccountItem(@ApiIgnore ZtFinalAccountItem valueMap){
		defaultService.update(ZtFinalAccountItemService.TABLE_CODE,valueMap);
		return JsonObject.SUCCESS;
	}

	@GetMapping("/list")
	@ApiOperation(value = "收支决算明细管理查询")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "finalAccountItemId", value = "收支决算明细ID", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "numberCode", value = "编号", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "subjectType", value = "科目", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "subjectName", value = "科目名称", dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "approvedBudget", value = "核定预算树", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "finalAccount", value = "决算率", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "completeBudgetRatio", value = "完成预算比率", dataType = "Double", paramType = "query"),
		@ApiImplicitParam(name = "explain1", value = "说明", dataType = "String", paramType = "query")
	})
	@ApiJsonResponse(isArray = true, value = {
		@ApiField(name = "finalAccountItemId", value = "收支决算明细ID", dataType = "String", paramType = "query"),
		@ApiField(name = "finalAccountId", value = "收支决算ID", dataType = "String", paramType = "query"),
		@ApiField(name = "numberCode", value = "编号", dataType = "String", paramType = "query"),
		@ApiField(name = "subjectType", value = "科目", dataType = "String", paramType = "query"),
		@ApiField(name = "subjectName", value = "科目名称", dataType = "String", paramType = "query"),
		@ApiField(name = "approvedBudget", value = "核定预算树", dataType = "Double", paramType = "query"),
		@ApiField(name = "finalAccount", value = "决算率", dataType = "Double", paramType = "query"),
		@ApiField(name = "completeBudgetRatio", value = "完成预算比率", dataType = "Double", paramType = "query"),
		@ApiField(name = "explain1", value = "说明", dataType = "String", paramType = "query")
	})
	public JsonObject listZtFinalAccountItem(@ApiIgnore Page page,@ApiIgnore HttpServletRequest request){
		
		// The filters come from the raw request parameter map, not from a bound
		// ZtFinalAccountItem, so every parameter on the request is passed on, and
		// ZtFinalAccountItemQuery matches its conditions against these keys.
		ValueMapList result=ztFinalAccountItemService.listZtFinalAccountItem(RequestUtils.getParameterMap(request),page);
		// JsonPageObject carries the Page object alongside the returned rows.
		return new JsonPageObject(page,result);
	}

	/**
	 * Fetches one row by finalAccountItemId through DefaultService.get and wraps the resulting map
	 * in a JsonObject. The documented response fields are the same as the list endpoint's.
	 */
	@GetMapping("/get")
	@ApiOperation(value = "收支决算明细管理查询")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "finalAccountItemId", value = "收支决算明细ID", paramType = "query")
	})
	@ApiJsonResponse({
		@ApiField(name = "finalAccountItemId", value = "收支决算明细ID", dataType = "String", paramType = "query"),
		@ApiField(name = "finalAccountId", value = "收支决算ID", dataType = "String", paramType = "query"),
		@ApiField(name = "numberCode", value = "编号", dataType = "String", paramType = "query"),
		@ApiField(name = "subjectType", value = "科目", dataType = "String", paramType = "query"),
		@ApiField(name = "subjectName", value = "科目名称", dataType = "String", paramType = "query"),
		@ApiField(name = "approvedBudget", value = "核定预算树", dataType = "Double", paramType = "query"),
		@ApiField(name = "finalAccount", value = "决算率", dataType = "Double", paramType = "query"),
		@ApiField(name = "completeBudgetRatio", value = "完成预算比率", dataType = "Double", paramType = "query"),
		@ApiField(name = "explain1", value = "说明", dataType = "String", paramType = "query")
	})
	public JsonObject getZtFinalAccountItem(String finalAccountItemId){
		ValueMap valueMap = defaultService.get(ZtFinalAccountItemService.TABLE_CODE,finalAccountItemId);
		return new JsonObject(valueMap);
	}


}
