/*
 * Imports exam questions from an Excel 97-2003 (HSSF) sheet, which is either given directly or
 * packed in a ZIP archive that also holds image files. The public convertQuestion resets the
 * shared errorMsg and column fields. For a ZIP it first unpacks the archive into a timestamped
 * temp directory, then passes the workbook stream to the private convertQuestion. That method
 * reads the rows, builds a typed Question per row through fillCommonFields and
 * fillQuestionItemFields, and uploads any referenced images through the file client. Category
 * paths are resolved against a tree built once per import, and problems are collected in errorMsg
 * instead of being thrown.
 */
package com.belvefen.pd.elearning.exam.service.question.convert.impl;

import com.belvefen.pd.elearning.exam.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.FileInfoData;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionConvertResult;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.convert.ConvertService;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;
import com.belvefen.pd.elearning.exam.service.question.type.CaseAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.ChoiceFillQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.DiscussAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.MultipleAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.MultipleFillQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.SingleAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.ThemeShortAnswerQuestion;
import com.belvefen.pd.elearning.exam.service.question.type.TrueFalseQuestion;
import com.belvefen.pd.elearning.exam.web.model.QuestionCategoryModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * Spring component whose errorMsg and column fields hold per-import state: the public
 * convertQuestion resets them, and the helpers read and append to them during that same call.
 */
@Component
public class ConvertServiceImpl implements ConvertService {

	Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * Given as category ID to any built question whose category is still null or empty, for
	 * example every row of a template without a category column.
	 */
	private static final String TEMP_CATEGORY_ID = "TEMP_CATEGORY";

	/**
	 * 文件类型：xls
	 */
	public static final int FILE_EXCEL = 1;
	/**
	 * 文件类型：zip
	 */
	public static final int FILE_ZIP = 2;

	/**
	 * 导入模板：带分类
	 */
	public static final int IMPORT_MODEL_TYPE_CATEGORY_Y = 1;
	/**
	 * 导入模板：不带分类
	 */
	public static final int IMPORT_MODEL_TYPE_CATEGORY_N = 2;

	/**
	 * Parent directory for ZIP extraction; each import adds a millisecond timestamp subfolder, and
	 * image paths in the sheet are resolved relative to that subfolder.
	 */
	private static final String DEFAULT_UNZIP_URL = System.getProperty("java.io.tmpdir") + File.separator + "ziptemp" + File.separator;

	/**
	 * Its value, like LEVEL_SUPER's, is matched against the caller's roles in fillCommonFields;
	 * holding either selects category lookup by full tree path instead of lookup by name within
	 * the scope.
	 */
	public static final String LEVEL_ONE = "c25e4f01-e2a9-11e8-8d6f-0242ac140003";

	public static final String LEVEL_SUPER = "-1";

	/**
	 * 默认Excel列偏移量
	 */
	private int column;

	// 导入结果 异常信息
	private String errorMsg;

	@Autowired
	private QuestionCategoryService questionCategoryService;

	@Autowired
	private QuestionService questionService;

	@Autowired
	private FileFeignClient fileFeignClient;

