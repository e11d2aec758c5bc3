/*
 * Read-only service contract for issued certificates' parameters.
 */
package com.belvefen.pd.elearning.certificatetemp.service.stuparameters;

import java.util.List;

public interface StuCertificateParametersService {

	public List<StuCertificateParameters> listStuCertificateParameters(StuCertificateParametersQuery query);

}
