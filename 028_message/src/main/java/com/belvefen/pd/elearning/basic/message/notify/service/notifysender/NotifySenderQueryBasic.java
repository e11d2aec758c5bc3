/*
 * Generic query base that adds one optional unique-code filter to the criteria inherited from
 * Query.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

import com.belvefen.kcloud.core.service.Query;

public abstract class NotifySenderQueryBasic<T> extends Query<T> {

	private String queryUniqueCode;

	public String getQueryUniqueCode() {
		return queryUniqueCode;
	}

	public void setQueryUniqueCode(String queryUniqueCode) {
		this.queryUniqueCode = queryUniqueCode;
	}

}
