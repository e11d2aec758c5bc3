/*
 * Groups the certificates of one exam under that exam's ID. The list starts empty and
 * setCertificatelist replaces it outright.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;

import java.util.ArrayList;
import java.util.List;

public class ExamCertificateModel {
	
	//考试ID;
	private String examID;
	//考试证书
	List<ExamCertificate> certificatelist=new ArrayList<>();

	public List<ExamCertificate> getCertificatelist() {
		return certificatelist;
	}

	public void setCertificatelist(List<ExamCertificate> certificatelist) {
		this.certificatelist = certificatelist;
	}

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}
	
	

}
