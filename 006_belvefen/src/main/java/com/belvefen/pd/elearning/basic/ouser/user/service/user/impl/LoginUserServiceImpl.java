/*
 * Implements the login-user lookups and SSO record storage by passing each call straight to the
 * injected UserDao, with no checks, caching or conversion of its own. Users are found by user
 * name, safe mobile number, email, or a wxAppid and wxOpenid pair, and SSO records are saved,
 * updated and found by login id. Null results and exceptions come back from the DAO unchanged.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl;

import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUser;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.LoginUserService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.SsoLogin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginUserServiceImpl implements LoginUserService {

	@Autowired
	private UserDao userDao;
	
	@Override
	public LoginUser getLoginUserByUserName(String userName) {
		return userDao.getLoginUserByUserName(userName);
	}
	
	@Override
	public LoginUser getLoginUserBySafeMobile(String mobile) {
		return userDao.getLoginUserBySafeMobile(mobile);
	}
	
	@Override
	public LoginUser getUserByWxOpenid(String wxAppid, String wxOpenid) {
		return userDao.getUserByWxOpenid(wxAppid, wxOpenid);
	}

	@Override
	public void saveSsoLoginOa(SsoLogin ssoLogin) {
		userDao.saveSsoLoginOa(ssoLogin);
	}

	@Override
	public void updateSsoLoginOa(SsoLogin ssoLogin) {
		userDao.updateSsoLoginOa(ssoLogin);
	}

	@Override
	public SsoLogin findSsoLoginOa(String loginId) {
		return userDao.findSsoLoginOa(loginId);
	}

	@Override
	public LoginUser getLoginUserByEmail(String email) {
		return userDao.getLoginUserByEmail(email);
	}
}
