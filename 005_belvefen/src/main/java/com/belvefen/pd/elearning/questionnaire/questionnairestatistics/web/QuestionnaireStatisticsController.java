/*
 * Serves the REST endpoints behind questionnaire statistics: listing questionnaires, per-question
 * objective and subjective statistics, result lists, one user's answer sheet, and an Excel export.
 * Paged endpoints bind request parameters into a query object, pass it to the statistics service,
 * attach the returned list to that same query, and wrap it in a JsonQueryObject. The export loads
 * the questionnaire name and a map from question to result rows. It then builds one worksheet per
 * question with Apache POI, picking a sheet builder by question type, sizes the columns, and
 * streams the workbook into the HTTP response.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairestatistics.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.utils.ExportQuestionnaireUtil;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.QuestionnaireStatisticsService;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.ResultStatisticsBean;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <p>
 * Description:问卷统计控制器
 * </p>
 */

@RestController
@RequestMapping(value = "/workbench/questionnairestatistics")
@Api("问卷统计")
public class QuestionnaireStatisticsController {

	/**
	 * Supplies the listings, the per-question statistics and the export's result rows; the
	 * table-question sheet builder also calls it directly.
	 */
	@Autowired
	private QuestionnaireStatisticsService questionnaireStatisticsService;
	
	/**
	 * Supplies questionnaire basic info, used for the export file name, and a single user's
	 * filled-in questionnaire.
	 */
	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;
	
	
	@GetMapping
	@ApiOperation(value = "分页查询问卷管理信息")
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "searchQuestionnaireName", value = "查询问卷名称", paramType = "query"), 
			@ApiImplicitParam(name = "searchQuestionnaireState", value = "查询问卷状态", paramType = "query"), 
			@ApiImplicitParam(name = "searchQuestionnaireType", value = "查询问卷类型", paramType = "query"), 
			@ApiImplicitParam(name = "searchQuestionnaireWay", value = "查询问卷方式", paramType = "query")})
	public JsonQueryObject<Questionnaire> listQuestionnaire(@ApiIgnore QuestionnaireQuery<Questionnaire> query) {
		// Types are forced to 1 and 2 on every call, replacing whatever the bound query carried,
		// so this listing never filters by the client's type choice.
		query.setSearchQuestionnaireTypes(new Integer[]{1,2});
		List<Questionnaire> list = this.questionnaireStatisticsService.listQuestionnaire(query);
		// The service's list is attached to the same query object, so paging fields set on the
		// query travel back in the JsonQueryObject.
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
	
	@ApiOperation("客观题统计")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "path")})
	@GetMapping("/objectiveQuestions/{questionnaireID}")
    public JsonObject<Object> objectiveQuestions(@PathVariable("questionnaireID")String questionnaireID) {
		
		// The service returns the questions with their statistics already filled in; the
		// controller only wraps them in a success object.
		List<Question>	questionList = this.questionnaireStatisticsService.objectiveQuestions(questionnaireID);
        
        return new JsonSuccessObject(questionList);
    }
	
	@ApiOperation("客观题统计选项详情")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "searchOptionID", value = "选项ID", paramType = "path")})
	@GetMapping("/objectiveQuestionsDetails")
    public JsonQueryObject<QuestionnaireResultDetail> objectiveQuestionsDetails(@ApiIgnore QuestionnaireQuery<QuestionnaireResultDetail> query) {
		// Same query-in, query-out pattern as the listing: the bound QuestionnaireQuery carries
		// the search fields and receives the result page.
		List<QuestionnaireResultDetail> resultList = this.questionnaireStatisticsService.objectiveQuestionsDetails(query);
		query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }
	
	@ApiOperation("主观题统计")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "path")})
	@GetMapping("/subjectiveQuestions/{questionnaireID}")
    public JsonObject<Object> subjectiveQuestions(@PathVariable("questionnaireID")String questionnaireID) {
		
		List<Question>	questionList = this.questionnaireStatisticsService.subjectiveQuestions(questionnaireID);
        
        return new JsonSuccessObject(questionList);
    }
	
	
	@ApiOperation("主观题统计详情")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "searchQuestionID", value = "试题ID", paramType = "path")})
	@GetMapping("/subjectiveQuestionsDetails")
    public JsonQueryObject<Question> subjectiveQuestionsDetails(@ApiIgnore QuestionQuery query) {
		// This service method is reused by createSheetBiao for table-question answers.
		List<Question> resultList = this.questionnaireStatisticsService.subjectiveQuestionsDetails(query);
		query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }
	
	@ApiOperation("问卷结果列表")
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "searchQuestionnaireID", value = "问卷ID", paramType = "path"),
			@ApiImplicitParam(name = "searchUserName", value = "姓名", paramType = "path")})
	@GetMapping("/listUser")
    public JsonQueryObject<QuestionnaireResult> listUser(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query) {
		List<QuestionnaireResult> resultList = this.questionnaireStatisticsService.listQuestionnaireResult(query);
		query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }
	
	@ApiOperation("答卷明细")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", required = true, paramType ="path"),
		@ApiImplicitParam(name = "userID", value = "用户ID", required = true, paramType ="path")})
	@GetMapping("/getUserQuestionnaire")
	public JsonObject<Object> getUserQuestionnaire(
			@RequestParam(value = "questionnaireID", required = true) String questionnaireID,
			@RequestParam( value = "userID", required = true) String userID) {
		// Returns the questionnaire with the given user's answers loaded, not only its structure.
		Questionnaire questionnaire = this.questionnaireBasicService.getUserQuestionnaireResult(questionnaireID, userID);
		return new JsonSuccessObject(questionnaire);
	}
	
	@ApiOperation("问卷统计结果")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", required = true, paramType ="path")})
	@GetMapping("/exportQuestionnaireStatistics")
	public void exportQuestionnaireStatistics(
			@RequestParam(value="questionnaireID", required=true) String questionnaireID,
			HttpServletResponse response) throws Exception {
		// The questionnaire name becomes the download file name; sheets later follow the iteration
		// order of the statistics map.
		Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireID);
		Map<Question, List<ResultStatisticsBean>> excelMap = questionnaireStatisticsService.getQuestionnaireResultStatistics(questionnaireID);
		downloadExcel(excelMap, questionnaire.getQuestionnaireName(), response);
	}
	
	private void downloadExcel(Map<Question, List<ResultStatisticsBean>> excelMap, String fileName, HttpServletResponse response) throws Exception {
		// Maps question type codes 1 to 4 to the labels used in sheet names.
		Map<Integer, String> type = new HashMap<>();
		type.put(1, "单选题 ");
		type.put(2, "多选题");
		type.put(3, "问答题");
		type.put(4, "表格题");
		
		try {
			// The name is encoded as GB2312 bytes and re-read as ISO-8859-1, so each byte travels
			// as one header character.
			response.setHeader("Content-Disposition","attachment;filename=\"" + new String(fileName.getBytes("gb2312"), "iso8859-1") + ".xlsx\"");
			response.setContentType("application/vnd.ms-excel");
	
			Map<String, Object> beanParams = new HashMap<String, Object>();
			beanParams.put("list", new ArrayList<>());
			
			Workbook workbook = new XSSFWorkbook();
			
			Font titleFont = workbook.createFont();
			titleFont.setBold(true);
			titleFont.setFontHeightInPoints((short)16);
			
			CellStyle titleStyle = workbook.createCellStyle();
			titleStyle.setWrapText(true);
			titleStyle.setFont(titleFont);
			
			// Question counter for sheet names; the post-increment below makes the first sheet use
			// 1.
			int i = 1;
			for(Map.Entry<Question, List<ResultStatisticsBean>> map : excelMap.entrySet()) {
				Question question = map.getKey();
				Sheet sheet = workbook.createSheet("第" + ExportQuestionnaireUtil.getOutput(String.valueOf(i++)) + "题 " + type.get(question.getQuestionType()));
				
				// Row 0, cell 0 is reserved for the question title; each sheet builder writes its
				// header at row 1 and data from row 2.
				Row row = sheet.createRow(0);
				Cell cell = row.createCell(0);
			
				if(question.getQuestionType() == 1 || question.getQuestionType() == 2) {
					createSheetXuan(sheet, question, map.getValue());
				}
				
				if(question.getQuestionType() == 3) {
					createSheetWen(sheet, question, map.getValue());
				}
				
				if(question.getQuestionType() == 4) {
					createSheetBiao(sheet, question);
				}
				 
				
				int columnWidth = 0;
				// The header row written by the builder decides how many columns are sized. Column
				// widths are measured before the title is set, so the blank title cell counts as
				// zero bytes and a long title cannot widen column A.
				for(int j = 0; j < sheet.getRow(1).getLastCellNum(); j ++) {
					autoSizeColumn(sheet, j);
					columnWidth += sheet.getColumnWidth(j);
				}
				
				cell.setCellStyle(titleStyle);
				cell.setCellValue(question.getQuestionName());
				
				// Estimates how many extra lines the wrapped title needs. Example: a 30-byte name
				// over columns summing to 10240 units gives n = 30*2*256/10240 = 1.5, so the row
				// grows by 16*1.5 = 24 points.
				double n = question.getQuestionName().getBytes().length * 2 * 256.0 / columnWidth;
				row.setHeightInPoints((float) (cell.getRow().getHeightInPoints() +
						titleFont.getFontHeightInPoints() * n));
				
			}
			workbook.write(response.getOutputStream());
			workbook.close();
		} catch (Exception e) {
			// A failure while building is only printed; the finally block still flushes and closes
			// the response stream.
			e.printStackTrace();
		} finally {
			response.getOutputStream().flush();
			response.getOutputStream().close();
		}
	}

	@SuppressWarnings("unused")
	private void createSheetXuan(Sheet sheet, Question question, List<ResultStatisticsBean> resultList) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Row rowHead = sheet.createRow(1);
		rowHead.createCell(0).setCellValue("提交单位");
		rowHead.createCell(1).setCellValue("提交人");
		rowHead.createCell(2).setCellValue("提交时间");
		rowHead.createCell(3).setCellValue("提交答案");
		// Merges A1:D1 so the title in row 0 spans the four data columns.
		sheet.addMergedRegion(new CellRangeAddress(0,0,0,3));
		
		for(int i = 0; i < resultList.size(); i ++) {
			ResultStatisticsBean bean = resultList.get(i);
			
			// Data starts at row 2, below the title and header rows.
			Row row = sheet.createRow(i + 2);
			
			row.createCell(0).setCellValue(bean.getOrganizationName());
			row.createCell(1).setCellValue(bean.getName());
			row.createCell(2).setCellValue(sdf.format(bean.getSubmitDate()));
			row.createCell(3).setCellValue(bean.getOptionInfo());
		}
	}
	
	/**
	 * Same layout as the choice sheet, except the answer column holds the user's free-text answer
	 * rather than option text.
	 */
	private void createSheetWen(Sheet sheet, Question question, List<ResultStatisticsBean> resultList) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Row rowHead = sheet.createRow(1);
		rowHead.createCell(0).setCellValue("提交单位");
		rowHead.createCell(1).setCellValue("提交人");
		rowHead.createCell(2).setCellValue("提交时间");
		rowHead.createCell(3).setCellValue("提交答案");
		
		sheet.addMergedRegion(new CellRangeAddress(0,0,0,3));
		
		for(int i = 0; i < resultList.size(); i ++) {
			ResultStatisticsBean bean = resultList.get(i);
			
			Row row = sheet.createRow(i + 2);
			
			row.createCell(0).setCellValue(bean.getOrganizationName());
			row.createCell(1).setCellValue(bean.getName());
			row.createCell(2).setCellValue(sdf.format(bean.getSubmitDate()));
			row.createCell(3).setCellValue(bean.getUserAnswer());
		}
	}
	
	@SuppressWarnings("unchecked")
	private void createSheetBiao(Sheet sheet, Question question) {
		Row rowHead = sheet.createRow(1);
		List<String> questionColsList = (List<String>) question.getQuestionMap().get("0");

		int i = 0;
		for(String questionCol : questionColsList) {
			rowHead.createCell(i++).setCellValue(questionCol);
		}
		
		rowHead.createCell(i++).setCellValue("提交单位");
		rowHead.createCell(i++).setCellValue("提交人");
		rowHead.createCell(i).setCellValue("提交时间");
		
		
 		// i now indexes the last header cell. Example: 3 table columns put answers in 0 to 2 and
 		// unit, submitter, time in 3 to 5, so A1:F1 is merged.
 		sheet.addMergedRegion(new CellRangeAddress(0,0,0,i));
 		
 		
 		QuestionQuery query = new QuestionQuery();
 		query.setSearchQuestionID(question.getQuestionId());
 		// Page size is set to -1 before reusing the paged details call for this export.
 		query.setPageSize(-1);
 		List<Question> questionList = this.questionnaireStatisticsService.subjectiveQuestionsDetails(query);
 		
 		// With no submissions, the sheet keeps only its title and header rows.
 		if(questionList.size() <= 0) {
 			return;
 		}
 		//表格题提交答案
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
 		for(int j = 0; j < questionList.size(); j ++) {
 			Question q = questionList.get(j);
 			
 			Row row = sheet.createRow(j + 2);
 			
 			// Pads or trims each answer row to the header's column count. Example: 3 columns and 2
 			// answers give cells 0 and 1 from the answers and cell 2 empty; answers past the third
 			// are dropped. Afterwards i equals the column count, so the trailing fields line up
 			// under their headers.
 			for(i = 0; i < questionColsList.size(); ) {
 				
 				if(q.getUserAnswers().length > i) {
 					String userAnswers = q.getUserAnswers()[i];
 					row.createCell(i++).setCellValue(userAnswers);
 				}else {
 					row.createCell(i++).setCellValue("");
 				}
 				
 			}
 			
 			row.createCell(i++).setCellValue(q.getSubmitOrgName());
 			row.createCell(i++).setCellValue(q.getSubmitUserName());
 			row.createCell(i).setCellValue(sdf.format(q.getSubmitDate()));
 		}
	}
	
	/**
	 * Returns the largest byte length of any cell's text in the column, or -1 if no row has a cell
	 * there. Bytes use the platform default charset, so multi-byte characters weigh more than
	 * ASCII.
	 */
	private double getColumnWidth(Sheet sheet, int column) {
		double width = -1;
		for(Row row : sheet){
			Cell cell = row.getCell(column);
			if(cell == null){
				continue;
			}
			double cellWidth = cell.toString().getBytes().length;
			width = Math.max(width, cellWidth);
		}
		
		return width;
	}
	
	private void autoSizeColumn(Sheet sheet, int column) {
		double width = getColumnWidth(sheet, column);
		
		// A column with no cells keeps its default width.
		if (width != -1) {
			
			width *= 256;//一个字符256个宽度
			final int maxColumnWidth = 255*256; // 最大宽度

            // Example: 300 bytes gives 76800 units, cut to 255*256 = 65280, the largest width a
            // column accepts.
            if (width > maxColumnWidth) {
                width = maxColumnWidth;
            }
			
			sheet.setColumnWidth(column, (int)width);
		}
	}
}
