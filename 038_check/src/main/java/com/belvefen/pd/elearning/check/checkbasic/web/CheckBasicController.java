/*
 * Exposes REST endpoints under /workbench/checkBasic that create, update, read, list and delete
 * assessment records (CheckBasic) and move them between states. Publishing rebuilds an
 * assessment's object table: it clears the existing CheckObj rows, reads the configured ranges
 * from CheckObjRangeService, resolves them to users through OuserFeignClient (consulting
 * OrgProfessionService for organization-plus-profession ranges), inserts CheckObj rows, and only
 * then writes state 2. Create and update turn yyyy-MM-dd strings into dates through
 * changeDateType, while the single-record read turns dates back into strings. The certificate
 * endpoints either fill a template from CertificateFeignClient with sample values for preview or
 * call the service's issueCertificate once per object.
 */
package com.belvefen.pd.elearning.check.checkbasic.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicQuery;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicService;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeQuery;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeService;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionQuery;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionService;
import com.belvefen.pd.elearning.check.client.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.check.client.certificate.CertificateTemoModel;
import com.belvefen.pd.elearning.check.client.certificate.CertificateTempModel;
import com.belvefen.pd.elearning.check.client.certificate.TempParameters;
import com.belvefen.pd.elearning.check.client.ouser.OrgInfo;
import com.belvefen.pd.elearning.check.client.ouser.OuserFeignClient;
import com.belvefen.pd.elearning.check.client.ouser.UserModel;
import com.belvefen.pd.elearning.check.client.ouser.UserQuery;
import com.belvefen.pd.elearning.check.service.checkobj.CheckRangeBean;
import com.belvefen.pd.elearning.check.service.checktarget.TargetExtendsBean;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.DateUtils;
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

/**
 * REST controller holding no per-request state; every endpoint delegates storage to the injected
 * services and remote lookups to the two Feign clients.
 */
@RestController
@RequestMapping("/workbench/checkBasic")
@Api(tags = "考核基本信息")
public class CheckBasicController {
	@Autowired
	private CheckBasicService checkBasicService;

	@Autowired
	private CheckObjService checkObjService;
	
	@Autowired
	private CheckObjRangeService checkObjRangeService;
	
	@Autowired
	private OrgProfessionService orgProfessionService;
	
	/**
	 * Remote user and organization lookups; publishing turns ranges into concrete users and
	 * organization names through this client.
	 */
	@Autowired
	private OuserFeignClient ouserFeignClient;
	
	
	/**
	 * Remote certificate template source, used only by the preview endpoint.
	 */
	@Autowired
	private CertificateFeignClient certificateFeignClient;

