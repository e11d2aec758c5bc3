/*
 * Serves learner-facing class exam endpoints: a list scoped to the requesting user, and a check of
 * whether that user may sit the class's exams. The list follows the same path as the workbench
 * controller: local links give exam IDs, the remote exam service returns the exams, and each exam
 * is tagged back with its classExamID. This version also adds the user ID and a default state
 * filter. The eligibility check reads the class's assessment rules and the user's stored progress
 * from the classes service, then compares learning hours. ClassExamMobileController inherits these
 * endpoints under /mobile/classexam.
 */
package com.belvefen.pd.elearning.classes.classexam.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classexam.feign.ClassAsses;
import com.belvefen.pd.elearning.classes.classexam.feign.ClassUser;
import com.belvefen.pd.elearning.classes.classexam.feign.FeignDate;
import com.belvefen.pd.elearning.classes.classexam.feign.FeignListDate;
import com.belvefen.pd.elearning.classes.classexam.feign.MsClassesFeignClient;
import com.belvefen.pd.elearning.classes.classexam.feign.MsExamFeignClient;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 班级考试
 */
@RestController
@RequestMapping("/portal/classexam")
@Api(tags = "班级考试前台")
public class ClassExamPortalController {

	@Autowired
	private ClassExamService classExamService;
	@Autowired
	private MsExamFeignClient msExamFeignClient;
	@Autowired
	private MsClassesFeignClient msClassesFeignClient;

	/**
	 * 分页查询班级考试信息
	 */
	@GetMapping
	@ApiOperation("分页查询班级考试信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value="班级ID", paramType = "query"),
		@ApiImplicitParam(name = "searchExamName", value="考试名称", paramType = "query"),
		@ApiImplicitParam(name = "searchExamState", value="考试状态", paramType = "query" ,allowMultiple = true)
	})
	public JsonQueryObject<ClassExam> listClassExam(@ApiIgnore ClassExamQuery query,
													@ApiParam(name = "authService.USERID",value="用户ID",required = true)@RequestHeader(name = "authService.USERID") String userID) throws Exception {

		// Only the class filter is copied into this local query. The caller's query is reused for
		// the remote portal call.
		ClassExamQuery classExamQuery = new ClassExamQuery();
		classExamQuery.setSearchClassID(query.getSearchClassID());
		classExamQuery.setPageSize(-1);
		List<ClassExam> list  = classExamService.listClassExam(classExamQuery);
		Map<String,String> map = new HashMap<>();
		if(list.size() > 0) {
			for(ClassExam classExam : list) {
				map.put(classExam.getExamID(), classExam.getClassExamID());
			}
			query.setSearchExamIDs(map.keySet().toArray(new String[0]));
			query.setSearchUserID(userID);
			// An absent or empty state filter defaults to the states 2, 3 and 4. A filter sent by
			// the caller is passed through as is.
			if(query.getSearchExamState() == null || query.getSearchExamState().length == 0) {
				query.setSearchExamState(new Integer[] {2,3,4});
			}
			// Page size -1 replaces any paging the caller sent before the remote call.
			query.setPageSize(-1);
			FeignDate<ClassExamQuery> feignDate = msExamFeignClient.listExamPortal(query);

			query = feignDate.getData();
			// Tags each returned exam with its local classExamID, using the examID map built
			// above.
			for(ClassExam classExam : query.getResultList()) {
				classExam.setClassExamID(map.get(classExam.getExamID()));
			}
		}
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/getIsJoinExam")
	@ApiOperation("考生是否可以考试")
	@ApiImplicitParams( {
			@ApiImplicitParam(name = "classID", value="班级ID", paramType = "query"),
	} )
	public JsonObject<Object> getIsJoinExam(@RequestParam("classID") String classID,
											@ApiParam(name = "authService.USERID",value="用户ID",required = true)@RequestHeader(name = "authService.USERID") String userID){
		// isPass starts true and only a failed hour comparison sets it false. A class with no
		// rules therefore yields true.
		boolean isPass = true;
		try {
			FeignListDate<ClassAsses> listClassAssesByID = msClassesFeignClient.listClassAssesByID(classID);

			//获取本班级限制的考试考核条件
			Map<String,String> assesMap = new HashMap<>();
			List<ClassAsses> assesList = listClassAssesByID.getData();
			if(assesList != null && assesList.size() !=0){
				// Rules of type 1 are collected as fieldCode to fieldValue thresholds. A later
				// rule with the same fieldCode overwrites an earlier one.
				assesList.stream().forEach(classAsses ->{
					if(classAsses.getAssesType() == 1){
						assesMap.put(classAsses.getFieldCode(),classAsses.getFieldValue());
					}
				});
				// Any type-3 rule whose fieldCode is not "2" ends the check with true. This
				// happens before the user's progress is fetched.
				for(ClassAsses classAsses : assesList){
					if(classAsses.getAssesType() == 3 && !classAsses.getFieldCode().equals("2")){
						return new JsonSuccessObject(isPass);
					}
				}

				FeignDate<ClassUser> classUserByIDs = msClassesFeignClient.getClassUserByIDs(userID, classID);
				ClassUser classUser = classUserByIDs.getData();
				String assessmentProgress = classUser.getAssessmentProgress();
				ObjectMapper objectMapper =  new ObjectMapper();
				// assessmentProgress is parsed as a JSON object whose values are strings. Hour
				// values are later read from it by the same keys as the thresholds.
				Map<String,String> classAssesMap = objectMapper.readValue(assessmentProgress, new TypeReference<Map<String, String>>(){});

				// Only reqLearningHour and optLearningHour are compared, and any other code is
				// skipped. Example: threshold "10" against progress "8.5" gives compare(8.5, 10) <
				// 0, so isPass becomes false.
				for (String assesField : assesMap.keySet()){
					switch (assesField){
						case "reqLearningHour" :
							String reqLearningHour = classAssesMap.get("reqLearningHour");
							double reqLearningHourDouble = Double.parseDouble(reqLearningHour);
							String reqLearningHourClass = assesMap.get(assesField);
							double reqLearningHourClassDouble = Double.parseDouble(reqLearningHourClass);
							if(Double
									.compare(reqLearningHourDouble,reqLearningHourClassDouble) < 0){
								// Once false, isPass stays false. The loop does not stop, so the
								// remaining fields are still checked.
								isPass = false;
							}
							break;
						case "optLearningHour":
							String optLearningHour = classAssesMap.get("optLearningHour");
							double optLearningHourDouble = Double.parseDouble(optLearningHour);
							String optLearningHourClass = assesMap.get(assesField);
							double optLearningHourClassDouble = Double.parseDouble(optLearningHourClass);
							if(Double.compare(optLearningHourDouble,optLearningHourClassDouble) < 0){
								isPass = false;
							}
							break;
						default:
							break;
					}
				}

			}
		} catch (IOException e) {
			// readValue is the only call in the try that declares IOException, and it runs before
			// any comparison. So after a parse failure isPass is still true when it is returned.
			e.printStackTrace();
		}
		return new JsonSuccessObject(isPass);
	}
}
