/*
 * Converts spreadsheet cells into values and writes them through setters by reflection.
 * getCellValue reads a cell by its own POI type, whatever the constant is. setPropertyValue then
 * coerces that value to the constant's target type, and it can first map display text back to a
 * stored key.
 */
package com.norvarix.ms.api.excel;

import com.belvefen.kcloud.core.utils.ArrayUtils;
import com.belvefen.kcloud.core.utils.DateUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;

/** 单元格类型
 *  @Type enum
 */
public enum CellType {
	STRING,DATE,INTEGER,DOUBLE,BOOLEAN;
	
	public Object getCellValue(Cell cell) {
		Object value = "";
		switch (cell.getCellType()) {
		// Formula cells yield the formula text, not its computed result.
		case Cell.CELL_TYPE_FORMULA:
			value = cell.getCellFormula();
			break;
		case Cell.CELL_TYPE_NUMERIC:
			if(DateUtil.isCellDateFormatted(cell))
				value = cell.getDateCellValue();
			else
				value = cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			value = cell.getStringCellValue();
			break;
		case Cell.CELL_TYPE_BOOLEAN:
			value = cell.getBooleanCellValue();
			break;
		// Blank, error and other cell types give an empty string.
		default:
			return "";
		}		
		return value;
	}
	
	public <T> void setPropertyValue(Method method,T object,Object cellValue,Map<String, String> items) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Object value = null;
		// items maps stored keys to display text. The cell text is matched against the values, and
		// the first matching key replaces it, so an unmatched cell leaves value null.
		if(items!=null) {
			Set<Map.Entry<String, String>> entrySet = items.entrySet();
			for (Map.Entry<String, String> entry : entrySet) {
				if (entry.getValue().equals(String.valueOf(cellValue))) {
					value = entry.getKey();
					break;
				}
			}
		}else {
			value = cellValue;
		}
		switch (this) {	
			case STRING:
				method.invoke(object, String.valueOf(value));
				break;
			case INTEGER:
				method.invoke(object, Integer.parseInt(String.valueOf(value)));
				break;
			case DATE:
				method.invoke(object, value instanceof Date ? value : DateUtils.parseDate(String.valueOf(value)));
				break;
			case DOUBLE:
				method.invoke(object, Double.parseDouble(String.valueOf(value)));
				break;
			case BOOLEAN:
				method.invoke(object,isTrue(value));
				break;
			default:
				break;
		} 
	}
	
	private Boolean isTrue(Object cellValue) {
		if(cellValue!=null) {
			// Matching is done on the lower-cased text, so YES and True both count as true; a null
			// value gives null.
			String[] trueArr = new String[] {"是","yes","y","true","1"};
			return ArrayUtils.contain(trueArr, String.valueOf(cellValue).toLowerCase())!=-1;
		}
		return null;
	}
}
