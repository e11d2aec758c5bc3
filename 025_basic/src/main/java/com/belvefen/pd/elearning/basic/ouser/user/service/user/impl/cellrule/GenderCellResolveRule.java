/*
 * Supplies a fixed table mapping the codes "1" and "2" to labels for spreadsheet cells; it does no
 * per-cell parsing, since doParse returns null and custom() reports false.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class GenderCellResolveRule implements CellResolveRule{
	/**
	 * Filled once when the class loads, and items() returns this same instance on every call.
	 */
	private static Map<String,String> genderMap;
	static{
		genderMap = new HashMap<>();
		genderMap.put("1","男");
		genderMap.put("2","女");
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
