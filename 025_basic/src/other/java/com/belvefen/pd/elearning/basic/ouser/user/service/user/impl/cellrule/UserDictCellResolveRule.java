/*
 * Resolves a spreadsheet cell's text to a dictionary code through DictCacheHelper, choosing the
 * dictionary type from the field name.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.norvarix.ms.api.dict.DictCacheHelper;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class UserDictCellResolveRule implements CellResolveRule {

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
		String typeCode = "";
		// Only nationality, positionClass, political and education set a type; any other name
		// leaves typeCode empty, and the lookup still runs with it.
		switch (name) {
		case "nationality":
			typeCode = "NATIONALITY";
			break;
		case "positionClass":
			typeCode = "POSITION_CLASS";
			break;
		case "political":
			typeCode = "POLITICAL";
			break;
		case "education":
			typeCode = "EDUCATION";
			break;
		default:
			break;
		}
		String value = cell.getStringCellValue();
		if(value == null || "".equals(value))
			return null;
		String dictCode = DictCacheHelper.getDictCode(typeCode, value);
		// An empty cell returns null while text with no dictionary entry returns "", so the two
		// cases can be told apart.
		if(dictCode == null || "".equals(dictCode))
			return "";
		return dictCode;
	}

}
