/*
 * Holds only constants: the names of two recovery channels and the cache key for verification
 * codes.
 */
package com.belvefen.kduck.module.password.service;

public interface  CipherResetService {
	
	public static final String PHONE_REC = "phone";
	public static final String EMAIL_REC = "email";

	/**验证码缓存KEY**/
	public static final String CACHE_VERIFY_CODE = "VERIFY_CODE_CACHE";



}
