/*
 * Rejects a mobile number already held by a different user by querying UserDao with the full
 * mobile number and throwing CustomerUserException with the number on a clash; null or empty
 * numbers skip the query.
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
public class MobileCheck implements UserPropertyCheck {
	
	@Autowired
	private UserDao userDao;

	@Override
	public boolean check(OrgUserModel u) throws CustomerUserException {
		boolean flag = true;
		if(u.getMobileNumber() != null && !"".equals(u.getMobileNumber())){
			UserQuery<User> query = new UserQuery<>();
			query.setSearchFullMobile(u.getMobileNumber());
			List<User> result = userDao.listUser(query);
			// Only the first returned user is compared: if its id equals u's id, the number counts
			// as u's own, for example when user 5 is re-saved unchanged.
			flag = result.isEmpty() ? true : result.get(0).getUserId().equals(u.getUserId());
		}
		
		if(!flag){
			throw new CustomerUserException("手机号["+ u.getMobileNumber()+"]已存在！");
		}
		return flag;
	}

}
