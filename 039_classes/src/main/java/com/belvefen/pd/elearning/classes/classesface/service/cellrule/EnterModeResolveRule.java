/*
 * Supplies a fixed map from codes "1" to "3" to labels through items(); custom() is false and
 * doParse returns null, so the map is all this rule provides.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class EnterModeResolveRule implements CellResolveRule {

	/**
	 * Filled once at class load; every items() call returns this same instance.
	 */
	private static Map<String, String> enterModeMap = new HashMap<String, String>();
	static{
		//类别：1自主报名 2.组织报名 3.点名调训
		enterModeMap.put("1", "自主报名");
		enterModeMap.put("2", "组织报名");
		enterModeMap.put("3", "点名调训");
	}
	
	@Override
	public Map<String, String> items() {
		return enterModeMap;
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
