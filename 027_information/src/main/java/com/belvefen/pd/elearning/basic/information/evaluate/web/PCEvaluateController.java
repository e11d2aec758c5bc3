/*
 * Portal-facing evaluation endpoints under /portal/open/eval/evaluate, which the mobile controller
 * also inherits. Unlike the admin controller, adding an evaluation stamps it with the caller's
 * user ID from the authService.USERID header and with the current time. getEval looks up the
 * caller's own evaluation of one source and item. listAvgEval builds its own query from plain
 * request parameters, while queryListForTopicsFeign binds an EvaluateQuery from the request.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.evaluate.service.Evaluate;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateQuery;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/eval/evaluate")
@Api(tags={"评价"})
public class PCEvaluateController {

	@Autowired
	private EvaluateService evaluateService;

	@ApiOperation(value = "新增评价")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "evaluateID" ,value = "评价Id"  ,paramType = "query"),
			@ApiImplicitParam(name = "content" ,value = "内容"  ,paramType = "query"),
			@ApiImplicitParam(name = "userID" ,value = "用户Id"  ,paramType = "query"),
			@ApiImplicitParam(name = "sourceID" ,value = "来源ID"  ,paramType = "query"),
			@ApiImplicitParam(name = "score" ,value = "得分"  ,paramType = "query"),
			@ApiImplicitParam(name = "createDate" ,value = "创建日期"  ,paramType = "query"),
			@ApiImplicitParam(name = "state" ,value = "状态1.审核通过 2.审核未通过"  ,paramType = "query"),
			@ApiImplicitParam(name = "itemID" ,value = "评价项Id"  ,paramType = "query"),
	})
	@PostMapping("addEvaluate")
	public JsonObject<Object> addEvaluate(@ApiIgnore Evaluate evaluate, @RequestHeader(name = "authService.USERID") String userID){
		// The header value replaces any userID sent as a parameter, and the server clock sets
		// createDate, so client values for both are overwritten.
		evaluate.setUserID(userID);
		evaluate.setCreateDate(new Date());
		this.evaluateService.addEvaluate(evaluate);
		return new JsonSuccessObject(evaluate) ;
	}

	@ApiOperation(value = "根据评价ID查询评价信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "evaluateID" ,value = "评价ID"  ,paramType = "path")})
	@GetMapping("/{evaluateID}")
	public JsonObject<Evaluate> getEvaluate(@PathVariable("evaluateID") String evaluateID){
		Evaluate evaluate = this.evaluateService.getEvaluate(evaluateID);
		return new JsonSuccessObject(evaluate);
	}

	@GetMapping(value = "/queryListForTopicsFeign")
	@ApiOperation(value="分页查询评价信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchSourceID",value = "查询来源ID",paramType = "query"),
			@ApiImplicitParam(name = "searchItemID",value = "查询评价项ID" ,paramType = "query"),
			@ApiImplicitParam(name = "searchUserId",value = "查询用户ID" ,paramType = "query")
	})
	public JsonObject<Object> queryListForTopicsFeign(@ApiIgnore EvaluateQuery<Evaluate> query){
		// The response wraps the whole query, with the rows in its result list.
		List<Evaluate> list = evaluateService.listEvaluate(query);
		query.setResultList(list);
		return new JsonSuccessObject(query);
	}

	@GetMapping("/listAvgEval")
	@ApiOperation(value = "查询平均分列表,微服务调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "sourceIDs",value = "查询来源ID",paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "itemID",value = "查询评价项ID" ,paramType = "query")
	})
	public JsonObject<Object> listAvgEval(@RequestParam("sourceIDs") String[] sourceIDs, @RequestParam("itemID") String itemID){
		// The query is built by hand because this endpoint takes plain sourceIDs and itemID
		// parameters. Both are required, since RequestParam defaults to required.
		EvaluateQuery<Evaluate> query = new EvaluateQuery<>();
		// Paging here is fixed in code at -1 rather than taken from the caller.
		query.setPageSize(-1);
		query.setSearchSourceIDList(sourceIDs);
		query.setSearchItemID(itemID);

		List<Evaluate> groupBySourceID = evaluateService.listGroupBySourceID(query);

		return new JsonSuccessObject(groupBySourceID);
	}

	@ApiOperation(value = "根据来源ID和用户ID查询评价信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchSourceID" ,value = "来源ID"  ,paramType = "query"),
			@ApiImplicitParam(name = "searchItemID" ,value = "评价项ID"  ,paramType = "query")
	})
	@GetMapping("/getEval")
	public JsonObject<Evaluate> getEval(@ApiIgnore EvaluateQuery<Evaluate> query, @RequestHeader(name = "authService.USERID",required = false) String userID){
		// The header user ID, searchSourceID and searchItemID must all be non-empty. For example,
		// a request with a source but no item gets the error object before any query runs. The
		// header is optional at binding, so this check, not Spring, reports when it is missing.
		if(userID == null || userID.isEmpty()
				|| query.getSearchSourceID() == null || query.getSearchSourceID().isEmpty()
				|| query.getSearchItemID() == null || query.getSearchItemID().isEmpty()){
			return new JsonErrorObject("参数缺失");
		}
		// This limits the lookup to the caller's own evaluations, replacing any searchUserId sent
		// as a parameter.
		query.setSearchUserId(userID);
		List<Evaluate> list = evaluateService.listEvaluate(query);
		if(list == null || list.isEmpty()){
			return new JsonSuccessObject(null);
		}

		// Only the first row is returned; when several match, the mapper's ordering decides which
		// one comes first.
		return new JsonSuccessObject(list.get(0));
	}
}
