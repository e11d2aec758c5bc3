/*
 * Declares the import of users from an input stream, given the file suffix and the operator id,
 * and returns a UserImportResult.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import java.io.InputStream;

public interface UserImportService {

    UserImportResult importOrgUser(InputStream is, String suffix,String operatorID);
}
