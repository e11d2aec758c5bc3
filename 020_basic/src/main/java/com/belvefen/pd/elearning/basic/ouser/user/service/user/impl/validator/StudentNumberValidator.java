/*
 * Import validator that rejects a student number already held by a user, looking it up with a
 * user-service search fetched from the Spring context on each call.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.norvarix.ms.api.excel.validator.Validator;

import java.util.List;

public class StudentNumberValidator implements Validator {

	@Override
	public boolean isValid(String name, String value, List<?> beforeValidateList, Object current) {
		
		// A null or empty value passes without any lookup, so blank cells are never checked for
		// uniqueness.
		if (value != null && !"".equals(value)) {
			UserQuery<User> query = new UserQuery<User>();
			query.setSearchStudentNumber(value);
			UserService userService = (UserService) SpringBeanUtils.getBean(UserService.class);
			List<User> result = userService.listUser(query);
			// A single match is enough to report the number as taken, and false marks the cell
			// invalid.
			if (result != null && !result.isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
