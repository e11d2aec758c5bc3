/*
 * Request and response body pairing a template with its parameter list. The nested object and the
 * list start non-null, so an empty body still yields an empty template and an empty list; JSON
 * binding can replace either with null.
 */
package com.belvefen.pd.elearning.certificatetemp.web.model;

import java.util.ArrayList;
import java.util.List;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParameters;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTemp;

/**
 * A template with its parameters (preview), or the parameters sent for a template (updateParameter).
 */
public class CertificateTempModel {

	/**
	 * The template that the sent parameters belong to.
	 */
	private String tempID;

	/**
	 * Starts as an empty CertificateTemp, not null.
	 */
	private CertificateTemp certificateTemp = new CertificateTemp();

	/**
	 * Starts as an empty list, so callers can iterate it without a null check unless it is set to
	 * null.
	 */
	private List<TempParameters> list = new ArrayList<>();

	public String getTempID() {
		return tempID;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	public CertificateTemp getCertificateTemp() {
		return certificateTemp;
	}

	public void setCertificateTemp(CertificateTemp certificateTemp) {
		this.certificateTemp = certificateTemp;
	}

	public List<TempParameters> getList() {
		return list;
	}

	public void setList(List<TempParameters> list) {
		this.list = list;
	}
}
