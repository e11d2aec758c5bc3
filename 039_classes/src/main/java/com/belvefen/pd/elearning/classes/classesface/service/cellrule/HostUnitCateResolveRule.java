/*
 * Supplies a fixed two-entry map from HOST_UNIT_CATEGORY codes to labels. With custom() false and
 * doParse returning null, items() is the only thing this rule provides.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class HostUnitCateResolveRule implements CellResolveRule {

	/**
	 * Filled once in the static block below.
	 */
	private static Map<String, String> hostUnitMap = new HashMap<String, String>();
	static{
		//类别 1行内 2行外
		hostUnitMap.put("HOST_UNIT_CATEGORY_1", "行内单位");
		hostUnitMap.put("HOST_UNIT_CATEGORY_2", "行外单位");
	}
	
	@Override
	public Map<String, String> items() {
		return hostUnitMap;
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
