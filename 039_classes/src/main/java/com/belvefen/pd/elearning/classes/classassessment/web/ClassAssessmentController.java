/*
 * Exposes workbench REST endpoints to create, update, delete and list class assessments, storing
 * them through ClassAssessmentService and reading each assessment's class through
 * TrainingClassBasicService. The single, batch and delete endpoints first load the stored
 * assessment and then its class, and refuse the change unless the class state is 5. The two update
 * endpoints also reject a new start date that is earlier than the class start date. The progress
 * listing adds reply counts taken from the questionnaire service, and two other endpoints regroup
 * assessments by template or by class. Results come back wrapped in JsonSuccessObject,
 * JsonErrorObject or JsonQueryObject; the last carries the query object together with its result
 * list.
 */
package com.belvefen.pd.elearning.classes.classassessment.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Questionnaire;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
@RequestMapping("/workbench/classassessment")
@Api(tags = "班级评估")
public class ClassAssessmentController {

	/**
	 * Every endpoint reads or writes assessments through this service.
	 */
	@Autowired
	private ClassAssessmentService classAssessmentService;
	/**
	 * Supplies the class record whose state and start date gate the update and delete endpoints.
	 */
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	/**
	 * Remote questionnaire client, used here only by the progress listing to fetch reply counts.
	 */
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

