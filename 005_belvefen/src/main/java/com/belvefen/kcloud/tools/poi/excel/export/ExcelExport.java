/*
 * Builds an Excel workbook from queued ExcelSheet descriptors and writes it to an output stream,
 * using HSSF for the xls suffix and XSSF for xlsx. run() first prepares a shared bordered style,
 * then for each sheet writes an optional title row, one row per header object and one row per
 * content object. Each cell is filled through reflection by calling the getter of each
 * RowMeta-annotated field. The rownum and maxcolnum fields carry row and width state across these
 * private methods, and mergedMap records which merged regions have already been added. Loop-cell
 * fields expand a list into adjacent cells, and may add a child row beneath.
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
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelExport{
	public static final String SUFFIX_XLS = "xls";
	public static final String SUFFIX_XLSX = "xlsx";
	private String suffix;
	private List<ExcelSheet<?, ?>> excelSheets;
	private OutputStream outputStream;
	private Font globalFont;
	// 设置表格固定列索引顺序，通过RowMeta注解中的index属性指定
	private boolean fixdColumnIdx = false;
	// 内容样式
	private CellStyleBase cellStyle;
	// 默认样式使用
	private CellStyle globalCellStyle;
	// excel 核心
	private Workbook workbook;
	// 合并单元格 map
	private Map<String, String> mergedMap = new HashMap<String, String>();
	// sheet 行索引
	private int rownum = 0;
	// sheet 最大列索引
	private int maxcolnum = 0;

	/**
	 * 初始化对象
	 * 
	 * @param suffix
	 */
	public ExcelExport(String suffix) {
		this.suffix = suffix;
		excelSheets = new ArrayList<ExcelSheet<?, ?>>();
		// The suffix is compared ignoring case, so "XLSX" also selects XSSFWorkbook.
		if (SUFFIX_XLS.equalsIgnoreCase(this.suffix)) {
			workbook = new HSSFWorkbook();
		} else if (SUFFIX_XLSX.equalsIgnoreCase(this.suffix)) {
			workbook = new XSSFWorkbook();
		}
		// Default title, header and content styles are bound to this workbook; with() can replace
		// them.
		cellStyle = new DefaultCellStyle(workbook);
	}
	
	/**
	 * 强制指定输出流
	 * @param suffix
	 * @param outputStream
	 */
	public ExcelExport(String suffix,OutputStream outputStream){
		this(suffix);
		this.outputStream = outputStream;
	}

	/**
	 * 添加sheets
	 * 
	 * @param sheet
	 * @return
	 */
	public ExcelExport addSheet(ExcelSheet<?, ?> sheet) {
		excelSheets.add(sheet);
		return this;
	}

	/**
	 * 获取 workbook
	 * 
	 * @return
	 */
	public Workbook getWorkBook() {
		return this.workbook;
	}
	
	/**
	 * 自定义内容样式
	 * @param cellStyle
	 * @return
	 */
	public ExcelExport with(CellStyleBase cellStyle){
		this.cellStyle = cellStyle;
		return this;
	}
	
	/**
	 * The global style must exist before sheets are built, because addCell assigns globalCellStyle
	 * to every plain cell; writing comes last, once all sheets are complete.
	 */
	public void run() throws Exception {
		// 添加excel 全局样式（默认内容样式使用，可以独立修改）
		addGlobalStyle(workbook);
		// 添加sheet 页
		addSheets(workbook);
		// 输出数据
		workbook.write(outputStream);
	}

	private void addSheets(Workbook workbook) throws Exception {
		// At least one sheet must be added before run is called.
		if (excelSheets.isEmpty()) {
			throw new IllegalArgumentException("property sheets can not empty!");
		}
		// 遍历sheet page
		for (ExcelSheet<?, ?> excelSheet : excelSheets) {
			// Row and width counters are reset so that each sheet starts at row 0.
			rownum = 0;
			maxcolnum = 0;
			// 创建sheet Page
			Sheet sheet = workbook.createSheet(excelSheet.name());
			// 添加行
			addRows(sheet, excelSheet);
			// 调整列宽
			for (int i = 0; i < maxcolnum; i++) {
				// Sizes columns 0 to maxcolnum - 1; the true flag lets POI take merged cells into
				// account.
				sheet.autoSizeColumn(i, true);
			}
		}
	}

	private void addRows(Sheet sheet, ExcelSheet<?, ?> excelSheet) throws Exception {
		List<?> headers = excelSheet.getHeaders();
		List<?> contents = excelSheet.getContents();
		if (excelSheet.getTitle() != null) {
			String sheetTitle = excelSheet.getTitle();
			// The title occupies row 0 and advances rownum, so headers start at row 1.
			Row row = sheet.createRow(rownum++);
			Cell titleCell = row.createCell(0);
			titleCell.setCellValue(sheetTitle);
			titleCell.setCellStyle(cellStyle.titleStyle());
		}

		// Holds the largest getLastCellNum of the sheet's rows, which is one past the last column
		// index; it sets how wide the title merge is.
		int maxCellNum = 0;
		// 初始化头部
		if (headers != null && !headers.isEmpty()) {
			// 遍历 头部数据
			for (Object obj : headers) {
				// 创建一行
				Row row = createRow(sheet, rownum++);
				// 添加 row 列
				addCell(sheet, row, obj, headers, cellStyle.headerStyle());
				maxCellNum = row.getLastCellNum() > maxCellNum ? (int) row.getLastCellNum() : maxCellNum;
				// 设置最大列
				setMaxColnum(row);
			}
		}

		if (contents != null && !contents.isEmpty()) {
			// 初始化内容
			for (Object obj : contents) {
				// 创建一行
				Row row = createRow(sheet, rownum++);
				// 添加 row 列
				addCell(sheet, row, obj, contents, cellStyle.contentStyle());
				// 设置最大列
				maxCellNum = row.getLastCellNum() > maxCellNum ? (int) row.getLastCellNum() : maxCellNum;
				// 设置最大列
				setMaxColnum(row);
			}
		}

		// Example: if the widest row has cells 0 to 3, maxCellNum is 4, so a styled blank cell is
		// placed at column 3 and row 0 is merged across columns 0 to 3; a single column needs no
		// merge.
		if (excelSheet.getTitle() != null && maxCellNum > 1) {
			sheet.getRow(0).createCell(maxCellNum - 1, CellType.BLANK).setCellStyle(cellStyle.titleStyle());
			sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, maxCellNum - 1));
		}
	}

	/**
	 * 添加Cell
	 * 
	 * @param sheet
	 * @param row
	 * @param obj
	 * @param cellStyle
	 * @throws Exception
	 */
	private void addCell(Sheet sheet, Row row, Object obj, List<?> objs, CellStyle cellStyle) throws Exception {
		// Only fields declared on the object's own class are read, so with floating indexes the
		// column order follows the order reflection returns.
		Field[] fields = obj.getClass().getDeclaredFields();
		int colnum = 0;
		boolean loopCell = false;
		boolean loopContainsChildren = false;
		List<Integer> loopMergedCellList = new ArrayList<Integer>();
		for (Field field : fields) {
			// 获取字段元数据信息注解
			RowMeta rowMeta = field.getAnnotation(RowMeta.class);
			if (rowMeta == null) {
				continue;
			}
			// When fixed indexes are on, every annotated field must give an explicit index.
			if (fixdColumnIdx && rowMeta.index() == -1) {
				throw new IllegalArgumentException("rowMeta index can not empty!");
			}
			// 获取cell 索引
			int lastCellNum = row.getLastCellNum() == -1 ? 0 : (int) row.getLastCellNum();
			colnum = fixdColumnIdx ? rowMeta.index() : lastCellNum;

			// 处理Cell内容
			Object fieldvalue = invoke(obj, field.getName());

			// 平铺单元格
			if (rowMeta.loopCell()) {
				// A loop-cell field is expanded across several columns by doLoopCell, which
				// reports whether it wrote a child row.
				loopCell = true;
				loopContainsChildren = doLoopCell(sheet, row, colnum, fieldvalue, cellStyle);
				continue;
			}
			// Plain columns are remembered so they can be merged down over the child row later.
			loopMergedCellList.add(colnum);
			Cell cell = row.createCell(colnum);
			cell.setCellStyle(cellStyle);
			// A null value leaves the cell blank, and numbers are stored as numeric cells.
			setCellValue(cell, fieldvalue);
			cell.setCellStyle(globalCellStyle);
			// 设置 当前列合并列
			addCellRangeAddress(sheet, field, row.getRowNum(), colnum, rowMeta, obj, objs);
		}
		
		if(loopCell) {
			// 换行
			rownum = rownum + 1;
			if(loopContainsChildren) {
				for (int i : loopMergedCellList) {
					// This child row exists because doLoopCell created it; each plain column gets
					// a styled blank and a two-row merge, so its value spans both the parent and
					// child rows.
					sheet.getRow(row.getRowNum() + 1).createCell(i, CellType.BLANK).setCellStyle(cellStyle);
					sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum() + 1, i, i));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private boolean doLoopCell(Sheet sheet,Row row, int colnum, Object fieldvalue, CellStyle cellStyle) throws Exception {
		boolean result = false;
		// The field value must be a List of LoopCell; the cast is unchecked.
		List<LoopCell<?>> cells = (List<LoopCell<?>>) fieldvalue;
		for (LoopCell<?> cell : cells) {
			Cell c = row.createCell(colnum);
			c.setCellStyle(cellStyle);
			Object value = cell.getValue();
			setCellValue(c, value);

			// A cell without children takes one column.
			if(cell.getChildren() == null || cell.getChildren().length == 0) {
				colnum ++;
				continue;
			}
			
			// 创建子级单元格
			Row childRow = createRow(sheet, row.getRowNum()+1);
			for (int i = 0; i < cell.getChildren().length; i++) {
				Cell cc = childRow.createCell(colnum + i);
				setCellValue(cc,cell.getChildren()[i].getValue());
				cc.setCellStyle(cellStyle);
			}
			// 占位
			for (int i = 1; i < cell.getChildren().length; i++) {
				row.createCell(colnum + i,CellType.BLANK).setCellStyle(cellStyle);
			}
			// 合并
			if(cell.getChildren().length > 1 ) {
				sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum(),
						colnum, colnum + cell.getChildren().length - 1));
			}
			// In that example the next loop cell starts at column 5.
			colnum = (int) childRow.getLastCellNum();
			result = true;
		}
		return result;
	}

	/**
	 * 处理单元格合并
	 * 
	 * @param sheet
	 * @param field
	 * @param rowIdx
	 * @param colIdx
	 * @param rowMeta
	 * @param currentRow   当前行obj
	 * @param objects    当前数据集合体
	 * @throws Exception
	 */
	private void addCellRangeAddress(Sheet sheet, Field field, int rowIdx, int colIdx, RowMeta rowMeta,
			Object currentRow, List<?> objects) throws Exception {
		// 是否标记为单元格合并
		if (!rowMeta.merge()) {
			return;
		}
		// With no mergeFrom list, the field's own value decides the merge.
		String[] merges = rowMeta.mergeFrom();
		if (merges == null || merges.length == 0) {
			merges = new String[] { field.getName() };
		}
		String mergedValue = getMergedValue(currentRow, merges);
		// Example: field "dept" with value A yields the value "A-" and the key "dept-A-".
		String mergedKey = new StringBuilder(field.getName()).append("-").append(mergedValue).toString();
		// An earlier row with the same key has already added the region covering this row.
		if (mergedMap.containsKey(mergedKey)) {
			return;
		}

		int firstRow = rowIdx;
		int lastRow = 0;
		int firstCol = 0;
		int lastCol = 0;
		int mergeNum = 0;
		// 统计合并值相同的数据条数
		for (Object cobj : objects) {
			if (mergedValue.equals(getMergedValue(cobj, merges))) {
				mergeNum++;
			}
		}

		// 无需合并
		if (mergeNum == 1) {
			return;
		}

		// ROW merges downward over mergeNum rows in this column; COLUMN merges rightward over
		// mergeNum columns in this row.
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
		if (!mergedMap.containsKey(mergedKey)) {
			sheet.addMergedRegion(cra);
			mergedMap.put(mergedKey, "");
		}
	}

	/**
	 * 获取需要合并的field值
	 * 
	 * @param obj
	 * @param mergedProps
	 * @return
	 * @throws Exception
	 */
	private String getMergedValue(Object obj, String[] mergedProps) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String prop : mergedProps) {
			// Each value is followed by "-", and a null value appears as "null-".
			sb.append(invoke(obj, prop) + "-");
		}
		return sb.toString();
	}

	private Object invoke(Object obj, String fieldName) throws Exception {
		// Only a public no-argument getter named "get" plus the capitalised field name is looked
		// up; if it is missing, getMethod throws.
		return obj.getClass().getMethod(new StringBuilder("get").append(StringUtils.fistCharToUpperCase(fieldName)).toString())
				.invoke(obj);
	}

	private void addGlobalStyle(Workbook workbook) {
		CellStyle style = workbook.createCellStyle();
		addCommonBorder(style);
		// 内容水平和垂直对齐方式
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setAlignment(HorizontalAlignment.LEFT);
		// 设置excel固定字体
		if (globalFont == null) {
			Font font = workbook.createFont();
			font.setFontHeightInPoints((short) 12);
			font.setFontName("Arial Unicode MS");
			style.setFont(font);
		} else {
			style.setFont(globalFont);
		}
		this.globalCellStyle = style;
	}

	// 为单元格添加边框
	private void addCommonBorder(CellStyle style) {
		style.setBorderBottom(BorderStyle.THIN); // 下边框
		style.setBorderLeft(BorderStyle.THIN);// 左边框
		style.setBorderTop(BorderStyle.THIN);// 上边框
		style.setBorderRight(BorderStyle.THIN);// 右边框
	}

	private void setCellValue(Cell c, Object value) {
		if (value == null) {
			c.setCellType(CellType.BLANK);
			return;
		}
		Class<? extends Object> type = value.getClass();
		// The exact class is compared, so only Integer, Double and BigDecimal become numeric; a
		// Long such as 5 is written as the text "5".
		if (type.equals(Integer.class) || type.equals(Double.class) || type.equals(BigDecimal.class)) {
			c.setCellValue(((Number) value).doubleValue());
		} else {
			c.setCellValue(String.valueOf(value));
		}
	}

	/**
	 * Returning an existing row keeps child cells that doLoopCell already wrote, instead of
	 * replacing the row.
	 */
	private Row createRow(Sheet sheet, int rownum) {
		Row row = sheet.getRow(rownum);
		return row == null ? sheet.createRow(rownum) : row;
	}

	private void setMaxColnum(Row row) {
		// Keeps the largest getLastCellNum of the sheet's rows, which sets how many columns are
		// auto-sized.
		maxcolnum = maxcolnum >= row.getLastCellNum() ? maxcolnum : (int) row.getLastCellNum();
	}

}
