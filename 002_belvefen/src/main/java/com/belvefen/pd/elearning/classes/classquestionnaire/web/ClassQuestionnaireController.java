/*
 * Manages the records that link questionnaires to training classes under
 * /workbench/classQuestionnaire, and exports answer details for a questionnaire as an Excel
 * download. Creating a link also registers every user of the class as a survey object through the
 * remote questionnaire client. Listing reads the local records first, then passes their
 * questionnaire IDs to the remote service to fill the page. The export collects each user's
 * answers and their user details, then fills a bundled template workbook and streams it to the
 * HTTP response, sizing columns from the text they hold.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.ClassUser;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.MsTrainingClassFeignClient;
import com.belvefen.pd.elearning.classes.classquestionnaire.feign.Questionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.QuestionnaireStatisticsService;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.ResultStatisticsBean;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classQuestionnaire")
@Api(tags="班级调查问卷")
public class ClassQuestionnaireController {
	
	@Autowired
	private ClassQuestionnaireService classQuestionnaireService;
	
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
	
	@Autowired
	private MsTrainingClassFeignClient msTrainingClassFeignClient;
	
	@Autowired
	private QuestionnaireStatisticsService questionnaireStatisticsService;
	
	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;
	
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	@ApiOperation(value = "新增班级调查问卷")
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
		  @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
		  @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		  @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
		  @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addClassQuestionnaire(@ApiIgnore ClassQuestionnaire classQuestionnaire,@RequestHeader(name = "authService.USERID") String userID) {
		
		// Creation date, enabled flag and creator come from the server and the request header, so
		// any values the client sent for them are replaced.
		classQuestionnaire.setCreateDate(new Date());
		classQuestionnaire.setIsEnable(ClassQuestionnaire.IS_ENABLE_ON);
		classQuestionnaire.setCreateUser(userID);
		classQuestionnaireService.addClassQuestionnaire(classQuestionnaire);
	
		String questionNaireID = classQuestionnaire.getQuestionnaireID();
		msTrainingClassFeignClient.getClassInfo(classQuestionnaire.getClassID()).getData();
		// Each returned class user's org info supplies the user ID that is registered on the
		// questionnaire below.
		List<ClassUser> classUserList = msTrainingClassFeignClient.getClassUserInfo(classQuestionnaire.getClassID(),-1).getData();
		
		// The array has exactly one slot per class user, and the loop fills the slots in list
		// order using i as the index.
		String[] userIDs = new String[classUserList.size()];
		int i = 0;
	
	  // An empty class skips the remote survey-object call entirely, so no empty array is ever
	  // sent.
	  if(classUserList.size()!=0){
		  
		  for(ClassUser classUser:classUserList) {
			  //批量新增用户到问卷对象下
			  userIDs[i] = classUser.getUserOrgInfo().getUserId();
			  i++;
		  }
		  msQuestionnaireFeignClient.addQuestionnaireSurveyObject(userIDs,questionNaireID,2);

	  }		
	
	  return new JsonSuccessObject(classQuestionnaire);
	}
	
	@ApiOperation(value = "新增班级调查问卷(日程)")
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
		  @ApiImplicitParam(name = "questionnaireName", value = "问卷名称", paramType = "query"),
		  @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
		  @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		  @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
		  @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
		  @ApiImplicitParam(name = "trainingDate", value = "trainingDate", paramType = "query"),
		  @ApiImplicitParam(name = "timeSlot", value = "timeSlot", paramType = "query"),
	})
	@PostMapping("addArrangementClassQuestionnaire")
	public JsonObject<Object> addArrangementClassQuestionnaire(@ApiIgnore ClassQuestionnaire classQuestionnaire,
															   @RequestParam(name = "trainingDate") Date trainingDate,
															   @RequestParam(name = "timeSlot") String timeSlot,
															   @RequestHeader(name = "authService.USERID") String userID) {
		
		// All building and saving for the schedule-based variant is delegated to the service,
		// which receives the creator ID, time slot and training date separately from the bound
		// record.
		classQuestionnaireService.addArrangementClassQuestionnaire(classQuestionnaire,userID,timeSlot,trainingDate);
		
	  return new JsonSuccessObject(classQuestionnaire);
	}
	
	@ApiOperation(value = "更新班级调查问卷")
	@ApiImplicitParams({
		  @ApiImplicitParam(name = "classQuestionnaireID", value = "班级调查问卷ID", paramType = "query"),
		  @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
		  @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
		  @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
		  @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
		  @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateClassQuestionnaire(@ApiIgnore ClassQuestionnaire classQuestionnaire) {
		// Fields are bound from query parameters and passed straight to the service without
		// defaults.
		classQuestionnaireService.updateClassQuestionnaire(classQuestionnaire);
		return new JsonSuccessObject(classQuestionnaire);
	}

	@ApiOperation(value = "批量删除班级调查问卷")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "调查问卷ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteClassQuestionnaire(String[] ids) {
		// Several IDs may be sent as repeated "ids" parameters, and they are removed in one
		// service call.
		classQuestionnaireService.deleteClassQuestionnaire(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据班级调查问卷ID查询班级调查问卷信息")
	@ApiImplicitParams({
	@ApiImplicitParam(name = "classQuestionnaireID", value = "班级调查问卷ID", paramType = "path")})
	@GetMapping("/{classQuestionnaireID}")
	public JsonObject<ClassQuestionnaire> getClassQuestionnaire(@PathVariable("classQuestionnaireID")String classQuestionnaireID) {
		ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(classQuestionnaireID);
		return new JsonSuccessObject(classQuestionnaire);
	}

	@GetMapping
	@ApiOperation(value = "分页查询班级调查问卷信息")
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
	})
	public JsonQueryObject<Questionnaire> listClassQuestionnaire(@ApiIgnore ClassQuestionnaireQuery query){
		// Only the questionnaire IDs of the local records are used; the response page content
		// comes from the remote service.
		List<ClassQuestionnaire> list = classQuestionnaireService.listClassQuestionnaire(query);
		String[] questionnaireIDs = new String[list.size()];
		int i = 0;
		for(ClassQuestionnaire cq:list) {
			questionnaireIDs[i] = cq.getQuestionnaireID();
			i++;
		}
		query.setSearchQuestionnaireIds(questionnaireIDs);
		// When no local records match, the remote call is skipped and the query goes back with an
		// empty ID array.
		if(questionnaireIDs.length!=0) {
			// The remote data is cast back to the query type and replaces the local query, so the
			// wrapped result carries what the remote side filled in.
			query = (ClassQuestionnaireQuery) msQuestionnaireFeignClient.listGetQuestionInfoByClass(query).getData();
		}
		return new JsonQueryObject((Query) query);
	}

	/** 导出问卷统计 */
	@ApiOperation("问卷统计结果")
	@ApiImplicitParams({
			@ApiImplicitParam(name="questionnaireID", value="问卷ID", required = true, paramType="path")
	})
	@GetMapping("/exportQuestionnaireStatistics")
	public void exportQuestionnaireStatistics(@RequestParam(value = "questionnaireID", required = true) String questionnaireID,
												  HttpServletResponse response) throws Exception {
		com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire questionnaire =  questionnaireBasicService.getQuestionnaireBasicInfo(questionnaireID);
		List<ResultStatisticsBean> questionResultList = questionnaireStatisticsService.getQuestionnaireResultListNew(questionnaireID);
		List<Question> questionList =  questionnaireBasicService.listQuestion(questionnaireID);
		// Questions of type 4 are dropped here, so they get no column in the export.
		questionList = questionList.stream().filter(item -> item.getQuestionType() != 4).collect(Collectors.toList());

		List<String> userIds = questionResultList.stream().map(ResultStatisticsBean::getUserID).collect(Collectors.toList());
		// User IDs are de-duplicated through a HashSet before the lookup, because one user has a
		// result row for each answered question.
		List<UserOrgInfo> userList = msOuserFeignClient.listUserOrgPost(new HashSet<>(userIds).toArray(new String[0])).getData();
		// If the lookup returns the same user twice, the first entry is kept.
		Map<String,UserOrgInfo> userMap = userList.stream().collect(Collectors.toMap(UserOrgInfo::getUserId,user -> user,(u1,u2) -> u1));

		// Results are grouped into user ID → (question ID → result). Each result starts as a
		// one-entry map, and the merge adds only question IDs not already present, so the first
		// answer per question wins. Example: (U,Q1,a), (U,Q2,b), (U,Q1,c) gives U → {Q1:a, Q2:b}.
		Map<String,Map<String,ResultStatisticsBean>> userResult = questionResultList.stream().
				collect(Collectors.toMap(ResultStatisticsBean::getUserID,q ->{
							Map<String,ResultStatisticsBean> map = new HashMap<>();
							map.put(q.getQuestionID(),q);
							return map;
						},(value1,value2) -> {
					for (Map.Entry<String, ResultStatisticsBean> q : value2.entrySet()) {
						if(!value1.containsKey(q.getValue().getQuestionID())){
							value1.put(q.getValue().getQuestionID(),q.getValue());
						}
					}
					return value1;
				} ));

		downloadExcel(questionList,userResult,userMap, questionnaire.getQuestionnaireName()+"-答卷明细" , response);
	}


	/**
	 * Writes one header row and then one row per user in userResult. Question columns follow
	 * questionList order, starting at column 5.
	 */
	private void downloadExcel(List<Question> questionList, Map<String,Map<String,ResultStatisticsBean>> userResult,Map<String,UserOrgInfo> userMap,
							   String fileName, HttpServletResponse response) throws Exception {
		InputStream is = this.getClass().getResourceAsStream("/template/templateClassQuestionnaireSta.xlsx");
		try {
			// The name is encoded as GB2312 bytes and re-read as ISO-8859-1, so the header carries
			// those raw bytes unchanged.
			response.setHeader("Content-Disposition", "attachment;filename=\""
					+ new String((fileName).getBytes("gb2312"), "iso8859-1") + ".xlsx\"");
			response.setContentType("application/vnd.ms-excel");
			Workbook workbook = WorkbookFactory.create(is);
			Sheet sheet = workbook.getSheetAt(0);
			// Row 0 of the template's first sheet is created again here, giving five fixed
			// columns, 0 to 4, followed by one column per question.
			Row rowHead = sheet.createRow(0);
			rowHead.createCell(0).setCellValue("序号");
			rowHead.createCell(1).setCellValue("学员姓名");
			rowHead.createCell(2).setCellValue("学员中文姓名");
			rowHead.createCell(3).setCellValue("性别");
			rowHead.createCell(4).setCellValue("提交时间");
			for (int k = 0; k < questionList.size(); k++) {
				Question question = questionList.get(k);
				rowHead.createCell(5 + k).setCellValue(question.getQuestionName());
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// i is both the sheet row index and the sequence number shown. The post-increment
			// writes the current value and then moves on, so the first user gets row 1 and number
			// 1.
			int i = 1;
			for(Map.Entry<String, Map<String, ResultStatisticsBean>> map : userResult.entrySet()){
				UserOrgInfo user = userMap.get(map.getKey());
				Map<String, ResultStatisticsBean> userResultMap = map.getValue();
				Row row = sheet.createRow(i);
				row.createCell(0).setCellValue(i++);
				row.createCell(1).setCellValue(user.getOriginalName());
				row.createCell(2).setCellValue(user.getName());
				// Gender code 1 is written as "男", and any other value as "女".
				row.createCell(3).setCellValue(user.getGender()==1?"男":"女");

				if(userResultMap.values().size()>0){

					// The submission time is taken from whichever answer the HashMap yields first.
					// A user with no answers gets an empty cell.
					row.createCell(4).setCellValue(sdf.format(new ArrayList<>(userResultMap.values()).get(0).getSubmitDate()));
				}else{
					row.createCell(4).setCellValue("");
				}

				// The loop walks the same questionList as the header loop, so column 5 + k always
				// matches the header for question k.
				for (int k = 0; k < questionList.size(); k++) {
					Question question = questionList.get(k);
					if(userResultMap.containsKey(question.getQuestionId())){
						// Type 3 questions write only the answer text. Other types write the
						// option, plus a space and the answer text when that text is not blank;
						// for example, option "A" with answer "note" gives "A note".
						if(question.getQuestionType() == 3) {
							row.createCell(5 + k).setCellValue(userResultMap.get(question.getQuestionId()).getUserAnswer());
						}else{
							String userOption = userResultMap.get(question.getQuestionId()).getUserOption();
							String answer = userResultMap.get(question.getQuestionId()).getUserAnswer();
							if(StringUtils.isNotBlank(answer)){
								userOption = userOption + " " + answer;
							}
							row.createCell(5 + k).setCellValue(userOption);
						}
					}else{
						// Questions the user did not answer still get an empty cell, so every data
						// row covers all question columns.
						row.createCell(5+k).setCellValue("");
					}
				}
			}

			// The number of columns to size is read from row 1, the first data row, and each of
			// those columns is resized in turn.
			for (int j = 0; j < sheet.getRow(1).getLastCellNum(); j++) {
				this.autoSizeColumn(sheet, j);
			}
			workbook.write(response.getOutputStream());
		} catch (Exception e) {
			// Any failure while building or writing the workbook is printed and not rethrown, so
			// the client receives whatever was already written.
			e.printStackTrace();
		} finally {
			// The template stream and the response output are closed in finally, so they close
			// whether or not the write succeeded.
			if (is != null) {
				is.close();
			}
			response.getOutputStream().flush();
			response.getOutputStream().close();
		}
	}
	/**
	 * Returns the largest value of "text byte length + 1" over the rows that have a cell in this
	 * column, or -1 when no row does. getBytes uses the platform default charset, so multi-byte
	 * characters count wider; for example, "学员姓名" in UTF-8 is 12 bytes, giving 13.
	 */
	private double getColumnWidth(Sheet sheet, int column) {
		double width = -1;
		for (Row row : sheet) {
			Cell cell = row.getCell(column);
			if (cell == null) {
				continue;
			}
			double cellWidth = cell.toString().getBytes().length + 1;
			width = Math.max(width, cellWidth);
		}
		return width;
	}
	/**
	 * POI column widths are in 1/256 of a character, so the byte-based width is scaled by 256 and
	 * capped at 255 characters. For example, 13 becomes 3328.
	 */
	private void autoSizeColumn(Sheet sheet, int column) {
		double width = getColumnWidth(sheet, column);
		// A result of -1 means the column has no cells, and its width is left as it was.
		if (width != -1) {
			width *= 256;
			int maxColumnWidth = 255 * 256; // The maximum column width for an individual cell is 255 characters
			if (width > maxColumnWidth) {
				width = maxColumnWidth;
			}
			sheet.setColumnWidth(column, (int) width);
		}
	}
}
