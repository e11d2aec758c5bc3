/*
 * MyBatis mapper for issued certificates: insert, update, fetch by ID, and list by a
 * StuCertificateQuery. The @Param names are how the SQL refers to the arguments.
 */
package com.belvefen.pd.elearning.certificatetemp.dao;

import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificate;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StuCertificateDao {

	/**
	 * StuCertificateServiceImpl reads stuCertificateID back from the object after this insert.
	 */
	void addStuCertificate(StuCertificate stuCertificate);

	void updateStuCertificate(StuCertificate stuCertificate);

	StuCertificate getStuCertificate(@Param("stuCertificateID") String stuCertificateID);

	List<StuCertificate> listStuCertificate(@Param("query") StuCertificateQuery query);

}
