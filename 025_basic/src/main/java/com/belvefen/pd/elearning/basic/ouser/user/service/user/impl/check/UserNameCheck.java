/*
 * Rejects a user name already held by another user by querying UserDao with the full user name and
 * throwing CustomerUserException that names the value on a clash; null or empty names pass without
 * a query.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.check;

import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserPropertyCheck;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserNameCheck implements UserPropertyCheck {
	
	@Autowired
	private UserDao userDao;

	@Override
	public boolean check(OrgUserModel u) throws CustomerUserException {
		boolean flag = true;
		if(u.getUserName() != null && !"".equals(u.getUserName())){
			UserQuery<User> query = new UserQuery<>();
			query.setSearchFullUserName(u.getUserName());
			List<User> result = userDao.listUser(query);
			// A match counts as a clash only if the first returned user's id differs from u's id;
			// for example, editing user 7 when the name returns user 7 gives true.
			flag = result.isEmpty() ? true : result.get(0).getUserId().equals(u.getUserId());
		}
		
		if(!flag){
			throw new CustomerUserException("用户名["+ u.getUserName()+"]已存在！");
		}
		return flag;
	}

}
