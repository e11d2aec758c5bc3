/*
 * Replaces the inherited class-user hour listing with a certificate view. It lists a class's
 * users, turns each user's comma-separated special-requirement codes into dictionary names and
 * copies the class's own special requirement onto every user. It then passes each user to
 * findClassUserThroughRate. The user service, dictionary client and class service it calls are
 * inherited.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassFaceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/trainingclassCertificate")
@Api(tags = "班级面授证书信息")
public class TrainingCertificateController extends TrainingClassHourController {

	@Autowired
	protected TrainingClassFaceService trainingClassFaceService;

	@Override
	@GetMapping("/listClassUserCertificate")
	@ApiOperation("分页查询班级学员的证书信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
	})
	public JsonQueryObject<ClassUser> listClassUserHour(@ApiIgnore ClassUserQuery query) {
		// Without a class ID the query is returned with no result list, and no service is called.
		if(query.getSearchClassID()==null || "".equals(query.getSearchClassID())){
			return new JsonQueryObject<>(query);
		}
		List<ClassUser> list = classUserService.listClassUser(query);
		// Fetches the SPECIAL_REQUIREMENT dictionary and indexes its names by code for the lookups
		// below.
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT",-1);
		Map<String,String> dictMap = new HashMap<>();
		for(Dict dict:dictData.getData()){
			dictMap.put(dict.getDictCode(),dict.getDictName());
		}

		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());

		for(ClassUser classUser:list){
			if(classUser.getSpecialRequirement()!=null && !classUser.getSpecialRequirement().equals("")){
				String specialRequirementName ="";
				// Codes are mapped one by one and joined with commas, then the trailing comma is
				// cut: "A,B" becomes "nameA,nameB," and then "nameA,nameB". A code absent from the
				// dictionary appears as the text null.
				for(String sr:classUser.getSpecialRequirement().split(",")){
					specialRequirementName += dictMap.get(sr)+",";
				}
				classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
			}
			classUser.setClassSpecialRequirement(trainingClass.getSpecialRequirement());
		}

		for(ClassUser classUser:list){
			// Reassigning the loop variable leaves the list unchanged, so only changes the service
			// makes to the passed object reach the response.
			classUser = trainingClassFaceService.findClassUserThroughRate(classUser);
		}

		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
}
