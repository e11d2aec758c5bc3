package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * No FeignClient or RequestMapping annotations are present, so nothing here binds these methods to
 * paths.
 */
public interface MsFsmFeignClient {
	
	/**
	 * 启动流程
	 * 
	 * @param modelCode
	 *            必选 流程模型编码
	 * @param businessID
	 *            必选 业务ID
	 * @param instanceName
	 *            流程实例名称
	 * @return 流程实例对象（包含流程实例ID）
	 */
	FeignDate<FsmInstance> fsmInstance(@RequestParam(name = "modelCode") String modelCode, @RequestParam(name = "businessID") String businessID,@RequestParam(name = "instanceName") String instanceName,@RequestHeader("authService.USERID") String userID,@RequestHeader("authService.USERNAME") String userName,@RequestHeader("authService.ROLES") String roles);

	/**
	 * 流程节点流转
	 * 
	 * @param modelCode
	 *            必选 流程模型编码
	 * @param businessID
	 *            必选 业务ID
	 * @param actionCode
	 *            动作编码
	 * @param description
	 *            链接描述
	 * @return 流程实例对象
	 */
	FeignDate<FsmInstance> transfer(@RequestParam(name = "modelCode") String modelCode, @RequestParam(name = "businessID") String businessID,@RequestParam(name = "actionCode") String actionCode, @RequestParam(name = "description") String description,
			@RequestHeader("authService.USERID")String userID,@RequestHeader("authService.USERNAME")String userName,@RequestHeader("authService.ROLES")String roles);
	
	/**
	 * 流程实例批量流转
	 * 
	 * @param modelCode
	 *            必选 流程模型编码
	 * @param businessIDs
	 *            必选 业务ID
	 * @param actionCode
	 *            动作编码
	 * @param description
	 *            链接描述
	 * @return 流程实例
	 */
	FeignDate<FsmInstance> transferBatch(@RequestParam(name = "modelCode") String modelCode, @RequestParam(name = "businessIDs") String[] businessIDs,@RequestParam(name = "actionCode") String actionCode, @RequestParam(name = "description") String description,
			@RequestHeader("authService.USERID")String userID,@RequestHeader("authService.USERNAME")String userName,@RequestHeader("authService.ROLES")String roles);
	
	/**
	 * 流程流转
	 * 
	 * @param modelCode
	 *            必选 流程模型编码
	 * @param businessId
	 *            必选 业务id
	 * @return 流程详情
	 */
	FeignListDate<FsmFlowdetail> listFsmFlowdetail(@RequestParam(name = "searchModelCode") String modelCode,@RequestParam(name = "searchBusinessID") String businessID);
	
	/**
	 * 根据modelCode 获取实例
	 * 
	 * @param modelCode
	 * @return
	 */
	FeignListDate<FsmInstance> listFsmdetail(@RequestParam(name = "searchModelCodes") String[] modelCodes);
}
