/*
 * Import cell rule that turns a user-type label cell into its code through UserType.USER_TYPE_MAP.
 * custom() returns true and items() returns null, so the conversion sits in doParse.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.springframework.util.StringUtils;

public class UserTypeCellResolveRule implements CellResolveRule {

	@Override
	public Map<String, String> items() {
		return null;
	}

	@Override
	public boolean custom() {
		return true;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		// Apache POI throws if the cell holds a number rather than text.
		String code = cell.getStringCellValue();
		String userType = UserType.USER_TYPE_MAP.get(code);
		// An unknown or blank label gives an empty string, never null.
		if (StringUtils.isEmpty(userType)) {
			return "";
		}
		return userType;
	}

	

}
