/*
 * Admin REST endpoints under /workbench/eval/evaluate that expose evaluation create, update,
 * delete and lookup, plus several list views over EvaluateService. Request parameters bind
 * directly onto Evaluate or EvaluateQuery; these are hidden from Swagger with ApiIgnore, and their
 * fields are documented through ApiImplicitParams instead. The list endpoints run a service query,
 * store the rows in the query with setResultList and return the query itself, so the paging fields
 * travel back with the results.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.evaluate.service.Evaluate;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateQuery;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateService;
import com.belvefen.pd.elearning.basic.information.evaluate.web.model.EvaluateModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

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
@RequestMapping("/workbench/eval/evaluate")
@Api(tags={"评价"})
public class EvaluateController {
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
	@PostMapping
	public JsonObject<Object> addEvaluate(@ApiIgnore Evaluate evaluate, @RequestHeader(name = "authService.USERID") String userID){
		// Because the authService.USERID header is required by default, a request without it is
		// rejected before this runs. The evaluation is stored as bound, including any userID and
		// createDate the client sent, and is echoed back.
		this.evaluateService.addEvaluate(evaluate);
		return new JsonSuccessObject(evaluate) ;
	}

	@ApiOperation(value = "更新评价")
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
	@PutMapping
	public JsonObject<Object> updateEvaluate(@ApiIgnore Evaluate evaluate){
		// Fields absent from the request arrive as null in the object passed to the service.
		this.evaluateService.updateEvaluate(evaluate);
		return new JsonSuccessObject(evaluate) ;
	}

	@ApiOperation(value = "批量删除评价")
	@ApiImplicitParams({@ApiImplicitParam(name = "ids" ,value = "评价ID"  ,paramType = "query", allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteEvaluate(String[] ids){
		// Spring binds a repeated ids parameter, or one comma-separated value, into the array. The
		// response is success however many rows matched.
		this.evaluateService.deleteEvaluate(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据评价ID查询评价信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "evaluateID" ,value = "评价ID"  ,paramType = "path")})
	@GetMapping("/{evaluateID}")
	public JsonObject<Evaluate> getEvaluate(@PathVariable("evaluateID") String evaluateID){
		// An unknown ID still gives a success response. A MyBatis single-row select that finds no
		// row yields null, so the payload is null.
		Evaluate evaluate = this.evaluateService.getEvaluate(evaluateID);
		return new JsonSuccessObject(evaluate);
	}

	@GetMapping
	@ApiOperation(value="分页查询评价信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "searchSourceID", value = "查询来源ID"  ,paramType = "query")})
	public JsonQueryObject<Evaluate> listEvaluate(@ApiIgnore EvaluateQuery<Evaluate> query){
		List<Evaluate> list = evaluateService.listEvaluate(query);
		// The same query object carries the filters in and the matching rows out.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping(value = "/listEvaluateForTopicsFeign")
	@ApiOperation(value = "根据来源ID分组查询评分")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchSourceIDList",value = "查询来源ID",paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "searchItemID",value = "查询评价项ID" ,paramType = "query")
	})
	public JsonQueryObject<Evaluate> listEvaluateForTopicsFeign(@ApiIgnore EvaluateQuery<Evaluate> query){
		// Runs the grouped query using the bound searchSourceIDList and searchItemID;
		// PCEvaluateController.listAvgEval calls the same service method.
		List<Evaluate> list = evaluateService.listGroupBySourceID(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping(value = "/queryListForTopicsFeign")
	@ApiOperation(value="分页查询评价信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchSourceID",value = "查询来源ID",paramType = "query"),
			@ApiImplicitParam(name = "searchItemID",value = "查询评价项ID" ,paramType = "query")
		})
	public JsonObject<Object> queryListForTopicsFeign(@ApiIgnore EvaluateQuery<Evaluate> query){
		// Runs the same query as listEvaluate, but the query is wrapped in JsonSuccessObject
		// rather than JsonQueryObject, so the response shape differs.
		List<Evaluate> list = evaluateService.listEvaluate(query);
		query.setResultList(list);
		return new JsonSuccessObject(query);
	}

	@GetMapping(value = "/listBySourceID")
	@ApiOperation(value="分页查询专题评价信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchItemID",value = "查询评价项ID" ,paramType = "query"),
			@ApiImplicitParam(name = "searchSourceID",value = "来源ID" ,paramType = "query")
	})
	public JsonQueryObject<EvaluateModel> listBySourceID(@ApiIgnore EvaluateQuery<EvaluateModel> query){
		// The service adds evaluator details here, which costs one remote user-service call for
		// each request that has results.
		List<EvaluateModel> listBySourceID = evaluateService.listEvaluateModel(query);
		query.setResultList(listBySourceID);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listEvalByUser")
	@ApiOperation(value = "查询用户已评价")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchItemID",value = "查询评价项ID" ,paramType = "query"),
			@ApiImplicitParam(name = "searchSourceIDList",value = "来源IDs" ,paramType = "query"),
			@ApiImplicitParam(name = "searchUserId" ,value = "用户ID" ,paramType = "query"),
	})
	public JsonObject<Object> listEvalByUser(@ApiIgnore EvaluateQuery<Evaluate> query){

		List<Evaluate> list = evaluateService.listEvaluate(query);
		// A null or empty result gives success with a null payload, not an empty list.
		if(list == null || list.isEmpty()){
			return new JsonSuccessObject(null);
		}

		// Keeps one source ID per row, in order and with duplicates: rows for S1, S1 and S2 give
		// [S1, S1, S2].
		List<String> courseIDs = list.stream().map(Evaluate::getSourceID).collect(Collectors.toList());

		return new JsonSuccessObject(courseIDs);
	}
}
