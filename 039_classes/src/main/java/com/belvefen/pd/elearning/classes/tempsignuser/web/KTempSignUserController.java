/*
 * REST endpoints that link the calling user to the class's open temp sign, report who in a class
 * has and has not signed, give the caller their own state, and expose plain update, delete and
 * list calls. The add, report and status endpoints find the open temp sign the same way: list
 * TempSign rows for the class with sign state 1 and take the first. Adding stores the link row
 * locally, then records a sign flow through the attendance client; the report combines local link
 * rows, class members and user details from the user client.
 */
package com.belvefen.pd.elearning.classes.tempsignuser.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.AttendanceRuleItem;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.UserSigninFlow;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSign;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignService;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUserQuery;
import com.belvefen.pd.elearning.classes.tempsignuser.service.KTempSignUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @explain：临时签到用户关联信息
 */
@RestController
@RequestMapping({"/workbench/kTempSignUser"})
@Api(tags = "临时签到用户关联")
public class KTempSignUserController {
	@Autowired
	private KTempSignUserService kTempSignUserService;
	@Autowired
	private TempSignService tempSignService;
	@Autowired
	private ClassUserService classUserService;
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	@Autowired
	private MsAttendanceClient msAttendanceClient;

	// Signs the header user into the class's open temp sign; returns an error if there is no open
	// temp sign, if the user is not in the class, or if the attendance call yields no rule item
	// ID.
	@ApiOperation(value = "新增临时签到用户关联")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "remark", value = "备注", paramType = "query"),
			@ApiImplicitParam(name = "longitude", value = "经度", paramType = "query"),
			@ApiImplicitParam(name = "latitude", value = "纬度", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addKTempSignUser(@ApiIgnore KTempSignUser tempSignUser, @RequestParam("classID") String classID,
											   @RequestParam("remark") String remark,
											   @RequestParam("longitude")String longitude,
											   @RequestParam("latitude")String latitude,
											   @RequestHeader(name = "authService.USERID") String userID) {

		// When several TempSign rows match, only the first returned is used, both here and for the
		// objectID passed to the attendance call.
		TempSignQuery tempSignQuery = new TempSignQuery();
		tempSignQuery.setSearchClassID(classID);
		tempSignQuery.setSearchSignState(1);
		List<TempSign> tempSigns = tempSignService.listTempSign(tempSignQuery);

		if (Objects.isNull(tempSigns) || tempSigns.isEmpty()) {
			return (JsonObject<Object>) new JsonErrorObject("新增失败");
		}
		String tempSignID = tempSigns.get(0).getTempSignID();

		// The user's class membership row supplies classUserID; a user outside the class gets the
		// error before anything is stored.
		ClassUserQuery classUserQuery = new ClassUserQuery();
		classUserQuery.setSearchClassID(classID);
		classUserQuery.setSearchUserID(userID);
		List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);
		if (Objects.isNull(classUserList) || classUserList.isEmpty()) {
			return (JsonObject<Object>) new JsonErrorObject("新增失败");
		}

		String classUserID = classUserList.get(0).getClassUserID();
		tempSignUser.setClassUserID(classUserID);
		tempSignUser.setTempSignID(tempSignID);
		// The link row is written before the attendance call, so an error returned by the check
		// below comes after this insert has already run.
		kTempSignUserService.addKTempSignUser(tempSignUser);

		UserSigninFlow userSigninFlow = new UserSigninFlow();
		userSigninFlow.setSigninInstruction(remark);
		userSigninFlow.setUserID(userID);
		// The remark becomes the sign instruction, sent with the temp sign's objectID, the class
		// and the caller's coordinates as strings.
		AttendanceRuleItem msAttendanceClientUserSignFlow = msAttendanceClient.addUserSignFlow(userSigninFlow, tempSigns.get(0).getObjectID(),classID,longitude,latitude).getData();
		// Success needs both a returned item and its AttendanceRuleItemID; either being null gives
		// the same error.
		if (msAttendanceClientUserSignFlow ==null || msAttendanceClientUserSignFlow.getAttendanceRuleItemID() == null){
			return (JsonObject<Object>) new JsonErrorObject("新增失败");
		}
		return new JsonSuccessObject("新增成功");
	}

	@ApiOperation(value = "更新临时签到用户关联")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "tempSignUserID", value = "临时签到用户ID", paramType = "query"),
			@ApiImplicitParam(name = "tempSignID", value = "临时签到ID", paramType = "query"),
            @ApiImplicitParam(name = "classUserID", value = "班级用户ID", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateKTempSignUser(@ApiIgnore KTempSignUser tempSignUser) {
		// Updates from whatever fields the request bound, then echoes that same object back rather
		// than reading the row again.
		kTempSignUserService.updateKTempSignUser(tempSignUser);
		return new JsonSuccessObject(tempSignUser);
	}

	@ApiOperation(value = "批量删除临时签到用户关联")
	@ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "临时签到用户关联ID", paramType = "query", allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteKTempSignUser(String[] ids) {
		// The response is the shared SUCCESS object whatever number of rows the delete touched.
		kTempSignUserService.deleteKTempSignUser(ids);
		return JsonSuccessObject.SUCCESS;
	}

	// Builds one class's sign report: link rows matching the query are the signed members, the
	// class's remaining members are reported as unsigned with their user details. For example, a
	// class of 5 members with 2 link rows gives hasSignNum 2; the member query returns the other
	// 3, and noHasSignNum is the number of entries the user client returns for those 3.
	@GetMapping(value = "getClassUserSignInfo")
	@ApiOperation(value = "分页查询临时签到用户签到情况")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
	})
	public JsonObject<Map> listKTempSignUserInfo(@ApiIgnore  KTempSignUserQuery query) {
		query.setPageSize(-1);

		List<KTempSignUser> list = kTempSignUserService.listKTempSignUser(query);

		// Link rows are filtered only by the search fields the caller sent, not by the open temp
		// sign's ID unless searchTempSignID is among them.
		List<String> classUserIDList = list.stream().map(KTempSignUser::getClassUserID).collect(Collectors.toList());

		ClassUserQuery classUserQuery = new ClassUserQuery();
		classUserQuery.setPageSize(-1);
		classUserQuery.setSearchClassID(query.getSearchClassID());
		// The signed IDs go in as searchNotClassUserIDs alongside the class filter, and the
		// members returned are the ones reported as unsigned.
		classUserQuery.setSearchNotClassUserIDs(classUserIDList.toArray(new String[0]));
		List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);

		List<String> userIDs = new ArrayList<>();
		for (ClassUser classUser : classUserList) {
			userIDs.add(classUser.getUserID());
		}

		List<Map<String,Object>> res = new ArrayList<>();

		// The user client is called only when at least one member is left; each returned
		// UserOrgInfo becomes one child row, with its mobile number under "phone".
		if (!Objects.isNull(userIDs) && !userIDs.isEmpty()) {
			List<UserOrgInfo> data = msOuserFeignClient.listUserOrg(userIDs.toArray(new String[0])).getData();

			for (UserOrgInfo userOrgInfo : data) {
				Map<String ,Object> r = new HashMap<>();
				r.put("userID",userOrgInfo.getUserId());
				r.put("name",userOrgInfo.getName());
				r.put("phone",userOrgInfo.getMobileNumber());
				r.put("classID",query.getSearchClassID());
				res.add(r);
			}
		}

		TempSignQuery tempSignQuery = new TempSignQuery();
		tempSignQuery.setPageSize(-1);
		tempSignQuery.setSearchClassID(query.getSearchClassID());
		tempSignQuery.setSearchSignState(1);
		List<TempSign> tempSigns = tempSignService.listTempSign(tempSignQuery);

		Map<String,Object> r = new HashMap<>();

		// With no open temp sign the response is an empty map, even if signed and unsigned members
		// were found above.
		if (!Objects.isNull(tempSigns) && !tempSigns.isEmpty()) {
			r.put("createDate",tempSigns.get(0).getCreateDate());
			// hasSignNum counts link rows while noHasSignNum counts child rows built from the user
			// client's reply, so the two need not add up to the class size.
			r.put("hasSignNum",classUserIDList.size());
			r.put("noHasSignNum",res.size());
			r.put("children",res);
		}

		return new JsonSuccessObject(r);
	}




	// Returns state "3" when the class has no open temp sign, "2" when it has one but the header
	// user has no link row for it, and "1" otherwise; the open temp sign is returned as info in
	// the last two cases.
	@GetMapping(value = "/getUserPartSign")
	@ApiOperation(value = "获取当前登录用户的活动参与情况")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
	})
	public JsonObject<Map> getSignPartInfo(@RequestHeader(name = "authService.USERID") String userID,
										   @ApiIgnore KTempSignUserQuery query) {
		Map<String,Object> res = new HashMap<>();
		res.put("classID",query.getSearchClassID());
		res.put("userID",userID);
		res.put("info",null);

		TempSignQuery tempSignQuery = new TempSignQuery();
		tempSignQuery.setSearchClassID(query.getSearchClassID());
		tempSignQuery.setSearchSignState(1);
		tempSignQuery.setPageSize(-1);
		List<TempSign> tempSigns = tempSignService.listTempSign(tempSignQuery);



		if (Objects.isNull(tempSigns) || tempSigns.isEmpty()) {
			res.put("state","3");
			return new JsonSuccessObject(res);
		}
		res.put("info",tempSigns.get(0));

		// The bound query is overwritten with the header user and the open temp sign's ID; any
		// other search field the caller sent, such as searchClassID, still applies.
		query.setSearchUserID(userID);
		query.setSearchTempSignID(tempSigns.get(0).getTempSignID());
		List<KTempSignUser> list = kTempSignUserService.listKTempSignUser(query);
		if (list==null || list.isEmpty()){
			res.put("state","2");
			return new JsonSuccessObject(res);
		}
		res.put("state","1");
		return new JsonSuccessObject(res);
	}

	@GetMapping
	@ApiOperation(value = "分页查询临时签到用户关联信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchTempSignUserID", value = "查询临时签到用户ID", paramType = "query"),
			@ApiImplicitParam(name = "searchTempSignID", value = "查询临时签到ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserID", value = "查询班级用户ID", paramType = "query"),
	})
	public JsonQueryObject<KTempSignUser> listKTempSignUser(@ApiIgnore KTempSignUserQuery query) {
		List<KTempSignUser> list = kTempSignUserService.listKTempSignUser(query);
		// The list is stored back on the query so the response carries it together with the query
		// object itself.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}


}
