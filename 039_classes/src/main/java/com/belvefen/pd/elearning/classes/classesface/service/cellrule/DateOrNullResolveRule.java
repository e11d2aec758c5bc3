/*
 * Reads the cell with POI's getDateCellValue and returns that Date as is, which POI gives as null
 * for a blank cell; custom() is true and items() offers no map.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class DateOrNullResolveRule implements CellResolveRule{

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
		return cell.getDateCellValue();
	}

}
