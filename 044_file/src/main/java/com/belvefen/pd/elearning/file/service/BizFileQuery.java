/*
 * Query over BizFile records with two optional filters, a file name and a business type code,
 * whose setters return this so they can be chained.
 */
package com.belvefen.pd.elearning.file.service;

import com.belvefen.kcloud.core.service.Query;

public class BizFileQuery extends Query<BizFile> {
	private String queryFileName;
	private String queryBizTypeCode;

	public String getQueryFileName() {
		return queryFileName;
	}

	public BizFileQuery setQueryFileName(String queryFileName) {
		this.queryFileName = queryFileName;
		return this;
	}

	public String getQueryBizTypeCode() {
		return queryBizTypeCode;
	}

	public BizFileQuery setQueryBizTypeCode(String queryBizTypeCode) {
		this.queryBizTypeCode = queryBizTypeCode;
		return this;
	}

}
