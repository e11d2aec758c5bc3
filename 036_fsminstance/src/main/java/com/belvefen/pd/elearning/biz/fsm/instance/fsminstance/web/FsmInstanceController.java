/*
 * Exposes finite-state-machine instances over REST: starting an instance for a business key and
 * model code, moving instances between states by action code (singly, in batches or
 * automatically), and querying instances and their allowed operations. Each handler hands its work
 * to FsmInstanceService. The write handlers first Base64-decode the user-name header and split the
 * comma-separated roles header, then pass the caller's identity along. The agency listing also
 * calls an external URL for each instance through RestTemplate and keeps only the instances for
 * which that call returns data.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/instance/fsmInstance")
@Api(tags = "Fsm实例")
public class FsmInstanceController{

	/**
	 * Used by the single and batch transfer handlers to record the failure before they return an
	 * error object.
	 */
	Log logger = LogFactory.getLog(getClass());
	@Autowired
	private FsmInstanceService fsmInstanceService;
	@Autowired
	private RestTemplate restTemplate;

	@Value("${fsm.state.url-placeholder}")
	private String urlPlaceholder;

	// 添加实例
	@ApiImplicitParams({
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query"),
			@ApiImplicitParam(name = "businessID", value = "业务主键", paramType = "query"),
			@ApiImplicitParam(name = "instanceName", value = "实例名称", paramType = "query"),
	})
	@PostMapping
	@ApiOperation(value = "启动状态迁移实例")
	public JsonObject<Object> addFsmInstance(@ApiIgnore FsmInstance fsmInstance,
											 @RequestHeader(name = "authService.USERID") String userID,
											 @RequestHeader(name = "authService.USERNAME") String userName,
											 @RequestHeader(name = "authService.ROLES") String roles) {

		// 按业务主键和模型编码查询已有实例
		FsmInstanceQuery query = new FsmInstanceQuery();
		// Looks up existing instances with the same business key and model code. The assertion
		// below makes a second start for the same pair fail with Spring's IllegalArgumentException
		// carrying "实例已存在" instead of adding a duplicate.
		query.setSearchBusinessID(fsmInstance.getBusinessID());
		query.setSearchModelCode(fsmInstance.getModelCode());
		List<FsmInstance> insList = fsmInstanceService.listFsmInstance(query);
		Assert.isTrue(insList==null||insList.isEmpty(),"实例已存在");

		// 解码用户名
		String name = "";
		// A missing or empty header leaves the name as the empty string. Otherwise the header
		// bytes are Base64-decoded and turned into a String with the platform default charset.
		if(userName!=null&&!"".equals(userName)){
			name = new String(Base64.getDecoder().decode(userName));
		}
		// The roles header arrives as one comma-separated value, e.g. "a,b" becomes ["a","b"]. The
		// response echoes the same fsmInstance object that was passed to the service.
		fsmInstanceService.addFsmInstance(fsmInstance, userID, name, roles.split(","));
		return new JsonSuccessObject(fsmInstance);
	}

	//状态迁移
	@ApiImplicitParams({
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query",required = true),
			@ApiImplicitParam(name = "businessID", value = "业务主键", paramType = "query",required = true),
			@ApiImplicitParam(name = "actionCode", value = "操作编码", paramType = "query",required = true),
			@ApiImplicitParam(name = "description", value = "说明", paramType = "query"),
	})
	@PutMapping("/transfer")
	@ApiOperation(value = "实例状态迁移")
	public JsonObject<Object> transfer(String modelCode, String businessID, String actionCode,
				@RequestParam(required = false)String description,
				@ApiParam(value = "当前用户ID",required = true)@RequestHeader(name = "authService.USERID") String userID,
				@ApiParam(value = "当前用户姓名(base64)",required = false ,defaultValue = "YWRtaW4=") @RequestHeader(name = "authService.USERNAME") String userName,
				@ApiParam(value = "当前用户角色列表",required = true) @RequestHeader(name = "authService.ROLES") String roles) {
		// 解码用户名
		String name = "";
		if(userName!=null&&!"".equals(userName)){
			name = new String(Base64.getDecoder().decode(userName));
		}

		// Any exception from the service is logged and becomes a JsonErrorObject carrying its
		// message, so the client gets an error body instead of a propagated exception.
		try {
			fsmInstanceService.transferState(modelCode, businessID, actionCode, userID, name, roles.split(","),description);
		}catch(Exception e) {
			logger.error("状态迁移失败",e);
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject();
	}

	//自动状态迁移
	@ApiImplicitParams({
	})
	@GetMapping("/autotransfer")
	@ApiOperation(value = "实例状态自动迁移")
	public JsonObject<Object> autotransfer() {
		// Takes no input; which instances move, and to where, is decided entirely inside the
		// service.
		fsmInstanceService.autoTransfer();
		return new JsonSuccessObject();
	}

	//状态迁移_批量
	@ApiImplicitParams({
			@ApiImplicitParam(name = "modelCode", value = "模型编码", paramType = "query",required = true),
			@ApiImplicitParam(name = "businessIDs", value = "业务主键数组", paramType = "query",required = true, allowMultiple = true),
			@ApiImplicitParam(name = "actionCode", value = "操作编码", paramType = "query",required = true),
			@ApiImplicitParam(name = "description", value = "说明", paramType = "query"),
	})
	@PutMapping("/transfer/batch")
	@ApiOperation(value = "实例状态迁移(批量)")
	public JsonObject<Object> batchTransfer(String modelCode, String[] businessIDs, String actionCode,
							   @RequestParam(required = false)String description,
							   @ApiParam(value = "当前用户ID",required = true)@RequestHeader(name = "authService.USERID") String userID,
							   @ApiParam(value = "当前用户姓名(base64)",required = false ,defaultValue = "YWRtaW4=") @RequestHeader(name = "authService.USERNAME") String userName,
							   @ApiParam(value = "当前用户角色列表",required = true) @RequestHeader(name = "authService.ROLES") String roles) {
		try {

			// Each business ID goes through transfer() in array order with the same model code,
			// action, description and headers. userName is still the raw Base64 header here and is
			// decoded inside each transfer() call, not once up front.
			for (String businessID : businessIDs) {
				transfer(modelCode, businessID, actionCode, description, userID, userName, roles);
			}
		}catch(Exception e) {
			logger.error("状态迁移失败",e);
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject();
	}


	//查询实例
	@ApiImplicitParams({
			@ApiImplicitParam(name = "fsmInstanceID", value = "Fsm实例ID",paramType="path")
	})
	@GetMapping("/{fsmInstanceID}")
	@ApiOperation(value = "根据Fsm实例ID查询Fsm实例信息")
	public  JsonObject<FsmInstance> getFsmInstance(@PathVariable("fsmInstanceID") String id) {
		// The path segment goes straight to the service, and whatever the service returns is
		// wrapped in the success object as is.
		FsmInstance fsmInstance = fsmInstanceService.getFsmInstance(id);
		return new JsonSuccessObject(fsmInstance);
	}

	//查询实例操作
	@GetMapping("/opts")
	@ApiOperation(value = "查询实例操作")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "modelCode", value = "模型编码",paramType="query",required = true),
			@ApiImplicitParam(name = "businessIDs", value = "业务主键数组",paramType="query",required = true, allowMultiple = true),
	})
	public JsonObject<List<FsmInstance>> listFsmInsOpts(String modelCode, String[] businessIDs,
														@ApiParam(value = "当前用户角色列表",required = true,type="query")
														@RequestHeader(name = "authService.ROLES") String roles) {
		// The roles header is split on commas and passed together with the model code and all
		// business IDs. The service's list is returned unchanged.
		List<FsmInstance> listInsOpts = fsmInstanceService.listInsOpts(modelCode,businessIDs,roles.split(","));
		return new JsonSuccessObject(listInsOpts);
	}

	//listFsmInstance
	@GetMapping
	@ApiOperation(value = "分页查询Fsm实例信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchModelCode", value = "查询模型编码",paramType="query"),
			@ApiImplicitParam(name = "searchBusinessID", value = "查询业务主键",paramType="query"),
			@ApiImplicitParam(name = "searchInstanceName", value = "查询实例名称",paramType="query"),
			@ApiImplicitParam(name = "searchStartUserID", value = "查询开始用户主键",paramType="query"),
			@ApiImplicitParam(name = "searchInstanceState", value = "查询实例状态",paramType="query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开始日期",paramType="query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结束日期",paramType="query"),

	})
	public JsonQueryObject<FsmInstance> listFsmInstance(@ApiIgnore FsmInstanceQuery query) {
		// The query object carries both the filters and the paging fields. Storing the result list
		// back onto it lets JsonQueryObject return filters, paging and results together.
		List<FsmInstance> list = fsmInstanceService.listFsmInstance(query);
		query.setResultList(list);
		return new JsonQueryObject<FsmInstance>(query);
	}

	//listFsmInstanceAgency
	@GetMapping("/listFsmInstanceAgency")
	@ApiOperation(value = "查询Fsm实例信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchModelCode", value = "查询模型编码", paramType = "query"),
			@ApiImplicitParam(name = "searchModelCodes", value = "查询模型编码", paramType = "query"),
			@ApiImplicitParam(name = "searchBusinessID", value = "查询业务主键", paramType = "query"),
			@ApiImplicitParam(name = "searchInstanceName", value = "查询实例名称", paramType = "query"),
			@ApiImplicitParam(name = "searchStartUserID", value = "查询开始用户主键", paramType = "query"),
			@ApiImplicitParam(name = "searchInstanceState", value = "查询实例状态", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "查询开始日期", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "查询结束日期", paramType = "query"),

	})
	public JsonQueryObject<FsmInstance> listFsmInstanceAgency(@ApiIgnore FsmInstanceQuery query) {
		// Any page size the client sent is overwritten with -1 before the service is queried.
		query.setPageSize(-1);
		List<FsmInstance> list = fsmInstanceService.listFsmInstanceAgency(query);
		// 逐个获取业务数据，无数据的实例从结果中移除
		Iterator<FsmInstance> it = list.iterator();
		while(it.hasNext()){
			FsmInstance instance = it.next();
			// The URL is the instance's example URL with the business ID appended directly, with
			// no separator added. For example, a prefix ending in "/" plus ID "42" gives
			// prefix/42. This makes one blocking HTTP GET per instance, so response time grows
			// with the number of instances.
			ResponseEntity<String> res = restTemplate.getForEntity(instance.getExampleURL() + instance.getBusinessID(), String.class);
			JSONObject jsonObject = JSON.parseObject(res.getBody());
			// Only a non-null "data" member keeps the instance, with that value attached. If
			// "data" is null or absent, the instance is dropped from the result.
			if (jsonObject.get("data") != null) {
				instance.setData(jsonObject.get("data"));
			} else {
				it.remove();
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<FsmInstance>(query);
	}
}
