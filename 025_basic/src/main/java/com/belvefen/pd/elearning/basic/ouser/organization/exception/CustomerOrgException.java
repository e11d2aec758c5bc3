/*
 * Checked exception that OrganizationService declares on saveOrganization and deleteOrganization,
 * so callers of those methods must catch or rethrow it. Each constructor passes its arguments
 * unchanged to the matching Exception constructor.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.exception;

public class CustomerOrgException extends Exception {
	public CustomerOrgException() {
		super();
	}

	public CustomerOrgException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public CustomerOrgException(String message, Throwable cause) {
		super(message, cause);
	}
	

	public CustomerOrgException(String message) {
		super(message);
	}


	public CustomerOrgException(Throwable cause) {
		super(cause);
	}
	

	/**
	 * Fixed at 1 for Java serialization compatibility checks.
	 */
	private static final long serialVersionUID = 1L;

}
