/*
 * MyBatis mapper for certificate templates. It inserts, updates, deletes a batch of IDs, fetches
 * one template by ID or by name, and lists templates by a CertificateTempQuery. The SQL statements
 * refer to arguments by their @Param names.
 */
package com.belvefen.pd.elearning.certificatetemp.dao;

import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTemp;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CertificateTempDao {

	void addCertificateTemp(CertificateTemp certificateTemp);

	void updateCertificateTemp(CertificateTemp certificateTemp);

	/**
	 * The int is the row count the delete reports. CertificateTempServiceImpl ignores it, so IDs
	 * that match nothing pass silently.
	 */
	int deleteCertificateTemp(@Param("ids") String[] ids);

	CertificateTemp getCertificateTemp(@Param("tempID") String tempID);

	/**
	 * Returns a single template, so the statement is expected to match at most one row for a name.
	 */
	CertificateTemp findCertificateTempByName(@Param("tempName") String tempName);

	List<CertificateTemp> listCertificateTemp(@Param("query") CertificateTempQuery query);

}
