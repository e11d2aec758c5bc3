/*
 * Writes lists of objects to an xls or xlsx workbook, one sheet per added ExcelSheet, turning each
 * object's RowMeta-annotated fields into cells read through their getters. Callers add sheets, may
 * swap the style set with with(), then call run(), which builds a global style, fills every sheet
 * and writes the workbook to the stream. Each sheet has an optional title row, then one row per
 * header and content object; a loop field can add a second row of child values.
 */
package com.belvefen.kcloud.tools.poi.excel.export;

import com.belvefen.kcloud.tools.commons.str.StringUtils;
import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;
import com.belvefen.kcloud.tools.poi.excel.export.base.CellStyleBase;
import com.belvefen.kcloud.tools.poi.excel.export.base.ExcelSheet;
import com.belvefen.kcloud.tools.poi.excel.export.base.LoopCell;
import com.belvefen.kcloud.tools.poi.excel.export.style.DefaultCellStyle;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelExport {

	public static final String SUFFIX_XLS  = "xls";
	public static final String SUFFIX_XLSX = "xlsx";

	private String suffix;
	private List<ExcelSheet<?, ?>> excelSheets;
	private OutputStream outputStream;
	private Font globalFont;
	//是否起用固定的列号
	private boolean fixdColumnIdx = false;

	private CellStyleBase cellStyle;
	private CellStyle globalCellStyle;
	private Workbook workbook;
	
	/**
	 * Keys of merges already added, made of the field name plus the merged value; it is never
	 * cleared, so keys persist across every sheet of one export.
	 */
	private Map<String, String> mergedMap = new HashMap<String, String>();
	/**
	 * Next free row index on the current sheet, reset per sheet and advanced by addRows and, for
	 * objects with loop fields, by addCell.
	 */
	private int rownum = 0;

	/**
	 * 如果使用了fixdColumnIdx属性，则列号以RowMeta.index指定
	 *
	 * @param suffix 导出xls还是xlsx模板，分别为ExcelExport.SUFFIX_XLS &amp; ExcelExport.SUFFIX_XLSX
	 */
	public ExcelExport(String suffix) {
		this.suffix = suffix;
		excelSheets = new ArrayList<ExcelSheet<?, ?>>();
		if (SUFFIX_XLS.equalsIgnoreCase(this.suffix)) {
			workbook = new HSSFWorkbook();
		} else if (SUFFIX_XLSX.equalsIgnoreCase(this.suffix)) {
			workbook = new XSSFWorkbook();
		}
		cellStyle = new DefaultCellStyle(this.workbook);
	}

	public ExcelExport(String suffix, OutputStream outputStream) {
		this(suffix);
		this.outputStream = outputStream;
	}

	public ExcelExport addSheet(ExcelSheet<?, ?> sheet) {
		this.excelSheets.add(sheet);
		return this;
	}
	
	public Workbook getWorkBook() {
		return this.workbook;
	}

	public ExcelExport with(CellStyleBase cellStyle) {
		this.cellStyle = cellStyle;
		return this;
	}

	public void run() throws Exception {
		// The global style must exist before rows are added, because addCell applies it to every
		// plain cell.
		addGlobalStyle(this.workbook);
		addSheets(this.workbook);
		workbook.write(outputStream);
	}

	private void addSheets(Workbook workbook) throws Exception {
		if (excelSheets.isEmpty()) {
			throw new IllegalArgumentException("property sheets can not empty!");
		}

		for (ExcelSheet<?, ?> excelSheet : excelSheets) {
			// Both counters restart per sheet; maxcolnum then limits auto-sizing to the widest row
			// written.
			rownum = 0;
			maxcolnum = 0;
			Sheet sheet = workbook.createSheet(excelSheet.name());
			addRows(sheet, excelSheet);
			for (int i = 0; i < maxcolnum; i++) {
				sheet.autoSizeColumn(i, true);
			}
		}
	}

	private void addRows(Sheet sheet, ExcelSheet<?, ?> excelSheet) throws Exception {
		List<?> headers = excelSheet.getHeaders();
		List<?> contents = excelSheet.getContents();
		if (null != excelSheet.getTitle()) {
			String sheetTitle = excelSheet.getTitle();
			Row row = sheet.createRow(rownum++);
			Cell titleCell = row.createCell(0);
			titleCell.setCellValue(sheetTitle);
			titleCell.setCellStyle(this.cellStyle.titleStyle());
		}

		int maxCellNum = 0;
		if (null != headers && !headers.isEmpty()) {
			Row row = null;
			for (Object obj : headers) {
				row = this.createRow(sheet, rownum++);
				addCell(sheet, row, obj, headers, this.cellStyle.headerStyle());
				maxCellNum = row.getLastCellNum() > maxCellNum ? (int) row.getLastCellNum() : maxCellNum;
				this.setMaxColnum(row);
			}
		}

		if (null != contents && !contents.isEmpty()) {
			Row row = null;
			for (Object obj : contents) {
				row = this.createRow(sheet, rownum++);
				addCell(sheet, row, obj, contents, this.cellStyle.contentStyle());
				maxCellNum = row.getLastCellNum() > maxCellNum ? (int) row.getLastCellNum() : maxCellNum;
				this.setMaxColnum(row);
			}
		}

		// A merge across the title row needs a styled cell at its last column. Example: the widest
		// row ends at index 3, so maxCellNum is 4 and cells 0 to 3 of row 0 merge.
		if (null != excelSheet.getTitle() && maxCellNum > 1) {
			sheet.getRow(0).createCell(maxCellNum - 1, Cell.CELL_TYPE_BLANK).setCellStyle(this.cellStyle.titleStyle());
			sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, maxCellNum - 1));
		}
	}

	private void addCell(Sheet sheet, Row row, Object obj, List<?> objs, CellStyle cellStyle) throws Exception {
		// Only fields declared on the object's own class are read, and only those carrying RowMeta
		// become cells.
		Field[] fields = obj.getClass().getDeclaredFields();
		int colnum = 0;

		boolean loopCell = false;
		boolean loopContainsChildren = false;

		List<Integer> loopMergedCellList = new ArrayList<Integer>();
		for (Field f : fields) {
			RowMeta rowMeta = f.getAnnotation(RowMeta.class);
			if (rowMeta != null) {
				if (this.fixdColumnIdx && rowMeta.index() == -1) {
					throw new IllegalArgumentException("rowMeta index can not empty!");
				}

				// getLastCellNum returns -1 on an empty row, so without fixed indexes the first
				// field lands in column 0 and each later one right after the last cell written.
				int lastCellNum = row.getLastCellNum() == -1 ? 0 : (int) row.getLastCellNum();
				colnum = this.fixdColumnIdx ? rowMeta.index() : lastCellNum;
				Object fieldvalue = invoke(obj, f.getName());

				if (rowMeta.loopCell()) {
					loopCell = true;
					loopContainsChildren = doLoopCell(sheet ,row, colnum, fieldvalue, cellStyle);
				} else {
					// Plain columns are remembered so they can be stretched down over the child
					// row of a loop field.
					loopMergedCellList.add(colnum);
					Cell cell = row.createCell(colnum);
					cell.setCellStyle(cellStyle);
					setCellValue(cell, fieldvalue);
					cell.setCellStyle(globalCellStyle);
					// 合并行(同一列)或列(同一行)的数据
					addCellRangeAddress(sheet, f, row.getRowNum(), colnum, rowMeta, obj, objs);
				}
			}
		}

		// Any loop field reserves the next row by advancing rownum, whether or not children were
		// written there.
		if (loopCell) {
			rownum++;
			if (loopContainsChildren) {
				for (int i : loopMergedCellList) {
					sheet.getRow(row.getRowNum() + 1).createCell(i, Cell.CELL_TYPE_BLANK).setCellStyle(cellStyle);
					sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum()+1, i, i));
				}
			}
		}

	}

	/**
	 * Writes LoopCell values side by side from colnum and reports whether any had children. A
	 * value without children takes one column. With n children the value is merged across n
	 * columns and the children go one per column in the next row; for colnum 2 and three children,
	 * columns 2 to 4 merge and the next value starts at 5, the child row's last cell number.
	 */
	private boolean doLoopCell(Sheet sheet, Row row, int colnum, Object fieldvalue, CellStyle cellStyle) throws Exception {
		boolean result = false;
		List<LoopCell<?>> cells = (List<LoopCell<?>>) fieldvalue;
		for (LoopCell<?> cell : cells) {
			Cell c = row.createCell(colnum);
			c.setCellStyle(cellStyle);
			Object value = cell.getValue();
			setCellValue(c, value);

			if (cell.getChildren() != null && cell.getChildren().length != 0) {
				// createRow reuses an existing row, so several loop fields of one object share the
				// same child row.
				Row childRow = this.createRow(sheet, row.getRowNum() + 1);
				for(int i = 0; i < cell.getChildren().length; i++) {
					Cell cc = childRow.createCell(colnum + i);
					setCellValue(cc, cell.getChildren()[i].getValue());
					cc.setCellStyle(cellStyle);
				}

				for(int i = 1; i < cell.getChildren().length; i ++) {
					row.createCell(colnum + i, Cell.CELL_TYPE_BLANK).setCellStyle(cellStyle);
				}
				if(cell.getChildren().length > 1) {
					sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum(), colnum, colnum + cell.getChildren().length - 1));
				}

				colnum = childRow.getLastCellNum();
				result = true;
			} else {
				colnum = colnum + 1;
			}
		}

		return result;
	}

	/**
	 * Counts every object whose merge value matches the current one and spans that many rows down,
	 * or columns right, from the current cell, so matching objects must sit next to each other.
	 * Example: values A, A, B from row 1 merge rows 1 to 2; the second A finds its key and
	 * returns, and B counts one and is not merged.
	 */
	private void addCellRangeAddress(Sheet sheet, Field field, int rowIdx, int colIdx, RowMeta rowMeta,
			Object currentRow, List<?> objects) throws Exception {
		if (!rowMeta.merge()) {
			return;
		}
		String[] merges = rowMeta.mergeFrom();
		if (null == merges || merges.length == 0) {
			merges = new String[] { field.getName() };
		}

		String mergedValue = getMergedValue(currentRow, merges);
		String mergedKey = field.getName() + "-" + mergedValue;
		if (this.mergedMap.containsKey(mergedKey)) {
			return;
		}

		int firstRow = rowIdx;
		int lastRow = 0;
		int firstCol = 0;
		int lastCol = 0;
		int mergeNum = 0;

		for (Object cobj : objects) {
			if (mergedValue.equals(getMergedValue(cobj, merges))) {
				mergeNum++;
			}
		}
		if (mergeNum == 1) {
			return;
		}
		if (RowMeta.MergeDirection.ROW.equals(rowMeta.mergeDirection())) {
			lastRow = firstRow + mergeNum - 1;
			lastCol = colIdx;
			firstCol = colIdx;
		} else if (RowMeta.MergeDirection.COLUMN.equals(rowMeta.mergeDirection())) {
			lastRow = firstRow;
			firstCol = colIdx;
			lastCol = firstCol + mergeNum - 1;
		}

		CellRangeAddress cra = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
		if (!this.mergedMap.containsKey(mergedKey)) {
			sheet.addMergedRegion(cra);
			this.mergedMap.put(mergedKey, "");
		}
	}

	private String getMergedValue(Object obj, String[] mergedProps) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String prop : mergedProps) {
			// Each value is followed by a dash, so values 1 and x give "1-x-"; a null value
			// becomes the text null.
			sb.append(invoke(obj, prop) + "-");
		}
		return sb.toString();
	}

	private Object invoke(Object obj, String fieldName) throws Exception {
		// Looks up a public no-argument getter named get plus the field name with its first letter
		// upper-cased; a missing getter throws NoSuchMethodException.
		return obj.getClass().getMethod("get" + StringUtils.fistCharToUpperCase(fieldName)).invoke(obj);
	}

	private void addGlobalStyle(Workbook workbook) {
		CellStyle style = workbook.createCellStyle();
		addCommonBorder(style);

		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style.setAlignment(CellStyle.ALIGN_LEFT);
		if (globalFont == null) {
			Font font = workbook.createFont();
			font.setFontHeightInPoints((short) 12);
			font.setFontName("Arial Unicode MS");
			style.setFont(font);
		} else {
			style.setFont(globalFont);
		}
		globalCellStyle = style;
	}

	private void addCommonBorder(CellStyle style) {
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
	}

	private void setCellValue(Cell c, Object value) {
		if (null == value) {
			c.setCellType(Cell.CELL_TYPE_BLANK);
			return;
		}
		Class<? extends Object> type = value.getClass();
		// Only these three exact classes become numeric cells; other numbers such as Long, and all
		// other types, are written as text.
		if (type.equals(Integer.class) || type.equals(Double.class) || type.equals(BigDecimal.class)) {
			c.setCellValue(((Number) value).doubleValue());
		} else {
			c.setCellValue(String.valueOf(value));
		}
	}

	/**
	 * Returns the row already at the index if there is one, so cells written there earlier, such
	 * as children of a loop field, are kept.
	 */
	private Row createRow(Sheet sheet, int rownum) {
		Row row = sheet.getRow(rownum);
		if (null == row) {
			row = sheet.createRow(rownum);
		}
		return row;
	}
	
	private int maxcolnum = 0;
	private void setMaxColnum(Row row) {
		this.maxcolnum = this.maxcolnum >= row.getLastCellNum() ? this.maxcolnum : (int) row.getLastCellNum();
	}
}