	/**
	 * Spring binds the query parameters listed below into classAssessment, which is passed to the
	 * service and then returned, so the client sees whatever the service left on that object.
	 * Unlike update and delete, no class-state or start-date check runs before adding.
	 */
	@PostMapping
	@ApiOperation(value = "新增班级评估")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentID", value = "班级评估ID", paramType = "query"),
			@ApiImplicitParam(name = "templateID", value = "模板ID", paramType = "query"),
			@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentName", value = "评估表名称", paramType = "query"),
			@ApiImplicitParam(name = "assessmentType", value = "评估类型", paramType = "query"),
			@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query"),
			@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query") })
	public JsonObject<Object> addClassAssessment(@ApiIgnore ClassAssessment classAssessment,@RequestHeader(name = "authService.USERID") String userID) {
		classAssessmentService.addClassAssessment(classAssessment);
		return new JsonSuccessObject(classAssessment);
	}
	
	
	@PutMapping
	@ApiOperation(value = "更新班级评估")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentID", value = "班级评估ID", paramType = "query"),
			@ApiImplicitParam(name = "templateID", value = "模板ID", paramType = "query"),
			@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentName", value = "评估表名称", paramType = "query"),
			@ApiImplicitParam(name = "assessmentType", value = "评估类型", paramType = "query"),
			@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query"),
			@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query") })
	public JsonObject<Object> updateClassAssessment(@ApiIgnore ClassAssessment classAssessment) {
		// The class is looked up from the stored assessment, not from the request, so the check
		// always uses the class the assessment already belongs to.
		ClassAssessment assessment = classAssessmentService.getClassAssessment(classAssessment.getClassAssessmentID());
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(assessment.getClassID());
		// Only a class in state 5 accepts changes; any other state returns the message that
		// classes already started cannot change assessments.
		if(trainingClass.getClassState()==5) {
			// A null start date passes, and so does a date equal to the class start, because only
			// strictly earlier dates fail. Example: if the class starts on the 10th, a start on
			// the 9th returns the error, while the 10th or the 11th updates.
			if(classAssessment.getStartDate()==null || !classAssessment.getStartDate().before(trainingClass.getStartDate())) {				
				classAssessmentService.updateClassAssessment(classAssessment);
				return new JsonSuccessObject(classAssessment);
			}else {
				return new JsonErrorObject("评估开始时间不能小于开班时间！");
			}
		}else {
			return new JsonErrorObject("已开班的班级不能更改班级评估！");
		}
	}
	
	
	/**
	 * Every ID is validated before anything is written, so one failing assessment rejects the
	 * whole batch and nothing is updated. The same request object is then reused for each ID, with
	 * only its ID swapped.
	 */
	@PutMapping("/batch")
	@ApiOperation(value = "批量更新班级评估")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentID", value = "班级评估ID", paramType = "query"),
			@ApiImplicitParam(name = "templateID", value = "模板ID", paramType = "query"),
			@ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
			@ApiImplicitParam(name = "classAssessmentName", value = "评估表名称", paramType = "query"),
			@ApiImplicitParam(name = "assessmentType", value = "评估类型", paramType = "query"),
			@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query"),
			@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "classCourseID", value = "班级课程ID", paramType = "query") })
	public JsonObject<Object> updateClassAssessment(String[]classAssessmentIDs,@ApiIgnore ClassAssessment classAssessment) {
		for(String classAssessmentID:classAssessmentIDs) {
			ClassAssessment assessment = classAssessmentService.getClassAssessment(classAssessmentID);
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(assessment.getClassID());
			if(trainingClass.getClassState()!=5) {
				return new JsonErrorObject("已开班的班级不能更改班级评估！");
			}
			// This is the same start-date rule as the single update, checked against each
			// assessment's own class.
			if(classAssessment.getStartDate()!=null && classAssessment.getStartDate().before(trainingClass.getStartDate())) {
				return new JsonErrorObject("评估开始时间不能小于开班时间！");
			}
		}
		for(String classAssessmentID:classAssessmentIDs) {
			// The shared object's ID is overwritten on each pass, so the returned object carries
			// the last ID in the array.
			classAssessment.setClassAssessmentID(classAssessmentID);
			classAssessmentService.updateClassAssessment(classAssessment);
		}
		return new JsonSuccessObject(classAssessment);
	}

	/**
	 * All ids are checked before the service delete is called, so if any id belongs to a class not
	 * in state 5, none are deleted.
	 */
	@DeleteMapping
	@ApiOperation(value = "批量删除班级评估")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "班级评估ID", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> deleteClassAssessment(String[] ids) {
		for(String id:ids) {
			ClassAssessment assessment = classAssessmentService.getClassAssessment(id);
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(assessment.getClassID());
			if(trainingClass.getClassState()!=5) {
				return new JsonErrorObject("已开班的班级不能更改班级评估！");
			}
		}
		classAssessmentService.deleteClassAssessment(ids);
		return JsonSuccessObject.SUCCESS;
		
	}

	
	/**
	 * Returns the stored assessment as the service gives it, with no class check.
	 */
	@GetMapping("/{classAssessmentID}")
	@ApiOperation(value = "根据班级评估ID查询班级评估信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classAssessmentID", value = "班级评估ID", paramType = "path")})
	public JsonObject<ClassAssessment> getClassAssessment(@PathVariable("classAssessmentID")String classAssessmentID) {
		ClassAssessment classAssessment = classAssessmentService.getClassAssessment(classAssessmentID);
		return new JsonSuccessObject(classAssessment);
	}
	
	/**
	 * The bound query both filters the service call and carries the list back; JsonQueryObject
	 * wraps the whole query, so its paging fields are returned alongside the results.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询班级评估信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
		@ApiImplicitParam(name = "searchAssessmentType", value = "评估类型", paramType = "query")
	})
	public JsonQueryObject<ClassAssessment> listClassAssessment(@ApiIgnore ClassAssessmentQuery query) {
		List<ClassAssessment> list = classAssessmentService.listClassAssessment(query);
		query.setResultList(list);
		return  new JsonQueryObject(query);
	}

	/**
	 * The listing is the same as the paged list, but each assessment also gets replied and
	 * not-replied counts from the questionnaire service.
	 */
	@GetMapping("/listClassAssessmentProgess")
	@ApiOperation(value = "分页查询班级评估进度")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
		@ApiImplicitParam(name = "searchAssessmentType", value = "评估类型", paramType = "query")
	})
	public JsonQueryObject<ClassAssessment> listClassAssessmentProgess(@ApiIgnore ClassAssessmentQuery query) {
		List<ClassAssessment> list = classAssessmentService.listClassAssessment(query);
		// Holds one questionnaire ID per listed assessment, in list order, for a single batched
		// remote call.
		String[] searchQuestionnaireIDs=new String[list.size()];
		for(int i=0;i<list.size();i++) {
			searchQuestionnaireIDs[i]=list.get(i).getQuestionnaireID();
		}
		// If the remote data is null, the list is returned without reply counts.
		List<Questionnaire> questionnaireList = msQuestionnaireFeignClient.listQuestionnaireResultNum(searchQuestionnaireIDs,-1).getData();//返回答题人数
		if(questionnaireList!=null) {			
			for(ClassAssessment classAssessment:list) {
				for(Questionnaire q:questionnaireList) {
					// Matching is by questionnaire ID and stops at the first hit; assessments with
					// no matching questionnaire keep their counts unset.
					if(classAssessment.getQuestionnaireID().equals(q.getQuestionnaireID())) {
						classAssessment.setReplyPerson(q.getReplyPerson());
						// The not-replied count is planned minus replied; for example, 30 planned
						// and 12 replied gives 18.
						classAssessment.setNoReplyPerson(q.getPlanSurveyUserNum()-q.getReplyPerson());
						break;
					}
				}
			}
		}
		query.setResultList(list);
		return  new JsonQueryObject(query);
	}

	
	
	
	/**
	 * Holds the response of getQuestionByClassID: the class name, the questionnaire ID of the
	 * class's first type-3 assessment, and its type-4 assessments grouped by template ID.
	 */
	class Questionfeign{
		private String className;
		private String classQuestionID;
		private Map<String,List<ClassAssessment>>tempMap;
		public String getClassName() {
			return className;
		}
		public void setClassName(String className) {
			this.className = className;
		}
		public String getClassQuestionID() {
			return classQuestionID;
		}
		public void setClassQuestionID(String classQuestionID) {
			this.classQuestionID = classQuestionID;
		}
		public Map<String, List<ClassAssessment>> getTempMap() {
			return tempMap;
		}
		public void setTempMap(Map<String, List<ClassAssessment>> tempMap) {
			this.tempMap = tempMap;
		}
	}
	
	/**
	 * This is a two-step lookup. It first finds assessments that use the requested questionnaire
	 * and takes the template of the first one, then lists every assessment built from that
	 * template. When the first call finds nothing, the result list is never set on the query.
	 */
	@GetMapping("/listCourseQuestion")
	@ApiOperation(value = "分页所有配该问卷的模板 的课程评估问卷信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchQuestionNaireID", value = "评估问卷ID", paramType = "query") })
	public JsonQueryObject<ClassAssessment> listCourseQuestion(@ApiIgnore ClassAssessmentQuery query) {
		List<ClassAssessment> list = classAssessmentService.listClassAssessmentAll(query);
		if(list.size()>0) {
			String tempID = list.get(0).getTemplateID();
			// The query object is reused, so the questionnaire filter must be cleared here, or the
			// second call would still be narrowed to the original questionnaire.
			query.setSearchQuestionNaireID(null);
			query.setSearchTemplateID(tempID);
			query.setPageSize(-1);
			list = classAssessmentService.listClassAssessmentAll(query);
			query.setResultList(list);
		}
		return new JsonQueryObject(query);
	}

	@GetMapping("/listClassQuestion")
	@ApiOperation(value = "得到当前班级所有的班级ID和课程ID")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query") })
	public JsonObject<Questionfeign> getQuestionByClassID(@ApiIgnore String searchClassID) {
		
		// The endpoint builds its own query instead of binding one, and uses it for two calls,
		// changing only the assessment type between them.
		ClassAssessmentQuery query = new ClassAssessmentQuery();
		query.setSearchClassID(searchClassID);
		query.setPageSize(-1);
		query.setSearchAssessmentType(3);
		List<ClassAssessment> classList = classAssessmentService.listClassAssessmentAll(query);
		query.setSearchAssessmentType(4);
		List<ClassAssessment> courseList = classAssessmentService.listClassAssessmentAll(query);
		// Groups the type-4 assessments by template ID, keeping the service's order within each
		// group; for example, templates A, B, A give A→[1st, 3rd] and B→[2nd].
		Map<String,List<ClassAssessment>>tempGroupMap=new HashMap<>();
		for(ClassAssessment course : courseList) {
			if(tempGroupMap.get(course.getTemplateID())==null) {
				// The first assessment of a template starts a new one-element list; later ones are
				// appended to that same list, so putting it back is only a re-store of the same
				// reference.
				tempGroupMap.put(course.getTemplateID(), new ArrayList<ClassAssessment>() {
					private static final long serialVersionUID = 1L;
				{
					add(course);
				}});
			}else {
				List<ClassAssessment> assList = tempGroupMap.get(course.getTemplateID());
				assList.add(course);
				tempGroupMap.put(course.getTemplateID(), assList);				
			}
			
		}
		Questionfeign res = new Questionfeign();
		// The class name comes from the class record itself, whatever the assessment lists
		// contain.
		TrainingClass  trainingClass = trainingClassBasicService.getTrainingClass(searchClassID);
		res.setClassName(trainingClass.getClassName());
		// Only the first type-3 assessment's questionnaire is reported; when there is none,
		// classQuestionID stays null.
		if(classList.size()>0) {
			res.setClassQuestionID(classList.get(0).getQuestionnaireID());
		}
		res.setTempMap(tempGroupMap);
		return new JsonSuccessObject(res);
	}


	@GetMapping("/getAllQuestionnaireID")
	@ApiOperation(value = "获取所有的问卷ID")
	@ApiImplicitParams({
		})
	public JsonObject<Object> getAllQuestionnaireID(@RequestParam(name = "teacherID")String teacherID) {
		// Delegates directly to the service; with @RequestParam's default, a request without
		// teacherID is refused before this method runs.
		List<String> allQuestionnaireID = classAssessmentService.getAllQuestionnaireID(teacherID);
		return new JsonSuccessObject(allQuestionnaireID);
	}
}
