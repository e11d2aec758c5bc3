/*
 * Declares the HTTP calls to the workflow service: start a process instance for a business record,
 * move one or many records on by an action code, and list flow details or pending instances. The
 * three write calls forward the caller's identity as the authService.USERID, USERNAME and ROLES
 * headers, so a caller must have those values at hand. The reads send only query parameters. Start
 * and transfer answer with a FeignDate holding an FsmInstance, and the lists answer with a
 * FeignListDate.
 */
package com.belvefen.pd.elearning.classes.feignclient;

import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

public interface MsFsmFeignClient {

	/**
	 * 流程发起接口
	 * 
	 * @param modelCode:流程模型代码，必填
	 * @param businessID:业务编号，必填
	 * @param instanceName:流程实例名称，必填
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/instance/fsmInstance")
	public FeignDate<FsmInstance> fsmInstance(@RequestParam("modelCode") String modelCode,
			@RequestParam("businessID") String businessID, @RequestParam("instanceName") String instanceName,			
			@RequestHeader("authService.USERID") String USERID,
			@RequestHeader("authService.USERNAME") String USERNAME,
			@RequestHeader("authService.ROLES") String ROLES);

	/**
	 * 流程流转接口
	 * 
	 * @param modelCode:流程模型代码，必填
	 * @param businessID:业务编号，必填
	 * @param actionCode:节点业务代码，必填
	 * @param description:描述
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/workbench/instance/fsmInstance/transfer")
	public FeignDate<FsmInstance> transfer(@RequestParam("modelCode") String modelCode,
			@RequestParam("businessID") String businessID, @RequestParam("actionCode") String actionCode,
			@RequestParam("description") String description, @RequestHeader("authService.USERID") String USERID,
			@RequestHeader("authService.USERNAME") String USERNAME,
			@RequestHeader("authService.ROLES") String ROLES);
	
	/**
	 * 流程批量流转接口
	 * 
	 * @param modelCode:流程模型代码，必填
	 * @param businessIDs:业务编号，必填
	 * @param actionCode:节点业务代码，必填
	 * @param description:描述
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "/workbench/instance/fsmInstance/transfer/batch")
	public FeignDate<FsmInstance> transferBatch(@RequestParam("modelCode") String modelCode,
			@RequestParam("businessIDs") String[] businessIDs, 
			@RequestParam("actionCode") String actionCode,
			@RequestParam("description") String description, 
			@RequestHeader("authService.USERID") String USERID,
			@RequestHeader("authService.USERNAME") String USERNAME,
			@RequestHeader("authService.ROLES") String ROLES);
	
	/**
	 * 查询流程详情列表
	 * @param searchModelCode
	 * @param searchBusinessID
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/instance/fsmFlowdetail")
	public FeignListDate<FsmFlowdetail> listFsmFlowdetail(
			@RequestParam("searchModelCode") String searchModelCode, 
			@RequestParam("searchBusinessID") String searchBusinessID);
	
	/**
	 * 查询待办列表
	 * @param searchModelCodes
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/instance/fsmInstance/listFsmInstanceAgency")
	public FeignListDate<FsmInstance> listFsmdetail(
			@RequestParam("searchModelCodes") String[] searchModelCodes);
}
