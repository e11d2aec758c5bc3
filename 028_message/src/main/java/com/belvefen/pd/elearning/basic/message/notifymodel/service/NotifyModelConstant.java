package com.belvefen.pd.elearning.basic.message.notifymodel.service;

/**
 * NotifyModel模块的常量类.
 * 将一些相对固定的值存储在该类中，方便使用。
 ***/
public class NotifyModelConstant {
	/**
	 * 激活状态  1激活
	 */
	public static final Integer ACTIVE_STATE_C=1;
}