	@ApiOperation(value = "新增考核基本信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query"),
		@ApiImplicitParam(name = "checkName",value = "考核名称",paramType = "query"),
		@ApiImplicitParam(name = "checkCycleType",value = "考核周期类型",paramType = "query"),
		@ApiImplicitParam(name = "startDateStr",value = "开始日期",paramType = "query"),
		@ApiImplicitParam(name = "endDateStr",value = "结束日期",paramType = "query"),
		@ApiImplicitParam(name = "checkObjType",value = "考核对象类型",paramType = "query"),
		@ApiImplicitParam(name = "checkObjExtCode",value = "考核对象拓展Code",paramType = "query"),
		@ApiImplicitParam(name = "checkObjExtName",value = "考核对象拓展名称",paramType = "query"),
		@ApiImplicitParam(name = "hasCer",value = "是否颁发证书",paramType = "query"),
		@ApiImplicitParam(name = "cerID",value = "证书ID",paramType = "query"),
		@ApiImplicitParam(name = "cerName",value = "证书名称",paramType = "query"),
		@ApiImplicitParam(name = "state",value = "状态",paramType = "query"),
		@ApiImplicitParam(name = "professions",value = "职级",allowMultiple = true,paramType = "query"),
		
		})
	@PostMapping
	public JsonObject<Object> addCheckBasic(@ApiIgnore CheckBasic checkBasic,@RequestHeader(name = "authService.USERID", required = false)String userID) throws ParseException {
		// The header is optional, so the creator is null when the header is absent.
		checkBasic.setCreateUser(userID);
		// Cycle type is forced to 1 whatever value the request carried.
		checkBasic.setCheckCycleType(1);
		// Must run before the insert, because the request binds only the string dates and
		// startDate/endDate would otherwise be stored empty.
		changeDateType(checkBasic);
		checkBasicService.addCheckBasic(checkBasic);
		return new JsonSuccessObject(checkBasic);
	}

	/**
	 * 转换日期类型
	 * @param checkBasic
	 * @throws ParseException
	 */
	private void changeDateType(CheckBasic checkBasic) throws ParseException {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. Null
		// or empty strings leave the matching Date field unchanged, while a string that does not
		// match the pattern throws ParseException out of the endpoint.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(null != checkBasic.getStartDateStr() && !"".equals(checkBasic.getStartDateStr())) {
			checkBasic.setStartDate(sdf.parse(checkBasic.getStartDateStr()));
		}
		if(null != checkBasic.getEndDateStr() && !"".equals(checkBasic.getEndDateStr())) {
			checkBasic.setEndDate(sdf.parse(checkBasic.getEndDateStr()));
		}
	}

	@ApiOperation(value = "更新考核基本信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query"),
		@ApiImplicitParam(name = "checkName",value = "考核名称",paramType = "query"),
		@ApiImplicitParam(name = "checkCycleType",value = "考核周期类型",paramType = "query"),
		@ApiImplicitParam(name = "startDateStr",value = "开始日期",paramType = "query"),
		@ApiImplicitParam(name = "endDateStr",value = "结束日期",paramType = "query"),
		@ApiImplicitParam(name = "checkObjType",value = "考核对象类型",paramType = "query"),
		@ApiImplicitParam(name = "checkObjExtCode",value = "考核对象拓展Code",paramType = "query"),
		@ApiImplicitParam(name = "checkObjExtName",value = "考核对象拓展名称",paramType = "query"),
		@ApiImplicitParam(name = "hasCer",value = "是否颁发证书",paramType = "query"),
		@ApiImplicitParam(name = "cerID",value = "证书ID",paramType = "query"),
		@ApiImplicitParam(name = "cerName",value = "证书名称",paramType = "query"),
		@ApiImplicitParam(name = "createDate",value = "创建日期",paramType = "query"),
		@ApiImplicitParam(name = "invalidDate",value = "Invalid日期",paramType = "query"),
		@ApiImplicitParam(name = "createUser",value = "创建用户",paramType = "query"),
		@ApiImplicitParam(name = "isEnable",value = "是否为启用",paramType = "query"),
		@ApiImplicitParam(name = "state",value = "状态",paramType = "query"),
		})
	@PutMapping
	public JsonObject<Object> updateCheckBasic( @ApiIgnore CheckBasic checkBasic) throws ParseException {
		// The bound object is passed straight to the update, so it holds only what the request
		// supplied plus the parsed dates.
		changeDateType(checkBasic);
		checkBasicService.updateCheckBasic(checkBasic);
		return new JsonSuccessObject(checkBasic);
	}
	
	@ApiOperation(value = "撤回考核")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query"),
		})
	@PutMapping("recall")
	public JsonObject<Object> recallCheckBasic( @ApiIgnore CheckBasic checkBasic) {
		// Reloads the stored record so that only the state changes; the request object is trusted
		// for nothing but checkID.
		checkBasic = checkBasicService.getCheckBasic(checkBasic.getCheckID());
		checkBasic.setState(1);
		checkBasicService.updateCheckBasic(checkBasic);
		return new JsonSuccessObject();
	}
	
	@ApiOperation(value = "发布考核")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query"),
		})
	@PutMapping("publish")
	public JsonObject<Object> publishCheckBasic( @ApiIgnore CheckBasic checkBasic) throws ParseException {
		// Reloads by ID, since only checkID comes from the request.
		checkBasic = checkBasicService.getCheckBasic(checkBasic.getCheckID());
		Date endDate = checkBasic.getEndDate();
		Date date = new Date();
		// When the end date has already passed, the record goes to state 2 without generating any
		// objects, and existing CheckObj rows are left in place.
		if(endDate.before(date)) {
			checkBasic.setState(2);
			checkBasicService.updateCheckBasic(checkBasic);
			return new JsonSuccessObject();
		}
		//1、清空对象表 
		//2、查找范围
		//3、查询人员
		//4、加入人员数据到对象表
		checkObjService.deleteObjByCheckIDs(new String[] {checkBasic.getCheckID()});
		checkBasic = checkBasicService.getCheckBasic(checkBasic.getCheckID());
		CheckObjRangeQuery<CheckObjRange> query = new CheckObjRangeQuery<CheckObjRange>();
		OrgProfessionQuery professionQuery = new OrgProfessionQuery();
		query.setSearchCheckID(checkBasic.getCheckID());
		query.setPageSize(-1);
		List<CheckObjRange> objRangeList = checkObjRangeService.listCheckObjRange(query);
		//按考核对象拓展Code生成考核对象
		switch (checkBasic.getCheckObjExtCode()) {
		case "org":
			List<String> userIDListByORG = new ArrayList<>();
			// For UserRange, each org range expands into that organization's users with one remote
			// call per org. User ranges are collected and fetched together in one call.
			if("UserRange".equals(checkBasic.getCheckObjType())) {
				for (CheckObjRange objRange : objRangeList) {
					if("org".equals(objRange.getEntityCode())) {
						if(objRange.getEntityID() != null && !"".equals(objRange.getEntityID())) {
							getUserInfo(null, objRange.getEntityID(), null, checkBasic.getCheckID(), 1);
						}
					}else if("user".equals(objRange.getEntityCode())) {
						userIDListByORG.add(objRange.getEntityID());
					}
				}
				//用户考核  单个对象
				if(userIDListByORG.size() > 0) {
					getUserInfo(null, null, userIDListByORG.toArray(new String[0]), checkBasic.getCheckID(), 1);
				}
			}else {
				//分别插入对象表
				List<String> orgIDList = new ArrayList<>();
				for (CheckObjRange objRange : objRangeList) {
					orgIDList.add(objRange.getEntityID());
				}
				//得到组织名称
				List<OrgInfo> orgList = ouserFeignClient.listOrgInfo(orgIDList.toArray(new String[0])).getData();
				for (CheckObjRange objRange : objRangeList) {
					if("org".equals(objRange.getEntityCode())) {
						// The object name stays empty when no returned organization matches the
						// range's ID.
						String name = "";
						for (OrgInfo org : orgList) {
							if(org.getOrganizationID().equals(objRange.getEntityID())) {
								name = org.getOrganizationName();
								break;
							}
						}
						// Ranges with a null or empty entity ID are skipped, so only real
						// organizations become objects.
						if(objRange.getEntityID() != null && !"".equals(objRange.getEntityID())) {
							// In this branch the organization itself is the assessed object, with
							// the same starting progress and flag values that addObj gives to
							// users.
							CheckObj checkObj = new CheckObj();
							checkObj.setCheckID(checkBasic.getCheckID());
							checkObj.setObjID(objRange.getEntityID());
							checkObj.setObjName(name);
							checkObj.setCheckProgress(0.00);
							checkObj.setHasFull(0);
							checkObjService.addCheckObj(checkObj);
						}
					}else if("user".equals(objRange.getEntityCode())) {
						userIDListByORG.add(objRange.getEntityID());
					}
				}
				//用户考核
				if(userIDListByORG.size() > 0) {
					getUserInfo(null, null, userIDListByORG.toArray(new String[0]), checkBasic.getCheckID(), 1);
				}
			}
			
			break;
		case "orgAndProfession":
			// User ranges in this mode are gathered and resolved together after the loop.
			List<String> userIDListByORGANDPRO = new ArrayList<>();
			//处理对象范围  一个组织的多个职级分别插入对象表
			for (CheckObjRange objRange : objRangeList) {
				if("orgAndProfession".equals(objRange.getEntityCode())) {
					// The single query object is reused, and its range ID is overwritten before
					// each lookup.
					professionQuery.setSearchCheckObjRangeID(objRange.getCheckObjRangeID());
					List<OrgProfession> orgProfessList = orgProfessionService.listOrgProfession(professionQuery);
					//只有组织、没有职级的情况
					if(orgProfessList.size() == 0) {
						if(objRange.getEntityID() != null && !"".equals(objRange.getEntityID())) {
							getUserInfo(null, objRange.getEntityID(), null, checkBasic.getCheckID(), 1);
						}
						continue;
					}
					List<String> processIDList = new ArrayList<>();
					for (OrgProfession org : orgProfessList) {
						processIDList.add(org.getProfessionCode());
					}
					//组织和职级  批量插入对象表 
					if (processIDList.size() > 0) {
						if(objRange.getEntityID() != null && !"".equals(objRange.getEntityID())) {
							// One call covers the organization filtered by all of its profession
							// codes; for example, codes A and B on organization X give one
							// findUsers query with orgId X and position classes [A, B].
							getUserInfo(processIDList.toArray(new String[0]),objRange.getEntityID(), null, checkBasic.getCheckID(), 1);
						}
					}
				}else if("user".equals(objRange.getEntityCode())) {
					userIDListByORGANDPRO.add(objRange.getEntityID());
				}
			}
			if(userIDListByORGANDPRO.size() > 0) {
				getUserInfo(null, null, userIDListByORGANDPRO.toArray(new String[0]), checkBasic.getCheckID(), 1);
			}
			break;
		case "profession":
			List<String> userIDListByPRO = new ArrayList<>();
			List<String> processList = new ArrayList<>();
			//处理对象范围  职级插入表  用户插入表
			for (CheckObjRange objRange : objRangeList) {
				 
				// All profession ranges are merged into one position-class query rather than one
				// query per profession.
				if("profession".equals(objRange.getEntityCode())) {
					processList.add(objRange.getEntityID());
				}else if("user".equals(objRange.getEntityCode())) {
					userIDListByPRO.add(objRange.getEntityID());
				}
			}
			//多个职级考核  批量
			if(processList.size() > 0) {
				getUserInfo(processList.toArray(new String[0]), null, null, checkBasic.getCheckID(), 1);
			}
			//用户考核
			if(userIDListByPRO.size() > 0) {
				getUserInfo(null, null, userIDListByPRO.toArray(new String[0]), checkBasic.getCheckID(), 1);
			}
			
			break;
		case "allUser":
			//处理所有人  获取所有用户插入对象表
			getUserInfo(null, null, null, checkBasic.getCheckID(), 1);
			break;

		default:
			break;
		}
		//改状态  开始考核
		checkBasic.setState(2);
		checkBasicService.updateCheckBasic(checkBasic);
		return new JsonSuccessObject();
	}

	/**
	 * 查询用户并加入对象表
	 * @param profess   多个职级Code
	 * @param orgID    一个组织
	 * @param userIDs  指定用户范围的 用户id
	 * @param checkID
	 * @param currentPage
	 */
	private void getUserInfo(String[] profess,String orgID,String[] userIDs,String checkID,int currentPage){
		// Builds one user query from whichever filters are non-null, fetches the users remotely,
		// and hands them to addObj. Every caller in this class passes page 1.
		UserQuery userQuery = new UserQuery();
		userQuery.setCurrentPage(currentPage);
		// Page size -1 is set here as in the controller's other list queries.
		userQuery.setPageSize(-1);
		userQuery.setSearchUserIds(userIDs);
		userQuery.setSearchOrgId(orgID);
		userQuery.setSearchPositionClass(profess);
		List<UserModel> userList = ouserFeignClient.findUsers(userQuery).getData();
		addObj(userList,checkID);
	}
	
	/**
	 * Turns each user into a CheckObj for the given assessment, with progress 0.00 and hasFull 0,
	 * and saves them in one batch call. Object ID and name come from the user's ID and name.
	 */
	private void addObj(List<UserModel> userList,String checkID) {
		List<CheckObj> objList = new ArrayList<>();
		for (UserModel user : userList) {
			CheckObj checkObj = new CheckObj();
			checkObj.setCheckID(checkID);
			checkObj.setObjID(user.getUserId());
			checkObj.setObjName(user.getName());
			checkObj.setCheckProgress(0.00);
			checkObj.setHasFull(0);
			objList.add(checkObj);
		}
		checkObjService.addBatchCheckObj(objList);
	}
	
	@ApiOperation(value = "批量删除考核基本信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "考核基本信息ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteCheckBasic(String[] ids) {
		// Deletion, including any dependent rows, is left entirely to the service.
		checkBasicService.deleteCheckBasic(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据考核基本信息ID查询考核基本信息信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "checkBasicID", value = "考核基本信息ID", paramType = "path")
	})
	@GetMapping("/{checkBasicID}")
	public JsonObject<CheckBasic> getCheckBasic(@PathVariable("checkBasicID") String checkBasicID) {
		// Converts the stored dates to yyyy-MM-dd strings with Apache HttpClient's DateUtils, then
		// nulls the Date fields, so the response carries only the string forms.
		CheckBasic checkBasic = checkBasicService.getCheckBasic(checkBasicID);
		if(null != checkBasic.getStartDate()) {
			checkBasic.setStartDateStr(DateUtils.formatDate(checkBasic.getStartDate(), "yyyy-MM-dd"));
		}
		if(null != checkBasic.getEndDate()) {
			checkBasic.setEndDateStr(DateUtils.formatDate(checkBasic.getEndDate(), "yyyy-MM-dd"));
		}
		checkBasic.setStartDate(null);
		checkBasic.setEndDate(null);
		// Creation date is also cleared from the response, and no string form is produced for it.
		checkBasic.setCreateDate(null);
		return new JsonSuccessObject(checkBasic);
	}

	@GetMapping
	@ApiOperation(value = "分页查询考核基本信息信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchCheckName",value = "查询考核名称",paramType = "query"),
		@ApiImplicitParam(name = "searchEqCheckName",value = "查询考核名称,查相等时使用",paramType = "query")
	})
	public JsonQueryObject<CheckBasic> listCheckBasic( @ApiIgnore  CheckBasicQuery query) {
		// The query object carries the search and paging input and is returned with its result
		// list attached.
		List<CheckBasic> list = checkBasicService.listCheckBasic(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * @Description 获取后台配置的可能的考核对象
	 */
	@ApiOperation(value = "获取系统支持的考核对象及实现")
	@GetMapping("/findCheckObjRange")
	public JsonObject<Map<String,List<CheckRangeBean>>> findCheckObjRange(){
		// Pure pass-through of the service's configured range map.
		Map<String,List<CheckRangeBean>> checkObjMap = checkBasicService.findCheckObjRange();
		return new JsonSuccessObject(checkObjMap);
	}
	
	@ApiOperation(value = "获取系统支持的指标拓展")
	@GetMapping("/findTragetExtends")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "objCode",value = "考核对象类型：UserRange:用户 OrgRange:部门 ",paramType = "query"),
	})
	public JsonObject<List<TargetExtendsBean>> findTragetExtends(String objCode){
		// objCode filters which target extensions the service returns; it is passed as given,
		// including null.
		List<TargetExtendsBean> targetExtendsList = checkBasicService.findTragetExtends(objCode);
		return new JsonSuccessObject(targetExtendsList);
	}
	
	
	@ApiOperation(value = "发布考核")
	@PutMapping("/publishCheck")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "state",value = "状态",paramType = "query"),
		@ApiImplicitParam(name = "checkID",value = "考核ID",paramType = "query"),
	})
	public JsonObject<Object> publishCheck(String checkID,Integer state){
		// Unlike publishCheckBasic, this writes whatever state is requested and does not
		// regenerate the assessment's objects.
		checkBasicService.updateCheckBasicState(checkID, state);
		return new JsonSuccessObject();
	}
	
	
	@GetMapping("/previewCertificate")
	@ApiOperation(value = "预览考核证书")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "cerID",value = "证书模板ID",paramType = "query"),
		@ApiImplicitParam(name = "cerName",value = "证书名称",paramType = "query"),
		})
	public JsonObject<Object> previewCertificate(@RequestParam("cerID")String cerID,@RequestParam("cerName")String cerName){
		// The template is only modified in memory and returned, so the preview persists nothing.
		CertificateTemoModel certificateTemp = certificateFeignClient.getCertificateTemp(cerID);
		CertificateTempModel model = certificateTemp.getData();
		List<TempParameters> list = model.getList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		for (TempParameters tempParameters : list) {
			// Only parameters with these names get sample values; any other parameter keeps its
			// template default.
			switch (tempParameters.getParameterName()) {
			case "title":
				tempParameters.setParameterDefaultValue(cerName);
				break;
			case "Name":
				// A fixed sample name stands in for the recipient.
				tempParameters.setParameterDefaultValue("张三");
				break;
			case "Year":
				String format = sdf.format(new Date());
				tempParameters.setParameterDefaultValue(format);
				break;
			case "CertificateNumber":
				String formatyear = sdf.format(new Date());
				 
				// Builds "KH" plus the current four-digit year plus "0001", a 10-character sample
				// number.
				tempParameters.setParameterDefaultValue("KH"+formatyear+"0001");
				break;
			case "Date":
				// Date uses the full year-month-day pattern, whereas Year above uses only the
				// year.
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
				String format1 = sdf1.format(new Date());
				tempParameters.setParameterDefaultValue(format1);
				break;
			}
		}
		return new JsonSuccessObject(model);
	}
	
	@PutMapping("/issueCertificate")
	@ApiOperation(value = "颁发考核证书")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核ID",paramType = "query"),
		@ApiImplicitParam(name = "objIDs",value = "对象IDs数组",paramType = "query"),
		})
	public JsonObject<Object> issueCertificate(@RequestParam("checkID")String checkID,@RequestParam("objIDs")String[] objIDs){
		// Issues one certificate per object ID in order; if a call throws, the IDs already
		// processed stay issued.
		for (String objID : objIDs) {
			checkBasicService.issueCertificate(checkID,objID);
		}
		return new JsonSuccessObject();
	}
	@PutMapping("/issueAllCertificate")
	@ApiOperation(value = "全部颁发考核证书")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "checkID",value = "考核ID",paramType = "query"),
		})
	public JsonObject<Object> issueAllCertificate(@RequestParam("checkID")String checkID){
		// Loads every object of the assessment and issues a certificate to each, with no filter on
		// progress or the hasFull flag.
		CheckObjQuery<CheckObj> query = new CheckObjQuery<CheckObj>();
		query.setPageSize(-1);
		query.setSearchCheckID(checkID);
		List<CheckObj> listCheckObj = checkObjService.listCheckObj(query);
		for (CheckObj checkObj : listCheckObj) {
			checkBasicService.issueCertificate(checkID,checkObj.getObjID());
		}
		return new JsonSuccessObject();
	}
	
}
