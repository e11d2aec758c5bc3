/*
 * Maps the cell's label text to the Integer code 1, 2 or 3 in doParse. It also exposes the same
 * codes, as String keys with those labels, through items().
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class SingInWayResolveRule implements CellResolveRule {

	private static Map<String, String> offJobStateMap = new HashMap<String, String>();
	static{
		offJobStateMap.put("1", "按课程");
		offJobStateMap.put("2", "按时间段");
		offJobStateMap.put("3", "按天");
	}
	
	@Override
	public Map<String, String> items() {
		return offJobStateMap;
	}

	@Override
	public boolean custom() {
		return true;
	}
	@Override
		public Object doParse(String name, Cell cell) {
			// Labels must match exactly, and any other text, including an empty cell, returns
			// null. Codes come back as Integer while the items() keys are Strings.
			if(cell.getStringCellValue().equals("按课程")){
				return 1;
			}
			if(cell.getStringCellValue().equals("按时间段")){
				return 2;
			}
			if(cell.getStringCellValue().equals("按天")){
				return 3;
			}
			return null;
		}

}
