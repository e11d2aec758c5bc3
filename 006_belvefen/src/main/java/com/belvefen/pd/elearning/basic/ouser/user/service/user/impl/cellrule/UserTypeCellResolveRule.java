/*
 * Supplies a fixed item map for the user-type column: "1" means trainee and "2" means staff.
 * custom() is false and doParse returns null, so only items() carries the mapping.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class UserTypeCellResolveRule implements
		CellResolveRule {
	
	private static Map<String,String> genderMap = new HashMap<>();
	static {
		genderMap.put("1", "学员");
		genderMap.put("2", "工作人员");
	}

	@Override
	public Map<String, String> items() {
		return genderMap;
	}

	@Override
	public boolean custom() {
		return false;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		return null;
	}

}
