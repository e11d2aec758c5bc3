/*
 * Rejects an ID card number already held by a different user by looking it up through UserDao and
 * throwing CustomerUserException with the number in its message; a null or empty number passes
 * without a query.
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
public class IdCardCheck implements UserPropertyCheck {
	
	@Autowired
	private UserDao userDao;

	@Override
	public boolean check(OrgUserModel u) throws CustomerUserException {
		
		boolean flag = true;
		if(u.getIdCard() != null && !"".equals(u.getIdCard())){
			UserQuery<User> query = new UserQuery<>();
			query.setSearchIdCard(u.getIdCard());
			List<User> result = userDao.listUser(query);
			// Passes when nothing matches or when the first match has the same user id as u, so
			// re-saving a user with an unchanged number succeeds.
			flag = result.isEmpty() ? true : result.get(0).getUserId().equals(u.getUserId());
		}
		
		if(!flag){
			throw new CustomerUserException("身份证号["+ u.getIdCard()+"]已存在！");
		}
		return flag;
	}

}
