/*
 * Provides a fixed map from codes "1" to "4" to labels via items(); custom() is false and doParse
 * returns null.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 培训机构
 *
 */
public class TrainingOrgResolveRule implements CellResolveRule {

	/**
	 * Keys are plain digit strings. The map is filled once at class load, and every items() call
	 * returns the same instance.
	 */
	private static Map<String, String> trainingOrgMap = new HashMap<String, String>();
	static {
		//类别1.行内单位 2.境外单位3.中组部一校五院4.行外其他
		trainingOrgMap.put("1", "行内单位");
		trainingOrgMap.put("2", "境外培训机构");
		trainingOrgMap.put("3", "中组部一校五院机构");
		trainingOrgMap.put("4", "行外其他机构");
	}

	@Override
	public Map<String, String> items() {
		return trainingOrgMap;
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
