package com.belvefen.pd.dj.syncentity.core.service.impl;

import java.util.List;
import java.util.Map;

/**
 * Supplies the rows to sync for one business entity, either page by page through listBusinessData
 * or all at once through listBusinessDataAll.
 */
public interface BusinessDataProvider {

	/**
	 *  获取主业务的名称
	 * @return
	 */
	public String identityName();

	/**
	 *  设置分页来获取业务实体数据, 常用于数据量大，分页方式获取
	 * @param searchKeys
	 * @return
	 */
	public List<Map<String, Object>> listBusinessData(Map<String, Object> searchKeys);

	/**
	 * 一次性获取所有业务数据, 常用于数据量少，不分页，一次性获取
	 * @param searchKeys
	 * @return
	 */
	public List<Map<String, Object>> listBusinessDataAll(Map<String, Object> searchKeys);
}
