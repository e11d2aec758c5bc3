package com.belvefen.pd.elearning.basic.message.sender.service;

/**
 * 系统通知业务数据解析接口
 * 
 */
public interface INotifyBizService {
	
	/**
	 * 根据业务id获取通知用户
	 * 
	 * @param params 第一个参数是最重要的入参
	 * @return
	 */
	public String[] getNotifyUsers(String... params);
	/**
	 * 获取业务的管理员通知用户
	 * @param params
	 * @return
	 */
	public String[] getNotifyAdminUsers(String... params);
	
	/**
	 * 根据业务id找到注解的业务参数
	 * @param params 第一个是业务id，其它是查询的参数
	 * @return
	 */
	public INotifyParam getNofifyParam(String... params);
	
	
	/**
	 * 
	 * 系统通知模型code
	 * @param modelCode
	 * @return
	 */
	public boolean support(String modelCode);
}
