/*
 * Serves REST endpoints under /workbench/questionnaireQuestion that create, update, reorder,
 * delete and read questionnaire questions with their lettered options, list questions grouped by
 * question group, and export a class evaluation workbook. The create, update and read endpoints
 * pass the request objects to the injected services and keep options in step with their question.
 * The export fetches the class questionnaire and course assessments from the class client, then
 * builds one summary sheet, one raw-answer sheet, one class summary sheet and one sheet per course
 * template. Each sheet's header is built before its contents, because the content builders walk
 * the header cells to choose and order their columns. The controller holds no mutable state of its
 * own apart from the injected clients and services.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.tools.poi.excel.export.ExcelExport;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.ClassAssessment;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.ClassUser;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.MsClassesFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.Questionfeign;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.TrainingClass;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.TrainingClassQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroupService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.ClassGroupSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.CourseSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.GroupSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheet;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetContent;
import com.belvefen.pd.elearning.questionnaire.questionnaire.web.model.OriginSheetHeader;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/questionnaireQuestion")
@Api(value="问卷题目")
public class QuestionnaireQuestionController {

	 Log logger = LogFactory.getLog(this.getClass());
	 
	 @Autowired
	 private QuestionnaireQuestionService questionnaireQuestionService;
	 
	 @Autowired
	 private QuestionnaireOptionService questionnaireOptionService;
	 
	 @Autowired
	 private QuestionGroupService questionGroupService;
	 
	 /**
	  * Supplies the answer detail rows and result ids that every export statistic is computed
	  * from.
	  */
	 @Autowired
	 private QuestionnaireService questionnaireService;
	 
	 /**
	  * Used only by the raw-answer sheet, to turn the answering user ids into user names.
	  */
	 @Autowired
	 private MsOuserFeignClient ouserFeignClient;
	 
	 /**
	  * Remote class client. The export reads the class questionnaire, the course assessments, the
	  * class members and the class info through it.
	  */
	 @Autowired
	 private MsClassesFeignClient classFeignClient;
		 
	 /**
	  * 添加问卷题目信息
	  * @param questionnaireQuestion
	  * @return
	  */
	 @ApiOperation("新增问卷题目")
	 @ApiImplicitParams({ 
	 	@ApiImplicitParam(name = "questionID", value = "题目ID", paramType = "query"),
	 	@ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
	 	@ApiImplicitParam(name = "questionName", value = "题干", paramType = "query"),
	 	@ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
	 	@ApiImplicitParam(name = "questionGroup", value = "题目分组", paramType = "query"),
	 	@ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
	 	@ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
	 	@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
	 	@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query")
	 })
	 @PostMapping
	 public JsonObject<Object> addQuestionnaireQuestion(QuestionnaireQuestion questionnaireQuestion,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID", required = true) String  createUser) {
		 
		 // Stays true unless a stored question in the same questionnaire has exactly the same
		 // stem. The loop re-checks each match with equals, so only identical text blocks the
		 // insert, whatever the name filter on the query matches.
		 boolean flag = true;
		 
		 QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
		 query.setSearchQuestionName(questionnaireQuestion.getQuestionName());
		 query.setSearchQuestionnaireID(questionnaireQuestion.getQuestionnaireID());
		 
		 List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);
		 
		 for(QuestionnaireQuestion ques:list) {
			 if(ques.getQuestionName().equals(questionnaireQuestion.getQuestionName())) {
				 flag = false;
				 break;
			 }
		 }
		 
		 if(flag) {
    		 //填写添加人 以及时间
    		 questionnaireQuestion.setCreateDate(new Date());
    		 // The creator comes from the authService.USERID header and overrides any createUser
    		 // sent in the form. The create date is always the server's current time.
    		 questionnaireQuestion.setCreateUser(createUser);
    		 
			// An empty group id is stored as null. The grouping code in listQuestionGroup and in
			// the export then finds no group for the question, and sheet 1 shows it with an empty
			// group name.
			if ("".equals(questionnaireQuestion.getGroupID())) {
			questionnaireQuestion.setGroupID(null);
			}
			 questionnaireQuestionService.addQuestionnaireQuestion(questionnaireQuestion);
			 // The id is read after the insert and every new option is linked to it, so the insert
			 // must have written the generated id back onto the object.
			 String questionId = questionnaireQuestion.getQuestionID();
			 if(questionnaireQuestion.getQuestionType() != 1 || questionnaireQuestion.getQuestionType() != 2) {
				if(questionnaireQuestion.getQuestionnaireOptionList() != null && questionnaireQuestion.getQuestionnaireOptionList().size() > 0) {
					for(int i=0; i<questionnaireQuestion.getQuestionnaireOptionList().size(); i++) {
						QuestionnaireOption option = questionnaireQuestion.getQuestionnaireOptionList().get(i);
						// Each option gets a letter from its list position: index 0 gives "A", 1
						// gives "B", 2 gives "C". Past index 25 ("Z") the codes continue into
						// ASCII punctuation such as "[". The letter is assigned before the skip
						// check, so letters always follow list positions.
						option.setOptionOrder(new Character((char)(65 + i)).toString());
						
						if(option.getOptionInfo() == null && "".equals(option.getOptionInfo())) {
							continue;
						}else {
							// An option without an id is new and is inserted under this question.
							// An option that has an id is updated in place.
							if(option.getOptionID() == null || "".equals(option.getOptionID())) {
								// 手动设置 QuestionId
								option.setQuestionID(questionId);
								questionnaireOptionService.addQuestionnaireOption(option);
							}else {
								questionnaireOptionService.updateQuestionnaireOption(option);
							}
						}
					}
				}
			 }
		
    		 return JsonSuccessObject.SUCCESS;
		 }
		 
		 return new JsonErrorObject("题目题干已存在");
	 }
     
     /**
      * 更新问卷题目信息
      * @param questionnaireQuestion
      * @return
      */
	 @ApiOperation("更新问卷题目")
	 @ApiImplicitParams({ 
		 	@ApiImplicitParam(name = "questionID", value = "题目ID", paramType = "query"),
		 	@ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
		 	@ApiImplicitParam(name = "questionName", value = "题干", paramType = "query"),
		 	@ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
		 	@ApiImplicitParam(name = "questionGroup", value = "题目分组", paramType = "query"),
		 	@ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
		 	@ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
		 	@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
		 	@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query")
	 })
	 @PutMapping
	 public JsonObject<Object> updateQuestionnaireQuestion(QuestionnaireQuestion questionnaireQuestion) {
		 
		 // Applies the same exact-stem uniqueness rule as add, but a question may keep its own
		 // stem. A match counts as a clash only when its id differs from the one being updated.
		 boolean flag = true;
		 
		 QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
		 query.setSearchQuestionName(questionnaireQuestion.getQuestionName());
		 query.setSearchQuestionnaireID(questionnaireQuestion.getQuestionnaireID());
		 
		 List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);
		 
		 for(QuestionnaireQuestion ques:list) {
			 if(ques.getQuestionName().equals(questionnaireQuestion.getQuestionName()) && !ques.getQuestionID().equals(questionnaireQuestion.getQuestionID())) {
				 flag = false;
				 break;
			 }
		 }
		 
		 if(flag) {
			if ("".equals(questionnaireQuestion.getGroupID())) {
				questionnaireQuestion.setGroupID(null);
			}
	        questionnaireQuestionService.updateQuestionnaireQuestion(questionnaireQuestion);
	        String questionId = questionnaireQuestion.getQuestionID();
	        // Options are replaced wholesale. Every stored option of the question is deleted
	        // first, then the submitted list is inserted again with letters A, B, C by position. A
	        // null or empty list therefore leaves the question with no options.
	        questionnaireOptionService.deleteQuestionnaireOptionByQuestion(questionId);
        	if(questionnaireQuestion.getQuestionnaireOptionList() != null && questionnaireQuestion.getQuestionnaireOptionList().size() > 0) {
        		for(int i=0; i<questionnaireQuestion.getQuestionnaireOptionList().size(); i++) {
        			QuestionnaireOption option = questionnaireQuestion.getQuestionnaireOptionList().get(i);
        			option.setOptionOrder(new Character((char)(65 + i)).toString());
        			option.setQuestionID(questionId);
        			questionnaireOptionService.addQuestionnaireOption(option);
        		}
        	}
        	return JsonSuccessObject.SUCCESS;
		 }
		 
		 return new JsonErrorObject("题目题干已存在");
	 }
	 
	 
	 /**
	  * 更新问卷题目位置(顺序)
	  * @param 
	  * @return
	  */
	 @ApiOperation("更新问卷题目排序")
	 @ApiImplicitParams({ 
	 	@ApiImplicitParam(name = "questionID", value = "题目ID", paramType = "query"),
	 	@ApiImplicitParam(name = "questionType", value = "题目类型", paramType = "query"),
	 	@ApiImplicitParam(name = "questionName", value = "题干", paramType = "query"),
	 	@ApiImplicitParam(name = "questionOrder", value = "题目顺序", paramType = "query"),
	 	@ApiImplicitParam(name = "questionGroup", value = "题目分组", paramType = "query"),
	 	@ApiImplicitParam(name = "wordNum", value = "字数上限", paramType = "query"),
	 	@ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
	 	@ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
	 	@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query")
	 })
	 @PutMapping("/alterOrderNum")
	 public JsonObject<Object> updateQuestionnaireQuestionOrderNum(String questionnaireID, String questionID, String endQuestionID) {
		 // The first pass fills in missing orders so the arithmetic below never unboxes a null.
		 // Any question without an order gets its 1-based position in the list, and i counts every
		 // question, not just the empty ones. Example: orders [1, null, 3] become [1, 2, 3].
		 QuestionnaireQuestionQuery query = new QuestionnaireQuestionQuery();
		 query.setSearchQuestionnaireID(questionnaireID);
		 
		 //所有的问题
		 List<QuestionnaireQuestion> questionList = questionnaireQuestionService.listQuestionnaireQuestion(query);
		 int i=1;
		 for(QuestionnaireQuestion question:questionList) {
			 if(question.getQuestionOrder() == null) {
				 question.setQuestionOrder(i);
				 questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);
			 }
			 i++;
		 }
		 
		 //找到最终位置排序的顺序
		 QuestionnaireQuestion endQuestion = questionnaireQuestionService.getQuestionnaireQuestion(endQuestionID);
		 //获得最终位置排序顺序
		 int endIndex = endQuestion.getQuestionOrder();
		 
		 // With the questionnaire filter cleared, this second listing selects questions only by
		 // the order threshold set on the next line.
		 query.setSearchQuestionnaireID(null);
		 query.setSearchEqOrGreaderOrderNum(endIndex);
		 
		 List<QuestionnaireQuestion> eqOrGraEndIndexQuestionList = questionnaireQuestionService.listQuestionnaireQuestion(query);
		 // Every selected question moves down one place, which opens the slot at endIndex.
		 for(QuestionnaireQuestion question:eqOrGraEndIndexQuestionList) {
			question.setQuestionOrder(question.getQuestionOrder() + 1);
			questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);
		 }
		 
		 //直接设置问题顺序
		 QuestionnaireQuestion question = questionnaireQuestionService.getQuestionnaireQuestion(questionID);
		 
		 // A question read with an order below endIndex goes to endIndex + 1; any other goes to
		 // endIndex - 1. Example: with endIndex 4, a question still at 2 becomes 5.
		 if(question.getQuestionOrder() < endIndex) {
			 question.setQuestionOrder(endIndex + 1);
		 }else {
			 question.setQuestionOrder(endIndex - 1);
		 }
		 
		 questionnaireQuestionService.updateQuestionnaireQuestionBasic(question);
		 
		 return JsonSuccessObject.SUCCESS;
	 }
     
     /**
      * 批量删除问卷题目信息
      * @param ids
      * @return
      */
	 @ApiOperation("批量删除问卷题目")
	 @ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷题目ID", paramType = "query", allowMultiple = true) })
	 @DeleteMapping
	 //通过题目id供删除
	 public JsonObject<Object> deleteQuestionnaireQuestion(String[] ids) {
		// The ids go straight to the service; this endpoint itself does no existence check and no
		// option cleanup.
		questionnaireQuestionService.deleteQuestionnaireQuestion(ids);
		return JsonSuccessObject.SUCCESS;
	 }
     
     
	 @ApiOperation(value = "根据问卷题目ID查询问卷题目信息")
	 @ApiImplicitParams({ @ApiImplicitParam(name = "questionnaireQuestionID", value = "问卷题目ID", paramType = "path") })
	 @GetMapping("/{questionnaireQuestionID}")
     public JsonObject<QuestionnaireQuestion> getQuestionnaireQuestion(@PathVariable("questionnaireQuestionID") String id) {
         // Loads the question, then lists its options with page size -1, the value this controller
         // uses wherever it wants a full list, and attaches them in letter order.
         QuestionnaireQuestion questionnaireQuestion = questionnaireQuestionService.getQuestionnaireQuestion(id);
         
         //把关于题目下面答案信息也一同查询出来
         QuestionnaireOptionQuery query = new QuestionnaireOptionQuery();
         query.setSearchQuestionID(id);
         query.setPageSize(-1);
         List<QuestionnaireOption> list = questionnaireOptionService.listQuestionnaireOption(query);
         // (o2 - o1) * -1 equals o1 - o2, so options sort ascending by the first character of
         // optionOrder: "A" (65) comes before "B" (66). Only the first character is compared.
         list.sort(new Comparator<QuestionnaireOption>() {
			@Override
			public int compare(QuestionnaireOption o1, QuestionnaireOption o2) {
				return (new Integer(o2.getOptionOrder().toCharArray()[0]) - new Integer(o1.getOptionOrder().toCharArray()[0]))*-1;
			}
		});
         for(QuestionnaireOption beanOption:list) {
        	 // isOtherWrite 1 sets otherWriteB to true and any other non-null value sets it to
        	 // false. A null leaves the flag as the option came.
        	 if(beanOption.getIsOtherWrite() != null) {
        		 if(beanOption.getIsOtherWrite() == 1) {
        			 beanOption.setOtherWriteB(true);
        		 }else {
        			 beanOption.setOtherWriteB(false);
        		 }
        	 }
         }
         questionnaireQuestion.setQuestionnaireOptionList(list);
         
         return new JsonSuccessObject(questionnaireQuestion);
     }
	 
	 
	 /**
	  * 问卷题目信息查询接口
	  * @param query
	  * @return
	  */
	 @GetMapping
	 @ApiOperation(value = "分页查询问卷题目信息")
	 @ApiImplicitParams({
	 		@ApiImplicitParam(name = "searchQuestionType", value = "查询题目类型", paramType = "query"),
	 		@ApiImplicitParam(name = "searchQuestionName", value = "查询题干", paramType = "query"),
	 		@ApiImplicitParam(name = "searchQuestionOrder", value = "查询题目顺序", paramType = "query"),
	 		@ApiImplicitParam(name = "searchQuestionGroup", value = "查询题目分组", paramType = "query"),
	 		@ApiImplicitParam(name = "searchCreateUser", value = "查询创建人", paramType = "query"),
	 		@ApiImplicitParam(name = "searchCreateDate", value = "查询创建时间", paramType = "query"),
	 		@ApiImplicitParam(name = "searchQuestionnaireID", value = "查询问卷ID", paramType = "query")
	 })
	 public JsonQueryObject<QuestionnaireQuestion> listQuestionnaireQuestion(@ApiIgnore QuestionnaireQuestionQuery query){
		 // The query object doubles as the response: the service's results are attached to it and
		 // JsonQueryObject wraps it.
		 List<QuestionnaireQuestion> list = questionnaireQuestionService.listQuestionnaireQuestion(query);
		 
		 query.setResultList(list);
		 
		 return new JsonQueryObject<>(query);
	 } 	 
	// ------------------------------------------------------------------------下面是确认导出的代码------------------------------------------------------------------------------

	@GetMapping("/exportAssessStatics")
	@ApiOperation(value = "导出评估统计列表")
	@ApiImplicitParams({
	})
	public JsonObject<Object> exportFaceTraining(HttpServletResponse response, String className, String classID,
												 @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE", required = true) String scopeCode) {
		// Holds the class questionnaire id, the class name and a map from course template id to
		// that template's assessments.
		Questionfeign res = classFeignClient.listQuestionByClassID(classID).getData();
		// 班级评估必须要有;
		String classQuestionID = res.getClassQuestionID();
		// A class questionnaire is required. Without one the method returns an error before any
		// file is created.
		if (classQuestionID == null || "".equals(classQuestionID)) {
			return new JsonErrorObject("班级评估为空");
		}
		try {
			// The workbook is written to a temporary file and streamed to the response only after
			// run().
			File file = File.createTempFile("statics",".xlxs");
			ExcelExport exprot = new ExcelExport("xlsx",new FileOutputStream(file));
			// 有班级问卷的id;
			if (res.getClassQuestionID() != null && !"".equals(res.getClassQuestionID())) {
				GroupSheet sheet1 = new GroupSheet();
				List<GroupSheetContent> dataList = new ArrayList<>();
				// 此处拿到分组的信息
				QuestionGroupQuery query = new QuestionGroupQuery();
				query.setSearchQuestionnaireID(classQuestionID);
				query.setPageSize(-1);
				// The groups and the full question list of the class questionnaire are loaded
				// once. The same questionList feeds all three class sheets.
				List<QuestionGroup> groupList = questionGroupService.listQuestionGroup(query);
				QuestionnaireQuestionQuery questionQuery = new QuestionnaireQuestionQuery();
				questionQuery.setSearchQuestionnaireID(classQuestionID);
				questionQuery.setPageSize(-1);
				List<QuestionnaireQuestion> questionList = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery);
				// 一次性先把所有考卷的平均分求和计算出来
				Map<String, List<Double>> groupScoreMap = new HashMap<>();
				Map<Integer, List<Double>> typeScoreMap = new HashMap<>();
				// Each question's total is the sum of its non-null detail scores, and its average
				// divides by all details. Example: scores 4, null and 5 give a total of 9.0 and an
				// average of 3.0. No details give 0.
				for (QuestionnaireQuestion question : questionList) {
					List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(question.getQuestionID(), null, null);
					Double questionSumGrade = 0.0;
					for (QuestionResultDetail detail : detailList) {
						if (detail != null && detail.getGetScore() != null) {
							questionSumGrade += detail.getGetScore();
						}
					}
					question.setIndividualScores(questionSumGrade);
					question.setIndividualAvgScores(detailList.size() == 0 ? 0 : questionSumGrade / detailList.size());
					// groupScoreMap maps a group id to [sum of question totals, number of
					// questions]. The list is replaced rather than mutated. Example: totals 8 then
					// 12 in group G give [8, 1], then [20, 2], which getDataList averages to 10.
					// Ungrouped questions pool under the null key, which HashMap allows.
					if (groupScoreMap.get(question.getGroupID()) == null) {
						groupScoreMap.put(question.getGroupID(), new ArrayList<Double>() {{
							add(question.getIndividualScores());// 优先保存该题目总积分;
							add(1.0);
						}});
					} else {
						Double groupScore = groupScoreMap.get(question.getGroupID()).get(0);
						Double groupNum = groupScoreMap.get(question.getGroupID()).get(1);
						groupScoreMap.put(question.getGroupID(), new ArrayList<Double>() {{
							add(question.getIndividualScores() + groupScore);// 优先保存该题目总积分;
							add(groupNum + 1);
						}});
					}
					// 同时存入题型,便于计算填空和单选的统计;这里的key是题型;
					if (typeScoreMap.get(question.getQuestionType()) == null) {
						typeScoreMap.put(question.getQuestionType(), new ArrayList<Double>(){{
							add(question.getIndividualScores());// 优先保存该题目总积分;
							add(detailList.size()*1.0);
						}});
					} else {
						Double groupScore = typeScoreMap.containsKey(question.getQuestionType()) ? typeScoreMap.get(question.getQuestionType()).get(0) : 0.0;
						Double groupNum = typeScoreMap.containsKey(question.getQuestionType()) ? typeScoreMap.get(question.getQuestionType()).get(1) : 0.0;
						typeScoreMap.put(question.getQuestionType(), new ArrayList<Double>(){{
							add(question.getIndividualScores() + groupScore);// 优先保存该题目总积分;
							add(groupNum + detailList.size());
						}});
					}
				}
				sheet1.setTitle(res.getClassName());
				// The count of result ids for the class questionnaire. It fills header cell col2
				// and is the value of every free-text row on sheet 1.
				Integer joinNum = questionnaireService.findResultIdList(classQuestionID).size();
				List<GroupSheetHeader> headers = new ArrayList<>();
				headers.add(new GroupSheetHeader());
				headers.get(0).setCol2(joinNum + "");
				dataList = getDataList(groupList, questionList, joinNum, groupScoreMap, typeScoreMap);
				// The sort orders rows by type text descending, then by group name, then by stem.
				// Types "1", "2" and "3" therefore appear as 3, 2, 1, and within a type the rows
				// are grouped and alphabetised.
				Collections.sort(dataList, new Comparator<GroupSheetContent>() {
					@Override
					public int compare(GroupSheetContent o1, GroupSheetContent o2) {
						if (!o1.getQuestionType().equals(o2.getQuestionType())) {
							return o1.getQuestionType().compareTo(o2.getQuestionType()) > 0 ? -1 : 1;
						} else if (o1.getGroup().compareTo(o2.getGroup()) != 0) {
							return o1.getGroup().compareTo(o2.getGroup());
						} else {
							return o1.getQuestion().compareTo(o2.getQuestion());
						}
					}
				});
				sheet1.setHeaders(headers);
				sheet1.setContents(dataList);
				exprot.addSheet(sheet1);

				OriginSheet sheet2 = new OriginSheet();
				sheet2.setTitle("原始汇总");
				List<OriginSheetHeader> headers2 = new ArrayList<>();
				//  在这个方法内设置;
				OriginSheetHeader classTotalHeader = new OriginSheetHeader();
				// The header must exist before the contents: mockSheet2Content walks its cells to
				// decide which answer goes in which column.
				classTotalHeader = mockSheet2Header(classTotalHeader, groupList, questionList);
				headers2.add(classTotalHeader);
				sheet2.setHeaders(headers2);
				List<OriginSheetContent> contents2 = new ArrayList<>();
				// 在这个方法内设置;
				contents2 = mockSheet2Content(questionList, query.getSearchQuestionnaireID(), classTotalHeader);
				sheet2.setContents(contents2);
				exprot.addSheet(sheet2);

				// sheet3;
				ClassGroupSheet sheet3 = new ClassGroupSheet();
				sheet3.setTitle("培训班汇总表");
				List<ClassGroupSheetHeader> headers3 = new ArrayList<>();
				ClassGroupSheetHeader classGroupSheetHeader = new ClassGroupSheetHeader();
				// Built first for the same reason as sheet 2: mockSheet3Content fills one cell per
				// header child.
				classGroupSheetHeader = mockSheet3Header(classGroupSheetHeader, groupList, questionList);
				headers3.add(classGroupSheetHeader);
				sheet3.setHeaders(headers3);
				List<ClassGroupSheetContent> contents3 = new ArrayList<>();
				contents3 = mockSheet3Content(questionList, query.getSearchQuestionnaireID(), headers3, classID, className, scopeCode);
				sheet3.setContents(contents3);
				exprot.addSheet(sheet3);
			}
			// 有课程评估的list;
			if (res.getTempMap() != null) {
				// Each template key produces one course sheet. Templates with an empty assessment
				// list are skipped.
				for (String tempID : res.getTempMap().keySet()) {
					List<ClassAssessment> assList = res.getTempMap().get(tempID);
					// 创建课程评估.
					if (assList.size() > 0) {
						// The header is built from the first assessment's questionnaire.
						// mockSheet4Content then reads each assessment's own questionnaire and
						// matches it to these header stems.
						String questionID = assList.get(0).getQuestionnaireID();
						QuestionGroupQuery query2 = new QuestionGroupQuery();
						query2.setSearchQuestionnaireID(questionID);
						query2.setPageSize(-1);
						List<QuestionGroup> groupList2 = questionGroupService.listQuestionGroup(query2);
						QuestionnaireQuestionQuery questionQuery2 = new QuestionnaireQuestionQuery();
						questionQuery2.setSearchQuestionnaireID(questionID);
						questionQuery2.setPageSize(-1);
						List<QuestionnaireQuestion> questionList2 = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery2);
						CourseSheet sheet4 =new CourseSheet();
						// The sheet's default name is suffixed with the template id so that the
						// sheets of different templates are told apart.
						sheet4.setName(sheet4.getName() + "-" + assList.get(0).getTemplateID());
						List<CourseSheetHeader> headers4 = new ArrayList<>();
						CourseSheetHeader courseSheetHeader = new CourseSheetHeader();
						courseSheetHeader = mockSheet4Header(courseSheetHeader, groupList2, questionList2);
						headers4.add(courseSheetHeader);
						sheet4.setHeaders(headers4);
						List<CourseSheetContent> contents4 = new ArrayList<>();
						contents4 = mockSheet4Content(headers4, classID, className, assList);
						sheet4.setContents(contents4);
						exprot.addSheet(sheet4);
					}
				}
			}
			if (res.getClassQuestionID() == null && res.getTempMap() == null && res.getTempMap().isEmpty()) {
				return new JsonErrorObject("班级课程评估不能为空");
			}

			// run() is called only after every addSheet, and the file is opened for download only
			// after run().
			exprot.run();
			InputStream fis = new FileInputStream(file);
			response.setContentType("application/octet-stream");
			response.setCharacterEncoding("UTF-8");
			// The file name bytes are encoded as GB2312 and re-read as ISO-8859-1, so the header
			// string carries the GB2312 bytes unchanged.
			response.setHeader("Content-Disposition", "attachment; filename=\" "
					+ new String((res.getClassName() + "_班级评估结果").getBytes("gb2312"), "iso8859-1") + ".xlsx\"");
			FileCopyUtils.copy(fis, response.getOutputStream());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("导出失败");
		}
		return new JsonSuccessObject();
	}

	// 设置sheet4页的数据
	private List<CourseSheetContent> mockSheet4Content(List<CourseSheetHeader> headers4, String classID, String className, List<ClassAssessment> assList) {
		List<CourseSheetContent> contentList = new ArrayList<>();
		for (int i=0;i<assList.size();i++) {
			CourseSheetContent tent = new CourseSheetContent();
			tent.setSeq((i + 1) + "");
			List<StringLoopCell> cellList = new ArrayList<>();
			cellList.add(new StringLoopCell(assList.get(i).getClassName()));
			cellList.add(new StringLoopCell(assList.get(i).getFaceCourseName()));
			cellList.add(new StringLoopCell(assList.get(i).getTeacherName()));
			// 计算总分
			List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null, null, assList.get(i).getQuestionnaireID());
			Map<String, String> quesMap = new HashMap<>();
			Double sumScore = 0.0;
			Double sumNum = 0.0;
			for (QuestionResultDetail detail : detailList) {
				// quesMap keeps "count,sum" for type-1 questions and newline-joined answers for
				// type-3 questions. Example: scores 4 then 5 give "1,4.0", then "2,9.0". Answers
				// "good" then "fine" give "good\n", then "good\n\nfine".
				if (detail.getQuestionType() == 1) {
					Double getScore = detail.getGetScore() == null ? 0.0 : detail.getGetScore();
					sumScore += detail.getGetScore() == null ? 0.0 : detail.getGetScore();
					// sumNum counts only type-1 details, so the average is taken over scored
					// answers: scores 4 and 5 give "4.50".
					sumNum++;
					// 以下是更新缓存的map;
					if (quesMap.get(detail.getQuestionID()) != null) {
						String[] res = quesMap.get(detail.getQuestionID()).split(",");
						String num = new Integer(res[0]) + 1 + ",";
						String r = num + (new Double(res[1]) + getScore);
						quesMap.put(detail.getQuestionID(), r);
					} else {
						quesMap.put(detail.getQuestionID(), "1," + getScore);
					}
				} else if (detail.getQuestionType() == 3) {
					if (quesMap.get(detail.getQuestionID()) != null) {
						quesMap.put(detail.getQuestionID(), quesMap.get(detail.getQuestionID()) + "\n" + detail.getUserAnswer());
					} else {
						quesMap.put(detail.getQuestionID(), detail.getUserAnswer() + "\n");
					}
				}
			}
			// 设置平均分
			DecimalFormat df = new DecimalFormat("#0.00");
			DecimalFormat df2 = new DecimalFormat("#0");
			cellList.add(new StringLoopCell(df.format(sumNum == 0 ? 0.0: sumScore/sumNum)));
			// 填写人数.
			List<ClassUser> userList = classFeignClient.listClassUser(classID, null, -1).getData();
			Set<String> userIDs = new HashSet<>();
			if (detailList != null) {
				for (QuestionResultDetail detail : detailList) {
					userIDs.add(detail.getUserID());
				}
			}
			if (userIDs.size() == 0) {
				cellList.add(new StringLoopCell("0%"));
			} else {
				String rate = df2.format(userIDs.size() * 100.0 / userList.size());
				cellList.add(new StringLoopCell(rate + "%"));
			}
			QuestionnaireQuestionQuery everyQuestionQuery = new QuestionnaireQuestionQuery();
			everyQuestionQuery.setSearchQuestionnaireID(assList.get(i).getQuestionnaireID());
			everyQuestionQuery.setPageSize(-1);
			List<QuestionnaireQuestion> everyQuestionList = questionnaireQuestionService.listQuestionnaireQuestion(everyQuestionQuery);
			// Each header child is matched by stem against this assessment's questions. Type 1
			// gets its average or "0", and type 3 gets the joined answers or "". Two questions
			// with the same stem each add a cell.
			for (StringLoopCell loop : headers4.get(0).getGroupHeaders()) {
				for (StringLoopCell cell : loop.getChildren()) {
					for (QuestionnaireQuestion ques : everyQuestionList) {
						if (ques.getQuestionName().equals(cell.getValue())) {
							String res = quesMap.get(ques.getQuestionID());
							if (ques.getQuestionType() == 1) {
								if (res == null) {
									cellList.add(new StringLoopCell("0"));
								} else {
									// Divides the stored sum by the stored count: "2,9.0" becomes
									// 9.0 / 2, formatted as "4.50".
									res = df.format(new Double(res.split(",")[1]) / (new Integer(res.split(",")[0])));
									cellList.add(new StringLoopCell(res));
								}
							} else if (ques.getQuestionType() == 3) {
								if (res == null) {
									cellList.add(new StringLoopCell(""));
								} else {
									cellList.add(new StringLoopCell(res));
								}
							}
						}
					}
				}
			}
			tent.setContents(cellList);
			contentList.add(tent);
		}
		return contentList;
	}

	// 设置sheet4页的模板
	private CourseSheetHeader mockSheet4Header(CourseSheetHeader courseSheetHeader, List<QuestionGroup> groupList2, List<QuestionnaireQuestion> questionList2) {
		// Each group becomes a cell whose children are the stems of its questions whose type is
		// not 2. These children fix the columns that mockSheet4Content fills.
		for (QuestionGroup group : groupList2) {
			StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
			List<StringLoopCell> loopList = new ArrayList<>();
			for (QuestionnaireQuestion ques : questionList2) {
				if (ques.getGroupID().equals(group.getGroupID())) {
					if (ques.getQuestionType() != 2) {
						loopList.add(new StringLoopCell(ques.getQuestionName()));
					}
				}
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			courseSheetHeader.getGroupHeaders().add(cell1);
		}
		// With no groups but some questions, a single unnamed cell holds every stem whose type is
		// not 2.
		if (groupList2.size() == 0 && questionList2.size() != 0) {
			StringLoopCell cell1 = new StringLoopCell("");
			List<StringLoopCell> loopList = new ArrayList<>();
			for (QuestionnaireQuestion ques : questionList2) {
				if (ques.getQuestionType() != 2) {
					loopList.add(new StringLoopCell(ques.getQuestionName()));
				}
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			courseSheetHeader.getGroupHeaders().add(cell1);
		}
		return courseSheetHeader;
	}

	/**
	 * 设置Sheet3页的数据问题
	 * @param questionList
	 * @param questionnaireID
	 * @param headers3
	 * @param classID
	 * @return
	 */
	private List<ClassGroupSheetContent> mockSheet3Content(List<QuestionnaireQuestion> questionList, String questionnaireID, List<ClassGroupSheetHeader> headers3, String classID, String className, String scopeCode) {
		// Builds exactly one row for the whole class. Its columns are: start month, host unit,
		// class name, average, respondents, class size, fill rate, then one cell per header child.
		List<ClassGroupSheetContent> contentList = new ArrayList<>();
		ClassGroupSheetContent content = new ClassGroupSheetContent();
		List<StringLoopCell> cellList = new ArrayList<>();
		TrainingClassQuery<TrainingClass> query = new TrainingClassQuery();
		query.setSearchClassIDs(new String[]{classID});
		// The class is looked up by scope code and class id. The first match supplies the start
		// date as "yyyy年MM月" and the host unit; without a match both cells are empty.
		List<TrainingClass> classList = classFeignClient.getClassInfo(scopeCode, query).getData().getResultList();
		if (classList != null && classList.size() > 0) {
			Date startDate = classList.get(0).getStartDate();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
			String end = sdf.format(startDate);
			cellList.add(new StringLoopCell(end));
			cellList.add(new StringLoopCell(classList.get(0).getHostUnitName()));
		} else {
			cellList.add(new StringLoopCell(""));
			cellList.add(new StringLoopCell(""));
		}
		cellList.add(new StringLoopCell(className));
		//计算总分
		Map<String, String> quesMap = new HashMap<>();
		Double sumScore = 0.0;
		List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null, null, questionnaireID);
		for (QuestionResultDetail detail : detailList) {
			if (detail.getQuestionType() == 1) {
				if (detail == null) {
					continue;
				} else {
					sumScore += detail.getGetScore() == null ? 0.0 : detail.getGetScore();
					if (quesMap.get(detail.getQuestionID()) != null) {
						String[] res = quesMap.get(detail.getQuestionID()).split(",");
						String num = new Integer(res[0]) + 1 + ",";
						String r = num + (new Double(res[1]) + (detail.getGetScore() == null ? 0.0 : detail.getGetScore()));
						quesMap.put(detail.getQuestionID(), r);
					} else {
						quesMap.put(detail.getQuestionID(), "1," + (detail.getGetScore() == null ? 0.0 : detail.getGetScore()));
					}
				}
			} else if (detail.getQuestionType() == 3) {
				if (quesMap.get(detail.getQuestionID()) != null) {
					quesMap.put(detail.getQuestionID(), quesMap.get(detail.getQuestionID()) + "\n" + detail.getUserAnswer());
				} else {
					quesMap.put(detail.getQuestionID(), detail.getUserAnswer() + "\n");
				}
			}
		}
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat df2 = new DecimalFormat("#0");
		// The type-1 score total is divided by the number of detail rows of every type. Example:
		// scores 4, 5 and 3 plus one text answer give 12 / 4 = "3.00".
		cellList.add(new StringLoopCell(df.format(detailList.size() > 0 ? sumScore/detailList.size() : 0)));
		// Counts distinct answering user ids. This set is also the numerator of the fill rate
		// below.
		Set<String> userIDs = new HashSet<>();
		if (detailList != null) {
			for (QuestionResultDetail detail : detailList) {
				userIDs.add(detail.getUserID());
			}
			cellList.add(new StringLoopCell("" + userIDs.size()));
		} else {
			cellList.add(new StringLoopCell("0"));
		}
		// The class member count fills its own cell and is the denominator of the rate: 6
		// respondents of 8 members give "75%".
		List<ClassUser> userList = classFeignClient.listClassUser(classID, null, -1).getData();
		if (userList != null) {
			cellList.add(new StringLoopCell(userList.size() + ""));
		} else {
			cellList.add(new StringLoopCell("0"));
		}
		if (userIDs.size() == 0) {
			cellList.add(new StringLoopCell("0%"));
		} else {
			String rate = df2.format(userIDs.size() * 100.0 / userList.size());
			cellList.add(new StringLoopCell(rate + "%"));
		}
		// Header children are matched by stem against the class questionnaire, using the same
		// per-type cell rules as the course sheet.
		for (StringLoopCell loop : headers3.get(0).getGroupHeaders()) {
			for (StringLoopCell cell : loop.getChildren()) {
				for (QuestionnaireQuestion ques : questionList) {
					if (ques.getQuestionName().equals(cell.getValue())) {
						String res = quesMap.get(ques.getQuestionID());
						if (ques.getQuestionType() == 1) {
							if (res == null) {
								cellList.add(new StringLoopCell("0"));
							} else {
								res = df.format(new Double(res.split(",")[1]) / (new Integer(res.split(",")[0])));
								cellList.add(new StringLoopCell(res));
							}
						} else if (ques.getQuestionType() == 3) {
							if (res == null) {
								cellList.add(new StringLoopCell(""));
							} else {
								cellList.add(new StringLoopCell(res));
							}
						}
					}
				}
			}
		}
		content.setContents(cellList);
		contentList.add(content);
		return contentList;
	}

	// 设置sheet3页的Header内容
	private ClassGroupSheetHeader mockSheet3Header(ClassGroupSheetHeader classGroupSheetHeader, List<QuestionGroup> groupList, List<QuestionnaireQuestion> questionList) {
		for (QuestionGroup group : groupList) {
			StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
			List<StringLoopCell> loopList = new ArrayList<>();
			for (QuestionnaireQuestion ques : questionList) {
				if (group.getGroupID().equals(ques.getGroupID())) {
					if (ques.getQuestionType() != 2) {
						loopList.add(new StringLoopCell(ques.getQuestionName()));
					}
				}
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			classGroupSheetHeader.getGroupHeaders().add(cell1);
		}
		if (groupList.size() == 0 && questionList.size() != 0) {
			StringLoopCell cell1 = new StringLoopCell("");
			List<StringLoopCell> loopList = new ArrayList<>();
			for (QuestionnaireQuestion ques : questionList) {
				if (ques.getQuestionType() != 2) {
					loopList.add(new StringLoopCell(ques.getQuestionName()));
				}
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			classGroupSheetHeader.getGroupHeaders().add(cell1);
		}
		return classGroupSheetHeader;
	}

	// 设置sheet2页的Content内容
	private List<OriginSheetContent> mockSheet2Content(List<QuestionnaireQuestion> questionList, String questionnaireID, OriginSheetHeader classTotalHeader) {
		// 数据源
		List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(null, null, questionnaireID);
		// 转化成map  key为userID
		Map<String, Map<String, String>> userQuesResMap = new HashMap<>();
		List<String> userIDList = new ArrayList<>();
		for (QuestionResultDetail detail : detailList) {
			// userQuesResMap maps a user to question id to "type,value". For type 2 each pick is
			// appended: "2,A", then "2,A-C". For type 3 the latest answer replaces any earlier
			// one. Type 1 stores the score.
			if (userQuesResMap.get(detail.getUserID()) == null) {
				userQuesResMap.put(detail.getUserID(), new HashMap<String, String>() {{
					if (detail.getQuestionType() == 2) {
						put(detail.getQuestionID(), "2," + detail.getUserOption());
					} else if (detail.getQuestionType() == 3) {
						put(detail.getQuestionID(), "3," + detail.getUserAnswer());
					} else {
						put(detail.getQuestionID(), "1," + detail.getGetScore());
					}
				}});
			} else {
				Map<String, String> resMap = userQuesResMap.get(detail.getUserID());
				if (detail.getQuestionType() == 2) {
					if (resMap.get(detail.getQuestionID()) != null) {
						String answer = resMap.get(detail.getQuestionID()).split(",")[1];
						resMap.put(detail.getQuestionID(), "2," + answer + "-" + detail.getUserOption());
					} else {
						resMap.put(detail.getQuestionID(), "2," + detail.getUserOption());
					}
				} else if (detail.getQuestionType() == 3) {
					resMap.put(detail.getQuestionID(), "3," + detail.getUserAnswer());
				} else {
					resMap.put(detail.getQuestionID(), "1," + detail.getGetScore());
				}
				userQuesResMap.put(detail.getUserID(), resMap);
			}
			// Ids are added once per detail row, so repeats occur. The set below removes them
			// before the user lookup.
			userIDList.add(detail.getUserID());
		}
		//userID 与userName对应的id
		Map<String, String> userMap = new HashMap<>();
		if (userIDList.size() > 0) {
			Set<String> userIDSet = new HashSet<>(userIDList);
			List<UserOrgInfo> userList = ouserFeignClient.listUserOrgPost(userIDSet.toArray(new String[0])).getData();
			for (UserOrgInfo info : userList) {
				userMap.put(info.getUserId(), info.getUserName());
			}
		}
		// 设置考生
		List<OriginSheetContent> contentList = new ArrayList<>();
		// Rows follow HashMap iteration order, not user order. seq holds the user name, which is
		// null for any id the user service did not return.
		userQuesResMap.forEach((key,val) -> {
			OriginSheetContent content = new OriginSheetContent();
			content.setSeq(userMap.get(key));
			// 接下来设置contents;
			List<StringLoopCell> cellList = new ArrayList<>();
			for (StringLoopCell loop : classTotalHeader.getGroupHeaders()) {
				// answerIndex is reset for each header cell. After a multi-choice question has
				// written all of its option columns, it makes the loop skip that cell's remaining
				// children.
				int answerIndex = 0;
				for (StringLoopCell cell : loop.getChildren()) {
					// 如果answerIndex不为0;说明需要跳过填空的空白数;
					if (answerIndex != 0) {
						answerIndex--;continue;
					}
					for (QuestionnaireQuestion question : questionList) {
						// 选中了单选题;
						if (question.getQuestionName().equals(cell.getValue())) {
							String answer1 = val.get(question.getQuestionID());
							if (answer1 != null) {
								cellList.add(new StringLoopCell(answer1.split(",")[1]));
							} else {
								cellList.add(new StringLoopCell(""));
							}
						} else if (question.getQuestionName().equals(loop.getValue())) {
							// 选中了多选题;
							if (val.get(question.getQuestionID()) == null) {
								for (int i = 0; i < loop.getChildren().length; i++){
									cellList.add(new StringLoopCell(""));
								}
							} else {
								String answer1 = val.get(question.getQuestionID()).split(",")[1];
								if (answer1 != null) {
									String[] answers = answer1.split("-");
									List<Integer> res = new ArrayList<>();
									for (String a : answers) {
										res.add(letterToNumber(a.trim()));
									}
									for (int i = 0;i < loop.getChildren().length;i++) {
										cellList.add(new StringLoopCell("0"));
									}
									answerIndex = loop.getChildren().length;
									for (Integer r:res) {
										// Example: with 4 options and answer "A-C", r is 0 and 2.
										// After four "0" cells the list size is S, so positions
										// S-4 and S-2 become "1", giving 1, 0, 1, 0. answerIndex =
										// 4 then skips the other three children.
										int i = cellList.size() - (loop.getChildren().length - r);
										cellList.remove(i);
										cellList.add(i,new StringLoopCell("1"));
									}
								} else {
									answerIndex = loop.getChildren().length;
									for (int i = 0;i < loop.getChildren().length;i++){
										cellList.add(new StringLoopCell(""));
									}
								}
							}
						}
					}
				}
			}
			content.setContents(cellList);
			contentList.add(content);
		});
		return contentList;
	}

	// 设置Sheet2页的Header内容
	private OriginSheetHeader mockSheet2Header(OriginSheetHeader classTotalHeader, List<QuestionGroup> groupList, List<QuestionnaireQuestion> questionList) {
		// For each group, a multi-choice cell is added before the group's own cell, whose children
		// are the stems of the other questions. The content builder relies on this left-to-right
		// order.
		for (QuestionGroup group : groupList) {
			// 参考分组的名称
			StringLoopCell cell1 = new StringLoopCell(group.getGroupName());
			// 参考分组的题目.
			List<StringLoopCell> loopList = new ArrayList<>();
			// 多选题参考问题相关属性
			String quesName = "";
			String questionID = "";
			boolean duoFlag = false;
			for (QuestionnaireQuestion ques : questionList) {
				if (ques.getGroupID() != null && ques.getGroupID().equals(group.getGroupID())) {
					questionID = ques.getQuestionID();
					quesName = ques.getQuestionName();
					// 记录多选题的题干
					if (ques.getQuestionType() == 2) {
						duoFlag = true;
						continue;
					} else {
						loopList.add(new StringLoopCell(ques.getQuestionName()));
					}
				}
			}
			if (duoFlag) {
				StringLoopCell cell2 = new StringLoopCell(quesName);
				// 此处拿出所有的对选项;
				QuestionnaireOptionQuery questionnaireOptionQuery = new QuestionnaireOptionQuery();
				questionnaireOptionQuery.setSearchQuestionID(questionID);
				// The option texts become the child columns in the order the option service
				// returns them. The raw sheet's letter positions assume that order.
				List<QuestionnaireOption> optList = questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery);
				List<StringLoopCell> cellList = new ArrayList<>();
				for (QuestionnaireOption opt:optList) {
					cellList.add(new StringLoopCell(opt.getOptionInfo()));
				}
				cell2.setChildren(cellList.toArray(new StringLoopCell[0]));
				classTotalHeader.getGroupHeaders().add(cell2);
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			// 注意顺序问题;
			classTotalHeader.getGroupHeaders().add(cell1);
		}
		// With no groups, one unnamed cell and at most one multi-choice cell cover every question.
		if (groupList.size() == 0 && questionList.size() != 0) {
			StringLoopCell cell1 = new StringLoopCell("");
			// 多选题参考问题相关属性
			String quesName = "";
			String questionID = "";
			boolean duoFlag = false;
			List<StringLoopCell> loopList = new ArrayList<>();
			for (QuestionnaireQuestion ques : questionList) {
				questionID = ques.getQuestionID();
				quesName = ques.getQuestionName();
				// 记录多选题的题干
				if (ques.getQuestionType() == 2) {
					duoFlag = true;
				} else {
					loopList.add(new StringLoopCell(ques.getQuestionName()));
				}
			}
			if (duoFlag) {
				StringLoopCell cell2 = new StringLoopCell(quesName);
				// 此处拿出所有的对选项;
				QuestionnaireOptionQuery questionnaireOptionQuery = new QuestionnaireOptionQuery();
				questionnaireOptionQuery.setSearchQuestionID(questionID);
				List<QuestionnaireOption> optList = questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery);
				List<StringLoopCell> cellList = new ArrayList<>();
				for (QuestionnaireOption opt:optList) {
					cellList.add(new StringLoopCell(opt.getOptionInfo()));
				}
				cell2.setChildren(cellList.toArray(new StringLoopCell[0]));
				classTotalHeader.getGroupHeaders().add(cell2);
			}
			cell1.setChildren(loopList.toArray(new StringLoopCell[0]));
			// 注意顺序问题;
			classTotalHeader.getGroupHeaders().add(cell1);
		}
		return classTotalHeader;
	}

	/**
	 *  设置sheet1页的内容;
	 * @param groupList
	 * @param questionList
	 * @param joinNum
	 * @param groupScoreMap
	 * @param typeScoreMap
	 * @return
	 */
	private List<GroupSheetContent> getDataList(List<QuestionGroup> groupList, List<QuestionnaireQuestion> questionList, Integer joinNum, Map<String, List<Double>> groupScoreMap, Map<Integer, List<Double>> typeScoreMap) {
		// Builds sheet 1's rows: one row per type-1 or type-3 question, and one row per option of
		// each type-2 question.
		List<GroupSheetContent> dataList = new ArrayList<>();
		for (QuestionnaireQuestion ques : questionList) {
			String groupName = "";
			for (QuestionGroup group : groupList) {
				if (group.getGroupID().equals(ques.getGroupID())) {
					groupName = group.getGroupName();
					break;
				}
			}
			if (ques.getQuestionType() == 1) {
				DecimalFormat df = new DecimalFormat("#0.00");
				// Both maps always hold entries for this question: the export filled them from the
				// same questionList. The row carries total, per-answer average, group total,
				// per-question group average, type total and type average, the last one twice.
				Double groupSumScore = groupScoreMap.get(ques.getGroupID()).get(0);
				Double groupSumNum = groupScoreMap.get(ques.getGroupID()).get(1);
				Double typeSumScore = typeScoreMap.get(ques.getQuestionType()).get(0);
				Double typeSumNum = typeScoreMap.get(ques.getQuestionType()).get(1);
				dataList.add(new GroupSheetContent(ques.getQuestionID(), ques.getQuestionType() + "", groupName, ques.getQuestionName(), "",
						new Double(df.format(ques.getIndividualScores())), new Double(df.format(ques.getIndividualAvgScores())),
						new Double(df.format(groupSumScore)), new Double(df.format(groupSumNum == 0 ? 0.0 : groupSumScore/groupSumNum)),
						new Double(df.format(typeSumScore)), new Double(df.format(typeSumNum == 0 ? 0.0 : typeSumScore/typeSumNum)),
						new Double(df.format(typeSumNum == 0 ? 0.0 : typeSumScore/typeSumNum))));
			} else if(ques.getQuestionType() == 2) {
				QuestionnaireOptionQuery query = new QuestionnaireOptionQuery();
				query.setSearchQuestionID(ques.getQuestionID());
				List<QuestionResultDetail> detailList = questionnaireService.selectResultDetail(ques.getQuestionID(), null, null);
                // 下标对应选项字母(A为0),值为选择人数;
				Integer numList[] = new Integer[20];
				for (QuestionResultDetail detail : detailList) {
					if(detail == null || detail.getUserOption() == null) {
					    continue;
                    } else {
                        int i = letterToNumber(detail.getUserOption());
						numList[i] = numList[i] == null ? 1 : numList[i] + 1;
					}
				}
				// The count at slot i goes to the i-th option as listed. Example: picks B, B, A
				// give slots [1, 2], so the first option shows 1.0 and the second 2.0. Options
				// with no picks show 0.
				int i = 0;
				for (QuestionnaireOption opt:questionnaireOptionService.listQuestionnaireOption(query)) {
					dataList.add(new GroupSheetContent(ques.getQuestionID(), ques.getQuestionType() + "", groupName, ques.getQuestionName(),
							opt.getOptionInfo(), Double.valueOf(i > numList.length - 1 ? 0 : numList[i] == null ? 0 : numList[i]*1.0), null, null, null, null, null, null));
					i++;
				}
			} else if(ques.getQuestionType() == 3) {
				// A free-text row shows joinNum, the number of results for the questionnaire,
				// instead of a score.
				dataList.add(new GroupSheetContent(ques.getQuestionID(), ques.getQuestionType() + "", groupName, ques.getQuestionName(),  "", Double.valueOf(joinNum*1.0), null, null, null, null, null, null));
			}
		}
		return dataList;
	}


	// 将字母序号按26进制转换为数字,A为0;
	private int letterToNumber(String letter) {
		// Reads the letters as base 26 from the last character, with A = 0: "C" gives 2 and "BA"
		// gives 1*26 + 0 = 26. A leading A adds nothing, so "AB" also gives 1.
		int length = letter.length();
		int num = 0;
		int number = 0;
		for (int i = 0; i < length; i++) {
			char ch = letter.charAt(length - i - 1);
			num = (ch - 'A');
			num = (int) (num * Math.pow(26, i));
			number += num;
		}
		return number;
	}

	@GetMapping("/listQuestionGroup")
	@ApiOperation(value = "分页查询调查问卷 -- 题目分组信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchGroupID", value = "查询GroupId", paramType = "query"),
			@ApiImplicitParam(name = "searchGroupName", value = "查询Group名称", paramType = "query"),
			@ApiImplicitParam(name = "searchQuestionnaireID", value = "查询QuestionnaireId", paramType = "query")
	})
	public JsonQueryObject<Object> listQuestionGroup(@ApiIgnore QuestionGroupQuery query, QuestionnaireQuestionQuery questionQuery){
		// Groups are always listed unpaged; only the ungrouped branch below keeps the caller's
		// paging.
		query.setPageSize(-1);
		List<QuestionGroup> list = questionGroupService.listQuestionGroup(query);

		QuestionnaireOptionQuery questionnaireOptionQuery = new QuestionnaireOptionQuery();
		questionnaireOptionQuery.setPageSize(-1);

		// With no groups, the questions are paged by questionQuery's own settings. The count is
		// copied after the listing, so the response reports the question total.
		if(list.size() == 0){
			List<QuestionnaireQuestion> questionList = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery);

			// One option query is shared. Its question id is reset just before each call, so each
			// question gets only its own options.
			questionList.forEach(item ->{
				questionnaireOptionQuery.setSearchQuestionID(item.getQuestionID());
				item.setQuestionnaireOptionList(questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery));
			});

			query.setCount(questionQuery.getCount());
			query.setResultList(questionList);
		}else{
			// When groups exist, every question is loaded unpaged so that each group can receive
			// all of its children.
			questionQuery.setPageSize(-1);
			List<QuestionnaireQuestion> questionList = questionnaireQuestionService.listQuestionnaireQuestion(questionQuery);
			questionList.forEach(item ->{
				questionnaireOptionQuery.setSearchQuestionID(item.getQuestionID());
				item.setQuestionnaireOptionList(questionnaireOptionService.listQuestionnaireOption(questionnaireOptionQuery));
			});

			for (QuestionGroup group : list) {
				for (QuestionnaireQuestion question : questionList) {
					// Questions with a null or unknown group id match no group and are left out of
					// the result.
					if (group.getGroupID().equals(question.getGroupID())) {
						group.addChildren(question);
					}
				}
			}

			List<QuestionGroup> resList = new ArrayList<>();

			// When a group id appears more than once, the first child of the later copy is added
			// to the first copy and the later copy is dropped.
			for (QuestionGroup group : list) {
				boolean hasGroup = false;
				for (QuestionGroup res : resList) {
					if (res.getGroupID().equals(group.getGroupID())) {
						res.addChildren(group.getChildren().get(0));
						hasGroup = true;
						break;
					}
				}
				if (!hasGroup) {
					resList.add(group);
				}
			}

			// Only when a stem or type filter is set are groups without children removed, so a
			// filtered search shows just the groups with matches.
			if((query.getSearchQuestionName() != null && !"".equals(query.getSearchQuestionName())) || (query.getSearchQuestionType() != null && !"".equals(query.getSearchQuestionType()))){
				for(int i = 0; i < resList.size(); i++){
					if(resList.get(i).getChildren().size() == 0){
						resList.remove(i);
						// Stepping i back keeps the index on the element that shifted into the
						// removed slot. Without it, two empty groups in a row would leave the
						// second one in the list.
						i--;
					}
				}
			}

			query.setResultList(resList);
		}

		return new JsonQueryObject<>(query);
	}
}
