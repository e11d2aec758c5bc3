/*
 * MyBatis mapper for the parameter rows of issued certificates. It adds one row at a time and
 * lists rows by a StuCertificateParametersQuery whose criteria the SQL reads under the name query.
 */
package com.belvefen.pd.elearning.certificatetemp.dao;

import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StuCertificateParametersDao {

	void addStuCertificateParameters(StuCertificateParameters stuCertificateParameters);

	List<StuCertificateParameters> listStuCertificateParameters(@Param("query") StuCertificateParametersQuery query);

}
