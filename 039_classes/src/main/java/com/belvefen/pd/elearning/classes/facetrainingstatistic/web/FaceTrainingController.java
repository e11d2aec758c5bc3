/*
 * Serves REST endpoints for face-to-face training statistics and class lists, including Excel
 * exports. listFaceTraining makes one row per TRAINING_TYPE dictionary entry and pages those rows
 * in memory. It then loads the selected unit's user IDs and all classes grouped by training type,
 * and calls getFaceTrainingByType for each row. The statistics export reuses listFaceTraining,
 * while the two class endpoints filter classes by the unit tree path. The now field and the
 * classQuery object are shared state between listFaceTraining and its helper.
 */
package com.belvefen.pd.elearning.classes.facetrainingstatistic.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTrainingQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/statistic/faceTrainingStatics")
@Api(tags = "面授培训情况统计")
public class FaceTrainingController{
    
    Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private MsBasicFeignClient msBasicFeignClient;
	
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	
	@Autowired
	private ClassUserService classUserService;
	
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	

	/**
	 * Set at the start of listFaceTraining and read by the timing prints in both methods, so the
	 * helper relies on listFaceTraining having set it first.
	 */
	Date now = null;
    @GetMapping
    @ApiOperation(value="分页查询面授培训信息")
    @ApiImplicitParams({})
    public JsonQueryObject<FaceTraining> listFaceTraining(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                                      @ApiIgnore FaceTrainingQuery<FaceTraining> faceQuery,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required = true)
                                                      @RequestHeader(name="authService.SCOPECODE") String scopeCode){
    	now = new Date();
    	System.out.println("开始:"+(System.currentTimeMillis()-now.getTime()));
    	List<Dict> dictList = new ArrayList<>();
        dictList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
    	List<FaceTraining> faceList = new ArrayList<>();
    	for(Dict d : dictList) {
    		FaceTraining face = new FaceTraining();
    		face.setTrainingTypeName(d.getDictName());
    		face.setTrainingTypeCode(d.getDictCode());
    		faceList.add(face);
    	}
    	// The count is the total number of training types, not the size of the returned page.
    	faceQuery.setCount(dictList.size());
    	// A currentPage of 0 keeps every row. Otherwise the rows are sliced, e.g. 25 types with
    	// pageSize 10 give subList(10,20) on page 2 and subList(20,25) on page 3.
    	if(faceQuery.getCurrentPage()!=0) {
        	faceList = faceList.subList((faceQuery.getCurrentPage()-1)*faceQuery.getPageSize(), (faceQuery.getCurrentPage()*faceQuery.getPageSize()>dictList.size())?dictList.size():faceQuery.getCurrentPage()*faceQuery.getPageSize());
    	}
		List<FaceTraining> resList = new ArrayList<>();

		// Sub-units are included unless the request asks for ORG_NOT_CHILD.
		int hasChild = MsOuserFeignClient.ORG_HAS_CHILD;
		if(faceQuery.getSearchHasChild() == MsOuserFeignClient.ORG_NOT_CHILD ) {
			hasChild = MsOuserFeignClient.ORG_NOT_CHILD;
		}

		List<UserOrgInfo> orgInfoList = msOuserFeignClient.listUserOrgByOrgID(hasChild, faceQuery.getSearchCategoryID(),-1, faceQuery.getSearchTreePath()).getData();

		String[] userIDs = orgInfoList.stream().map(item -> (item.getUserId())).collect(Collectors.toList()).toArray(new String[0]);
		// The scope code is cleared so this single call returns classes from every scope; the
		// per-type enrolment figures are then limited by user IDs, not by class scope.
		classQuery.setSearchScopeCode(null);
		classQuery.setSearchTrainingClassType(2);
		classQuery.setPageSize(-1);
		List<TrainingClass> classList = trainingClassBasicService.listTrainingClassBasic(classQuery);
		Map<String,List<TrainingClass>> classidsMap = new HashMap<>();
		// Groups classes by training type code, e.g. three classes of type "A" become one entry
		// "A" holding a list of three.
		classList.stream().forEach(item -> {
			if(classidsMap.get(item.getTrainingType())==null){
				classidsMap.put(item.getTrainingType(),new ArrayList<TrainingClass>(){{
					add(item);
				}});
			}else{
				List<TrainingClass> classs = classidsMap.get(item.getTrainingType());
				classs.add(item);
				classidsMap.put(item.getTrainingType(),classs);
			}
		});
		System.out.println("  循环 开始:"+(System.currentTimeMillis()-now.getTime()));
		// Each call receives the same classQuery object and changes its type and scope filters, so
		// after the loop it holds the values of the last training type.
		for(FaceTraining face : faceList) {
		    resList.add(getFaceTrainingByType(classQuery, faceQuery, face,userIDs,classidsMap));
        }
		System.out.println("  循环 结束:"+(System.currentTimeMillis()-now.getTime()));
    	faceQuery.setCount(dictList.size());
    	faceQuery.setResultList(resList);
    	return new JsonQueryObject<>(faceQuery); 

    }
    
    //统计面授培训相关信息
    private FaceTraining getFaceTrainingByType(TrainingClassQuery<TrainingClass> classQuery,
                                               FaceTrainingQuery<FaceTraining> faceQuery,
                                               FaceTraining face,String[] userIDs,Map<String,List<TrainingClass>> classsMap) {
    	// Fills one row in two independent parts. First come the per-type enrolment figures,
    	// limited to the given user IDs. Then come the class-level figures from a scoped class
    	// query.
    	System.out.println("    循环内 开始1:"+(System.currentTimeMillis()-now.getTime()));
    	// The class scope comes from the request's tree path, not from the scopeCode header.
    	String scopeCode = faceQuery.getSearchTreePath();
    	String[] classIDs = null;
    	// classIDs stays null when the type has no classes, which leads to the all-zero branch
    	// below.
    	if(classsMap.get(face.getTrainingTypeCode())!=null){
    		classIDs = classsMap.get(face.getTrainingTypeCode()).stream().map(item -> (item.getClassID())).collect(Collectors.toList()).toArray(new String[0]);
    	}
    	// With no users or no classes, the per-type figures are zero; the class-level figures
    	// below are still computed.
    	if(userIDs==null||userIDs.length==0){
			face.setJoinPersonNumWithType(0);
			face.setJoinPersonNumNoRepWithType(0);
			face.setSumLearnHourWithType(0d);
			face.setAvgLearnHourWithType(0d);
		}else if(classIDs==null||classIDs.length==0){
			face.setJoinPersonNumWithType(0);
			face.setJoinPersonNumNoRepWithType(0);
			face.setSumLearnHourWithType(0d);
			face.setAvgLearnHourWithType(0d);
		}else{
			ClassUserQuery userQuery = new ClassUserQuery();
			// The position filter applies only when it is a non-empty string.
			if(faceQuery.getSearchPositionClass() != null && !"".equals(faceQuery.getSearchPositionClass())){
				userQuery.setSearchPositionClass(new String[]{faceQuery.getSearchPositionClass()});
			}
			userQuery.setSearchClassIDs(classIDs);
			userQuery.setSearchUserIDs(userIDs);
			userQuery.setPageSize(-1);
			// Returns one record per enrolment, limited to this type's classes and the selected
			// users.
			List<ClassUser> classUserList = classUserService.listClassUserBasic(userQuery);// classuser表中人数 (参加培训人次)
			System.out.println("      循环内 查询结束:"+(System.currentTimeMillis()-now.getTime()));
			face.setJoinPersonNumWithType(classUserList.size());

			Set<String> classUserIDsSet = new HashSet<>();//去重userID
			Map<String,Integer> classOfPersonNumMap = new HashMap<>();//每个班级的学员人数
			// One pass gathers the distinct users and counts the enrolments per class ID.
			classUserList.stream().forEach(item -> {
				classUserIDsSet.add(item.getUserID());
				if(classOfPersonNumMap.get(item.getClassID())==null){
					classOfPersonNumMap.put(item.getClassID(),1);
				}else{
					classOfPersonNumMap.put(item.getClassID(),classOfPersonNumMap.get(item.getClassID())+1);
				}
			});
			System.out.println("      循环内 遍历结束:"+(System.currentTimeMillis()-now.getTime()));

			face.setJoinPersonNumNoRepWithType(classUserIDsSet.size());

			Double sumLearningHour = 0d;
			// Classes with no matching enrolment are skipped. Each other class adds its enrolment
			// count times its learning hours.
			for (TrainingClass train : classsMap.get(face.getTrainingTypeCode())){
				if(classOfPersonNumMap.get(train.getClassID())!=null){
					sumLearningHour += (classOfPersonNumMap.get(train.getClassID())*train.getLearningHour());
				}
			}
			System.out.println("      循环内 遍历结束2:"+(System.currentTimeMillis()-now.getTime()));
			face.setSumLearnHourWithType(sumLearningHour);

			//算平均人均学时（总学时/人数）
			if(face.getJoinPersonNumNoRepWithType()==null || face.getJoinPersonNumNoRepWithType()==0 ) {
				face.setAvgLearnHourWithType(0.0);
			}else {
				BigDecimal bg2 = new BigDecimal((face.getSumLearnHourWithType()/face.getJoinPersonNumNoRepWithType()));
				face.setAvgLearnHourWithType(bg2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
		}

    	System.out.println("    循环内 结束1:"+(System.currentTimeMillis()-now.getTime()));
		//根据培训类别+单位树分类，查询班级创建表，类别为培训项目
		//班级创建表根据单位code查询
		classQuery.setSearchTrainingClassType(2);
		classQuery.setSearchTrainingType(face.getTrainingTypeCode());
		classQuery.setPageSize(-1);

		classQuery.setSearchScopeCode(scopeCode);
		// With sub-units the path is used only as the scope code. Otherwise the scope code stays
		// set and the not-like filter is added as well.
		if(faceQuery.getSearchHasChild() == 1) {//包含子级单位
			classQuery.setSearchScopeCode(faceQuery.getSearchTreePath());
		}else {
			classQuery.setSearchScopeCodeNotLike(faceQuery.getSearchTreePath());
		}
		List<TrainingClass> classOfCodeList = trainingClassBasicService.listTrainingClassBasic(classQuery);
		if(classOfCodeList != null && !classOfCodeList.isEmpty()) {
			face.setClassNumWithClass(classOfCodeList.size());
			Double sumLearningHour = 0d;
			List<String> classIDs2 = new ArrayList<>();
			for(TrainingClass train : classOfCodeList) {
				sumLearningHour += train.getLearningHour();
				classIDs2.add(train.getClassID());
			}
			// Rounds the class-hour total half-up to two decimals.
			BigDecimal bg2 = new BigDecimal(sumLearningHour);
			face.setSumLearningHourWithClass(bg2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

			// Only the class IDs are passed to the count, so neither the user list nor the
			// position filter limits this figure.
			face.setJoinPersonNumWithClass(classUserService.getClassUserNums(classIDs2.toArray(new String[0])));

		}else {
			face.setClassNumWithClass(0);
			face.setSumLearningHourWithClass(0.0);
			face.setJoinPersonNumWithClass(0);
		}
    	return face;
    }
    
    @GetMapping("/listTrainingClassFace")
    @ApiOperation(value="分页查询创建项目列表")
    @ApiImplicitParams({})
    public JsonQueryObject<TrainingClass> listTrainingClassFace(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                                                @ApiIgnore FaceTrainingQuery<FaceTraining> faceQuery,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required = true)
                                                                @RequestHeader(name="authService.SCOPECODE") String scopeCode){      

        // Uses the same type and scope filters as getFaceTrainingByType, but keeps the request's
        // own paging.
        classQuery.setSearchTrainingClassType(2);
        classQuery.setSearchScopeCode(faceQuery.getSearchTreePath());
        if(faceQuery.getSearchHasChild() == 1) {//包含子级单位
        	classQuery.setSearchScopeCode(faceQuery.getSearchTreePath());
        }else {
        	classQuery.setSearchScopeCodeNotLike(faceQuery.getSearchTreePath());
		}
        List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(classQuery);

        // The list goes back inside the query object so the response also carries its paging
        // fields.
        classQuery.setResultList(classList);

        return new JsonQueryObject<>(classQuery);
    }
    
    @GetMapping("/exportTrainingClassFace")
    @ApiOperation(value="导出创建项目列表")
    @ApiImplicitParams({})
    public void exportTrainingClassFace(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                       @ApiIgnore FaceTrainingQuery<FaceTraining> faceQuery,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required = true)
                                       @RequestHeader(name="authService.SCOPECODE") String scopeCode,HttpServletResponse response) throws Exception{

        classQuery.setSearchTrainingClassType(2);
        classQuery.setSearchScopeCode(faceQuery.getSearchTreePath());
        if(faceQuery.getSearchHasChild() == 1) {//包含子级单位
        	classQuery.setSearchScopeCode(faceQuery.getSearchTreePath());
        }else {
        	classQuery.setSearchScopeCodeNotLike(faceQuery.getSearchTreePath());
		}
        // Unlike the listing endpoint, the export removes paging by setting the page size to -1.
        classQuery.setPageSize(-1);
        List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(classQuery);

        //培训类别
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("TRAINING_TYPE", -1);
        //培训类别字典
        Map<String, String> dictMap = new HashMap<>();
        // Maps dictionary codes to names so that each class's type code can be replaced with its
        // name.
        for (Dict dict : dictData.getData()) {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for(TrainingClass trainingClass:classList){
            // A code with no dictionary entry becomes null.
            trainingClass.setTrainingType(dictMap.get(trainingClass.getTrainingType()));
            // Both dates must be non-null, because SimpleDateFormat.format does not accept null.
            trainingClass.setStartDateStr(sdf.format(trainingClass.getStartDate()));
            trainingClass.setEndDateStr(sdf.format(trainingClass.getEndDate()));
        }

        ExcelTempletExport.downloadExcel("/template/templateCreateClassFace.xlsx",classList,
                "创建项目列表",response);
    }
    
    @GetMapping("/exportFaceTrainingStatics")
    @ApiOperation(value="导出面授培训情况统计列表")
    @ApiImplicitParams({})
    public void exportFaceTraining(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                       @ApiIgnore FaceTrainingQuery<FaceTraining> faceQuery, HttpServletResponse response,@ApiParam(name="authService.SCOPECODE",value="用户管理范围",required = true)
                                       @RequestHeader(name="authService.SCOPECODE") String scopeCode) {
        // Reuses the listing endpoint, so a non-zero currentPage limits the export to that page of
        // training types.
        JsonQueryObject<FaceTraining> unitJson = listFaceTraining(classQuery,faceQuery,scopeCode);
        List<FaceTraining> unitList=new ArrayList<FaceTraining>((Collection) unitJson.getData());
        try {
            String path = "/template/facetrainingstatisclist.xlsx";
            ExcelTempletExport.downloadExcel(path,unitList,
                    "面授培训情况统计信息",response);
        } catch (Exception e) {
            // Export failures are only logged at info level and are not rethrown to the caller.
            logger.info(e.getMessage());
        }
    }
}
