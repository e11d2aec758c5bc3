/*
 * Provides a fixed map from codes "1" and "2" to labels through items(); custom() is false and
 * doParse returns null.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class OffJobStateResolveRule implements CellResolveRule {

	/**
	 * The order of the puts has no effect, since HashMap does not keep insertion order.
	 */
	private static Map<String, String> offJobStateMap = new HashMap<String, String>();
	static{
		//员工状态：1.脱产 2.在岗
		offJobStateMap.put("2", "在岗");
		offJobStateMap.put("1", "脱产");
	}
	
	@Override
	public Map<String, String> items() {
		return offJobStateMap;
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
