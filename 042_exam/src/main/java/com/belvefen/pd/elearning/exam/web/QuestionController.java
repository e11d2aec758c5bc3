/*
 * Serves REST endpoints under /workbench/question for maintaining exam questions and the category
 * tree that holds them. Storage is left to QuestionService, QuestionCategoryService and
 * TagService, and results go back in the kcloud JSON envelope types. The question list endpoints
 * turn a category ID and the caller's scope-code header into filters, run an unpaged lookup to
 * collect matching question IDs, then run a second, paged query limited to those IDs. Imports pass
 * an uploaded zip or xls stream to ConvertService and save the converted questions only when
 * conversion succeeds, while export writes an xls workbook straight to the response. Category
 * endpoints check scope codes, sibling names, child categories and question usage before changing
 * data, and the tree endpoint can create a category for the caller's organization, looked up
 * through OrgUserFeignClient, when no category carries its scope code.
 */
package com.belvefen.pd.elearning.exam.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonListObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrginationModel;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionConvertResult;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.convert.ConvertService;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.tag.TagService;
import com.belvefen.pd.elearning.exam.web.model.QuestionCategoryModel;
import com.belvefen.pd.elearning.exam.web.model.QuestionListModel;
import com.belvefen.pd.elearning.exam.web.model.QuestionModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no state of its own beyond the injected services; scope, user and role data come from
 * authService.* request headers on each call, not from a session.
 */
@RestController
@RequestMapping("/workbench/question")
@Api(tags = "题库维护服务接口")
public class QuestionController {
	
