package com.belvefen.pd.elearning.certificatetemp.service.stucertificate;

import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;

import java.util.List;

public interface StuCertificateService {

	/**
	 * Stores the certificate with its parameters (none when the list is null) and gives its ID.
	 */
	public String addStuCertificate(StuCertificate stuCertificate, List<StuCertificateParameters> list);

	public void updateStuCertificate(StuCertificate stuCertificate);

	public StuCertificate getStuCertificate(String stuCertificateID);

	public List<StuCertificate> listStuCertificate(StuCertificateQuery query);

}
