/*
 * Declares two lookups by organisation code: the organisation tree and a map of business-license
 * records.
 */
package com.belvefen.crccre.legalorg.service;

import com.belvefen.crccre.legalorg.bean.Certificates;
import com.belvefen.crccre.legalorg.bean.LegalOrg;

import java.util.Map;

public interface CrccLegalOrgService{
	/**
	 * 获取指定单位所有机构
	 */
	public LegalOrg getLegalTree(String lengName);

	/**
	 * 获取营业执照信息
	 */
	Map<String,Certificates> getCertificates(String lengName);
}
