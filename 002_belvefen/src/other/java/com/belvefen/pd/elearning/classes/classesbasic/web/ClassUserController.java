/*
 * Exposes HTTP endpoints for a training class's members: enrolling users singly or in bulk,
 * updating and deleting enrolments, listing them with dictionary codes turned into display names,
 * exporting them to Excel templates, keeping a seating order and importing members from an
 * uploaded file. Each handler binds request parameters into a ClassUser or ClassUserQuery and
 * hands the persistence work to ClassUserService. Class details come from
 * TrainingClassBasicService, and dictionary entries come from the basic-data Feign client or the
 * class service. Dictionary entries are first turned into code-to-name maps, and then the result
 * rows are rewritten in place. List handlers store the rows back into the incoming query and wrap
 * the query itself in JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.utils.AESUtilNew;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningTotal;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ClassUserImportResult;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsQuery;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description 班级学员Controller
 */
@RestController
@RequestMapping("/workbench/trainingclass/classuser")
@Api(tags = "班级学员")
public class ClassUserController {
	/**
	 * Commons Logging logger named after the runtime class; only the import handler writes to it.
	 */
	Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Carries out the enrolment work: sign-up, update, delete, listing, seating order and import.
	 */
	@Autowired
	protected ClassUserService classUserService;
	
	/**
	 * Supplies class records (learning hours, type, name, special requirement), user details,
	 * dictionaries and the enrolment position codes of a class.
	 */
	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;
	
	/**
	 * Feign client that fetches dictionary entries by type code; each call here passes -1 as the
	 * second argument.
	 */
	@Autowired
	protected MsBasicFeignClient msBasicFeignClient;
	
	/**
	 * Feign client used only by batchAll, to list the organisation users that match a search.
	 */
	@Autowired
	protected MsOuserFeignClient msOuserFeignClient;

	/**
	 * Read only by the department export, to attach invoice details to each organisation.
	 */
	@Autowired
	private InvoiceService invoiceService;

	@Autowired
	private UserPointsService userPointsService;


