package com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 党员缴纳党费日志表Service接口
 */
public interface ParyFeePayLogService {

	// 数据表名称
	String TABLE_CODE = "PARY_FEE_PAY_LOG";
	
	/**
	 * 查询分页数据
	 * @param parameter
	 * @param page
	 * @return
	 */
	ValueMapList listParyFeePayLog(ValueMap parameter, Page page);

}
