/*
 * Reads a numeric cell and rounds it to the nearest int with Math.round, so 2.5 becomes 3 and 2.4
 * becomes 2.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class NumberResolveRule implements CellResolveRule{

	@Override
	public Map<String, String> items() {
		return null;
	}

	@Override
	public boolean custom() {
		return true;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		Integer res=0 ;
		try {
			// Any exception thrown here, such as POI rejecting a text cell, is caught and leaves
			// res at 0.
			res = (int)Math.round(cell.getNumericCellValue());
		} catch (Exception e) {
		}
		return res;
	}

}
