/*
 * Maps the cell's label text to the Integer codes 1 to 3 in doParse, with custom() true. It also
 * exposes the same codes as String keys through items().
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 培训范围
 *
 */
public class TrainingScopeResolveRule implements CellResolveRule {
	
	private static Map<String, String> trainingScopeMap = new HashMap<String, String>();
	static {
		//类别 1.单位内训 2.条线培训 3.全行培训
		trainingScopeMap.put("1", "单位内训");
		trainingScopeMap.put("2", "条线培训");
		trainingScopeMap.put("3", "全行培训");
	}

	@Override
	public Map<String, String> items() {
		return trainingScopeMap;
	}

	@Override
	public boolean custom() {
		return true;
	}
	/**
	 * 培训范围 1-单位内训 2-条线培训 3-全行培训
	 */
	@Override
	public Object doParse(String name, Cell cell) {
		// Only exact matches count, and any other text returns null. The Integer result differs in
		// type from the String keys of trainingScopeMap.
		if(cell.getStringCellValue().equals("单位内训")){
			return 1;
		}
		if(cell.getStringCellValue().equals("条线培训")){
			return 2;
		}
		if(cell.getStringCellValue().equals("全行培训")){
			return 3;
		}
		return null;
	}
}
