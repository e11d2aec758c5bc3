/*
 * Service contract for certificate templates: write, delete a batch, fetch by ID or name, and
 * list.
 */
package com.belvefen.pd.elearning.certificatetemp.service.temp;

import java.util.List;

public interface CertificateTempService {

	public void addCertificateTemp(CertificateTemp certificateTemp);

	public void updateCertificateTemp(CertificateTemp certificateTemp);

	/**
	 * Takes a batch. The implementation also removes each template's parameters.
	 */
	public void deleteCertificateTemp(String[] ids);

	public CertificateTemp getCertificateTemp(String tempID);

	/**
	 * Finds a template by its exact name as given to the mapper, or returns null when none
	 * matches.
	 */
	public CertificateTemp findCertificateTempByName(String tempName);

	public List<CertificateTemp> listCertificateTemp(CertificateTempQuery query);

}
