/*
 * Maps the cell text 是 to 1 and 否 to 2, and returns null for any other text.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class WhetherResolveRule implements CellResolveRule{

	private static Map<String, String> whetherMap;
	
	@Override
	public Map<String, String> items() {
		return whetherMap;
	}

	@Override
	public boolean custom() {
		return true;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		// The comparison is exact, so text with surrounding spaces does not match and yields null.
		if(cell.getStringCellValue().equals("是")){
			return 1;
		}
		if(cell.getStringCellValue().equals("否")){
			return 2;
		}
		return null;
	}

}
