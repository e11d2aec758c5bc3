/*
 * Builds one user's learning-hour summary for the current year, in two variants that share one
 * flow. Each reads the user id header, queries local statistics through LearningHourService and
 * fetches face-to-face hours from FaceClassFeignClient. It then rounds every figure to two places
 * and returns them as strings in a PcLearningHourModel. pcLearningHour takes all online hours from
 * local statistics converted by the yearly rule. personLearningHour takes course time from
 * CourseFeignClient learning flows at a fixed 3600 seconds per hour.
 */
package com.belvefen.pd.elearning.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.client.FeignDate;
import com.belvefen.pd.elearning.client.classes.FaceClassFeignClient;
import com.belvefen.pd.elearning.client.classes.PersonLHData;
import com.belvefen.pd.elearning.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;
import com.belvefen.pd.elearning.service.learninghour.LearningHourService;
import com.belvefen.pd.elearning.web.model.PcLearningHourModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/currectyear")
@Api(tags="workbench当前年管理PC端")
public class PcCurrectYearController {
	
	Logger log = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private LearningHourService learningHourService;
	
	@Autowired
	private FaceClassFeignClient faceClassFeignClient;
	
	@Autowired
	private CourseFeignClient courseFeignClient;
	
	@GetMapping(value = "/pcLearningHour")
	@ApiOperation(value = "个人中心学时统计，均为学时")
	@ApiImplicitParams({})
	public JsonObject<Object> pcLearningHour(
    		@ApiParam(name = "authService.USERID", value = "用户ID",required = true)
            @RequestHeader(name = "authService.USERID") String userId){
		// With a null user id the handler only logs and returns null instead of a JsonObject, so
		// the client receives no body.
		if(userId==null){
			log.error("用户未登录");
			return null;
		}
		// The year is read once from the server clock and reused for every query and remote call
		// in this request, so all figures cover the same year.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String year=sdf.format(new Date());
		PcLearningHourModel model=new PcLearningHourModel();
		LearningHourQuery query = new LearningHourQuery<>();
		query.setPageSize(-1);
		query.setSearchYear(year);
		query.setSearchUserID(userId);
		query.setSearchTrainType("2");
		Double countLhByPerson = learningHourService.countLhByPerson(query);
		// HALF_UP at scale 2 turns, for example, 2.666… hours into 2.67. The double is then
		// concatenated with "" to fill the string field.
		double classHour=new BigDecimal(countLhByPerson).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setClassLearningHour(classHour+"");
		// This reuses the query while its train type is still "2", so it must stay before the
		// setters below.
		Double otherUnitsClassHour = learningHourService.otherClassHour(query);
		double otherClassHour=new BigDecimal(otherUnitsClassHour).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setOtherUnitsClassHour(otherClassHour+"");
		// Changing the shared query after the type-"2" calls means order matters: moving these
		// setters earlier would change the class and other-units figures. The category is nulled
		// for the course total.
		query.setSearchTrainType("1");
		query.setSearchTrainCategory(null);
		Double countLhByPerson2 = learningHourService.countLhByPerson(query);
		double courseHour= new BigDecimal(countLhByPerson2).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setCourseLearningHour(courseHour+"");
		// Results for type codes "1" and "2" are stored as out-of-job and on-job hours, and the
		// last two arguments are null in both calls.
		PersonLHData countPersonLH = faceClassFeignClient.countPersonLH(year, userId, "1", null, null);
		Double data = countPersonLH.getData();
		double fullTimePeriod= new BigDecimal(data).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setOutJobLearningHour(fullTimePeriod+"");
		PersonLHData countPersonLH2 = faceClassFeignClient.countPersonLH(year, userId, "2", null, null);
		Double data2 = countPersonLH2.getData();
		double fullTimePeriod2= new BigDecimal(data2).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setOnJobLearningHour(fullTimePeriod2+"");
		// The totals add values that are already rounded; for example 1.25 + 2.5 + 0.0 gives
		// "3.75". This variant includes other-units hours.
		model.setOnLineHour((classHour+courseHour+otherClassHour)+"");
		model.setFaceHour((fullTimePeriod+fullTimePeriod2)+"");
		return new JsonSuccessObject(model);
	}
	
	@GetMapping(value = "/personLearningHour")
	@ApiOperation(value = "个人中心学时统计，在线为学习时长，面授为学时")
	@ApiImplicitParams({})
	public JsonObject<Object> personLearningHour(
    		@ApiParam(name = "authService.USERID", value = "用户ID",required = true)
            @RequestHeader(name = "authService.USERID") String userId){
		if(userId==null){
			log.error("用户未登录");
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String year=sdf.format(new Date());
		PcLearningHourModel model=new PcLearningHourModel();
		LearningHourQuery query = new LearningHourQuery<>();
		query.setPageSize(-1);
		query.setSearchYear(year);
		query.setSearchUserID(userId);
		query.setSearchTrainType("2");
		Double countLhByPerson = learningHourService.countLhByPerson(query);
		double classHour=new BigDecimal(countLhByPerson).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setClassLearningHour(classHour+"");
		double courseHour= 0.0;
		// Course time arrives from the course service as text holding seconds, and null or empty
		// text counts as 0.
		FeignDate<String> learningFlows2 = courseFeignClient.getLearningFlows(userId, Integer.valueOf(year), null);
		Long data4=0L;
		if(learningFlows2.getData()!=null && !learningFlows2.getData().isEmpty()){
			data4=Long.valueOf(learningFlows2.getData());
		}
		// This divides by a fixed 3600 instead of the yearly rule, so "5400" gives 1.5 hours.
		courseHour=((double)data4/(3600));
		double courseHourString= new BigDecimal(courseHour).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setCourseLearningHour(courseHourString+"");
		PersonLHData countPersonLH = faceClassFeignClient.countPersonLH(year, userId, "1", null, null);
		Double data = countPersonLH.getData();
		double fullTimePeriod= new BigDecimal(data).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setOutJobLearningHour(fullTimePeriod+"");
		PersonLHData countPersonLH2 = faceClassFeignClient.countPersonLH(year, userId, "2", null, null);
		Double data2 = countPersonLH2.getData();
		double fullTimePeriod2= new BigDecimal(data2).setScale(2, RoundingMode.HALF_UP).doubleValue();
		model.setOnJobLearningHour(fullTimePeriod2+"");
		// Here the online total is class hours plus course hours only, because other-units hours
		// are neither fetched nor added in this variant.
		model.setOnLineHour((classHour+courseHourString)+"");
		model.setFaceHour((fullTimePeriod+fullTimePeriod2)+"");
		return new JsonSuccessObject(model);
	}
	
}
