/*
 * Provides a fixed map from codes "1" and "2" to labels via items(); custom() is false and doParse
 * always returns null.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class IsAssesResolveRule implements CellResolveRule {

	/**
	 * Filled once in the static initialiser; items() hands out this instance.
	 */
	private static Map<String, String> isAssesMap = new HashMap<String, String>();
	static{
		
		isAssesMap.put("1", "指定报名机构");
		isAssesMap.put("2", "不指定报名机构");
	}
	
	@Override
	public Map<String, String> items() {
		return isAssesMap;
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