	/**
	 * Enrols several users into one class with a single service call; classID, userIDs and
	 * organizationID are bound from query parameters into the ClassUser. Any exception is printed
	 * and turned into an error object, so the client gets a failure message instead of the
	 * exception, while success returns an empty success object.
	 */
	@ApiOperation(value="批量新增班级学员")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
		@ApiImplicitParam(name = "userIDs", value = "学员IDs", allowMultiple = true, paramType = "query"),
		@ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
	})
	@PostMapping("/batch")
	public JsonObject<Object> batchAddClassUser(@ApiIgnore ClassUser classUser) throws Exception {
		try {
			classUserService.batchSignUp(classUser);
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonErrorObject("添加失败");
		}
		return new JsonSuccessObject();
	}
	/**
	 * Enrols every organisation user that a search returns, instead of a hand-picked list. The
	 * search criteria go to the user service with -1 as the final argument. The returned result
	 * list is flattened into user ids, and those ids are signed up to the class in one batchSignUp
	 * call. For example, a search that returns three users gives a three-element id array and one
	 * call. The time taken by each phase is printed to standard output.
	 */
	@ApiOperation(value="全部添加")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
		@ApiImplicitParam(name = "searchNoClassID", value = "班级ID",paramType = "query"),
		@ApiImplicitParam(name = "userIDs", value = "学员IDs", allowMultiple = true, paramType = "query"),
		@ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
	})
	@PostMapping("/batchAll")
	public JsonObject<Object> batchAll(@ApiIgnore UserQuery<User> query) throws Exception {
		try {
			long time = new Date().getTime();
			// The response payload is cast back to UserQuery and replaces the incoming query, so
			// every getter after this point reads from what the user service returned.
			query = (UserQuery<User>) msOuserFeignClient.listOrgUser(
					query.getSearchOrgId(),
					query.getSearchName(),
					query.getSearchUserName(),
					query.getSearchIdentityCode(),
					query.getSearchNoIdentity(),
					query.getSearchHasChild(),
					query.getSearchNoClassID(),
					-1).getData();
			List<User> userList = query.getResultList();
			// Ids keep the result-list order; an empty result gives an empty array, which is still
			// passed to batchSignUp.
			String[] userIDs = new String[userList.size()];
			for(int i=0;i<userList.size();i++) {
				userIDs[i] = userList.get(i).getUserId();
			}
			long time1 = new Date().getTime();
			System.out.println("开始1-----------------------------"+(time1 - time));
			long time2 = new Date().getTime();
			ClassUser classUser = new ClassUser();
			// The class id comes from searchNoClassID, the same value that was sent as a search
			// filter above.
			classUser.setClassID(query.getSearchNoClassID());
			classUser.setUserIDs(userIDs);
			classUserService.batchSignUp(classUser);
			long time3 = new Date().getTime();
			System.out.println("开始2-----------------------------"+(time3 - time2));
		} catch (Exception e) {
			e.printStackTrace();
			return new JsonErrorObject("添加失败");
		}
		return new JsonSuccessObject();
	}
	/**
	 * Adds one enrolment from the bound fields and echoes back the same ClassUser instance; any
	 * exception from the service goes to the framework instead of becoming an error object.
	 */
	@ApiOperation(value="新增班级学员")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
			@ApiImplicitParam(name = "enterDate", value = "报名时间", paramType = "query"),
			@ApiImplicitParam(name = "classUserState", value = "班级学员状态", paramType = "query"),
			@ApiImplicitParam(name = "isPass", value = "是否通过", paramType = "query"),
			@ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
			@ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addClassUser(@ApiIgnore ClassUser classUser){
		classUserService.addClassUser(classUser);
		return new JsonSuccessObject(classUser);
	}

	/**
	 * Updates one enrolment from the bound fields and returns the object it was given, not a fresh
	 * read.
	 */
	@ApiOperation(value="更新班级学员")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
			@ApiImplicitParam(name = "enterDate", value = "报名时间", paramType = "query"),
			@ApiImplicitParam(name = "classUserState", value = "班级学员状态", paramType = "query"),
			@ApiImplicitParam(name = "isPass", value = "是否通过", paramType = "query"),
			@ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
			@ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateClassUser(@ApiIgnore ClassUser classUser){
		classUserService.updateClassUser(classUser);
		return new JsonSuccessObject(classUser);
	}
	
	/**
	 * Sets the learning hours of each given id to the class's own learningHour value. The class is
	 * read once, then a single ClassUser instance is reused: each pass overwrites its classUserID
	 * and learningHour and calls updateClassUser. For example, a class with 12.0 hours and ids a
	 * and b produces two updates, each setting 12.0. The values in userIDs are written as
	 * classUserID.
	 */
	@ApiOperation(value="班级学员默认分配学时")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID",paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query")
	})
	@PutMapping("/defLearningHour")
	public JsonObject<Object> updateClassUsersLearnHour(String[] userIDs,String classID){
		// Read once before the loop, so every id gets the same value.
		Double defLearning = trainingClassBasicService.getTrainingClass(classID).getLearningHour();
		ClassUser classUser = new ClassUser();
		for(String id : userIDs) {
			classUser.setClassUserID(id);
			classUser.setLearningHour(defLearning);
			classUserService.updateClassUser(classUser);
		}
		return new JsonSuccessObject();
	}

	/**
	 * Deletes the enrolments whose ids arrive as a repeated query parameter and returns the shared
	 * SUCCESS constant.
	 */
	@ApiOperation(value="批量删除班级学员")
	@ApiImplicitParams(
			{@ApiImplicitParam(name = "classUserIDs", value = "班级学员ID",paramType = "query",allowMultiple = true)}
	)
	@DeleteMapping
	public JsonObject<Object> deleteClassUser(String[] classUserIDs){
		classUserService.deleteClassUser(classUserIDs);
		return JsonSuccessObject.SUCCESS;
	}
	
	/**
	 * Looks up one enrolment by its own id and wraps the service result unchanged.
	 */
	@ApiOperation(value="根据班级学员ID查询班级学员信息")
	@ApiImplicitParams(
			{@ApiImplicitParam(name = "classUserID", value = "班级学员ID",paramType = "path")}
	)
	@GetMapping("/{classUserID}")
	public JsonObject<ClassUser> getClassUser(@PathVariable("classUserID") String classUserID){
		ClassUser classUser= classUserService.getClassUser(classUserID);
		return new JsonSuccessObject(classUser);
	}	
		
	
	/**
	 * Lists the class's enrolments and rewrites coded fields into display names before returning
	 * them. Three dictionaries are fetched once per request and turned into code-to-name maps.
	 * Then the special requirement codes, nationality and education of each row are turned into
	 * names, and the class's own special requirement is copied onto every row. The rows are
	 * changed in place and stored back into the query for the response.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询班级学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
		@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
	})
	public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query){	
		List<ClassUser> list = classUserService.listClassUser(query);
		// Fetched once per request, not per row; the entries in nationalityData and educationData
		// are matched against the codes held in each row's UserOrgInfo.
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT",-1);
		FeignListDate<Dict> nationalityData = msBasicFeignClient.listDict("4",-1);
		FeignListDate<Dict> educationData = msBasicFeignClient.listDict("3",-1);
		Map< String,String> dictMap = new HashMap<>();
		Map<String, String> nationalityDictMap = new HashMap<>();
		Map<String, String> educationDictMap = new HashMap<>();
		// A later entry with the same dictCode replaces an earlier one in the map.
		for(Dict dict : dictData.getData()) {
			dictMap.put(dict.getDictCode(), dict.getDictName());
		}
		for(Dict dict : nationalityData.getData()) {
			nationalityDictMap.put(dict.getDictCode(), dict.getDictName());
		}
		for(Dict dict : educationData.getData()) {
			educationDictMap.put(dict.getDictCode(), dict.getDictName());
		}
		// Read once for the whole list; when it is null the per-row class requirement is not set.
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		for(ClassUser classUser : list) {
			//改特殊需求名称
			if(classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
				String specialRequirementName = "";
				// Splits a comma-joined code list, appends each code's name followed by a comma,
				// and then cuts off the last character. For example, codes 01,02 mapped to names X
				// and Y build X,Y, and the substring gives X,Y.
				for(String sr : classUser.getSpecialRequirement().split(",")) {
					specialRequirementName += dictMap.get(sr)+",";
				}
				classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
			}
			//改民族名称
			if(classUser.getUserOrgInfo() != null && classUser.getUserOrgInfo().getNationality() != null 
					&& !classUser.getUserOrgInfo().getNationality().equals("")) {
				// Replaces the stored code with its dictionary name in the same field, so the
				// response carries the name instead of the code.
				classUser.getUserOrgInfo().setNationality(nationalityDictMap.get(classUser.getUserOrgInfo().getNationality()));
			}
			//改学历名称
			if(classUser.getUserOrgInfo() != null && classUser.getUserOrgInfo().getEducation() != null 
					&& !classUser.getUserOrgInfo().getEducation().equals("")) {
				classUser.getUserOrgInfo().setEducation(educationDictMap.get(classUser.getUserOrgInfo().getEducation()));
			}
			//添加班级特殊需求
			if(trainingClass != null) {
				classUser.setClassSpecialRequirement(trainingClass.getSpecialRequirement());
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<ClassUser>(query);
	}	
	
	/**
	 * Gives the audit view the same enrichment as listClassUser, except that the class's special
	 * requirement is not copied onto the rows. When no single state is given, the search is
	 * widened to several states through searchClassUserStates.
	 */
	@GetMapping("/listAuditClassUser")
	@ApiOperation(value = "分页查询班级审核学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
		@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
		@ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
	})	
	public JsonQueryObject<ClassUser> listAuditClassUser(@ApiIgnore ClassUserQuery query){		
		//未指定状态时默认查询状态为2、3、5的学员
		if(query.getSearchClassUserState() == null) {
			// Only the single-state field is tested, so a state list sent without a single state
			// is overwritten here.
			query.setSearchClassUserStates(new Integer[]{2,3,5});
		}
		List<ClassUser> list = classUserService.listClassUser(query);
		FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT",-1);
		FeignListDate<Dict> nationalityData = msBasicFeignClient.listDict("4",-1);
		FeignListDate<Dict> educationData = msBasicFeignClient.listDict("3",-1);
		Map< String,String> dictMap = new HashMap<>();
		Map<String, String> nationalityDictMap = new HashMap<>();
		Map<String, String> educationDictMap = new HashMap<>();
		for(Dict dict : dictData.getData()) {
			dictMap.put(dict.getDictCode(), dict.getDictName());
		}
		for(Dict dict : nationalityData.getData()) {
			nationalityDictMap.put(dict.getDictCode(), dict.getDictName());
		}
		for(Dict dict : educationData.getData()) {
			educationDictMap.put(dict.getDictCode(), dict.getDictName());
		}
		// No class lookup happens in this handler, so classSpecialRequirement stays as the service
		// returned it.
		for(ClassUser classUser : list) {
			//改特殊需求名称
			if(classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
				String specialRequirementName = "";
				for(String sr : classUser.getSpecialRequirement().split(",")) {
					specialRequirementName += dictMap.get(sr)+",";
				}
				classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
			}
			//改民族名称
			if(classUser.getUserOrgInfo() != null && classUser.getUserOrgInfo().getNationality() != null 
					&& !classUser.getUserOrgInfo().getNationality().equals("")) {
				classUser.getUserOrgInfo().setNationality(nationalityDictMap.get(classUser.getUserOrgInfo().getNationality()));
			}
			//改学历名称
			if(classUser.getUserOrgInfo() != null && classUser.getUserOrgInfo().getEducation() != null 
					&& !classUser.getUserOrgInfo().getEducation().equals("")) {
				classUser.getUserOrgInfo().setEducation(educationDictMap.get(classUser.getUserOrgInfo().getEducation()));
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<ClassUser>(query);
	}
	
	/**
	 * Performs the same deletion as the default DELETE mapping, under the audit list path.
	 */
	@ApiOperation(value="批量删除班级学员")
	@ApiImplicitParams(
			{@ApiImplicitParam(name = "classUserIDs", value = "班级学员ID",paramType = "query",allowMultiple = true)}
	)
	@DeleteMapping("/listAuditClassUser")
	public JsonObject<Object> deleteAuditClassUser(String[] classUserIDs){
		classUserService.deleteClassUser(classUserIDs);
		return JsonSuccessObject.SUCCESS;
	}
	
	/**
	 * Returns the per-department rows from the service inside the query, with no further
	 * enrichment.
	 */
	@GetMapping("/listClassUserDept")
	@ApiOperation(value = "按部门查询面授班学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
	})	
	public JsonQueryObject<ClassUser> listClassUserDept(@ApiIgnore ClassUserQuery query){
		List<ClassUser> list = classUserService.listClassUserDept(query);
		query.setResultList(list);
		return new JsonQueryObject<ClassUser>(query);
	}	
	
	/**
	 * Builds an Excel workbook from two collections: userList for individual enrolments and
	 * deptList for per-organisation rows. Invoices for the class and the listed organisations are
	 * grouped by organisation id. The first invoice of each group supplies the invoice info for
	 * the matching rows in both lists. The template depends on the class type: type 2 uses the
	 * face-to-face template and also resolves special requirement names, and any other type keeps
	 * the online template.
	 */
	@GetMapping("/exportClassUserDeptList")
	@ApiOperation(value = "导出面授班学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
		@ApiImplicitParam(name = "searchClassUserState", value = "学员审核状态", paramType = "query")
	})	
	public void exportClassUserDeptList(@ApiIgnore ClassUserQuery query,HttpServletResponse response) throws Exception{
		
		// Set once before both list calls, which share this query object.
		query.setPageSize(-1);
		List<ClassUser> userList = classUserService.listClassUser(query);
		List<ClassUser> deptList = classUserService.listClassUserDept(query);
		String templatePath = "/template/templateClassUserDeptOnLine.xlsx";

		// Organisation ids come from the department rows and limit the invoice search to those
		// organisations.
		String[] organizationIds = deptList.stream().map(item -> item.getOrganizationID())
				.toArray(String[]::new);
		InvoiceQuery<Invoice> invoiceInvoiceQuery = new InvoiceQuery<>();
		invoiceInvoiceQuery.setPageSize(-1);
		invoiceInvoiceQuery.setSearchOrganizationIds(organizationIds);
		invoiceInvoiceQuery.setSearchClassId(query.getSearchClassID());
		List<Invoice> invoiceList = invoiceService.invoiceList(invoiceInvoiceQuery);
		// An organisation with several invoices contributes only the first in list order, because
		// the loops below read get(0).
		Map<String, List<Invoice>> organizationcollect = invoiceList.stream()
				.collect(Collectors.groupingBy(Invoice::getOrganizationId));


		//判断是面授班级还是在线班级   1在线课程 2面授课程
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		if(trainingClass.getTrainingClassType()==2){
			templatePath = "/template/templateClassUserDept.xlsx";
			//设置特殊需求
			FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT",-1);
			Map< String,String> dictMap = new HashMap<>();
			for(Dict dict : dictData.getData()) {
				dictMap.put(dict.getDictCode(), dict.getDictName());
			}
			for(ClassUser classUser : userList) {
				//改特殊需求名称
				if(classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
					String specialRequirementName = "";
					for(String sr : classUser.getSpecialRequirement().split(",")) {
						specialRequirementName += dictMap.get(sr)+",";
					}
					classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
				}
			}
		}
		//设置发票信息
		for (ClassUser classUser:deptList){
			// Rows whose organisation has no invoice keep their invoiceInfo unchanged.
			List<Invoice> invoices = organizationcollect.get(classUser.getOrganizationID());
			if(invoices != null && !invoices.isEmpty()){
				classUser.setInvoiceInfo(invoices.get(0).getInvoiceInfo());
			}
		}
		for (ClassUser classUser:userList){
			List<Invoice> invoices = organizationcollect.get(classUser.getOrganizationID());
			if(invoices != null && !invoices.isEmpty()){
				classUser.setInvoiceInfo(invoices.get(0).getInvoiceInfo());
			}
		}
		// The keys userList and deptList are the names handed to the template export.
		Map<String,Object> beanParams = new HashMap<String,Object>();
		beanParams.put("userList", userList);
		beanParams.put("deptList", deptList);
		ExcelTempletExport.downloadExcel(templatePath, beanParams,"班级学员信息",response);
	}

	/**
	 * Exports the class's members as full user profiles instead of enrolment rows. Enrolments are
	 * read from listClassUserBasic, and their user ids are used to fetch user details. Coded
	 * fields are replaced from four dictionaries, birthdays are formatted as yyyy-MM-dd, and
	 * mobile numbers and id cards are decrypted with AESUtilNew. Each user gets its 1-based
	 * position in the enrolment list, so the export follows enrolment order even if the detail
	 * lookup returns users in another order.
	 */
	@GetMapping("/exportClassUserList")
	@ApiOperation(value = "导出面授班学员信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
			@ApiImplicitParam(name = "searchClassUserState", value = "学员审核状态", paramType = "query")
	})
	public void exportClassUserList(@ApiIgnore ClassUserQuery query,HttpServletResponse response) throws Exception{
		
		query.setPageSize(-1);
		List<ClassUser> userList = classUserService.listClassUserBasic(query);
		List<User> userInfoList = new ArrayList<>();
		if(userList.size() > 0) {
			String[] userIds = userList.stream().map(ClassUser::getUserID).toArray(String[]::new);
			// Maps each user id to its 1-based position, so the third enrolment gets 3. A user id
			// listed twice keeps its later position, because put overwrites.
			Map<String,Integer> orderNum = new HashMap<>();
			for(int i=0;i<userList.size();i++) {
				orderNum.put(userList.get(i).getUserID(),i+1);
			}
			userInfoList = trainingClassBasicService.listUserInfo(userIds);
			DictQuery cquery = new DictQuery();
			cquery.setPageSize(-1);
			cquery.setQueryDictTypeID("COUNTRY");
			// The merge function keeps the later name when a dictionary repeats a code, so toMap
			// does not throw on duplicates.
			Map<String,String> country = trainingClassBasicService.listDict(cquery).stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName,(k1,k2)->k2));
			// The same DictQuery is reused, with only the type id changed between calls.
			cquery.setQueryDictTypeID("102");
			Map<String,String> religion = trainingClassBasicService.listDict(cquery).stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName,(k1,k2)->k2));
			cquery.setQueryDictTypeID("3");
			Map<String,String> education = trainingClassBasicService.listDict(cquery).stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName,(k1,k2)->k2));
			cquery.setQueryDictTypeID("103");
			Map<String,String> idType = trainingClassBasicService.listDict(cquery).stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName,(k1,k2)->k2));
			UserPointsQuery userPointsQuery = new UserPointsQuery();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Each lookup replaces a code with its name in the same field; a code not found in the
			// map sets the field to null.
			for(User u : userInfoList) {
				u.setCountry(country.get(u.getCountry()));
				u.setReligion(religion.get(u.getReligion()));
				u.setEducation(education.get(u.getEducation()));
				u.setIdType(idType.get(u.getIdType()));
				if(u.getBirthday() != null) {
					u.setBirthdayStr(sdf.format(u.getBirthday()));
				}
				// Null or empty values are left as they are; only non-empty values are decrypted.
				if(StringUtils.isNotEmpty(u.getMobileNumber())){
					u.setMobileNumber(AESUtilNew.decrypt(u.getMobileNumber()));
				}
				if(StringUtils.isNotEmpty(u.getIdCard())){
					u.setIdCard(AESUtilNew.decrypt(u.getIdCard()));
				}
				userPointsQuery.setSearchUserID(u.getUserId());
				System.out.println("当前分数：" +   u.getPoints());
				// Attaches the enrolment position that the sort below relies on.
				u.setOrderNum(orderNum.get(u.getUserId()));
			}
		}


		// The online template is the default and is replaced when the class type is 2.
		String templatePath = "/template/templateClassUserOnLine.xlsx";

		//判断是面授班级还是在线班级   1在线课程 2面授课程
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		if(trainingClass.getTrainingClassType()==2){
			templatePath = "/template/templateClassUser.xlsx";
			//设置特殊需求
			FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT",-1);
			Map< String,String> dictMap = new HashMap<>();
			for(Dict dict : dictData.getData()) {
				dictMap.put(dict.getDictCode(), dict.getDictName());
			}
			for(ClassUser classUser : userList) {
				//改特殊需求名称
				if(classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
					String specialRequirementName = "";
					for(String sr : classUser.getSpecialRequirement().split(",")) {
						specialRequirementName += dictMap.get(sr)+",";
					}
					classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
				}
			}
		}
		Map<String,Object> beanParams = new HashMap<String,Object>();
		// Sorting by orderNum restores enrolment order; when the class has no members,
		// userInfoList is the empty list created above and the template is filled with no rows.
		userInfoList.sort(Comparator.comparingInt(User::getOrderNum));//排序
		beanParams.put("userList", userInfoList);
		ExcelTempletExport.downloadExcel(templatePath, beanParams,"班级学员信息",response);
	}
	
	/**
	 * Returns only the user ids of the class's enrolments, as a plain list.
	 */
	@GetMapping("/listClassUserID")
	@ApiOperation(value = "查询面授班学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
	})	
	public JsonSuccessObject<List<String>> listClassUserID(@ApiIgnore ClassUserQuery query){
	List<String> userIdList = classUserService.listClassUserID(query);
	return new JsonSuccessObject<List<String>>(userIdList);
	}
	
	/**
	 * Returns the position class codes set for the class, in the order the service gives them; a
	 * class with none gives an empty list.
	 */
	@GetMapping("/listClassEnterPosition")
    @ApiOperation(value = "查询班级报名职级")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")})
    public JsonSuccessObject<List<String>> listTrainingClassUser(@RequestParam(value = "searchClassID") String searchClassID) {
		List<ClassEnterPosition> positionList = trainingClassBasicService.listClassEnterPosition(searchClassID);
		List<String> enterPosition = new ArrayList<>();
		for (ClassEnterPosition position : positionList) {
			enterPosition.add(position.getPositionClassCode());
		}
        return new JsonSuccessObject<>(enterPosition);
    }
	
	/**
	 * Returns the enrolments in the seating order computed by the service.
	 */
	@GetMapping("/classUserSeatingChart")
	@ApiOperation(value = "查询座次表排序")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query",required = true)
	})
	public JsonQueryObject<ClassUser> classUserSeatingChart(@ApiIgnore ClassUserQuery query){
		List<ClassUser> resultList = classUserService.classUserSeatingChart(query);
		query.setResultList(resultList);
		return new JsonQueryObject<ClassUser>(query);
	}
	
	/**
	 * Fills a seating-chart template chosen by name with the class's ordered enrolments and the
	 * class name. The name becomes /template/<name>.xlsx, normalised with Unix separators. A path
	 * that normalises to null, or no longer starts with /template/, is refused with
	 * IllegalArgumentException before anything is written. For example, ../other becomes
	 * /other.xlsx and is refused.
	 */
	@GetMapping("/exportClassUserSeatingChart")
	@ApiOperation(value = "导出座次表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query",required = true)
	})
	public JsonQueryObject<ClassUser> exportClassUserSeatingChart(@ApiIgnore ClassUserQuery query, String seatingChart, HttpServletResponse response) throws Exception{
		List<ClassUser> classUserList = classUserService.classUserSeatingChart(query);
		TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
		String templatePath = FilenameUtils.normalize("/template/"+seatingChart+".xlsx", true);
		if(templatePath == null || !templatePath.startsWith("/template/")) {
			throw new IllegalArgumentException("seatingChart");
		}
		Map<String,Object> beanParams = new HashMap<String,Object>();
		beanParams.put("classUserList", classUserList);
		beanParams.put("className", trainingClass.getClassName()); 
		// The download file is named after the class with a seating-chart suffix; true and 1 are
		// passed to the export as extra options.
		ExcelTempletExport.downloadExcel(templatePath, beanParams,trainingClass.getClassName()+"-座次表",response,true,1);
		// Returns the query after the workbook has already been written to the response.
		return new JsonQueryObject<ClassUser>(query);
	}
	
	
	
	/**
	 * Moves one enrolment to targetOrderNum in the seating order; how the other rows shift is
	 * decided by the service.
	 */
	@PutMapping("/updateSeatingChart")
	@ApiOperation(value = "更新座次表排序")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classUserID", value = "班级学员ID", paramType = "query",required = true),
		@ApiImplicitParam(name = "targetOrderNum", value = "排序", paramType = "query",required = true)
	})
	public JsonObject<ClassUser> updateSeatingChart(String classUserID,Integer targetOrderNum){
		classUserService.updateSeatingChart(classUserID,targetOrderNum);
		return new JsonSuccessObject();
	}

	/**
	 * Reads the query from a JSON body and returns the service's list directly, without a
	 * JsonObject wrapper.
	 */
	@PostMapping("/getUserClassLearningTotal")
	@ApiOperation(value = "查询用户班级学习汇总信息")
	public List<UserClassLearningTotal> getUserClassLearningTotal(@RequestBody UserClassLearningQuery query){
		return classUserService.getUserClassLearningTotal(query);
	}
	
	/**
	 * Looks up an enrolment by class and user; the service call takes classID first, then userID.
	 */
	@GetMapping("/getClassUserByIDs")
	@ApiOperation(value = "根据userID，classID查询ClassUser")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query", required = true)
	})
	public JsonObject<Object> getClassUserByIDs(@RequestParam(value = "userID") String userID, @RequestParam(value = "classID") String classID){
		ClassUser classUser = classUserService.getClassUser(classID,userID);
		return new JsonSuccessObject(classUser);
	}

	/**
	 * Imports class members from an uploaded file, passing the service the extension of the
	 * original filename and the class id.
	 */
	@PostMapping("/importClassUser")
	@ApiOperation(value = "导入班级用户")
	@ApiImplicitParams({

	})
	public JsonObject<Object> importClassUser(@ApiParam(value = "用户导入文件", required=true) @RequestParam(value = "file")MultipartFile file,
											  @RequestParam(value = "classID")String classID){

			// Declared outside the try so the catch can use it. If importClassUser throws, result
			// is still null, so the error object carries null and only the exception message is
			// logged, at info level.
			ClassUserImportResult result=null;
		try {
			String filename=file.getOriginalFilename();
			result = classUserService.importClassUser(file, FilenameUtils.getExtension(filename),classID);
			return new JsonSuccessObject(result);
		} catch (Exception e) {
			logger.info(e.getMessage());
			return new JsonErrorObject(result);
		}
	}

}
