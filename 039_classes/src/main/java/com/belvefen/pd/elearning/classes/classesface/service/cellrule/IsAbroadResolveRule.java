/*
 * Provides a fixed map from codes "1" and "2" to labels through items(); custom() is false and
 * doParse returns null.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class IsAbroadResolveRule implements CellResolveRule {

	/**
	 * Built once at class load and returned as the same instance by every items() call.
	 */
	private static Map<String, String> hostUnitMap = new HashMap<String, String>();
	static{
		//是否境外培训
		hostUnitMap.put("1", "境内培训");
		hostUnitMap.put("2", "境外培训");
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
