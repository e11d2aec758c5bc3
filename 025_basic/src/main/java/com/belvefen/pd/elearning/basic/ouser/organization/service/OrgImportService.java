/*
 * Contract for importing organizations from an input stream on behalf of a user and scope code.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import java.io.InputStream;

public abstract interface OrgImportService {
  public abstract OrgImportResult importOrg(InputStream inputStream, String userId, String scopeCode);
}
