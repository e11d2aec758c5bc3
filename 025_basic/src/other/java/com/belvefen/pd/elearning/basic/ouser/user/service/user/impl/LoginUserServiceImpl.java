/*
 * Serves login-related user lookups and SSO login records by passing each call straight to UserDao
 * with its arguments unchanged and returning the DAO's result as is, so lookup rules, null results
 * and failures all come from the DAO.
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
		return userDao.getUserByWxOpenid(wxAppid,wxOpenid);
	}

	/**
	 * Save and update are separate calls, and nothing here checks whether a record for the login
	 * id already exists, so the caller must choose between them, for example after calling
	 * findSsoLoginOa.
	 */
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
}
