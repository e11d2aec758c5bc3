/*
 * Exposes the portal endpoints for online training classes under /portal/trainingclassonline,
 * extending the face-to-face portal controller and reporting class type 1. classUserCertificate
 * fetches a user's certificates for one class through the certificate client and labels them from
 * the class record. getUserStuStatics combines the user's class count with the size of their
 * course list into two numbers. The mobile controller extends this class and inherits these
 * endpoints.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesonline.feign.StuCertificate;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/trainingclassonline")
@Api(tags = "培训班前台接口")
public class TrainingClassOnLinePortalController extends TrainingClassFacePortalController {
	
	/**
	 * Only the course count in getUserStuStatics uses this service.
	 */
	@Autowired
	private UserCourseService userCourseService;
	
	@Override
	protected Integer getTrainingClassType() {
		return 1;//线上培训班
	}
	
	@GetMapping("/classUserCertificate")
	@ApiOperation(value = "学员班级证书列表")
	@ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")})
	public JsonObject<Object> classUserCertificate(
			@RequestParam(value = "classID", required = true) String classID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) 
			 @RequestHeader(name = "authService.USERID") String userID) {
		
		// The third filter argument is passed as null; if getData returns null or an empty list,
		// the response carries it unchanged.
		FeignListDate<StuCertificate> feignListDate = certificateFeignClient.listExamCertificate(userID, classID, null);
		List<StuCertificate> stuCertList = feignListDate.getData();
		if(stuCertList!=null && stuCertList.size()>0) {
			TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
			// Online classes label each certificate by template: matching the pass template gives
			// "1", matching the excellent template gives "2", and any other template is left
			// unlabelled.
			if(trainingClass instanceof TrainingClassOnLine) {
				TrainingClassOnLine trainingClassOnLine=(TrainingClassOnLine)trainingClass;
				for(StuCertificate stuCert:stuCertList) {
					stuCert.setClassName(trainingClassOnLine.getClassName());
					if(stuCert.getTempID().equals(trainingClassOnLine.getPassCertificate())) {
						stuCert.setEntityExtend("1");//合格
					}else if(stuCert.getTempID().equals(trainingClassOnLine.getExcellentCertificate())) {
						stuCert.setEntityExtend("2");//优秀
					}
				}
			}else {
				// Any class that is not online is cast to TrainingClassFace, and its certificates
				// get only the class name.
				TrainingClassFace trainingClassFace=(TrainingClassFace)trainingClass;
				for(StuCertificate stuCert:stuCertList) {
					stuCert.setClassName(trainingClassFace.getClassName());
				}
			}
		}
		
		return new JsonSuccessObject(stuCertList);
		
	}
	
	@GetMapping("/getUserStuStatics")
	@ApiOperation(value = "查询用户学习情况统计")
	@ApiImplicitParams({})
	public JsonObject<Object> getUserStuStatics(@ApiParam(name = "authService.USERID", value = "用户ID", required = true) 
	@RequestHeader(name = "authService.USERID") String userID){
		//查询基地学员参训班级数
		Integer userClassNum = trainingClassPortalService.getUserClassNum(userID);
		//查询我参与学习的课程数
		PcUserCourseQuery query = new PcUserCourseQuery();
		query.setSearchUserID(userID);
		// The returned list is ignored; the count is read from the same query object afterwards,
		// so listMyCourse must fill in the total on the query it is given.
		userCourseService.listMyCourse(query );
		long count = query.getCount();
		Map<String,Integer> map = new HashMap<>();
		// A null class count is reported as 0.
		map.put("classNum", userClassNum == null ? 0 : userClassNum.intValue());
		// The long count is converted through its decimal string; a count above Integer.MAX_VALUE
		// makes new Integer throw NumberFormatException.
		map.put("courseNum", new Integer(count+""));
		return new JsonSuccessObject(map);
	}
}
