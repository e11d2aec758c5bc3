/*
 * Resolves a spreadsheet cell to a dictionary code. The field name selects the dictionary type,
 * and the cell's text is looked up in the cached dictionary for that type. custom() is true and
 * items() is null, so this rule supplies its result through doParse instead of a fixed item map.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.norvarix.ms.api.dict.DictCacheHelper;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class UserDictCellResolveRule implements
		CellResolveRule {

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
		
		String typeCode="";
		// Field names not listed here leave typeCode empty, and the lookup still runs with it.
		switch (name ) {
		case "nationality":
			//民族
			typeCode="NATIONALITY";
			break;
		case "positionClass":
			//职务级别
			typeCode="POSITION_CLASS";
			break;
		case "political":
			//政治面貌
			typeCode="POLITICAL";
			break;
		case "education":
			//学历
			typeCode="EDUCATION";
			break;
		case "idType":
			//证件类型
			typeCode="ID_TYPE";
			break;
		case "country":
			//国籍
			typeCode="COUNTRY";
			break;
		case "religion":
			//宗教信仰
			typeCode="RELIGION";
			break;	
		default:
			break;
		}
		// POI's getStringCellValue throws on numeric cells, so these columns must hold text.
		String value = cell.getStringCellValue();
		if(value==null||"".equals(value))
		{
			return null;
		}
		
		String dictCode = DictCacheHelper.getDictCode(typeCode, value);
		if(dictCode==null||"".equals(dictCode))
		{
			// A value with no dictionary match gives "" while a blank cell gives null, so callers
			// can tell "not filled" from "not recognised". For example, education with an unknown
			// label gives "".
			return "";
		}
		return dictCode;
	}

}
