/*
 * Validates a full name by querying UserService, fetched from Spring on each call, and fails
 * whenever any stored user already has that name.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.norvarix.ms.api.excel.validator.Validator;

import java.util.List;

public class NameValidator implements Validator {
	@Override
	public boolean isValid(String name, String value, List<?> beforeValidateList, Object current) {
		if(value == null || "".equals(value))
			return true;
		UserQuery<User> query = new UserQuery<>();
		query.setSearchFullName(value);
		UserService userService = SpringBeanUtils.getBean(UserService.class);
		List<User> result = userService.listUser(query);
		// The name, beforeValidateList and current arguments are never read, so any match gives
		// false whichever row is being checked, while a null or empty result passes.
		if(result != null && !result.isEmpty()){
			return false;
		}
		return true;
	}
}
