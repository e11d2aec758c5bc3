/*
 * Exports meeting records to the HTTP response, either as a one-sheet Excel workbook or as Word
 * documents rendered from a FreeMarker template. Word templates are read by file id through
 * FileService, put into the shared StringTemplateLoader and then fetched from the shared
 * Configuration. Two static maps, built once, turn a meeting type value into a config item code
 * and into a display label. The Excel path merges year and month cells using row counts the caller
 * computes. The Word path writes one .doc directly, or a zip when there are several records.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.util;

import com.belvefen.kduck.module.file.service.FileService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.SpringBeanUtils;
import com.belvefen.pd.dj.common.module.meeting.constant.MeetingTypeEnum;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeeting;
import com.belvefen.pd.dj.common.util.ConfigUtils;
import com.belvefen.pd.dj.common.util.excelutils.ExcelCell;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;

import freemarker.cache.NullCacheStorage;
import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

public class MeetingExportUtil {
	/**
	 * Cache storage is turned off in the static block, so each getTemplate call parses the
	 * template text again from the loader.
	 */
	private static Configuration cfg = new Configuration(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
	public static StringTemplateLoader stl= new StringTemplateLoader();
	/** 存储已存储到模板中的文件Id */
	public static Set<String> tempFileIdSet = new HashSet<String>(16);

	/**
	 * Meeting type value to the config item code passed to ConfigUtils; the four meeting kinds
	 * share one code, while the lecture and theme-day types each have their own.
	 */
	private static Map<Integer, String> tempCodeMap;

	/**
	 * Meeting type value to the Chinese label used in output, such as the type part of Word file
	 * names.
	 */
	private static Map<Integer, String> meetingTypeMap;
	/**
	 * 初始化WORD模板信息
	 *
	 */
	static {
		cfg.setCacheStorage(new NullCacheStorage());
		cfg.setTemplateLoader(stl);

		tempCodeMap = new HashMap<Integer, String>(){
			{
				put(MeetingTypeEnum.DANGWEIHUI.getValue(), "ZZSHshyk001005");
				put(MeetingTypeEnum.ZHIWEIHUI.getValue(), "ZZSHshyk001005");
				put(MeetingTypeEnum.DANGYUANDAHUI.getValue(), "ZZSHshyk001005");
				put(MeetingTypeEnum.DANGXIAOZUHUI.getValue(), "ZZSHshyk001005");
				put(MeetingTypeEnum.DANGKE.getValue(), "ZZSHshyk001006");
				put(MeetingTypeEnum.ZHUTIDANGRI.getValue(), "ZZSHshyk001007");
			}
		};

		meetingTypeMap = new HashMap<Integer, String>(){
			{
				put(MeetingTypeEnum.DANGWEIHUI.getValue(), "党委会");
				put(MeetingTypeEnum.ZHIWEIHUI.getValue(), "支委会");
				put(MeetingTypeEnum.DANGYUANDAHUI.getValue(), "党员大会");
				put(MeetingTypeEnum.DANGXIAOZUHUI.getValue(), "党小组会");
				put(MeetingTypeEnum.DANGKE.getValue(), "党课");
				put(MeetingTypeEnum.ZHUTIDANGRI.getValue(), "主题党日");
			}
		};

	}

	/**
	 * Registers the template text with the loader when the id is not in tempFileIdSet, then
	 * requests it as UTF-8; any exception is printed and null is returned.
	 */
	public static Template getTemplate(String tempFileId) {
		Template template = null;
		try {
			if (!tempFileIdSet.contains(tempFileId)) {
				putTemplate(tempFileId);
			}
			template = cfg.getTemplate(tempFileId,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return template;
	}

	/**
	 * Copies the whole stored file into memory and registers it under its file id as the template
	 * name; the bytes are decoded with the platform default charset.
	 */
	private static void putTemplate(String tempFileId) {
		FileService fileService = SpringBeanUtils.getBean(FileService.class);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		fileService.getOutputStream(tempFileId, baos);
		byte[] dest = baos.toByteArray();
		stl.putTemplate(tempFileId, new String(dest,0,dest.length));
	}

	/**
	 * A type missing from tempCodeMap passes a null config code to ConfigUtils.
	 */
	public static ValueMap getConfigValue(Integer meetingType){
		ValueMap configItemValue = ConfigUtils.getConfigItemValue(tempCodeMap.get(meetingType));
		return configItemValue;
	}

	/**
	 * Returns null for a type value that has no label.
	 */
	public static String getMeetingTypeStr(Integer meetingType){
		return meetingTypeMap.get(meetingType);
	}

	/**
	 * 导出Excel
	 * @param exportFieldMap 导出成员名字和宽度信息
	 * @param valueMapList 待导出数据
	 * @param fileName 导出Excel文件的名字
	 * @param yearMap 导出excel中的组织生活会年度
	 * @param monthMap 导出excel中的组织生活会月份
	 */
	public static void exportExcel(Map<String, ValueMap> exportFieldMap, ValueMapList valueMapList, String fileName,
			Map<Integer, Integer> yearMap, Map<Integer, Map<Integer, Integer>> monthMap
			,HttpServletRequest request, HttpServletResponse response) throws Exception {

		// A single sheet named 列表; its first row is the header, and each record adds one row after
		// it.
		LinkedHashMap<String, List<List<ExcelCell>>> dataMap = new LinkedHashMap<>(1);
		List<List<ExcelCell>> listData = new ArrayList<>(valueMapList.size());
		dataMap.put("列表", listData);
		ExcelExportSXSSF excelExportSXSSF = new ExcelExportSXSSF(dataMap);

		List<ExcelCell> listHead = new ArrayList<>(16);
		listData.add(listHead);
		for (String field : exportFieldMap.keySet()) {
			Integer width = exportFieldMap.get(field).getValueAsInt("width");
			// The header text is the configured name followed by the field key, and the flag
			// argument is true exactly when no width is configured.
			listHead.add(new ExcelCell(exportFieldMap.get(field).getValueAsString("name") + field
					, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,
					null, width == null, width, null));
		}

		if (valueMapList != null && valueMapList.size() > 0) {
			// The two variables hold the year and month of the previous row, so only the first row
			// of each run gets a cell; this assumes rows arrive grouped by year and then by month.
			int lastYear = -1;
			int lastMonth = -1;
			String meetingYear = "meetingYear";
			String meetingMonth = "meetingMonth";

			for (ValueMap valueMap : valueMapList) {
				List<ExcelCell> listrow = new ArrayList<>(16);
				listData.add(listrow);

				for (String field : exportFieldMap.keySet()) {
					Integer width = exportFieldMap.get(field).getValueAsInt("width");
					if(field.equals(meetingYear)){
						if(valueMap.getValueAsInt(meetingYear) != lastYear){
							lastYear = valueMap.getValueAsInt(meetingYear);
							// 新的年度重新开始合并月份
							lastMonth = -1;
							// The cell spans the year's row count minus one: a year covering 3
							// rows gives 2 and a merge over the next two rows, while a one-row
							// year gives 0 and no merge.
							int FloatRow = yearMap.get(lastYear) - 1;
							listrow.add(new ExcelCell(valueMap.getValueAsString(field)
									, FloatRow > 0 ? FloatRow : null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
									VerticalAlignment.CENTER, null, width == null, width, null));
						}
					}else if(field.equals(meetingMonth)){
						if(valueMap.getValueAsInt(meetingMonth) != lastMonth){
							lastMonth = valueMap.getValueAsInt(meetingMonth);
							// The month count is read from the current year's map, so the same
							// month in a different year is counted separately; later rows of the
							// same month add no cell, and the merged cell covers them.
							int FloatRow = monthMap.get(lastYear).get(lastMonth) - 1;
							listrow.add(new ExcelCell(valueMap.getValueAsString(field)
									, FloatRow > 0 ? FloatRow : null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
									VerticalAlignment.CENTER, null, width == null, width, null));
						}
					}else{
						// Fields other than year and month always get their own unmerged cell.
						listrow.add(new ExcelCell(valueMap.getValueAsString(field)
								, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
								VerticalAlignment.CENTER, null, width == null, width, null));
					}
				}
			}
		}
		// The header row is still written when the list is empty.
		excelExportSXSSF.download(fileName, response, request);
	}


	/**
	 * Wraps the record as an OrgMeeting and joins the start time text, the type label and the
	 * meeting name with underscores, giving names such as time_支委会_name.doc.
	 */
	private static String getDocName(ValueMap valueMap){
		OrgMeeting orgMeeting = (OrgMeeting)valueMap.convert(OrgMeeting::new);
		//{会议时间}_{会议类型}_{会议名称}.doc
		return orgMeeting.getValueAsString("meetingStartTimeStr")
				+ "_" + orgMeeting.getValueAsString("meetingTypeStr")
				+ "_" + orgMeeting.getMeetingName() + ".doc";
	}

	/**
	 * 导出Word
	 * @param result 待导出数据
	 * @param tempFileId 模板文件Id
	 * @param fileName 多文件导出时zip包的名字
	 */
	public static void exportWord(ValueMapList result, HttpServletRequest request
			, HttpServletResponse response, String tempFileId, String fileName) throws Exception {
		//获取导出的文件名
		String outFileName = null;
		//获取模板
		Template template = getTemplate(tempFileId);
		//用result填充word模板，如果只导出单个文件，不压缩输出；多文件输出则压成zip包
		if(result.size() > 0){
			// An empty result writes nothing at all, not even response headers.
			if(result.size() == 1){
				//导出的文件名为{会议时间}_{会议类型}_{会议名称}.doc
				try (StringWriter writer = new StringWriter()){
					outFileName = getDocName(result.get(0));
					// Headers are set before the output stream is taken and written to.
					ExcelExportSXSSF.setHeader(outFileName, response, request);
					ServletOutputStream outputStream = response.getOutputStream();
					template.process(result.get(0), writer);
					// getBytes() with no argument encodes the rendered text in the platform
					// default charset.
					byte[] bytes = writer.toString().getBytes();
					outputStream.write(bytes);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}else{
				// Counts repeated names: the first use is stored as 0, the second entry becomes
				// name_1.doc, the third name_2.doc.
				Map<String, Integer> docNameMap = new HashMap<>(result.size());
				//多文件，打包成zip文件输出
				outFileName = fileName + ".zip";
				ExcelExportSXSSF.setHeader(outFileName, response, request);
				ZipOutputStream out = new ZipOutputStream(response.getOutputStream());

				result.forEach(valueMap -> {
					try (StringWriter zipWriter = new StringWriter()) {
						String docName = getDocName(valueMap);
						if(docNameMap.containsKey(docName)){
							docNameMap.put(docName, docNameMap.get(docName) + 1);
							// replace changes every ".doc" in the name, including any inside the
							// meeting name.
							docName = docName.replace(".doc", "_" + docNameMap.get(docName) + ".doc");
						}else{
							docNameMap.put(docName, 0);
						}
						// Each entry is opened before its bytes are written and closed afterwards;
						// a failure is rethrown unchecked, which stops the forEach.
						out.putNextEntry(new ZipEntry(docName));
						template.process(valueMap, zipWriter);
						byte[] bytes = zipWriter.toString().getBytes();
						out.write(bytes);
						out.closeEntry();
					} catch (Exception e) {
						throw new RuntimeException("写入zip包失败", e);
					}
				});
				// finish writes the zip's central directory without closing the servlet stream.
				out.finish();
				out.flush();
			}
		}
	}



}
