/*
 * Provides a fixed map from codes "1" to "3" to labels via items(); custom() is false and doParse
 * returns null.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 特殊要求
 *
 */
public class SpecialRequirementResolveRule implements CellResolveRule {
	
	/**
	 * Built once at class load and shared by every instance.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	static {
		map.put("1", "特殊要求一");
		map.put("2", "特殊要求二");
		map.put("3", "特殊要求三");
	}

	@Override
	public Map<String, String> items() {
		return map;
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