	/**
	 * Both Integer arguments are unboxed for comparison, so a null fileType or modelType throws
	 * NullPointerException, and a fileType other than FILE_EXCEL or FILE_ZIP returns null. Excel
	 * input gets a null image base path, ZIP input the extraction directory.
	 */
	@Override
	public QuestionConvertResult convertQuestion(InputStream is, Integer fileType, Integer modelType, String scopeCode, String[] roles) {
		errorMsg = "";
		column = 0;
		if (modelType == IMPORT_MODEL_TYPE_CATEGORY_N) {
			// Without the category column every cell index shifts left by one: the type moves from
			// cell 1 to 0, the content from 2 to 1, and the options from 7 to 6.
			column = 1;
		}
		if (fileType == FILE_EXCEL) {
			return convertQuestion(is, null, scopeCode, roles);
		} else if (fileType == FILE_ZIP) {
			InputStream xls = null;
			FileOutputStream fos = null;
			// The millisecond timestamp gives each import started at a different moment its own
			// extraction directory.
			String tempPath = DEFAULT_UNZIP_URL + System.currentTimeMillis() + File.separator;
			try {
				// The upload stream is first copied to a temp .zip because ZipFile reads from a
				// File, not from a stream.
				File temp = File.createTempFile(System.currentTimeMillis() + "", ".zip");
				fos = new FileOutputStream(temp);
				byte[] buffer = new byte[2048];
				int len;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				// 解压
				zipToFile(temp, tempPath);
				File[] zipFile = new File(tempPath).listFiles();
				// 解压后目录下文件只存在两种，文件和文件夹
				File xlsFile = null;
				// The first regular file directly inside the extraction directory becomes the
				// workbook. listFiles returns no fixed order, so the archive should hold exactly
				// one top-level file, with its images in subfolders.
				for (File file : zipFile) {
					if (file.isFile()) {
						xlsFile = file;
						break;
					}
				}
				// The workbook stream is opened before the temp archive is deleted. The extracted
				// files under tempPath stay in place so images can still be uploaded from there.
				// Any exception in this block is only printed.
				xls = new FileInputStream(xlsFile);
				fos.close();
				temp.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertQuestion(xls, tempPath, scopeCode, roles);
		}
		return null;
	}

	/**
	 * The input stream is closed by the try-with-resources. Only sheet 0 is read, and rows 0 and 1
	 * are skipped as headers. Each row yields at most one Question, and a row whose type cell
	 * matches none of the type names only adds an error.
	 */
	private QuestionConvertResult convertQuestion(InputStream xls, String tempPath, String scopeCode, String[] roles) {

		List<Question> questionList = new ArrayList<>();
		try (InputStream inputStream = xls) {
			// 读取Excel
			Workbook wb = new HSSFWorkbook(new POIFSFileSystem(inputStream));
			Sheet sheet = wb.getSheetAt(0);
			// Built once and passed to every row, so rows share one category tree fetched at the
			// start of the import.
			QuestionCategoryModel questionCategoryTree = treeQuestionCategoryModel();
			for (int i = 2; i <= sheet.getLastRowNum(); i++) {
				Row row = sheet.getRow(i);
				Cell qType = row.getCell(1 - column);
				String questionType = this.getValueAsString(qType);
				Question question = null;
				// 根据题型导入
				switch (questionType) {
					// 单选
					case "单选题":
						question = new SingleAnswerQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						// fillCommonFields runs first so the common fields are set before the
						// items are attached. The unchecked cast relies on the question's type
						// making fillQuestionItemFields build OptionItems.
						List<OptionItem> itemFields = (List<OptionItem>) fillQuestionItemFields(question, row);
						((SingleAnswerQuestion) question).setOptionItems(itemFields);
						break;

					// 多选
					case "多选题":
						question = new MultipleAnswerQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<OptionItem> optionItems = (List<OptionItem>) fillQuestionItemFields(question, row);
						((MultipleAnswerQuestion) question).setOptionItems(optionItems);
						break;

					// 判断
					case "判断题":
						question = new TrueFalseQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<OptionItem> itemFields1 = (List<OptionItem>) fillQuestionItemFields(question, row);
						((TrueFalseQuestion) question).setOptionItems(itemFields1);
						break;

					// 填空
					case "填空题":
						question = new MultipleFillQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<FillItem> fillItems = (List<FillItem>) fillQuestionItemFields(question, row);
						((MultipleFillQuestion) question).setRightAnswer(fillItems);
						break;

					// 简答
					case "简答题":
						question = new ThemeShortAnswerQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<FillItem> fillItems2 = (List<FillItem>) fillQuestionItemFields(question, row);
						// The answer of short-answer, discussion and case questions is set only
						// when at least one item cell is non-empty.
						if (fillItems2.size() > 0) {
							((ThemeShortAnswerQuestion) question).setRightAnswer(fillItems2);
						}
						break;

					// 论述
					case "论述题":
						question = new DiscussAnswerQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<FillItem> fillItems3 = (List<FillItem>) fillQuestionItemFields(question, row);
						if (fillItems3.size() > 0) {
							((DiscussAnswerQuestion) question).setRightAnswer(fillItems3);
						}
						break;

					// 案例
					case "案例题":
						question = new CaseAnswerQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<FillItem> fillItems4 = (List<FillItem>) fillQuestionItemFields(question, row);
						if (fillItems4.size() > 0) {
							((CaseAnswerQuestion) question).setRightAnswer(fillItems4);
						}
						break;

					case "选择填空题":
						question = new ChoiceFillQuestion();
						fillCommonFields(question, row, scopeCode, roles, questionCategoryTree);
						fillQuestionItemFields(question, row);
						List<OptionItem> itemFields2 = (List<OptionItem>) fillQuestionItemFields(question, row);
						((ChoiceFillQuestion) question).setOptionItems(itemFields2);
						break;

					default:
						errorMsg += ("第" + i + "行题型输入错误；\n");
						break;
				}

				// Defaults and image uploads run after the type switch so that every question type
				// gets them alike.
				if (question != null) {
					if (question.getCategoryID() == null || question.getCategoryID().equals("")) {
						question.setCategoryID(TEMP_CATEGORY_ID);
					}
					if (question.getDifficult() == null) {
						question.setDifficult(2);
					}
					// The image cell holds a path relative to the extraction directory. It is
					// replaced by the ID returned from the file service, or by null when the file
					// is missing, lies outside that directory, or the upload fails.
					if (question.getImageID() != null && !question.getImageID().equals("")) {
						question.setImageID(uploadImg(question.getImageID(), tempPath));
					}
					if (question instanceof ChoiceQuestion) {
						List<OptionItem> itemList = ((ChoiceQuestion) question).getOptionItems();
						for (OptionItem item : itemList) {
							// Item type 2 marks an option whose cell held an image path (row item
							// type 图片); that path is swapped for the uploaded file ID in the same
							// way.
							if (item.getItemType() == 2) {
								item.setImageID(uploadImg(item.getImageID(), tempPath));
							}
						}
					}
					questionList.add(question);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		QuestionConvertResult result = new QuestionConvertResult();
		// A single accumulated message fails the whole import and drops every built question;
		// success returns all of them.
		if (errorMsg.equals("")) {
			result.setConvertResult(true);
			result.setQuestionList(questionList);
		} else {
			result.setConvertResult(false);
			result.setConvertMess(errorMsg);
		}
		return result;
	}

	/**
	 * 设置选项内容
	 *
	 * @param question 问题
	 * @param row      行
	 *
	 * @return list列表
	 */
	private List<? extends QuestionItem> fillQuestionItemFields(Question question, Row row) {

		// Builds items from consecutive cells starting at option column 7 (6 without a category
		// column) and stops at the first empty cell or at the row's last cell. The list holds
		// OptionItems for a ChoiceQuestion, FillItems for a FillQuestion, and nothing for other
		// types.
		List itemList = new ArrayList<>();
		char[] answer = null;
		// The answer cell is read as a string of option letters such as "CA" and compared one
		// character at a time, so separators match nothing and a numeric cell (read as "1.0")
		// matches no letter.
		Cell qAnswer = row.getCell(4 - column);
		if (qAnswer != null) {
			answer = getValueAsString(qAnswer).toCharArray();
		} else {
			answer = new char[0];
		}

		int orderNum = 1;
		// One item type covers the whole row: 图片 makes every option an image path, and any other
		// value makes them plain text.
		String questionItemType = this.getValueAsString(row.getCell(6 - column));

		for (int i = 7 - column; i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);
			String content = this.getValueAsString(cell);

			if ("".equals(content)) {
				break;
			}

			if (question instanceof ChoiceQuestion) {
				OptionItem optionItem = new OptionItem();
				optionItem.setOrderNum(orderNum);
				// Maps the cell position to a letter, so the first option cell gives 'A' (65), the
				// next 'B'. With column 1 the first cell is 6, and 65 + 6 - 7 + 1 is still 65.
				char answerItem = (char) (65 + i - 7 + column);

				// The 1-based position of the letter in the answer string: for answer "CA", option
				// A gets 2 and C gets 1, while B gets -1 and is marked wrong.
				int rightOrderNum = rightOrderNum(answer, answerItem);
				boolean rightAnswer = rightOrderNum != -1;
				optionItem.setRightAnwser(rightAnswer);
				if (rightAnswer) {
					optionItem.setRightAnswerOrderNum(rightOrderNum);
				}
				if ("图片".equals(questionItemType)) {
					optionItem.setItemType(2);
					optionItem.setImageID(content);
				} else {
					optionItem.setItemType(1);
					optionItem.setItemContent(content);
				}
				itemList.add(optionItem);
			} else if (question instanceof FillQuestion) {
				FillItem fillItem = new FillItem();
				if (content.contains("/*/")) {
					String[] split = content.split("\\/\\*\\/");
					fillItem.setOrderNum(orderNum);
					fillItem.setItemTitle(split[0]);
					fillItem.setRightAnswer(split[1]);
					itemList.add(fillItem);
				} else {
					fillItem.setOrderNum(orderNum);
					fillItem.setItemTitle("");
					fillItem.setRightAnswer(content);
					itemList.add(fillItem);
				}
			}
			orderNum++;
		}
		return itemList;
	}

	/**
	 * Returns only the first match, so a letter repeated in the answer counts at its first
	 * position.
	 */
	private int rightOrderNum(char[] answer, char answerItem) {
		for (int i = 0; i < answer.length; i++) {
			if (answer[i] == answerItem) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * 构造分类树
	 * @param list 原始列表
	 * @param questionCategoryModel 父节点
	 * @return 包含子节点的问题分类模型
	 */
	private QuestionCategoryModel childList(List<QuestionCategoryModel> list, QuestionCategoryModel questionCategoryModel) {
		// Recursive depth-first build: each call scans the whole flat list for entries whose
		// parentID equals this node's ID, attaches each one in list order, and then recurses into
		// it.
		for (QuestionCategoryModel category : list) {
			if (category.getParentID().equals(questionCategoryModel.getCategoryID())) {
				if (questionCategoryModel.getChildren() == null) {
					questionCategoryModel.setChildren(new ArrayList<>());
                }
				questionCategoryModel.getChildren().add(category);
				childList(list, category);
			}
		}
		return questionCategoryModel;
	}

    /**
     * 创建问题分类树
     * @return QuestionCategoryModel
     */
	private QuestionCategoryModel treeQuestionCategoryModel() {
		// Fetches the categories under ROOT_CATEGORY including sub-levels. The first returned
		// entry is treated as the tree root, and an empty result makes list.get(0) throw.
		QuestionCategoryQuery query = new QuestionCategoryQuery();
		query.setQueryParentID("ROOT_CATEGORY");
		query.setPageSize(-1);
		query.setSearchIncludeSub(true);
		List<QuestionCategory> listQuestionCategory = questionCategoryService.listQuestionCategory(query);

		List<QuestionCategoryModel> list = new ArrayList<>();
		for (QuestionCategory bean : listQuestionCategory) {
			list.add(new QuestionCategoryModel(bean));
		}

		QuestionCategoryModel questionCategoryModel = list.get(0);
		// Removed so that the remaining list holds only candidate descendants of the root.
		list.remove(0);
		QuestionCategoryModel questionCategory = childList(list, questionCategoryModel);
		return questionCategory;
	}

	/**
	 * Sets category, scope, content, resolve, difficulty and image path from the row's cells, and
	 * appends row-numbered errors to errorMsg. Category handling runs only with the category
	 * column (column 0); otherwise the category stays unset until convertQuestion assigns
	 * TEMP_CATEGORY_ID.
	 */
	private void fillCommonFields(Question question, Row row, String scopeCode, String[] roles, QuestionCategoryModel questionCategoryTree) {

		if (column == 0) {
			Cell qCategory = row.getCell(0 - column);
			// The category cell holds a path such as "A>B>C", whose last segment names the target
			// category.
			String[] categoryNames = this.getValueAsString(qCategory).trim().split(">");
			String categoryName = categoryNames.length > 0 ? categoryNames[categoryNames.length - 1] : "";

			List<String> roleList = Arrays.asList(roles);
			// Callers whose roles include LEVEL_SUPER's or LEVEL_ONE's value resolve the full path
			// through the tree. Other callers look the category up by its last name within their
			// scopeCode.
			if (roleList.contains("-1") || roleList.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003")) {
				boolean flag = false;
				// Walks one tree level per segment, matching trimmed names among the current
				// node's children, so "A>B" needs A under the root and B under A. Reassigning the
				// parameter moves only this call's cursor and leaves the shared tree untouched for
				// later rows.
				for (String category : categoryNames) {
					if (questionCategoryTree.getChildren() != null && questionCategoryTree.getChildren().size() > 0) {
						Optional<QuestionCategoryModel> optional = questionCategoryTree.getChildren().stream()
								.filter(item -> item.getCategoryName().equals(category.trim())).findFirst();

						if (optional.isPresent()) {
							questionCategoryTree = optional.get();
							flag = true;
						} else {
							flag = false;
							break;
						}
					} else {
						flag = false;
						break;
					}
				}
				if (flag && questionCategoryTree != null) {
					question.setCategoryID(questionCategoryTree.getCategoryID());
					question.setScopeCode(questionCategoryTree.getScopeCode());
					// 若该分类存在子分类，需更改题目所支持的应用范围
					List<String> listCategoryID = questionCategoryService.listCategoryID(questionCategoryTree.getCategoryID());
					if (listCategoryID != null && listCategoryID.size() > 0) {
						question.setScopeType(1);
					} else {
						question.setScopeType(questionCategoryTree.getCategoryType());
					}
				} else {
					errorMsg += ("第" + (row.getRowNum() + 1) + "行分类不存在；\n");
				}
			} else {
				// Only the last path segment is used here; the segments before it are ignored.
				QuestionCategory questionCategory = questionCategoryService.getQuestionCategoryByName(scopeCode, categoryName.trim());
				if (questionCategory != null) {
					question.setCategoryID(questionCategory.getCategoryID());
					question.setScopeCode(questionCategory.getScopeCode());
					// 若该分类存在子分类，需更改题目所支持的应用范围
					List<String> listCategoryID = questionCategoryService.listCategoryID(questionCategory.getCategoryID());
					if (listCategoryID != null && listCategoryID.size() > 0) {
						question.setScopeType(1);
					} else {
						question.setScopeType(questionCategory.getCategoryType());
					}
				} else {
					errorMsg += ("第" + (row.getRowNum() + 1) + "行分类不存在；\n");
				}
			}
		}

		Cell qContent = row.getCell(2 - column);
		String qContentStr = this.getValueAsString(qContent);
		if (qContentStr.equals("")) {
			errorMsg += ("第" + (row.getRowNum() + 1) + "行题干不能为空；\n");
		} else {
			question.setContent(qContentStr);
		}

		// 题目难度默认中等
		question.setDifficult(2);
		// Duplicate check by exact content against the questions returned by the question service;
		// it also runs when the content is empty.
		QuestionQuery questionQuery = new QuestionQuery<>();
		questionQuery.setSearchEqContent(qContentStr);
		List<Question> list = questionService.listQuestion(questionQuery);
		if (list != null && !list.isEmpty()) {
			errorMsg += ("第" + (row.getRowNum() + 1) + "行题干重复；\n");
		}

		Cell qResolve = row.getCell(5 - column);
		if (this.getValueAsString(qResolve).equals("")) {
			question.setResolve("暂无解析");
		} else {
			question.setResolve(this.getValueAsString(qResolve));
		}

		Cell qImage = row.getCell(3 - column);
		// Stored raw here; convertQuestion later replaces a non-empty path with the uploaded file
		// ID.
		question.setImageID(this.getValueAsString(qImage));
	}

	/**
	 * Maps 简单, 中等 and 困难 to 1, 2 and 3; any other text, including an empty or missing cell, gives
	 * 2.
	 */
	private void questionDifficult(Question question, Cell qDifficult) {
		String difficultText = this.getValueAsString(qDifficult);
		switch (difficultText) {
			case "简单":
				question.setDifficult(1);
				break;
			case "中等":
				question.setDifficult(2);
				break;
			case "困难":
				question.setDifficult(3);
				break;
			default:
				question.setDifficult(2);
		}
	}

	/**
	 * A missing cell reads as an empty string, which callers treat as an absent value.
	 */
	private String getValueAsString(Cell cell) {
		if (cell != null) {
			Object cellValue = getCellValue(cell);
			return cellValue.toString();
		}
		return "";
	}

	/**
	 * Numbers come back as Double, so a cell holding 3 reads as "3.0". Date-formatted numbers come
	 * back as Date, and formula cells as the formula text rather than its result.
	 */
	private Object getCellValue(Cell cell) {
		switch (cell.getCellType()) {
			case Cell.CELL_TYPE_STRING:
				return cell.getRichStringCellValue().getString();
			case Cell.CELL_TYPE_NUMERIC:
				if (DateUtil.isCellDateFormatted(cell)) {
					return cell.getDateCellValue();
				} else {
					return cell.getNumericCellValue();
				}
			case Cell.CELL_TYPE_BOOLEAN:
				return cell.getBooleanCellValue();
			case Cell.CELL_TYPE_FORMULA:
				return cell.getCellFormula();
			case Cell.CELL_TYPE_BLANK:
				return "";
		}
		return cell.toString();
	}

	/**
	 * Entry names are decoded as GBK. Directory entries are skipped because getRealFileName
	 * creates the parent folders for each file. A failure on any entry is rethrown as IOException
	 * and stops the extraction.
	 */
	private static void zipToFile(File sourceFile, String curProjectPath) throws Exception {
		String outputDir = curProjectPath;
		org.apache.tools.zip.ZipFile zfile = new ZipFile(sourceFile, "GBK");
		Enumeration<ZipEntry> zList = zfile.getEntries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		while (zList.hasMoreElements()) {
			ze = zList.nextElement();
			if (ze.isDirectory()) {
				continue;
			}
			OutputStream outputStream = null;
			InputStream inputStream = null;
			try {
				outputStream = new BufferedOutputStream(new FileOutputStream(getRealFileName(outputDir, ze.getName())));
				inputStream = new BufferedInputStream(zfile.getInputStream(ze));
				int readLen = 0;
				while ((readLen = inputStream.read(buf, 0, 1024)) != -1) {
					outputStream.write(buf, 0, readLen);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new IOException("解压失败：" + e.toString());
			} finally {
				// 关流顺序，先打开的后关闭
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			}
		}
		zfile.close();
	}

	/**
	 * 给定根目录，返回解压后一个文件保存的绝对路径。
	 */
	private static File getRealFileName(String zippath, String absFileName) throws IOException {
		// Splits the entry name on '/', keeping empty parts: "img/a/1.jpg" gives img, a and 1.jpg,
		// so the file lands at zippath/img/a/1.jpg.
		String[] dirs = absFileName.split("/", absFileName.length());
		File ret = new File(zippath);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				ret = new File(ret, dirs[i]);
			}
		}
		// 条目路径不得越出解压目录
		String basePath = new File(zippath).getCanonicalPath() + File.separator;
		// Both paths are canonicalised and the base gets a trailing separator, so a sibling such
		// as ziptemp/123x does not count as inside ziptemp/123.
		if (!new File(ret, dirs[dirs.length - 1]).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("压缩包条目路径非法：" + absFileName);
		}
		// Folders are created only after the check, so a rejected entry leaves no directories
		// behind.
		if (!ret.exists()) {
			ret.mkdirs();
		}
		ret = new File(ret, dirs[dirs.length - 1]);
		return ret;
	}

	/**
	 * 上传图片
	 * @param imgUrl 图片路径
	 * @param tempPath 临时路径
	 * @return String
	 */
	private String uploadImg(String imgUrl, String tempPath) {
		String basePath = String.valueOf(tempPath);
		// imgUrl is appended to the extraction directory, which already ends in a separator, so
		// images/1.jpg becomes a file under that directory's images folder.
		File img = new File(basePath + imgUrl);
		try {
			String baseDir = new File(basePath).getCanonicalPath() + File.separator;
			// Same containment rule as getRealFileName: a path that leaves the base directory,
			// such as ../x.jpg, returns null instead of being uploaded.
			if (!img.getCanonicalPath().startsWith(baseDir)) {
				return null;
			}
			if (!img.isFile()) {
				return null;
			}
			// The size threshold is the file length plus 10240 bytes, which is larger than the
			// file, so DiskFileItem keeps the copied bytes in memory. The content type is always
			// image/jpeg.
			FileItem fileItem = new DiskFileItem("file", "image/jpeg", true, img.getName(), (int) img.length() + 10240, img);
			FileCopyUtils.copy(new FileInputStream(img), fileItem.getOutputStream());
			MultipartFile file = new CommonsMultipartFile(fileItem);
			// Returns the file ID from the service response; any exception, including a failed
			// call, is printed and yields null.
			FileInfoData fileInfo = fileFeignClient.saveFile("", "", file);
			return fileInfo.getData().getFileID();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
