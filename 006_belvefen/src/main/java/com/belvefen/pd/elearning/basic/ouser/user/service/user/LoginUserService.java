package com.belvefen.pd.elearning.basic.ouser.user.service.user;

/**
 * Looks up the local user record for each login route: user name, mobile, WeChat openid and email.
 * It also stores the per-user SsoLogin record.
 */
public interface LoginUserService {
	
	public LoginUser getLoginUserByUserName(String userName);
	/**
	 * 根据手机号获取登录信息
	 * 
	 * @param mobile
	 * @return
	 */
	public LoginUser getLoginUserBySafeMobile(String mobile);
	
	/**
	 * 根据微信的openid获取自己系统的用户信息
	 * @param openid
	 * @param phone 手机号
	 * @return
	 */
	public LoginUser getUserByWxOpenid(String openid, String	 phone);
	
	/**
	 * Stores the SsoLogin record. Reads go through findSsoLoginOa by user id.
	 */
	public void saveSsoLoginOa(SsoLogin ssoLogin);
	
	public void updateSsoLoginOa(SsoLogin ssoLogin);
	
	public SsoLogin findSsoLoginOa(String userId);
	/**
	 * 根据邮箱获取登录信息
	 * 
	 * @param email
	 * @return
	 */
	public LoginUser getLoginUserByEmail(String email);
}
