/*
 * REST endpoints under /workbench/exercise manage exercises, the questions attached to them, their
 * link to an exam, and the tree of exercise categories. Each handler binds request parameters and
 * the authService.SCOPECODE header, hands the work to one of the injected services, and wraps the
 * outcome in a Json response object. Rule failures come back as a JsonErrorObject rather than an
 * exception. Exercise state ties the handlers together: startExercise sets state 1 only if
 * questions exist, deleteExercise refuses state 1, and stopExercise sets state 2 only when no exam
 * is linked.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonListObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.exception.ExerciseException;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategory;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseQuery;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.tag.TagService;
import com.belvefen.pd.elearning.exam.web.model.ExerciseCategoryModel;
import com.belvefen.pd.elearning.exam.web.model.LoginAuthUser;
import com.belvefen.pd.elearning.exam.web.model.QuestionModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
@RequestMapping("/workbench/exercise")
@Api(tags = "workbench练习管理")
public class ExerciseController {
	Logger log = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private ExerciseService exerciseService;
	@Autowired
	private ExerciseCategoryService exerciseCategoryService;
	
	@Autowired
	private ExamService examService;
	
	@Autowired
	private QuestionService questionService;
	
	@Autowired
	private TagService tagService;

	@GetMapping("/getScopeCode")
	@ApiOperation(value = "获取当前用户scopeCode值")
	public JsonMapObject getScopeCode(HttpServletRequest request) {
		JsonMapObject map = new JsonMapObject();
		map.put("scopeCode", LoginAuthUser.getSwbUserScope(request));
		return map;
	}

	@GetMapping("/listExercise")
	@ApiOperation(value = "练习列表")
	@ApiImplicitParams({
			@ApiImplicitParam(paramType = "query", name = "searchExerciseName", value = "练习名称"),
			@ApiImplicitParam(paramType = "query", name = "searchExerciseType", value = "练习类型"),
			@ApiImplicitParam(paramType = "query", name = "searchScopeCode", value = "管理范围")})
	public JsonQueryObject<Object> listExercise(@ApiIgnore ExerciseQuery query,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
		// A searchScopeCode sent by the caller wins. The header scope fills in only when that
		// parameter is null or empty.
		if(query.getSearchScopeCode()==null||"".equals(query.getSearchScopeCode())){
			query.setSearchScopeCode(scopeCode);
		}
		// The results are stored on the query object itself, so the JsonQueryObject built from it
		// carries the paging fields and the rows together.
		query.setResultList(exerciseService.listExercise(query));
		return new JsonQueryObject(query);
	}

	@GetMapping("/{exerciseID}")
	@ApiOperation(value = "查询练习", notes = "练习ID必填")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "query",name = "exerciseID", value = "练习ID")})
	public JsonMapObject exercise(@PathVariable("exerciseID") String exerciseID,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
		JsonMapObject map = new JsonMapObject();
		Exercise exercise = exerciseService.getExercise(exerciseID);
		// The creation date is cleared on the returned object, so the response carries no
		// createDate for the exercise.
		exercise.setCreateDate(null);
		// The result can be null when the exercise has no exam link, since stopExercise uses null
		// to mean "not linked"; it is passed through as the examID entry.
		String examID = exerciseService.findExamExerciseAssByExerciseID(exerciseID);
		map.put("examID", examID);
		map.put("exercise", exercise);
		map.put("exerciseCategory", exerciseService.listExerciseCategory(exerciseID));
		map.put("exerciseManagement", exerciseService.listExerciseManagementScope(exerciseID));
		return map;
	}

	@PostMapping(value = "/exercise")
	@ApiOperation(value = "新增练习")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "exerciseName", value = "练习名称")
	})
	public JsonObject<Object> addExercise(@Valid Exercise exercise,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
		// The create date and scope are set on the server and overwrite any values bound from the
		// request, so every new exercise is stamped with the caller's header scope.
		exercise.setCreateDate(new Date());
		exercise.setScopeCode(scopeCode);
		// An ExerciseException from the service becomes an error response carrying its message. On
		// success the bound exercise is echoed back.
		try {
			exerciseService.addExercise(exercise);
		} catch (ExerciseException e) {
			return new JsonErrorObject(e.getMessage());
		}

		return new JsonSuccessObject(exercise);
	}

	@PutMapping(value = "/exercise")
	@ApiOperation(value = "修改练习")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "exerciseName", value = "练习名称")
	})
	public JsonObject<Object> updateExercise(@Valid Exercise exercise) {
		try {
			// Unlike addExercise, neither the date nor the scope is set here, so the service
			// receives exactly what was bound from the request.
			exerciseService.updateExercise(exercise);
		} catch (ExerciseException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(exercise);
	}
	
	@DeleteMapping(value = "/deleteExercise")
	@ApiOperation(value = "删除练习")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "exerciseIDs", value = "练习IDs")
	})
	public JsonObject<Object> deleteExercise(@RequestParam("exerciseIDs")String [] exerciseIDs ) {
		// Every ID is checked before any deletion, so one published exercise (state 1) blocks the
		// whole batch. For example, with IDs [A, B] where B has state 1, the error names B and A
		// is not deleted.
		for (String exerciseID :exerciseIDs) {
			Exercise exercise = exerciseService.getExercise(exerciseID);
			if(exercise.getExerciseState()==1) {
				return new JsonErrorObject("练习名称为："+exercise.getExerciseName()+"的练习未撤回，不能删除");
			}
		}
		exerciseService.deleteExercise(exerciseIDs);
		return new JsonSuccessObject();
	}
	 @PutMapping("/startExercise/{exerciseID}")
	 @ApiOperation(value = "启用练习")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "path",name = "exerciseID", value = "练习ID")
	})
	 public JsonObject<Object> startExercise(@PathVariable("exerciseID") String exerciseID){
		 // Publishing needs at least one question. An exercise with an empty question list gets an
		 // error, and its state stays unchanged.
		 List<Question> listQuestionByExercise = exerciseService.listQuestionByExercise(exerciseID);
		 if(listQuestionByExercise.size()==0) {
			 return new JsonErrorObject("该练习没有维护试题不能发布");
		 }
		 // State 1 is the value deleteExercise checks to refuse deletion until the exercise is
		 // withdrawn.
		 exerciseService.updateExerciseState(exerciseID, 1);
		 return new JsonSuccessObject();
	 }
	 
	 @PutMapping("/stopExercise/{exerciseID}")
	 @ApiOperation(value = "停用练习")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "path",name = "exerciseID", value = "练习ID")
	})
	 public JsonObject<Object> stopExercise(@PathVariable("exerciseID") String exerciseID){
		 // A non-null exam association blocks withdrawal. Only unlinked exercises move to state 2.
		 String findExamExerciseAssByExerciseID = exerciseService.findExamExerciseAssByExerciseID(exerciseID);
		 if(findExamExerciseAssByExerciseID!=null) {
			 return new JsonErrorObject("此练习已关联考试，不可撤回");
		 }
		 exerciseService.updateExerciseState(exerciseID, 2);
		 return new JsonSuccessObject();
	 }
	
	 @GetMapping("/canChooseExerise")
	 @ApiOperation(value = "可以关联考试的练习列表")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "examID", value = "考试ID")
	})
	 public JsonObject<Object> canChooseExerise(@RequestParam("examID")String examID,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		 // The filtering of which exercises the exam may pick, within the caller's scope, is done
		 // entirely by the service.
		 List<Exercise> list = exerciseService.listCanChooseExercise(examID,scopeCode);
		 return new JsonSuccessObject(list);
	 }
 
	 @GetMapping("/canChooseExam")
	 @ApiOperation(value = "可以关联练习的考试列表")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "exerciseID", value = "练习ID")
	})
	 public JsonObject<Object> canChooseExam(@RequestParam("exerciseID")String exerciseID,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		 // The mirror of canChooseExerise: the exam service lists the exams this exercise may be
		 // linked to within the caller's scope.
		 List<Exam> list = examService.listCanChooseExam(exerciseID,scopeCode);
		 return new JsonSuccessObject(list);
	 }
	
	 @GetMapping("/getExamAssExercise")
	 @ApiOperation(value = "查询考试关联的练习")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "examID", value = "考试ID")
	})
	 public JsonObject<Object> examAssExercise(@RequestParam("examID")String examID){
		 Exercise exercise = exerciseService.getExamAssExercise(examID);
		 return new JsonSuccessObject(exercise);
	 }
	 
	 @PostMapping("/examAssExercise")
	 @ApiOperation(value = "考试关联练习")
	 @ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "examID", value = "考试ID"),
		@ApiImplicitParam(paramType = "query",name = "exerciseID", value = "练习ID")
	})
	 public JsonObject<Object> examAssExercise(@RequestParam("examID")String examID,@RequestParam("exerciseID")String exerciseID){
		 // An empty exerciseID means "unlink": the exam's associations are removed through the
		 // null-exercise delete and nothing is added.
		 if(exerciseID==null||exerciseID.equals("")) {
			 this.exerciseService.deleteExamExerciseAss(examID,null); 
			 return new JsonSuccessObject();
		 }
		 // The same null-exercise delete runs before the new pair is added, so the exam's previous
		 // link is removed rather than joined by a second one.
		 this.exerciseService.deleteExamExerciseAss(examID,null); 
		 this.exerciseService.addExamExerciseAss(examID, exerciseID);
		 return new JsonSuccessObject();
	}
	 
	@GetMapping("/listquestion")
	@ApiOperation(value = "分页查询练习试题信息")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query", name = "searchContent",value = "题干"), 
		@ApiImplicitParam(paramType = "query", name = "searchExerciseID",value = "练习ID"),
		@ApiImplicitParam(paramType = "query", name = "searchTypes",value = "题型") 
	})
	public JsonQueryObject<Question> listExerciseQuestion(@ApiIgnore QuestionQuery query) {
		// With no exercise ID nothing is queried, and the query returns with no result list.
		// Otherwise the search is narrowed to questions in state 1.
		if(query.getSearchExerciseID()!=null&&!"".equals(query.getSearchExerciseID())) {
			query.setSearchQuestionState(1);
			query.setResultList(questionService.listQuestion(query));
		}
		return new JsonQueryObject<>(query);
	}
	
	@DeleteMapping(value ="/exerciseQuestion" )
	@ApiOperation(value = "删除练习试题")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query", name = "questionIDs",value = "试题ID",allowMultiple = true), 
		@ApiImplicitParam(paramType = "query", name = "exerciseID",value = "练习ID"),
	})
	public JsonObject<Object> deleteExerciseQuestion(@RequestParam("exerciseID")String exerciseID , @RequestParam("questionIDs")String[] questionIDs) {
		// The exercise ID and the question IDs go to the question service together, which detaches
		// those questions from that exercise.
		questionService.deleteAttachedExerciseQuestion(exerciseID, questionIDs);
		return new JsonSuccessObject();
	}
	
	@PostMapping(value = "/addExercisePaperQuestion")
	@ApiOperation(value = "根据题库新增练习试题")
	public JsonObject<Question> addExercisePaperQuestion(QuestionModel questionModel,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
		// The question service turns the model's selection criteria and the caller's scope into
		// question IDs. Each ID is then attached to the model's exercise one call at a time, and a
		// null or empty list attaches nothing.
		List<String> questionIds = questionService.getQuestionIdsForModel(questionModel,scopeCode);
		if(questionIds!=null&&questionIds.size()>0) {
			for(String id:questionIds) {
				questionService.addExercisePaperQuestion(id,questionModel.getExerciseID());
			}
		}
		return new JsonSuccessObject();
	}
	
	@PostMapping(value = "/addExerciseQuestionWithTag")
	@ApiOperation("根据标签新增练习试题")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "exerciseID",value = "练习ID",paramType = "query"),
		@ApiImplicitParam(name = "tagIDs",value = "试题IDs",paramType = "query")
	})
	public JsonObject<Object> addExerciseQuestionWithTag(@RequestParam("exerciseID")String exerciseID,@RequestParam("tagIDs")String[] tagIDs,@ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
		// This query is reused for the tag lookups below, so its page size of -1 and its exercise
		// ID carry over into every listQuestionByTag call.
		QuestionQuery query = new QuestionQuery();
		query.setPageSize(-1);
		query.setSearchExerciseID(exerciseID);
		List<Question> listQuestion = questionService.listQuestion(query);
		// IDs of questions already in the exercise, used at the end to skip re-adding them.
		List<String> questionIDs = listQuestion.stream().map(question -> question.getQuestionID()).collect(Collectors.toList());
		
		List<Question> listQuestionByTag = new ArrayList<>();
		// The scope "/0/" adds no scope filter. Any other scope restricts the tag lookups to that
		// scope code.
		if (!scopeCode.equals("/0/")) {
			query.setSearchScopeCode(scopeCode);
		}
		
		// Merges the questions of all tags without repeats. The ID list is rebuilt from the
		// accumulated list before each tag, so a question found under two tags is kept once. For
		// example, T1 gives [q1, q2] and T2 gives [q2, q3], which merge to [q1, q2, q3].
		for(String tagID:tagIDs) {
			List<Question> list = tagService.listQuestionByTag(query, tagID);
			List<String> collect = listQuestionByTag.stream().map(lquestion -> lquestion.getQuestionID()).collect(Collectors.toList());
			for(Question tquestion:list) {
				if(!collect.contains(tquestion.getQuestionID())) {
					listQuestionByTag.add(tquestion);
				}
			}
		}
		// Only questions not already in the exercise are attached. Continuing the example, if the
		// exercise already holds q2, only q1 and q3 are added.
		for(Question question:listQuestionByTag) {
			if(!questionIDs.contains(question.getQuestionID())) {
				questionService.addExercisePaperQuestion(question.getQuestionID(), exerciseID);
			}
		}
		return new JsonSuccessObject();
	}
 
	@PostMapping(value = "/category")
	@ApiOperation(value = "新增练习分类")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "categoryName", value = "分类名称"),
		@ApiImplicitParam(paramType = "query",name = "orderNum", value = "排序"),
		@ApiImplicitParam(paramType = "query",name = "parentID", value = "父分类ID") })
	public JsonObject<Object> addExamCategory(@Valid ExerciseCategoryModel model) {
		// Uniqueness is checked by parent plus name, so the same name may exist under a different
		// parent.
		ExerciseCategory examCategoryByName = exerciseCategoryService.getExerciseCategoryByName(model.returnExerciseCategory().getParentID(),
				model.returnExerciseCategory().getCategoryName());
		if (examCategoryByName != null) {
			return new JsonErrorObject("该分类已存在,不可重复添加");
		}
		exerciseCategoryService.addExerciseCategory(model.returnExerciseCategory());
		return new JsonSuccessObject();
	}
 
	@PutMapping(value = "/category")
	@ApiOperation(value = "修改练习分类", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query",name = "categoryID", value = "分类ID", required = true), 
		@ApiImplicitParam(paramType = "query",name = "categoryName", value = "分类名称"),
		@ApiImplicitParam(paramType = "query",name = "orderNum", value = "排序") })
	public JsonObject<Object> updateExamCategory(@Valid ExerciseCategoryModel model) {
		ExerciseCategory examCategoryByName = exerciseCategoryService.getExerciseCategoryByName(model.returnExerciseCategory().getParentID(),
				model.returnExerciseCategory().getCategoryName());
		// There are three outcomes. No match means the name is free. A match with the same ID
		// means the category kept its own name. A match with another ID is a clash and returns an
		// error. The first two fall through to the update.
		if (examCategoryByName == null) {

		} else if (model.returnExerciseCategory().getCategoryID().equals(examCategoryByName.getCategoryID())) {
		} else {
			return new JsonErrorObject("该分类已存在,不可重复添加");
		}
		exerciseCategoryService.updateExerciseCategory(model.returnExerciseCategory());
		return new JsonSuccessObject();
	}
 
	@DeleteMapping(value = "/category")
	@ApiOperation(value = "删除练习分类", notes = "必须提供分类ID")
	@ApiImplicitParams({@ApiImplicitParam(paramType = "query", name = "ids", value = "分类ID") })
	public JsonObject<Object> deleteExamCategory(@RequestParam("ids") String[] ids) {
		// Checks run per ID in order, and the first failing ID aborts with its name, so nothing in
		// the batch is deleted. Child categories are checked before exercises, so a category with
		// both reports the child-category error.
		for(String categoryID:ids) {
			Integer countChildExamCategory = exerciseCategoryService.countChildExerciseCategory(categoryID);
			if(countChildExamCategory>0) {
				ExerciseCategory examCategory = exerciseCategoryService.getExerciseCategory(categoryID);
				return new JsonErrorObject("分类名称为："+examCategory.getCategoryName()+"的分类下还有子分类,不可删除");
			}
			Integer countExamByCategoryID = exerciseService.countExerciseByCategoryID(categoryID);
			if(countExamByCategoryID>0) {
				ExerciseCategory examCategory = exerciseCategoryService.getExerciseCategory(categoryID);
				return new JsonErrorObject("分类名称为："+examCategory.getCategoryName()+"的分类下有练习,不可删除");
			}
		}
		
		exerciseCategoryService.deleteExerciseCategory(ids);
		return new JsonSuccessObject();
	}
	 
	@GetMapping(value = "/category/{categoryID}")
	@ApiOperation(value = "根据练习分类ID查询分类", notes = "必须提供分类ID")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "path",name = "categoryID", value = "分类ID", required = true)
	})
	public JsonObject<ExerciseCategoryModel> getExamCategory(@PathVariable("categoryID") String categoryID) {
		// The model is copied field by field from the stored category, and the parent is loaded to
		// add its display name.
		ExerciseCategory exerciseCategory = exerciseCategoryService.getExerciseCategory(categoryID);
		
		ExerciseCategoryModel exerciseCategoryModel  = new ExerciseCategoryModel();
		exerciseCategoryModel.setCategoryID(exerciseCategory.getCategoryID());
		exerciseCategoryModel.setCategoryName(exerciseCategory.getCategoryName());
		exerciseCategoryModel.setNodePath(exerciseCategory.getNodePath());
		exerciseCategoryModel.setNodeValue(exerciseCategory.getNodeValue());
		exerciseCategoryModel.setOrderNum(exerciseCategory.getOrderNum());
		exerciseCategoryModel.setParentID(exerciseCategory.getParentID());
		//获取父分类信息
		ExerciseCategory parentExamCategory = exerciseCategoryService.getExerciseCategory(exerciseCategory.getParentID());
		exerciseCategoryModel.setParentCategoryName(parentExamCategory.getCategoryName());
		return new JsonSuccessObject(exerciseCategoryModel);
	}
	 
	@GetMapping(value = "/category")
	@ApiOperation(value = "练习分类分页查询", notes = "必须提供分类ID")
	@ApiImplicitParams({ 
		@ApiImplicitParam(paramType = "query",name = "searchCategoryID", value = "考试分类ID", required = true), 
		@ApiImplicitParam(paramType = "query",name = "searchIncludeSub", value = "是否包含子分类:true/false"),
		@ApiImplicitParam(paramType = "query",name = "searchCategoryName", value = "考试分类名称") })
	public JsonQueryObject<ExerciseCategory> listExamCategory(@ApiIgnore ExerciseCategoryQuery query) {
		// The list is fetched only when queryParentID is non-empty; otherwise the query is
		// returned with no result list.
		if (query.getQueryParentID() != null && !"".equals(query.getQueryParentID())) {
			List<ExerciseCategory> listExamCategory = exerciseCategoryService.listExerciseCategory(query);
			query.setResultList(listExamCategory);
			return new JsonQueryObject<>(query);
		}
		return new JsonQueryObject<>(query);
	}
 
	@GetMapping(value = "/category/tree")
	@ApiOperation(value = "练习分类树查询")
	@ApiImplicitParams({})
	public JsonListObject<ExerciseCategoryModel> listExamCategoryByTree() {
		ExerciseCategoryQuery query = new ExerciseCategoryQuery();
		// Loads every category under the fixed root "EXERCISE_DEFAULT_CATEGORY", with
		// sub-categories included and a page size of -1, as a flat list to be nested below.
		query.setQueryParentID("EXERCISE_DEFAULT_CATEGORY");
		query.setPageSize(-1);
		query.setSearchIncludeSub(true);
		List<ExerciseCategory> listExerciseCategory = exerciseCategoryService.listExerciseCategory(query);
		List<ExerciseCategoryModel> list = new ArrayList<>();
		for (ExerciseCategory exerciseCategory : listExerciseCategory) {
			ExerciseCategoryModel exerciseCategoryModel  = new ExerciseCategoryModel();
			exerciseCategoryModel.setCategoryID(exerciseCategory.getCategoryID());
			exerciseCategoryModel.setCategoryName(exerciseCategory.getCategoryName());
			exerciseCategoryModel.setNodePath(exerciseCategory.getNodePath());
			exerciseCategoryModel.setNodeValue(exerciseCategory.getNodeValue());
			exerciseCategoryModel.setOrderNum(exerciseCategory.getOrderNum());
			exerciseCategoryModel.setParentID(exerciseCategory.getParentID());
			list.add(exerciseCategoryModel);
		}
		// The first element is taken as the tree root and removed, so all remaining entries are
		// candidates to hang beneath it. This relies on the service listing that category first,
		// and an empty list makes get(0) throw IndexOutOfBoundsException.
		ExerciseCategoryModel exerciseCategoryModel = list.get(0);
		list.remove(0);
		ExerciseCategoryModel examCategory = exerciseCategoryChildList(list,exerciseCategoryModel);
		List<ExerciseCategoryModel> list2 = new ArrayList<>();
		// The response is a list holding just the single nested root.
		list2.add(examCategory);
		return new JsonListObject<>(list2);
	}
	
	/**
	 * Builds the tree depth-first by scanning the whole flat list for entries whose parentID
	 * equals this node's categoryID, attaching each one and then recursing into it. Children keep
	 * the list's order, and entries whose parent is never reached stay out of the tree. For
	 * example, root R, A (parent R) and B (parent A) give R.children=[A] and A.children=[B].
	 */
	private ExerciseCategoryModel exerciseCategoryChildList(List<ExerciseCategoryModel> list,ExerciseCategoryModel exerciseCategoryModel) {
		for(ExerciseCategoryModel category : list) {
			if(category.getParentID().equals(exerciseCategoryModel.getCategoryID())) {
				
				// The children list is created lazily, so leaf nodes keep a null children field
				// instead of an empty list.
				if(exerciseCategoryModel.getChildren()==null) {
					exerciseCategoryModel.setChildren(new ArrayList<>());
				}
				exerciseCategoryModel.getChildren().add(category);
				exerciseCategoryChildList(list,category);
			}
		}
		return exerciseCategoryModel;
	}
	 
	@PostMapping(value = "/category/updateTargetOrder")
	@ApiOperation(value = "修改分类排序", notes = "修改分类排序")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "categoryID", value = "分类ID", required = true), 
		@ApiImplicitParam(name = "targetOrder", value = "目标排序", required = true) })
	public JsonObject<Object> updateTargetOrder(@RequestParam("categoryID") String categoryID,@RequestParam("targetOrder")Integer targetOrder) {
		// The category ID and the target order go straight to the service, which carries out the
		// reordering.
		exerciseCategoryService.updateTargetOrder(categoryID, targetOrder);
		return new JsonSuccessObject();
	}
 
	@PutMapping(value = "/updateOrder")
	@ApiOperation(value = "修改排序")
	@ApiImplicitParams({
		@ApiImplicitParam(paramType = "query",name = "index", value = "目标序号（在数据库中排序的第几位）"),
		@ApiImplicitParam(paramType = "query",name = "targetID", value = "目标ID"),
		@ApiImplicitParam(paramType = "query",name = "parentID", value = "父分类ID", required = true),
		@ApiImplicitParam(paramType = "query",name = "sourceID", value = "分类ID", required = true)})
	public JsonObject<Object> updateOrder(@RequestParam(name = "targetID", required = false) String targetID, @RequestParam(name = "index", required = false) Integer index, @RequestParam("parentID") String parentID, @RequestParam("sourceID") String sourceID) {
		// A non-empty targetID takes precedence and index is ignored. For example, targetID ""
		// with index 3 moves the category by index 3. With neither given, an error is returned.
		if (targetID != null && !"".equals(targetID)) {
			exerciseCategoryService.moveToRow(parentID, targetID, sourceID);
		} else if (index != null) {
			exerciseCategoryService.moveToRow(parentID, index, sourceID);
		} else {
			return new JsonErrorObject("index与targetID不能同时为空");
		}
		return new JsonSuccessObject();
	}
}
