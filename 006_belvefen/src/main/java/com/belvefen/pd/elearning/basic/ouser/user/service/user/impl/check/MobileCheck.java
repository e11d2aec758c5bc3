/*
 * Rejects a user whose mobile number already belongs to a different user. The model's number is
 * searched as it is with setSearchFullMobile. The message decrypts it, so the number is expected
 * to hold AES text at this point, as the import path sets. A match on the same user id passes; any
 * other match throws CustomerUserException.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.check;

import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserPropertyCheck;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.utils.AESUtilNew;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileCheck implements UserPropertyCheck{
	@Autowired
	private UserDao userDao;
	
	@Override
	public boolean check(OrgUserModel u) throws CustomerUserException {
		boolean flag = true;
		if(u.getMobileNumber()!=null&&!"".equals(u.getMobileNumber())){
			UserQuery<User> query = new UserQuery<User>();
			query.setSearchFullMobile(u.getMobileNumber());
			List<User> result = userDao.listUser(query);
			if(!result.isEmpty()){
				// A null id on a new user never equals an existing id, so any found number counts
				// as taken.
				if(!result.get(0).getUserId().equals(u.getUserId())){
					flag = false;
				}
			}
		}
		if(!flag){
			// decrypt runs only when a clash is found, so a plain-text number here fails only when
			// a duplicate is reported.
			throw new CustomerUserException("手机号["+AESUtilNew.decrypt(u.getMobileNumber())+"]已存在！");
		}
		return flag;
	}

}
