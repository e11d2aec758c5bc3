/*
 * Bundles a certificate template with its parameter list, both created non-null with the model;
 * setTempID and getTempID forward to whichever CertificateTemp instance is current.
 */
package com.belvefen.pd.elearning.check.client.certificate;

import java.util.ArrayList;
import java.util.List;

public class CertificateTempModel {

	private CertificateTemp certificateTemp = new CertificateTemp();
	
	private List<TempParameters> list = new ArrayList<TempParameters>();

	public CertificateTemp getCertificateTemp() {
		return certificateTemp;
	}

	/**
	 * Replaces the template as a whole, so a tempID set earlier through setTempID is lost if this
	 * runs afterward.
	 */
	public void setCertificateTemp(CertificateTemp certificateTemp) {
		this.certificateTemp = certificateTemp;
	}

	public List<TempParameters> getList() {
		return list;
	}

	/**
	 * Stores the given reference as it is; passing null makes getList return null despite the
	 * empty default.
	 */
	public void setList(List<TempParameters> list) {
		this.list = list;
	}
	
	public void setTempID(String tempID){
		certificateTemp.setTempID(tempID);
	}

	public String getTempID(){
		return certificateTemp.getTempID();
	}
	
}
