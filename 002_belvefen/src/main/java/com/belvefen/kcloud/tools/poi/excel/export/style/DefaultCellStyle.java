/*
 * Supplies the default title, header and content cell styles for an export workbook. All three get
 * the base class border treatment and centered alignment, and differ only in font: bold 15 point,
 * plain 13 point and plain 12 point.
 */
package com.belvefen.kcloud.tools.poi.excel.export.style;

import com.belvefen.kcloud.tools.poi.excel.export.base.CellStyleBase;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;

public class DefaultCellStyle extends CellStyleBase {

	public DefaultCellStyle(Workbook workbook) {
		super(workbook);
	}
	
	@Override
	public CellStyle titleStyle() {
		// Every call creates a new style and font in the workbook, so a caller that asks for a
		// style per cell adds a new workbook entry each time.
		CellStyle style  = workbook.createCellStyle();
		this.addCommonBorder(style);
		
		Font font = workbook.createFont();
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setFontHeightInPoints((short) 15);
		
		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		return style;
	}

	@Override
	public CellStyle headerStyle() {
		CellStyle style  = workbook.createCellStyle();
		this.addCommonBorder(style);
		
		Font font = workbook.createFont();
		font.setFontHeightInPoints((short) 13);
		
		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		return style;
	}
	
	@Override
	public CellStyle contentStyle() {
		CellStyle style  = workbook.createCellStyle();
		this.addCommonBorder(style);
		
		Font font = workbook.createFont();
		font.setFontHeightInPoints((short) 12);
		
		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setFont(font);
		return style;
	}
}
