/*
 * Builds legacy .xls workbooks with Apache POI and returns each one as an in-memory InputStream.
 * getExcelFile, getBasicListExcelFileBySZ and getBasicListExcelFileByApply each start a new
 * workbook in the static fields. Each then writes a styled title and column-header block through a
 * header builder, fills data rows from maps looked up by column key, and serializes the result.
 * The header builders return the next free row index, and the fillers start writing there.
 * getBasicListExcelFile2 writes into the sheet left by createSheet instead, so createSheet must
 * run first. setCellData also merges runs of equal SHIXIANG and ANPAI values and sums YUSUAN over
 * them, using static counters and flags.
 */
package com.belvefen.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExportExcel {
	/**
	 * Static, so every instance shares one workbook and sheet; each method that creates a workbook
	 * replaces them, and all helpers write into whichever was set last.
	 */
	private static HSSFWorkbook workbook;
	private static HSSFSheet sheet;
	/**
	 * Set by mergedRow when the following row repeats the SHIXIANG or ANPAI value; setCellData
	 * sums YUSUAN only when both are true.
	 */
	private static Boolean isNextSHIXINAGSame = false;
	private static Boolean isNextANPAISame = false;
	/**
	 * Number of rows after the current one that still belong to a merged SHIXIANG or ANPAI run;
	 * while a counter is above zero, no new run is counted for that key.
	 */
	private static int mergeRowNumSHIXIANG = 0;
	private static int mergeRowNumANPAI = 0;

	/*
	 * 创建表头单元格
	 */
	private static int createHeadCell(String[] headNames, int[] colWidths, String year) {
		// Returns the first row after the header: 3 when a year title is written (title in row 0,
		// row 1 left blank, headers in row 2), or 1 without a title.
		int startRowNum = 0;
		// 如果年份不为空，先在第1行添加该标题
		HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "方正小标宋简体", 20, 2, false, false);
		if (year != null) {
			ExportExcelUtil.createRow(sheet, titleStyle, 640, year + "年党费使用预算表", 0, 0, 1, headNames.length - 1);
			startRowNum += 2;
		}
		boolean b = headNames != null && headNames.length > 0;
		if (b) {
			// 接着添加列头
			HSSFRow row2 = sheet.createRow(startRowNum);
			// POI row heights are in twentieths of a point, so 640 gives a 32-point row.
			row2.setHeight((short) 640);
			HSSFCell fcell = null;
			HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "黑体", 12, 2, false, true);
			for (int i = 0; i < headNames.length; i++) {
				fcell = row2.createCell(i);
				fcell.setCellStyle(cellStyle);
				fcell.setCellValue(headNames[i]);
				if (colWidths != null && i < colWidths.length) {
					// setColumnWidth takes units of 1/256 of a character, so a configured width of
					// 100 becomes 3200 units, about 12.5 characters.
					sheet.setColumnWidth(i, 32 * colWidths[i]);
				}
			}
			startRowNum++;
		}
		return startRowNum;
	}

	/*
	 * 创建表头单元格,数智党建
	 */
	private static int createHeadCellSZ(String[] headNames, int[] colWidths, String orgName) {
		// With a title the column headers land in row 3 and 4 is returned; without one they go in
		// row 0 and 1 is returned.
		int startRowNum = 0;
		if (orgName != null) {
			HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "小标宋", 14, 2, false, false);
			ExportExcelUtil.createRow(sheet, titleStyle, 800, orgName, 1, 2, 0, headNames.length - 1);
			startRowNum += 3;
		}
		boolean b = headNames != null && headNames.length > 0;
		if (b) {
			//添加列头
			HSSFRow row2 = sheet.createRow(startRowNum);
			row2.setHeight((short) 640);
			HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, true);
			for (int i = 0; i < headNames.length; i++) {
				HSSFCell fcell = row2.createCell(i);
				fcell.setCellStyle(cellStyle);
				fcell.setCellValue(headNames[i]);
				if (colWidths != null && i < colWidths.length) {
					sheet.setColumnWidth(i, 32 * colWidths[i]);
				}
			}
			startRowNum++;
		}
		return startRowNum;
	}

	public int createHeadCellByOrgUnitUser(String[] headNames, int[] colWidths, String titleName, String unitName) {
		// Always writes the title in row 0, an info row 1 and two header rows 2 and 3, then
		// returns 4. Row 1 holds a label in column 0, unitName merged over columns 1–2, a label in
		// the third-to-last column and today's date merged over the last two columns.
		int startRowNum = 0;
		// 先在第1行添加标题
		HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "方正小标宋简体", 22, 2, false, false);
		ExportExcelUtil.createRow(sheet, titleStyle, 800, titleName, 0, 0, 0, headNames.length - 1);
		HSSFCellStyle titleStyle2 = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, false);
		HSSFRow rows = sheet.createRow(1);
		rows.setHeight((short) 512);
		HSSFCell cell1 = rows.createCell(0);
		cell1.setCellStyle(titleStyle2);
		cell1.setCellValue("基层党委：");
		HSSFCell cell11 = rows.createCell(1);
		cell11.setCellStyle(titleStyle2);
		cell11.setCellValue(unitName);
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 1, 2));
		HSSFCell cell2 = rows.createCell((headNames.length - 3));
		cell2.setCellStyle(titleStyle2);
		cell2.setCellValue("汇总日期：");
		HSSFCell cell3 = rows.createCell((headNames.length - 2));
		cell3.setCellStyle(titleStyle2);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// The pattern writes today's date as year, month and day, each followed by a fixed unit
		// character.
		cell3.setCellValue(sdf.format(new Date()));
		sheet.addMergedRegion(new CellRangeAddress(1, 1, (headNames.length - 2), headNames.length - 1));
		startRowNum = startRowNum + 2;
		boolean b = headNames != null && headNames.length > 0;
		if (b) {
			// 接着添加两行列头
			HSSFRow row1 = sheet.createRow(startRowNum);
			startRowNum++;
			HSSFRow row2 = sheet.createRow(startRowNum);
			startRowNum++;
			row2.setHeight((short) 640);
			row1.setHeight((short) 640);
			HSSFCell fcell = null;
			HSSFCell fcell1 = null;
			HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "黑体", 12, 2, false, true);
			for (int i = 0; i < headNames.length; i++) {
				fcell = row2.createCell(i);
				fcell.setCellStyle(cellStyle);
				fcell.setCellValue(headNames[i]);
				if (colWidths != null && i < colWidths.length) {
					sheet.setColumnWidth(i, 32 * colWidths[i]);
				}
				fcell1 = row1.createCell(i);
				fcell1.setCellStyle(cellStyle);
				// In the upper header row, column 12 gets a fixed group label merged over columns
				// 12–13, and column 13 is skipped there. Every other column's name spans both
				// header rows through a vertical merge. This grouping only appears when headNames
				// has at least 14 entries.
				if(i ==12) {
					fcell1.setCellValue("联系电话");
					sheet.addMergedRegion(new CellRangeAddress(2, 2, i, i+1));
				}else if(i==13){
					continue;
				}else {
					fcell1.setCellValue(headNames[i]);
					// Rows 2 and 3 are hard-coded; they match startRowNum because the header block
					// always begins at row 2.
					sheet.addMergedRegion(new CellRangeAddress(2, 3, i, i));
				}
			}
			
		}
		return startRowNum;
	}
	
	public int createHeadCellByOrgUnit(String[] headNames, int[] colWidths, String titleName, String unitName) {
		// Uses the same title and info rows as createHeadCellByOrgUnitUser but without merges in
		// row 1, with the label in the second-to-last column and the date in the last. Both header
		// rows 2 and 3 receive every header name, and 4 is returned.
		int startRowNum = 0;
		// 先在第1行添加标题
		HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "方正小标宋简体", 22, 2, false, false);
		ExportExcelUtil.createRow(sheet, titleStyle, 800, titleName, 0, 0, 0, headNames.length - 1);
		HSSFCellStyle titleStyle2 = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, false);
		HSSFRow rows = sheet.createRow(1);
		rows.setHeight((short) 512);
		HSSFCell cell1 = rows.createCell(0);
		cell1.setCellStyle(titleStyle2);
		cell1.setCellValue("基层党委：");
		HSSFCell cell11 = rows.createCell(1);
		cell11.setCellStyle(titleStyle2);
		cell11.setCellValue(unitName);
		HSSFCell cell2 = rows.createCell((headNames.length - 2));
		cell2.setCellStyle(titleStyle2);
		cell2.setCellValue("汇总日期：");
		HSSFCell cell3 = rows.createCell((headNames.length - 1));
		cell3.setCellStyle(titleStyle2);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		cell3.setCellValue(sdf.format(new Date()));
		startRowNum = startRowNum + 2;
		
		boolean b = headNames != null && headNames.length > 0;
		if (b) {
			// 接着添加两行列头
			HSSFRow row1 = sheet.createRow(startRowNum);
			startRowNum++;
			//次标题--党组织信息||单位信息
			HSSFRow row2 = sheet.createRow(startRowNum);
			startRowNum++;
			row2.setHeight((short) 640);
			row1.setHeight((short) 640);
			HSSFCell fcell = null;
			HSSFCell fcell1 = null;
			HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "黑体", 11, 2, false, true);
			//党组织信息||单位信息
	        HSSFCell fcellHeader1 = row2.createCell(2);
	        fcellHeader1.setCellStyle(cellStyle);
	        fcellHeader1.setCellValue("党组织信息");
	        HSSFCell fcellHeader2 = row2.createCell(7);
	        fcellHeader2.setCellStyle(cellStyle);
	        fcellHeader2.setCellValue("单位信息");
	        // Row 2 is merged over columns 2–6 and 7–10, and columns 0 and 1 are merged down
	        // through row 3, so these fixed indexes assume at least eleven header columns.
	        sheet.addMergedRegion(new CellRangeAddress(2, 2, 2, 6));
	        sheet.addMergedRegion(new CellRangeAddress(2, 2, 7, 10));
			for (int i = 0; i < headNames.length; i++) {
				fcell = row2.createCell(i);
				fcell.setCellStyle(cellStyle);
				fcell.setCellValue(headNames[i]);
				if (colWidths != null && i < colWidths.length) {
					sheet.setColumnWidth(i, 32 * colWidths[i]);
				}
				fcell1 = row1.createCell(i);
				fcell1.setCellStyle(cellStyle);
				fcell1.setCellValue(headNames[i]);
				if(i == 0 || i ==1) {
					sheet.addMergedRegion(new CellRangeAddress(2, 3, i, i));
				}
			}
			
		}
		return startRowNum;
	}

	/**
	 * 将数据填充到单元格中
	 * 
	 * @param data
	 *            数据集
	 * @param startRow
	 *            开始行
	 * @param colKeys
	 *            数据在data中对应的key列表
	 */
	private static void setCellData(List<Map> data, HSSFCellStyle cellStyle, HSSFCellStyle cellStyle2, int startRow,
			String[] colKeys) {
		// Writes one row per map from startRow, one cell per colKeys entry in order; TYPE and NID
		// cells use cellStyle and all others use cellStyle2. YUSUAN values in the maps are
		// rewritten when runs are summed, so the caller's data is changed.
		int nid = 1;
		HSSFRow row = null;
		HSSFCell cell = null;
		int i = startRow;
		if (data != null && data.size() > 0) {
			// 添加第一列序号合并单元格
			sheet.addMergedRegion(new CellRangeAddress(startRow, (startRow + data.size() - 1), 0, 0));
			for (Map<String, Object> rowData : data) {
				row = sheet.createRow(i);
				row.setHeight((short) 633);
				int j = 0;
				for (String key : colKeys) {
					// && binds tighter than ||, so a run is counted only for the key being
					// processed and only once its counter is back at zero. Example: SHIXIANG
					// values A, A, A, B. At the first row mergedRow raises the counter to 2, and
					// rows 0–2 are merged in columns 1 and 2. The next two rows only decrement the
					// counter, and the B row counts afresh.
					if (key.equalsIgnoreCase("SHIXIANG") && mergeRowNumSHIXIANG == 0
							|| key.equalsIgnoreCase("ANPAI") && mergeRowNumANPAI == 0) {
						if (mergeRowNumSHIXIANG == 0) {
							isNextSHIXINAGSame = false;
						}
						if (mergeRowNumANPAI == 0) {
							isNextANPAISame = false;
						}
						mergedRow(data, i - startRow, key);
						if (mergeRowNumSHIXIANG != 0 && key.equalsIgnoreCase("SHIXIANG")) {
							sheet.addMergedRegion(new CellRangeAddress(i, (i + mergeRowNumSHIXIANG), 2, 2));
							sheet.addMergedRegion(new CellRangeAddress(i, (i + mergeRowNumSHIXIANG), 1, 1));
						}
						// An ANPAI run is merged in column 3 only while a SHIXIANG run is also
						// active. Columns 1, 2, 3 and 5 are fixed indexes that do not depend on
						// where the keys sit in colKeys.
						if (mergeRowNumSHIXIANG != 0 && mergeRowNumANPAI != 0 && key.equalsIgnoreCase("ANPAI")) {
							sheet.addMergedRegion(new CellRangeAddress(i, (i + mergeRowNumANPAI), 3, 3));
						}
					}
					/*
					 * 处理处室项目 预算金额合并单元格
					 */

					if (isNextSHIXINAGSame == true && isNextANPAISame == true && key.equalsIgnoreCase("YUSUAN")) {
						isNextANPAISame = false;
						isNextSHIXINAGSame = false;
						sheet.addMergedRegion(new CellRangeAddress(i, (i + mergeRowNumANPAI), 5, 5));
						Double sum = 0.0;
						for (int m = (i - startRow); m <= ((i - startRow) + mergeRowNumANPAI); m++) {
							sum = sum + Double.parseDouble(String.valueOf(data.get(m).get(key)));
							data.get(m).put(key, null);

						}
						data.get((i - startRow)).put(key, new DecimalFormat("0").format(sum));
					}
					// 此循环将每行的每列重新设置值或样式
					Object colValue = rowData.get(key);
					cell = row.createCell(j);
					if (key.equalsIgnoreCase("TYPE") || key.equalsIgnoreCase("NID")) {
						cell.setCellStyle(cellStyle);
					} else {
						cell.setCellStyle(cellStyle2);
					}
					if (key.equalsIgnoreCase("YUSUAN")&&colValue != null) {
						
						// The "0" pattern rounds to a whole number without grouping separators.
						colValue =new DecimalFormat("0").format(Double.parseDouble(String.valueOf(colValue)));
					}
					if (colValue != null) {
						
						cell.setCellValue(colValue.toString());
					}
					j++;
				}
				// A row with HEJI becomes a total row: the HEJI text goes in columns 1–4 merged,
				// and column 5 shows SUM rounded to a whole number.
				if (rowData.get("HEJI") != null) {
					sheet.addMergedRegion(new CellRangeAddress(i, i, 1, 4));
					cell = row.createCell(1);
					cell.setCellStyle(cellStyle);
					Object colValue = rowData.get("HEJI");

					if (colValue != null) {

						cell.setCellValue(colValue.toString());
					}
					/*
					 * 给列表合计项目金额加单元格格式，及赋值
					 */
					HSSFCell cell2 = row.createCell(5);
					cell2.setCellStyle(cellStyle2);
					Object colValue2 = rowData.get("SUM");
					if (colValue2 != null) {
						colValue2 =new DecimalFormat("0").format(Double.parseDouble(String.valueOf(colValue2)));
						cell2.setCellValue(colValue2.toString());
					}

				}
				i++;
				// Counting down keeps each counter in step with the rows still inside its merged
				// run; at zero, the next row may start a new count.
				if (mergeRowNumSHIXIANG > 0)
					mergeRowNumSHIXIANG--;
				if (mergeRowNumANPAI > 0)
					mergeRowNumANPAI--;
			}
		}
	}
	
	/*
	 * 将数据填充到单元格中基础数据
	 */
	private static Integer setBasicCellData(List<Map> data, HSSFCellStyle cellStyle, int startRow, String[] colKeys) {
		// Writes every value as text through toString and leaves null values as styled empty
		// cells. Returns the row index after the last data row, or startRow itself when data is
		// null or empty.
		HSSFRow row = null;
		HSSFCell cell = null;
		int i = startRow;
		if (data != null && data.size() > 0) {
			for (Map<String, Object> rowData : data) {
				row = sheet.createRow(i);
				row.setHeight((short) 569);
				int j = 0;
				for (String key : colKeys) {
					// 此循环将每行的每列重新设置值或样式
					Object colValue = rowData.get(key);
					cell = row.createCell(j);
					cell.setCellStyle(cellStyle);
					if (colValue != null) {
						cell.setCellValue(colValue.toString());
					}
					j++;
				}
				i++;
			}
		}
		return i;
	}

	/*
	 * 统计从rowNum行起与下一行key值相同的连续行数
	 */
	private static void mergedRow(List<Map> data, int rowNum, String key) {
		// Walks forward recursively while the next row holds an equal, non-null, non-empty value
		// for key, adding one to that key's counter for each match; the last row ends the walk.
		// Example: values X, X, Y from row 0 add exactly 1. Keys are matched case-sensitively
		// here, and only SHIXIANG and ANPAI change state.
		Map<String, Object> rowData = data.get(rowNum);
		if (rowNum + 1 <= data.size() - 1) {
			Map<String, Object> nextRowData = data.get(rowNum + 1);
			if (rowData.get(key) != null && !"".equals(rowData.get(key)) && rowData.get(key).equals(nextRowData.get(key))) {
				if ("SHIXIANG".equals(key)) {
					mergeRowNumSHIXIANG++;
					isNextSHIXINAGSame = true;
				} else if ("ANPAI".equals(key)) {
					mergeRowNumANPAI++;
					isNextANPAISame = true;
				}
				mergedRow(data, rowNum + 1, key);
			}
		}
	}

	public InputStream getExcelFile(List<Map> data, List<Map> data2, String sheetName, String[] headNames,
			String[] colKeys, int[] colWidths, Date year) throws IOException {
		// Both lists share one header, and data2 starts directly below data's rows, so data must
		// be non-null. Only the four-digit year of the Date goes into the title.
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet(sheetName);
		// 设置表头
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		int startRow = createHeadCell(headNames, colWidths, sdf.format(year));
		// 处理内容
		HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "黑体", 12, 2, false, true);
		HSSFCellStyle cellStyle2 = ExportExcelUtil.getStyle(workbook, "等线", 11, 2, false, true);
		cellStyle.setWrapText(true);
		cellStyle2.setWrapText(true);
		setCellData(data, cellStyle, cellStyle2, startRow, colKeys);
		setCellData(data2, cellStyle, cellStyle2, startRow + data.size(), colKeys);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		workbook.write(baos);
		// toByteArray copies the buffer, so the whole workbook sits in memory while the returned
		// stream is read.
		byte[] ba = baos.toByteArray();
		ByteArrayInputStream bais = new ByteArrayInputStream(ba);
		return bais;
	}
	

	/*
	 * 数智党建导出填报用户展示
	 * sheetName:sheet名称
	 * title:第一行标题
	 * valueMaps:表格数据
	 * headNames:表头名称
	 * colKeys:key字段
	 * colWidths:列宽
	 */
	public InputStream getBasicListExcelFileBySZ(String sheetName, List<Map> valueMaps, String[] headNames,
			String[] colKeys, int[] colWidths, String title) throws IOException {
		// The steps run in a fixed order: styles, header, data rows, then the footer at the row
		// index returned by setBasicCellData.
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet(sheetName);
		// 处理内容
		HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, true);
		HSSFCellStyle cellStyle2 = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, false);
		cellStyle.setWrapText(true);
		// 处理头部
		int startRow = createHeadCellSZ(headNames, colWidths, title);
		// 处理内容
		startRow = setBasicCellData(valueMaps, cellStyle, startRow, colKeys);
		// 处理尾部
		setSZFooterCellData(cellStyle2, startRow);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		workbook.write(baos);
		byte[] ba = baos.toByteArray();
		ByteArrayInputStream bais = new ByteArrayInputStream(ba);
		return bais;
	}

	
	/*
	 * 处理尾部 数智党建
	 */

	private void setSZFooterCellData(HSSFCellStyle cellStyle, int startRow) {
		// Writes a footer row at startRow with two fixed labels, merged over columns 0–1 and 5–7,
		// so the layout assumes at least eight columns.
		HSSFRow rows = sheet.createRow(startRow);
		rows.setHeight((short) 569);
		sheet.addMergedRegion(new CellRangeAddress(startRow, startRow, 0, 1));
		HSSFCell cell = rows.createCell(0);
		cell.setCellStyle(cellStyle);
		cell.setCellValue("登记人： ");
		sheet.addMergedRegion(new CellRangeAddress(startRow, startRow, 5, 7));
		HSSFCell cell2 = rows.createCell(5);
		cell2.setCellStyle(cellStyle);
		cell2.setCellValue("登记时间：  年   月   日");
		
	}

	/**
	 * 新建一个excel文件并添加列表
	 * 
	 * @param sheetName
	 * @param valueMaps
	 * @param headNames
	 * @param colKeys
	 * @param colWidths
	 */

	public InputStream getBasicListExcelFileByApply(String sheetName, List<Map> valueMaps, String[] headNames, String[] colKeys, int[] colWidths)
			throws IOException {
		// No title is passed, so the column headers sit in row 0 and data starts at row 1.
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet(sheetName);
		// 处理内容
		HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "微软雅黑",12, 2,false, true);
		cellStyle.setWrapText(true);
		// 处理头部
		int startRow = createHeadCell(headNames, colWidths,null);
		setBasicCellData(valueMaps, cellStyle, startRow, colKeys);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		workbook.write(baos);
		byte[] ba = baos.toByteArray();
		ByteArrayInputStream bais = new ByteArrayInputStream(ba);
		return bais;
	}
	
	/**
	 * 创建工作表，并设置是否显示网格线
	 * @param sheetName
	 */
	public void createSheet(String sheetName,Boolean isGridlines) {
		// Replaces the static workbook and sheet; getBasicListExcelFile2 writes into exactly this
		// sheet.
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet(sheetName);
		sheet.setDisplayGridlines(isGridlines);
	}

	public  InputStream getBasicListExcelFile2( List<Map> valueMaps,
			String[] colKeys,int startRow) throws IOException{
		// 处理内容
		HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "微软雅黑",12, 2,false, true);
		cellStyle.setWrapText(true);
		// 处理内容
		startRow = setBasicCellData(valueMaps, cellStyle, startRow, colKeys);
		HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, false);
		titleStyle.setAlignment(HorizontalAlignment.LEFT);
		ExportExcelUtil.createRow(sheet, titleStyle, 544, "注:此表可从系统导出或从共产党员网(网址: ww. 12371.cn)下载,不可自行制作。", startRow, startRow, 0, colKeys.length-1);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		workbook.write(baos);
		byte[] ba = baos.toByteArray();
		ByteArrayInputStream bais = new ByteArrayInputStream(ba);
		return bais;
	}

	private static int createHeadCellUserStatistic(String[] headNames, int[] colWidths, String title) {
		// Row 1 is always written: a label in column 1 merged to column 2, a second label, and the
		// current year with blank month and day merged over the last two columns. With a title,
		// the headers go in row 2 and 3 is returned; without one, they go in row 0 and 1 is
		// returned.
		int startRowNum = 0;
		// 如果标题名不为空，先在第1行添加该标题
		HSSFCellStyle titleStyle = ExportExcelUtil.getStyle(workbook, "方正小标宋简体", 22, 2, false, false);
		if (title != null) {
			ExportExcelUtil.createRow(sheet, titleStyle, 640, title, 0, 0, 0, headNames.length - 1);
			startRowNum += 2;
		}
		HSSFCellStyle titleStyle2 = ExportExcelUtil.getStyle(workbook, "宋体", 11, 2, false, false);
		HSSFRow rows = sheet.createRow(1);
		rows.setHeight((short) 512);
		HSSFCell cell1 = rows.createCell(1);
		cell1.setCellStyle(titleStyle2);
		cell1.setCellValue("基层党委：");
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 1, 2));
		HSSFCell cell2 = rows.createCell((headNames.length - 3));
		cell2.setCellStyle(titleStyle2);
		cell2.setCellValue("汇总日期：");
		HSSFCell cell3 = rows.createCell((headNames.length - 2));
		cell3.setCellStyle(titleStyle2);
		Calendar cal = Calendar.getInstance();
		// Only the year is filled in; the month and day positions stay as spaces.
		cell3.setCellValue(cal.get(Calendar.YEAR) + "年    月     日");
		sheet.addMergedRegion(new CellRangeAddress(1, 1, (headNames.length - 2), headNames.length - 1));

		boolean b = headNames != null && headNames.length > 0;
		if (b) {
			// 接着添加列头
			HSSFRow row2 = sheet.createRow(startRowNum);
			row2.setHeight((short) 640);
			HSSFCell fcell = null;
			HSSFCellStyle cellStyle = ExportExcelUtil.getStyle(workbook, "黑体", 12, 2, false, true);
			for (int i = 0; i < headNames.length; i++) {
				fcell = row2.createCell(i);
				fcell.setCellStyle(cellStyle);
				fcell.setCellValue(headNames[i]);
				if (colWidths != null && i < colWidths.length) {
					sheet.setColumnWidth(i, 32 * colWidths[i]);
				}
			}
			startRowNum++;
		}
		return startRowNum;
	}

}
