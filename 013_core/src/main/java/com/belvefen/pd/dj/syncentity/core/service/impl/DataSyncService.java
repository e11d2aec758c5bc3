/*
 * Defines one synchronizable entity: it names its code, supplies a BusinessDataProvider for source
 * rows and an OperateTypeJudge that maps each row to an OperateType. insertData, updateData and
 * deleteData then apply that row.
 */
package com.belvefen.pd.dj.syncentity.core.service.impl;

import java.util.Map;

public interface DataSyncService {

	/**
	 * NONE is the judge's result for a row that needs no insert, update or delete.
	 */
	public static enum OperateType {
		INSERT,
		UPDATE,
		DELETE,
		NONE
	}

	public String getCodeEntity();

	public String code();

	/**
	 * 业务数据获取提供者
	 * @return
	 */
	public BusinessDataProvider getDataProvider();

	/**
	 * 判断数据处理为哪种类型，是insert，update,需要自己实现
	 * @return
	 */
	public OperateTypeJudge typeJudge();

	public void insertData(String code, Map<String, Object> data);

	public void deleteData(String code, Map<String, Object> data);

	public void updateData(String code, Map<String, Object> data);

}
