/*
 * DeptOnLineStaBean, DeptStatisticBean and DeptStatisticByCoverBean return a null id and carry
 * their rows in getItems.
 */
package com.belvefen.pd.elearning.core.service;

import java.util.List;

/**
 * 所有需要返回给前端的统计数据，都需要实现此类
 */
public interface StatisticsData {

	//返回ID标识
	String getId();
	
	List<?> getItems();
	
}
