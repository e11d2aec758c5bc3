/*
 * Rejects a user whose email already belongs to a different user. A non-blank email is searched
 * with UserDao.listUser. The check passes when nothing is found or when the first match has the
 * model's own user id, which lets a user keep their email on edit. On a clash it throws
 * CustomerUserException and never returns false.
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
public class EmailCheck implements UserPropertyCheck{

	@Autowired
	private UserDao userDao;
	
	@Override
	public boolean check(OrgUserModel u) throws CustomerUserException {
		boolean flag = true;
		if(u.getEmail()!=null&&!"".equals(u.getEmail())){
			UserQuery<User> query = new UserQuery<User>();
			query.setSearchEmail(u.getEmail());
			List<User> result = userDao.listUser(query);
			if(!result.isEmpty()){
				// Only the first match is compared. A new user with a null id never equals an
				// existing id, so any existing email is a clash.
				if(!result.get(0).getUserId().equals(u.getUserId())){
					flag = false;
				}
			}
		}
		if(!flag){
			throw new CustomerUserException("邮箱["+u.getEmail()+"]已存在！");
		}
		return flag;
	}

}
