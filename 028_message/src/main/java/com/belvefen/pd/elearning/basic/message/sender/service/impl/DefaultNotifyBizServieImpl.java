/*
 * Placeholder business service whose support always returns false, so NotifySenderImpl never
 * selects it, while it keeps the injected list of INotifyBizService beans from being empty.
 */
package com.belvefen.pd.elearning.basic.message.sender.service.impl;

import com.belvefen.pd.elearning.basic.message.sender.service.INotifyBizService;
import com.belvefen.pd.elearning.basic.message.sender.service.INotifyParam;

import org.springframework.stereotype.Service;

/**
 * 业务数据解析默认实现，否则找不到映射关系会启动失败
 * 
 */
@Service("org.gtiles.components.message.sender.service.impl.DefaultNotifyBizServieImpl")
public class DefaultNotifyBizServieImpl implements INotifyBizService {

	@Override
	public INotifyParam getNofifyParam(String... params) {
		return null;
	}

	@Override
	public boolean support(String modelCode) {
		return false;
	}

	@Override
	public String[] getNotifyUsers(String... params) {
		return null;
	}

	@Override
	public String[] getNotifyAdminUsers(String... params) {
		return null;
	}
}