	@Autowired
	private QuestionService questionService;
	@Autowired
	private ConvertService convertService;
	@Autowired
	private QuestionCategoryService categoryService;
	@Autowired
	private TagService tagService;
	/**
	 * Used only by listQuestionCategoryByTree, to fetch the organization name for a scope code
	 * that has no category yet.
	 */
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	
	/**
	 * Returns one page of questions for a category, optionally leaving out question types listed
	 * in searchNoTypes; the page size and current page come from the bound query.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询试题信息", notes = "Question描述")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchContent", value = "题干查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchTypes", value = "题型查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchDifficult", value = "难易度查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionState", value = "试题状态查询条件", paramType = "query"),
	})
	public JsonQueryObject<Question> listQuestion(@ApiIgnore QuestionQuery<Question> query, 
												  @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) 
												  @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		
		// When the category ID is null or empty the else branch returns the query at once, with no
		// service call and no result list set.
		String searchCategoryID = query.getSearchCategoryID();
		if(null!=searchCategoryID&&!"".equals(searchCategoryID)) {
			// The category is loaded before the branches, but its scope code is read only for IDs
			// other than PUBLIC_AREAS and ROOT_CATEGORY.
			QuestionCategory category = categoryService.getQuestionCategory(searchCategoryID);
			
			// PUBLIC_AREAS expands to the IDs of the categories that getQuestionCategoryByParentID
			// returns for it, so questions filed under any of them match.
			if(searchCategoryID.equals("PUBLIC_AREAS")) {
				List<QuestionCategory> questionCategoryByParentID = categoryService.getQuestionCategoryByParentID(searchCategoryID);
				List<String> categoryIDs = questionCategoryByParentID.stream().map(questionCategory -> questionCategory.getCategoryID()).collect(Collectors.toList());
				query.setSearchCategoryIDs(categoryIDs.toArray(new String[0]));
			}else if(!searchCategoryID.equals("ROOT_CATEGORY")) {
				// For any other category the ID-list filter is set only when that category's scope
				// code is "/0/"; otherwise the query keeps only its single searchCategoryID.
				if(category.getScopeCode().equals("/0/")) {
					query.setSearchCategoryIDs(new String[]{searchCategoryID});
				}
			}
			// ROOT_CATEGORY adds a scope filter (the caller's scope code plus scope type 1) unless
			// the caller's scope is "/0/", in which case no scope filter is added.
			if(searchCategoryID.equals("ROOT_CATEGORY")) {
				if(!scopeCode.equals("/0/")) {
					query.setSearchScopeCode(scopeCode);
					query.setSearchScopeType(1);
				}
			}
		}else {
			// Returning here skips both service calls, so the client gets back its own query
			// parameters with no rows.
			return new JsonQueryObject(query);
		}
		
		List<Question> listQuestion=new ArrayList<Question>();
		// The requested page size is saved and replaced by -1 so that the first service call
		// returns every match; -1 is the value the other unpaged lookups in this controller pass
		// as well.
		int pageSize = query.getPageSize();
		query.setPageSize(-1);
		List<Question> listQuestion2 = questionService.listQuestion(query);
		if(!listQuestion2.isEmpty()) {
			// The second pass swaps all category and scope filters for an explicit question-ID
			// list, so paging and counting apply to exactly the set found by the first pass. When
			// the first pass is empty, the second call is skipped and listQuestion stays empty.
			String[] questioniDs = listQuestion2.stream().map(Question::getQuestionID).toArray(String[]::new);
			query.setPageSize(pageSize);
			query.setSearchCategoryID(null);
			query.setSearchCategoryIDs(null);
			query.setSearchScopeCode(null);
			query.setSearchScopeType(null);
			query.setSearchQuestionID(questioniDs);
			listQuestion = questionService.listQuestion(query);
		}
		
		// Excluded types are filtered in memory. The query is re-run as the block above left it:
		// limited to the ID list when the first pass found questions, and still carrying the
		// category and scope filters when it did not.
		String[]searchNoTypes=query.getSearchNoTypes();
		if(searchNoTypes!=null && searchNoTypes.length >0) {
			List<Question> questionList= new ArrayList<Question>();
			query.setPageSize(-1);
			listQuestion=new ArrayList<Question>();
			listQuestion = questionService.listQuestion(query);
			for(Question question:listQuestion) {
				boolean isok=true;
				for(String searchNoType : searchNoTypes) {
					// The question type is compared through its toString form, so searchNoTypes
					// entries must match that text exactly.
					String type = question.getType().toString();
					if(type.equals(searchNoType)) {
						isok = false;
					}
				}
				if(isok) {
					questionList.add(question);
				}
			}
			// The count sent back is the size after the type filter, replacing whatever count the
			// service call left on the query.
			query.setCount(questionList.size());
			query.setPageSize(pageSize);
			// Page bounds are 1-based. With pageSize 10, currentPage 2 and 25 kept questions,
			// start is 10 and end is 20; on page 3, end 30 is clamped to 25. A filtered list no
			// longer than one page is returned whole, whatever currentPage is.
			if(questionList.size()>pageSize) {
				Integer start=(query.getCurrentPage()-1)*pageSize;
				Integer end = query.getCurrentPage()*pageSize;
				Integer count = (int)query.getCount();
				if(end>count) {
					end=count;
				}
				questionList=questionList.subList(start, end);
			}
			listQuestion=new ArrayList<Question>();
			listQuestion=questionList;
		}
		// The result list is either the paged second-pass result or the hand-paged filtered list,
		// depending on whether searchNoTypes was given.
		query.setResultList(listQuestion);	
		return new JsonQueryObject(query);
	}
	
	/**
	 * Uses the same category and scope resolution and the same two-pass ID lookup as listQuestion,
	 * but without the excluded-type filter. It then wraps each question on the page with its
	 * category name and a usage flag.
	 */
	@GetMapping("/questionlist")
	@ApiOperation(value = "分页查询试题信息", notes = "Question描述")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchContent", value = "题干查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchTypes", value = "题型查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchDifficult", value = "难易度查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchCategoryID", value = "试题分类查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchStartDate", value = "创建时间开始", paramType = "query"),
		@ApiImplicitParam(name = "searchEndDate", value = "创建时间结束", paramType = "query"),
		
	})
	public JsonQueryObject<QuestionListModel> listBankQuestion(@ApiIgnore QuestionQuery<QuestionListModel> query, 
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) 
			@RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		
		int pageSize = query.getPageSize();
		Integer currentPage = query.getCurrentPage();
		
		String searchCategoryID = query.getSearchCategoryID();
		// The branches below mirror listQuestion exactly; a change to the category rules there
		// needs the same change here.
		if(null!=searchCategoryID&&!"".equals(searchCategoryID)) {
			QuestionCategory category = categoryService.getQuestionCategory(searchCategoryID);
			if(searchCategoryID.equals("PUBLIC_AREAS")) {
				List<QuestionCategory> questionCategoryByParentID = categoryService.getQuestionCategoryByParentID(searchCategoryID);
				List<String> categoryIDs = questionCategoryByParentID.stream().map(questionCategory -> questionCategory.getCategoryID()).collect(Collectors.toList());
				query.setSearchCategoryIDs(categoryIDs.toArray(new String[0]));
			}else if(!searchCategoryID.equals("ROOT_CATEGORY")) {
				if(category.getScopeCode().equals("/0/")) {
					query.setSearchCategoryIDs(new String[]{searchCategoryID});
				}
			}
			if(searchCategoryID.equals("ROOT_CATEGORY")) {
				if(!scopeCode.equals("/0/")) {
					query.setSearchScopeCode(scopeCode);
					query.setSearchScopeType(1);
				}
			}
		}else {
			return new JsonQueryObject(query);
		}
		List<Question> listQuestion=new ArrayList<Question>();
		// The page size saved above is restored before the second pass, so only the first lookup
		// runs unpaged.
		query.setPageSize(-1);
		List<Question> listQuestion2 = questionService.listQuestion(query);
		if(listQuestion2!=null && listQuestion2.size()>0) {
			String[] questioniDs = listQuestion2.stream().map(Question::getQuestionID).toArray(String[]::new);
			query.setPageSize(pageSize);
			query.setSearchCategoryID(null);
			query.setSearchCategoryIDs(null);
			query.setSearchScopeCode(null);
			query.setSearchScopeType(null);
			query.setSearchQuestionID(questioniDs);
		    listQuestion = questionService.listQuestion(query);
		}
		
		// Each question costs two more service calls, a category lookup and a paper lookup, so the
		// page size bounds this work.
		List<QuestionListModel> list = new ArrayList<QuestionListModel>();
		for(Question question:listQuestion) {
			QuestionListModel questionListModel = new QuestionListModel();
			questionListModel.setQuestion(question);
			// A category that is not found leaves categoryName unset instead of failing the
			// request.
			QuestionCategory questionCategory = categoryService.getQuestionCategory(question.getCategoryID());
			if(questionCategory!=null) {
				questionListModel.setCategoryName(questionCategory.getCategoryName());
			}
			List<String> listPaperIDWithPaperQuestion = questionService.listPaperIDWithPaperQuestion(question.getQuestionID());
			// examUse is 1 when at least one paper ID comes back for the question and 2 when none
			// does. The same paper lookup blocks disabling a question in enableOrDisable.
			if(listPaperIDWithPaperQuestion.isEmpty()) {
				questionListModel.setExamUse(2);;
			}else {
				questionListModel.setExamUse(1);;
			}
			list.add(questionListModel);
		}
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	
	@GetMapping("/{questionID}")
	@ApiOperation(value = "根据试题ID查询对应试题信息", notes = "Question描述")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "path")
	})
	public JsonObject<Question> getQuestion(@PathVariable("questionID") String questionID){
		// The service result is wrapped as it is; no existence check is made here.
		return new JsonSuccessObject(questionService.getQuestion(questionID));
	}
	
	/**
	 * Creates a question from the bound form fields, stamping it with the calling user and with
	 * scope data taken from its category.
	 */
	@PostMapping
	@ApiOperation(value = "新增试题")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "type", value = "试题类型", paramType = "query", required = true),
		@ApiImplicitParam(name = "content", value = "题干", paramType = "query"),
		@ApiImplicitParam(name = "imageID", value = "题干配图", paramType = "query"),
		@ApiImplicitParam(name = "resolve", value = "解析", paramType = "query"),
		@ApiImplicitParam(name = "difficult", value = "难度：1简单，2一般，3困难", paramType = "query"),
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
		@ApiImplicitParam(name = "answer", value = "答案", paramType = "query"),
		@ApiImplicitParam(name = "itemType", value = "选项类型：1文字，2图片", paramType = "query"),
		@ApiImplicitParam(name = "itemContent", value = "题项内容", paramType = "query", allowMultiple = true, collectionFormat = "csv")
	})
	public JsonObject<Object> addQuestion(@ApiIgnore QuestionModel questionModel,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
		//判断分类下是否有子分类
		Integer countChildQuestionCategory = categoryService.countChildQuestionCategory(questionModel.returnQuestion().getCategoryID());
		// Questions may only be filed under a category with no child categories; the category is
		// loaded here only to put its name in the error message.
		if(countChildQuestionCategory>0) {
			QuestionCategory questionCategory = categoryService.getQuestionCategory(questionModel.returnQuestion().getCategoryID());
			return new JsonErrorObject("分类"+questionCategory.getCategoryName()+"下有子分类,不可新增试题");
		}
		//判断题目是否重复
		QuestionQuery questionQuery=new QuestionQuery<Question>();
		
		// The duplicate check matches exact content through searchEqContent, and any question
		// returned for that content rejects the new one.
		questionQuery.setSearchEqContent(questionModel.getContent());
		List<Question> list = questionService.listQuestion(questionQuery);
		if(list.size()>0) {
			return new JsonErrorObject("题干重复");
		}
		// A null or empty resolve is replaced by the placeholder text before saving, the same
		// default that updateQuestion applies.
		if(questionModel.getResolve()==null||questionModel.getResolve().equals("")) {
			questionModel.setResolve("暂无解析"); 
		}
		
		// The USERNAME header arrives Base64-encoded and is decoded as UTF-8; a header that is not
		// valid Base64 makes the decoder throw IllegalArgumentException.
		questionModel.setCreateUser(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		questionModel.setCreateUserID(userId);
		QuestionCategory questionCategory = categoryService.getQuestionCategory(questionModel.getCategoryID());
		// The question inherits the scope code of its category.
		questionModel.setScopeCode(questionCategory.getScopeCode());
		// If listCategoryID returns any IDs for the category, the scope type becomes 1. This is
		// the same call recommendCategory uses to tell whether a category was already recommended,
		// and 1 is the value it gives to that category's questions. Otherwise the category's own
		// type is copied.
		List<String> listCategoryID = categoryService.listCategoryID(questionModel.getCategoryID());
		if(listCategoryID!=null &&listCategoryID.size()>0) {
			questionModel.setScopeType(1);
		}else {
			questionModel.setScopeType(questionCategory.getCategoryType());
		}
		
		questionService.addQuestion(questionModel.returnQuestion());
		// The response carries the question ID as read from the model after the save.
		return new JsonSuccessObject(questionModel.getQuestionID());
	}
	
	@PutMapping
	@ApiOperation("修改试题")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "questionID", value = "试题ID", paramType = "query"),
		@ApiImplicitParam(name = "type", value = "试题类型", paramType = "query", required = true),
		@ApiImplicitParam(name = "content", value = "题干", paramType = "query"),
		@ApiImplicitParam(name = "imageID", value = "题干配图", paramType = "query"),
		@ApiImplicitParam(name = "resolve", value = "解析", required = false, paramType = "query"),
		@ApiImplicitParam(name = "difficult", value = "难度：1简单，2一般，3困难", paramType = "query"),
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
		@ApiImplicitParam(name = "answer", value = "答案", paramType = "query"),
		@ApiImplicitParam(name = "itemType", value = "选项类型：1文字，2图片", paramType = "query"),
		@ApiImplicitParam(name = "itemContent", value = "题项内容", paramType = "query", allowMultiple = true, collectionFormat = "csv")
	})
	public JsonObject<Object> updateQuestion(QuestionModel questionModel){
		
		// Applies the same placeholder default as addQuestion.
		if(questionModel.getResolve()==null||questionModel.getResolve().equals("")) {
			questionModel.setResolve("暂无解析"); 
		}
		
		//判断题目是否重复
		QuestionQuery questionQuery=new QuestionQuery<Question>();
		questionQuery.setSearchEqContent(questionModel.getContent());
		List<Question> list = questionService.listQuestion(questionQuery);
		// Only the first question with the same content is compared. The update is allowed when
		// there is no match, or when that first match has the same ID as the question being
		// edited.
		if(list.size()>0 && !list.get(0).getQuestionID().equals(questionModel.getQuestionID())) {
			return new JsonErrorObject("题干重复");
		}
		// Unlike addQuestion, no child-category check, scope recalculation or user stamping is
		// done here.
		questionService.updateQuestion(questionModel.returnQuestion());
		
		return new JsonSuccessObject(questionModel.getQuestionID());
	}
	
	@PutMapping("/enableOrDisable")
	@ApiOperation(value = "更新试题状态(改为逻辑删除)")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "questionIDs", value = "试题ID", paramType = "query", allowMultiple = true, collectionFormat = "csv"),
	})
	public JsonObject<Object> enableOrDisable(@RequestParam("questionIDs") String[] questionIDs){
		//删除题目前判断是否有考试引用，如果考试引用，不可删除
		for(String questionID:questionIDs) {
			// Every ID is checked before anything changes. The first question used in any paper
			// stops the request with its content in the message, so no tag is cleared and no state
			// is changed for any ID.
			List<String> list = questionService.listPaperIDWithPaperQuestion(questionID);
			if(list.size()>0) {
				Question question = questionService.getQuestion(questionID);
				return new JsonErrorObject("题干为："+question.getContent()+"的试题在考试中使用，不可删除");
			}
		}
		
		// Tags are cleared before the state change, and 2 is the only state this endpoint ever
		// sets.
		tagService.clearQuestionTag(questionIDs);
		questionService.enableOrDisable(questionIDs, 2);
		return new JsonSuccessObject();
	}
	
	/**
	 * Imports questions from an uploaded file, converted with the caller's scope code and roles.
	 */
	@PostMapping("/import")
	@ApiOperation(value = "试题导入")
	public JsonObject<Object> importQuestion(@ApiParam(value = "试题文件", required = true) @RequestParam("file") MultipartFile file,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles,
			HttpServletRequest request, 
		      HttpServletResponse response) throws IOException{
		// An empty scope header is rejected before the file is read.
		if(scopeCode==null || scopeCode.equals("")) {
			return new JsonErrorObject("您无权限进行此操作");
		}
		try (InputStream inputStream = file.getInputStream()){//获取文件输入流
			String fileName = file.getOriginalFilename();
			// The type is the text after the last dot of the original file name, compared
			// case-sensitively. "zip" is converted with mode 2 and "xls" with mode 1, each with a
			// fixed third argument of 1 and the roles header split on commas.
			String fileType = fileName.substring(fileName.lastIndexOf(".")+1);
			// Any other extension leaves this freshly built result in place, so the outcome then
			// rests on its default convert flag and message.
			QuestionConvertResult result = new QuestionConvertResult();
			if(fileType.equals("zip")) {
				result = convertService.convertQuestion(inputStream, 2, 1,scopeCode,roles.split(","));
			}else if(fileType.equals("xls")) {
				result = convertService.convertQuestion(inputStream, 1, 1,scopeCode,roles.split(","));
			}
			
			// The questions are saved in one batch call only when the whole conversion succeeded;
			// on failure nothing is saved and the converter's message is returned.
			if(result.getConvertResult()) {
				questionService.addQuestion(result.getQuestionList());
			}else {
				return new JsonErrorObject(result.getConvertMess());
			}
		}catch (IOException e) {
			// The IOException is rethrown unchanged; try-with-resources has already closed the
			// input stream by the time the catch block runs.
			throw e;
		}
		return new JsonSuccessObject();
	}
	
	/**
	 * Follows the same flow and rules as importQuestion, but every outcome, success or error, is
	 * serialized with a new ObjectMapper into a JSON string and sent with a text/html content
	 * type.
	 */
	@RequestMapping(method = RequestMethod.POST,value ="/ieImport",produces={"text/html"})
	@ApiOperation(value = "试题导入")
	public String ieImportQuestion(@ApiParam(value = "试题文件", required = true) @RequestParam("file") MultipartFile file,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
			@ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles,
			HttpServletRequest request, 
		      HttpServletResponse response) throws IOException{
		if(scopeCode==null || scopeCode.equals("")) {
			return new ObjectMapper().writeValueAsString(new JsonErrorObject("您无权限进行此操作"));
		}
		try (InputStream inputStream = file.getInputStream()){//获取文件输入流
			String fileName = file.getOriginalFilename();
			String fileType = fileName.substring(fileName.lastIndexOf(".")+1);
			QuestionConvertResult result = new QuestionConvertResult();
			if(fileType.equals("zip")) {
				result = convertService.convertQuestion(inputStream, 2, 1,scopeCode,roles.split(","));
			}else if(fileType.equals("xls")) {
				result = convertService.convertQuestion(inputStream, 1, 1,scopeCode,roles.split(","));
			}
			
			if(result.getConvertResult()) {
				questionService.addQuestion(result.getQuestionList());
			}else {
				return new ObjectMapper().writeValueAsString(new JsonErrorObject(result.getConvertMess()));
			}
		}catch (IOException e) {
			throw e;
		}
		return new ObjectMapper().writeValueAsString(new JsonSuccessObject());
	}
	
	@GetMapping("/export")
	@ApiOperation(value = "试题导出")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "searchContent", value = "题干查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchType", value = "题型查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchDifficult", value = "难易度查询条件", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionState", value = "试题状态查询条件", paramType = "query"),
	})
	public JsonQueryObject<Question> exportQuestion(@ApiIgnore QuestionQuery<Question> query, HttpServletResponse response){
		// The query is used as bound from the request, with none of the category or scope handling
		// that listQuestion applies.
		List<Question> questionList = questionService.listQuestion(query);
		// The workbook is built in memory. Row 0 holds the header, and question i goes to row i+1.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("试题信息");
		HSSFCellStyle cellStyle = initHeadStyle(wb, sheet);
		createHeader(sheet, cellStyle);
		// maxItem tracks the largest option count seen, so that the option header cells can be
		// added once all rows are written.
		int maxItem = 0;
		for(int i=0;i<questionList.size();i++) {
			Question question = questionList.get(i);
			HSSFRow row = sheet.createRow(1+i);
			//分类
			HSSFCell category = row.createCell(0);
			QuestionCategory questionCategory = categoryService.getQuestionCategory(question.getCategoryID());
			category.setCellValue(questionCategory.getCategoryName());
			//题型
			HSSFCell type = row.createCell(1);
			// Any type not listed here leaves the type cell empty.
			switch (question.getType()) {
				case SHORT_ANSWER:
					type.setCellValue("简答题");
					break;
				case TRUE_FALSE:
					type.setCellValue("判断题");
					break;
				case MULTIPLE_FILL:
					type.setCellValue("填空题");
					break;
				case CASE_ANSWER:
					type.setCellValue("案例题");
					break;
				case MULTIPLE_ANSWER:
					type.setCellValue("不定项选择题");
					break;
				case SINGLE_ANSWER:
					type.setCellValue("单选题");
					break;
				case DISCUSS_ANSWER:
					type.setCellValue("论述题");
					break;
				case CHOICE_FILL:
					type.setCellValue("选择填空题");
					break;
			}
			//题干
			HSSFCell content = row.createCell(2);
			content.setCellValue(question.getContent());
			//题干图片
			HSSFCell contentImg = row.createCell(3);
			// A null image ID is written as an empty string.
			contentImg.setCellValue(question.getImageID()==null?"":question.getImageID());
			//答案
			HSSFCell answerCell = row.createCell(4);
			// The answer cell starts empty and is filled only for choice questions.
			answerCell.setCellValue("");
			//解析
			HSSFCell resolve = row.createCell(5);
			resolve.setCellValue(question.getResolve());
			//选项
			HSSFCell itemTypeCell = row.createCell(6);
			// Options fill column 7 onward in list order. The item-type cell is rewritten for
			// every option, so it ends up holding the type of the last option.
			if(question instanceof ChoiceQuestion) {
				List<OptionItem> itemList = ((ChoiceQuestion)question).getOptionItems();
				maxItem = itemList.size()>maxItem?itemList.size():maxItem;
				String[] answer = new String[itemList.size()];
				for(int j=0;j < itemList.size();j++) {
					HSSFCell itemCell = row.createCell(7+j);
					OptionItem item = itemList.get(j);
					if(item.getItemType()==1) {
						itemTypeCell.setCellValue("文字");
						itemCell.setCellValue(item.getItemContent());
					}else {
						itemTypeCell.setCellValue("图片");
						itemCell.setCellValue(item.getImageID());
					}
					if(item.isRightAnwser()) {
						// Each right option puts its letter in the slot given by its right-answer
						// order number. orderNum 1 maps to 'A' (64 + 1) and orderNum 3 to 'C', so
						// right options with orderNum 1 and 3 and right-answer numbers 1 and 2
						// give {"A","C"}, joined as "AC".
						answer[item.getRightAnswerOrderNum()-1] = String.valueOf((char)(64+item.getOrderNum()));
					}
				}
				// StringUtils.join writes null slots as empty text, so slots that no right option
				// filled add nothing to the cell.
				answerCell.setCellValue(StringUtils.join(answer));
			}
			
			
		}
		
		// Option header cells are added last, lettered from 'A' (65 + 0) up to the widest option
		// count. With maxItem 4 they read 选项A to 选项D in columns 7 to 10.
		HSSFRow row = sheet.getRow(0);
		for(int i=0 ; i < maxItem;i++) {
			HSSFCell cell = row.createCell(7+i);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("选项"+(char)(65+i));
		}
		try {
			// The workbook is streamed to the servlet output under a fixed attachment file name.
			// An IOException while writing is only printed, not rethrown.
			response.setHeader("Content-disposition", "attachment; filename=questionmodel-repo.xls");
			wb.write(response.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new JsonQueryObject(query);
	}
	
	/**
	 * Writes the seven fixed titles into row 0, columns 0 to 6, each with the given style; the
	 * option columns start at 7 so that they follow these titles.
	 */
	private void createHeader(HSSFSheet sheet,HSSFCellStyle cellStyle) {
		String[] head = new String[] {"分类","题型","题干","题干图片","答案","答案解析","选项类型"};
		HSSFRow row = sheet.createRow(0);
		for(int i = 0 ; i< head.length;i++) {
			HSSFCell cell = row.createCell(i);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(head[i]);
		}
		return ;
	}

	private void getQuestionImg(HSSFSheet sheet) {
		
	}
	/**
	 * 初始化Excel表头格式
	 */
	public HSSFCellStyle initHeadStyle(HSSFWorkbook workbook, HSSFSheet sheet){
		sheet.setVerticallyCenter(true);// 设置自动居中；
		sheet.setColumnWidth(0, 4600);
		sheet.setColumnWidth(14, 14600);
		
		// Each call adds a new style and font to the workbook; exportQuestion calls this once and
		// shares the result across all header cells.
		HSSFCellStyle cellstyle = workbook.createCellStyle();
		cellstyle.setFillForegroundColor((short)22);// 调色板索引22
		cellstyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND );
		cellstyle.setFillBackgroundColor((short)22);
		cellstyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellstyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		cellstyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellstyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellstyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER); //垂直居中
		cellstyle.setAlignment(HSSFCellStyle.ALIGN_CENTER); //水平居中
		cellstyle.setWrapText(true);//设置换行
		HSSFFont headerFont = workbook.createFont();
		headerFont.setFontHeightInPoints((short)10);// 字体高度
		cellstyle.setFont(headerFont);
		return cellstyle;
	}
	
	/**
	 * Applies the same sheet settings and alignment as initHeadStyle, but gives the style no fill
	 * and no borders.
	 */
	public HSSFCellStyle initContentStyle(HSSFWorkbook workbook, HSSFSheet sheet){
		sheet.setVerticallyCenter(true);// 设置自动居中；
		sheet.setColumnWidth(0, 4600);
		sheet.setColumnWidth(14, 14600);
		
		HSSFCellStyle cellstyle = workbook.createCellStyle();
		cellstyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER); //垂直居中
		cellstyle.setAlignment(HSSFCellStyle.ALIGN_CENTER); //水平居中
		cellstyle.setWrapText(true);//设置换行
		HSSFFont headerFont = workbook.createFont();
		headerFont.setFontHeightInPoints((short)10);// 字体高度
		cellstyle.setFont(headerFont);
		return cellstyle;
	}
	/**
	 * Creates a child category under parentID, taking its type and scope code from the parent.
	 */
	@PostMapping("/category")
	@ApiOperation("新增试题分类")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryName", value = "分类名称", paramType = "query"),
		@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
		@ApiImplicitParam(name = "parentID", value = "父分类ID", paramType = "query")
		
	})
	public JsonObject<Object> addQuestionCategory(@Valid QuestionCategoryModel model, 
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// An empty scope header is rejected before any lookup.
		if(scopeCode==null || scopeCode.equals("")) {
			return new JsonErrorObject("您无权限新增此分类");
		}
		
		// Names must be unique among siblings: any existing category with the same parent ID and
		// name rejects the request.
		QuestionCategory questionCategoryByName = categoryService.getCategoryByNameAndPID(model.returnQuestionCategory().getParentID(), model.returnQuestionCategory().getCategoryName());
		if(questionCategoryByName!=null) {
			return new JsonErrorObject("该分类已存在,不可重复添加");
		}
		QuestionCategory questionCategory = categoryService.getQuestionCategory(model.getParentID());
		QuestionCategory category = model.returnQuestionCategory();
		// The parent's type is kept only when it is 1; a null or any other type gives the new
		// category type 2.
		if(questionCategory.getCategoryType()!=null && questionCategory.getCategoryType()==1)
			category.setCategoryType(1);
		else
			category.setCategoryType(2);
		// Both branches give the new category a value equal to the parent's scope code, because
		// the first branch runs only when the two strings are equal.
		if(questionCategory.getScopeCode().equals(scopeCode)) {
			category.setScopeCode(scopeCode);
		}else {
			category.setScopeCode(questionCategory.getScopeCode());
		}
		categoryService.addQuestionCategory(model.returnQuestionCategory());
		return new JsonSuccessObject();
	}
	
	@PutMapping("/category")
	@ApiOperation(value = "修改试题分类", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", required = true, paramType = "query"),
		@ApiImplicitParam(name = "categoryName", value = "分类名称", paramType = "query"),
		@ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
	})
	public JsonObject<Object> updateQuestionCategory(@Valid QuestionCategoryModel model, 
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		QuestionCategory questionCategory = categoryService.getQuestionCategory(model.getCategoryID());
		
		// Only a caller whose scope code exactly equals the category's stored scope code may edit
		// it. Unlike deleteQuestionCategory, "/0/" gets no exception here.
		if(!questionCategory.getScopeCode().equals(scopeCode)) {
			return new JsonErrorObject("您无权限修改此分类");
		}
		
		QuestionCategory questionCategoryByName = categoryService.getCategoryByNameAndPID(model.returnQuestionCategory().getParentID(), model.returnQuestionCategory().getCategoryName());
		// A name clash is ignored when the match is the category being edited, so saving a
		// category under its current name succeeds.
		if(questionCategoryByName!=null && !model.returnQuestionCategory().getCategoryID().equals(questionCategoryByName.getCategoryID())) { 
			return new JsonErrorObject("该分类已存在,不可重复添加");
		}
		categoryService.updateQuestionCategory(model.returnQuestionCategory());
		return new JsonSuccessObject();
	}
	
	@DeleteMapping("/category")
	@ApiOperation(value = "删除试题分类", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "ids", value = "分类ID", paramType = "query")
	})
	public JsonObject<Object> deleteQuestionCategory(@RequestParam("ids") String[] ids, 
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		
		// Every ID is validated before the single delete call, so the first failing ID stops the
		// whole batch and nothing is deleted.
		for(String categoryID:ids) {
			QuestionCategory category = categoryService.getQuestionCategory(categoryID);
			// A caller with scope "/0/" passes the scope check for any category; any other caller
			// passes only when the category's scope code contains the caller's scope code as a
			// substring.
			if(!scopeCode.equals("/0/") && !category.getScopeCode().contains(scopeCode)) {
				return new JsonErrorObject("您无权限修改此分类");
			}
			// A category with child categories, or with questions counted by
			// countQuestionByCategory, blocks the delete; the category is looked up again only to
			// name it in the message.
			Integer countChildQuestionCategory = categoryService.countChildQuestionCategory(categoryID);
			if(countChildQuestionCategory>0) {
				QuestionCategory questionCategory = categoryService.getQuestionCategory(categoryID);
				return new JsonErrorObject("分类名称为："+questionCategory.getCategoryName()+"的分类下还有子分类,不可删除");
			}
			Integer countQuestionByCategory = questionService.countQuestionByCategory(categoryID);
			if(countQuestionByCategory>0) {
				QuestionCategory questionCategory = categoryService.getQuestionCategory(categoryID);
				return new JsonErrorObject("分类名称为："+questionCategory.getCategoryName()+"的分类下有试题,不可删除");
			}
			
		}
		categoryService.deleteQuestionCategory(ids);
		return new JsonSuccessObject();
	}
	
	@GetMapping("/category/{categoryID}")
	@ApiOperation(value = "根据试题分类ID查询分类", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", required = true, paramType = "path"),
	})
	public JsonObject<QuestionCategoryModel> getQuestionCategory(@PathVariable("categoryID") String categoryID){
		// The stored category's fields are copied into the response model field by field.
		QuestionCategory questionCategory = categoryService.getQuestionCategory(categoryID);
		QuestionCategoryModel questionCategoryModel = new QuestionCategoryModel();
		questionCategoryModel.setCategoryID(questionCategory.getCategoryID());
		questionCategoryModel.setCategoryName(questionCategory.getCategoryName());
		questionCategoryModel.setNodePath(questionCategory.getNodePath());
		questionCategoryModel.setNodeValue(questionCategory.getNodeValue());
		questionCategoryModel.setOrderNum(questionCategory.getOrderNum());
		questionCategoryModel.setParentID(questionCategory.getParentID());
		//查询父分类名称
		QuestionCategory parentQuestionCategory = categoryService.getQuestionCategory(questionCategory.getParentID());
		questionCategoryModel.setParentCategoryName(parentQuestionCategory.getCategoryName());
		return new JsonSuccessObject(questionCategoryModel);
	}
	
	@GetMapping("/category")
	@ApiOperation(value = "题库分类分页查询", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "queryParentID", value = "试题分类ID", required = true, paramType = "query"),
		@ApiImplicitParam(name = "searchIncludeSub", value = "是否包含子分类:true/false", paramType = "query"),
		@ApiImplicitParam(name = "querycategoryName", value = "试题分类名称", paramType = "query"),
	})
	public JsonQueryObject<QuestionCategory> listQuestionCategory(@ApiIgnore QuestionCategoryQuery query,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// A missing or empty parent ID returns the query without results and without calling the
		// service.
		if (query.getQueryParentID() == null || "".equals(query.getQueryParentID())) {
			return new JsonQueryObject(query);
		}
		List<QuestionCategory> listQuestionCategory = categoryService.listQuestionCategory(query);
		// For callers other than "/0/", results are filtered in memory to categories whose scope
		// code equals the caller's or whose type is 1, such as those recommendCategory creates
		// under PUBLIC_AREAS. A page can therefore hold fewer rows than the page size.
		if(!scopeCode.equals("/0/")) {
			List<QuestionCategory> listCategory = new ArrayList<QuestionCategory>();
			for(QuestionCategory questionCategory: listQuestionCategory) {
				if(questionCategory.getScopeCode().equals(scopeCode) || questionCategory.getCategoryType()==1) {
					listCategory.add(questionCategory);
				}
			}
			listQuestionCategory = listCategory;
		}
		query.setResultList(listQuestionCategory);
		return new JsonQueryObject(query);
	}
	
	@GetMapping("/category/map")
	@ApiOperation(value = "题库分类", notes = "题库分类MAP")
	public JsonMapObject categoryMap(){
		QuestionCategoryQuery query = new QuestionCategoryQuery();
		// Page size -1 asks for every category. The map is keyed by category ID, so a repeated ID
		// keeps the last category put.
		query.setPageSize(-1);
		List<QuestionCategory>listQuestionCategory = categoryService.listQuestionCategory(query);
		Map<String, QuestionCategory> map = new HashMap<String,QuestionCategory>();
		for(QuestionCategory bean : listQuestionCategory) {
			map.put(bean.getCategoryID(), bean);
		}
		JsonMapObject jsonMap = new JsonMapObject();
		jsonMap.put("categoryMap", map);
		return jsonMap;
	}
	
	@GetMapping("/category/tree")
	@ApiOperation(value = "题库分类树查询", notes = "")
	@ApiImplicitParams({})
	public JsonListObject<QuestionCategoryModel> listQuestionCategoryByTree(
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		QuestionCategoryQuery query = new QuestionCategoryQuery();
		// Loads the categories under ROOT_CATEGORY, subcategories included, in one unpaged call.
		query.setQueryParentID("ROOT_CATEGORY");
		query.setPageSize(-1);
		query.setSearchIncludeSub(true);
		List<QuestionCategory> listQuestionCategory = categoryService.listQuestionCategory(query);
		
		List<String> scopeCodes = listQuestionCategory.stream().map(category->category.getScopeCode()).collect(Collectors.toList());
		//如果没有，查询部门，在按部门增加
		if(!scopeCodes.contains(scopeCode)) {
			// When no loaded category carries the caller's exact scope code, a type-2 category
			// named after the first organization returned for that scope code is created under
			// ROOT_CATEGORY. The list is then reloaded so the new category shows in the tree.
			OrgModel listOrgByScopeCodes = orgUserFeignClient.listOrgByScopeCodes(new String[] {scopeCode});
			List<OrginationModel> list = listOrgByScopeCodes.getData();
			OrginationModel orginationModel = list.get(0);
			QuestionCategory questionCategoryadd = new QuestionCategory();
			questionCategoryadd.setCategoryName(orginationModel.getOrganizationName());
			questionCategoryadd.setCategoryType(2);
			questionCategoryadd.setParentID("ROOT_CATEGORY");
			questionCategoryadd.setScopeCode(scopeCode);
			categoryService.addQuestionCategory(questionCategoryadd);
			listQuestionCategory = categoryService.listQuestionCategory(query);
		}
		
        List<QuestionCategoryModel> list = new ArrayList<QuestionCategoryModel>();
		for(QuestionCategory questionCategory: listQuestionCategory) {
			// Callers with scope "/0/" see every category. Other callers see the categories scoped
			// "/0/" plus those whose scope code contains their own.
			if(scopeCode.equals("/0/")) {
				QuestionCategoryModel questionCategoryModel = new QuestionCategoryModel();
				questionCategoryModel.setCategoryID(questionCategory.getCategoryID());
				questionCategoryModel.setCategoryName(questionCategory.getCategoryName());
				questionCategoryModel.setNodePath(questionCategory.getNodePath());
				questionCategoryModel.setNodeValue(questionCategory.getNodeValue());
				questionCategoryModel.setOrderNum(questionCategory.getOrderNum());
				questionCategoryModel.setParentID(questionCategory.getParentID());
				questionCategoryModel.setScopeCode(questionCategory.getScopeCode());
				questionCategoryModel.setCategoryType(questionCategory.getCategoryType());
				list.add(questionCategoryModel);
				continue;
			}
			
			if(questionCategory.getScopeCode().equals("/0/")) {
				QuestionCategoryModel questionCategoryModel = new QuestionCategoryModel();
				questionCategoryModel.setCategoryID(questionCategory.getCategoryID());
				questionCategoryModel.setCategoryName(questionCategory.getCategoryName());
				questionCategoryModel.setNodePath(questionCategory.getNodePath());
				questionCategoryModel.setNodeValue(questionCategory.getNodeValue());
				questionCategoryModel.setOrderNum(questionCategory.getOrderNum());
				questionCategoryModel.setParentID(questionCategory.getParentID());
				questionCategoryModel.setScopeCode(questionCategory.getScopeCode());
				questionCategoryModel.setCategoryType(questionCategory.getCategoryType());
				list.add(questionCategoryModel);
			}else if(questionCategory.getScopeCode().contains(scopeCode)) {
				QuestionCategoryModel questionCategoryModel = new QuestionCategoryModel();
				questionCategoryModel.setCategoryID(questionCategory.getCategoryID());
				questionCategoryModel.setCategoryName(questionCategory.getCategoryName());
				questionCategoryModel.setNodePath(questionCategory.getNodePath());
				questionCategoryModel.setNodeValue(questionCategory.getNodeValue());
				questionCategoryModel.setOrderNum(questionCategory.getOrderNum());
				questionCategoryModel.setParentID(questionCategory.getParentID());
				questionCategoryModel.setScopeCode(questionCategory.getScopeCode());
				questionCategoryModel.setCategoryType(questionCategory.getCategoryType());
				list.add(questionCategoryModel);
			}
		}
		// The first kept category becomes the tree root and is taken out of the flat list, so the
		// shape of the tree depends on the service order. An empty list makes get(0) throw.
		QuestionCategoryModel questionCategoryModel = list.get(0);
        list.remove(0);
		QuestionCategoryModel questionCategory = childList(list, questionCategoryModel);
		
		List<QuestionCategoryModel> list2 = new ArrayList<QuestionCategoryModel>();
		list2.add(questionCategory);
		return new JsonListObject(list2);
	}
	
	
    /**
     * Builds the tree depth first. Every model whose parentID equals the node's categoryID is
     * appended to its children, with the list created on first use, and is then filled in
     * recursively. Models stay in the list, so each call scans all of it, and categories not
     * reachable from the root are left out. For example, root R with A (parent R) and B (parent A)
     * gives R, then A, then B.
     */
    private QuestionCategoryModel childList(List<QuestionCategoryModel> list, QuestionCategoryModel questionCategoryModel) {
        //获取每个节点的直接子节点
        for (QuestionCategoryModel category : list) {
            if(category.getParentID().equals(questionCategoryModel.getCategoryID()) ) {
                if(questionCategoryModel.getChildren() == null) {
                	questionCategoryModel.setChildren(new ArrayList<QuestionCategoryModel>());
                }
                questionCategoryModel.getChildren().add(category);
                //递归
                childList(list,category);
            }
        }
        return questionCategoryModel;
    }
	
	@PostMapping("/category/updateTargetOrder")
	@ApiOperation(value = "修改分类排序", notes = "修改分类排序")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", required = true),
		@ApiImplicitParam(name = "targetOrder", value = "目标排序", required = true)
	})
	public JsonObject<Object> updateTargetOrder(@RequestParam("categoryID")String categoryID, 
												@RequestParam("targetOrder")Integer targetOrder){
		// Passes the move straight to the category service; no scope check is made here.
		categoryService.updateTargetOrder(categoryID,targetOrder);
		return new JsonSuccessObject();
	}
	
	@PutMapping("/updateOrder")
	@ApiOperation(value = "修改排序")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "index", value = "目标序号（在数据库中排序的第几位）", paramType = "query"), 
		@ApiImplicitParam(name = "targetID", value = "目标ID", paramType = "query"),
		@ApiImplicitParam(name = "parentID", value = "父分类ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "sourceID", value = "分类ID", paramType = "query", required = true),
	})
	public JsonObject<Object> updateOrder(
			@RequestParam(name = "targetID", required = false) String targetID, 
			@RequestParam(name = "index", required = false) Integer index, 
			@RequestParam(value = "parentID") String parentID,
			@RequestParam(value = "sourceID") String sourceID){
		
		// targetID takes priority over index. A non-empty targetID calls the moveToRow overload
		// that takes a target ID; otherwise a given index calls the overload that takes a
		// position. An error is returned only when both are absent.
		if(targetID != null && !"".equals(targetID)){
			categoryService.moveToRow(parentID, targetID,sourceID);
		}else if(index != null) {
			categoryService.moveToRow(parentID, index.intValue(),sourceID);
		}else {
			return new JsonErrorObject("index与targetID不能同时为空");
		}
		return new JsonSuccessObject();
	}
	
	@PutMapping("/category/recommend")
	@ApiOperation(value = "推荐分类")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"), 
		@ApiImplicitParam(name = "categoryName", value = "分类名称", paramType = "query"),
		@ApiImplicitParam(name = "addOrMerge", value = "新增或合并1新增2合并", paramType = "query"),
	})
	public JsonObject<Object> recommendCategory(@RequestParam("categoryID")String categoryID, 
												@RequestParam("categoryName")String categoryName,
												@RequestParam("addOrMerge")Integer addOrMerge,
												@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// Only the "/0/" scope may recommend a category.
		if(!scopeCode.equals("/0/")) {
			return new JsonErrorObject("您无权限修改此分类");
		}
		//判断分类是否已推荐，如果已推荐，则不可再次推荐
		List<String> listCategoryID = categoryService.listCategoryID(categoryID);
		if(listCategoryID==null || listCategoryID.size()==0) {
			QuestionCategory questionCategory = categoryService.getQuestionCategory(categoryID);
			// The clash check under PUBLIC_AREAS uses the stored category's name, not the
			// categoryName parameter.
			QuestionCategory categoryByNameAndPID = categoryService.getCategoryByNameAndPID("PUBLIC_AREAS",questionCategory.getCategoryName());
			
			if(categoryByNameAndPID==null) {// 如果公共分类下没有同名称的分类，直接在公共分类下增加该分类，并增加分类关联关系
				QuestionCategory questionCategoryadd = new QuestionCategory();
				questionCategoryadd.setCategoryName(questionCategory.getCategoryName());
				questionCategoryadd.setCategoryType(1);
				questionCategoryadd.setParentID("PUBLIC_AREAS");
				questionCategoryadd.setScopeCode(scopeCode);
				categoryService.addQuestionCategory(questionCategoryadd);
				// The link uses the ID read from questionCategoryadd after addQuestionCategory
				// returns, pairing the public category with the recommended one.
				categoryService.addCategoryRelevance(questionCategoryadd.getCategoryID(), categoryID);
			}else { //如果公共分类下有同名称的分类
				// When a same-named public category exists, addOrMerge 1 creates a new public
				// category named by the categoryName parameter and links it, while any other value
				// links the original to the existing public category.
				if(addOrMerge == 1) {//选择新增按钮
					QuestionCategory questionCategoryadd = new QuestionCategory();
					questionCategoryadd.setCategoryName(categoryName);
					questionCategoryadd.setCategoryType(1);
					questionCategoryadd.setParentID("PUBLIC_AREAS");
					questionCategoryadd.setScopeCode(scopeCode);
					categoryService.addQuestionCategory(questionCategoryadd);
					categoryService.addCategoryRelevance(questionCategoryadd.getCategoryID(), categoryID);
				}else {
					categoryService.addCategoryRelevance(categoryByNameAndPID.getCategoryID(), categoryID);
				}
				
			}
			//修改该分类下所有的试题为共享试题
			QuestionQuery query = new QuestionQuery<Question>();
			// The category's questions are fetched unpaged and updated one by one to scope type 1,
			// each with its own updateQuestion call.
			query.setPageSize(-1);
			query.setSearchCategoryID(categoryID);
			List<Question> listQuestion = questionService.listQuestion(query);
			for(Question question:listQuestion) {
				question.setScopeType(1);
				questionService.updateQuestion(question);
			}
			
		}else {
			return new JsonErrorObject("此分类已推荐至公共分类");
		}
		return new JsonSuccessObject();
	}
	/**
	 * Pre-check for recommendCategory under the same rules. It returns an error when the category
	 * is already recommended, 2 when a public category with the same name exists (the case where
	 * addOrMerge matters), and 1 otherwise.
	 */
	@GetMapping("/category/isrecommend")
	@ApiOperation(value = "是否已存在推荐分类")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
	})
	public JsonObject<Object> isrecommend(@RequestParam("categoryID")String categoryID,
			@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		if(!scopeCode.equals("/0/")) {
			return new JsonErrorObject("您无权限修改此分类");
		}
		List<String> listCategoryID = categoryService.listCategoryID(categoryID);
		if(listCategoryID!=null && listCategoryID.size()>0) {
			return new JsonErrorObject("此分类已推荐至公共分类");
		}
		// The name checked is the stored category's, matching the lookup that recommendCategory
		// makes before it decides between adding and merging.
		QuestionCategory questionCategory = categoryService.getQuestionCategory(categoryID);
		QuestionCategory categoryByNameAndPID = categoryService.getCategoryByNameAndPID("PUBLIC_AREAS",questionCategory.getCategoryName());
		if(categoryByNameAndPID!=null) {
			return new JsonSuccessObject(2);
		}
		return new JsonSuccessObject(1);
	}
}
