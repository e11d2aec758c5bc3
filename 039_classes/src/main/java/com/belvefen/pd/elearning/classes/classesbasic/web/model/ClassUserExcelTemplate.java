/*
 * Holds one spreadsheet row of two text cells. Cell 0 binds to userName and cell 1 to name, and
 * both carry the library's NotNull validator.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;

public class ClassUserExcelTemplate {

	private String userName;

	private String name;

	/**
	 * The cell-mapping and validation annotations sit on the getters, not on the private fields.
	 */
	@NotNull(fieldDesc="用户名")
	@ExcelFieldMeta(cell = 0, type = CellType.STRING)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@NotNull(fieldDesc="姓名")
	@ExcelFieldMeta(cell = 1, type = CellType.STRING)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
