/*
 * Spring REST endpoints under /workbench/personresource that manage person-resource records and
 * apply them to user accounts. The add, update, delete and get handlers hand the bound record or
 * ids straight to UserPersonResourceService. The list handler flags each record by whether a user
 * with its user name exists. The lookup handler builds one record from an existing user, its
 * UserResource and its organization. The sync handler reads each record's optType ("1" add, "2"
 * modify, "3" delete), changes users and UserResource links to match, then marks the record "2".
 */
package com.belvefen.pd.elearning.basic.ouser.sync.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResourceQuery;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserPersonResourceService;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResource;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResourceQuery;
import com.belvefen.pd.elearning.basic.ouser.sync.service.UserResourceService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/personresource")
@Api(tags="用户人资关联表")
public class UserPersonSyncController {
	/**
	 * Stores, reads and updates the person-resource records that drive both listing and syncing.
	 */
	@Autowired
	private UserPersonResourceService userPersonResourceService;
	
	/**
	 * Looks up users by full user name and adds, saves or deletes them during sync.
	 */
	@Autowired
	private UserService userService;
	
	/**
	 * Holds the UserResource link between a user id and the copied person-resource fields.
	 */
	@Autowired
	private UserResourceService userResourceService;
	
	/**
	 * Resolves units and offices by full name during sync, and by id during lookup.
	 */
	@Autowired
	private OrganizationService organizationService;
	
	@ApiOperation(value = "新增用户人资关联表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "personResourceID", value = "人资ID", paramType = "query"),
		@ApiImplicitParam(name = "jobName", value = "岗位名称", paramType = "query"),
		@ApiImplicitParam(name = "optType", value = "操作类型", paramType = "query"),
		@ApiImplicitParam(name = "partyDate", value = "入党时间", paramType = "query"),
		@ApiImplicitParam(name = "unitPrincipalSign", value = "单位负责人标识", paramType = "query"),
		@ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
		@ApiImplicitParam(name = "unitName", value = "单位名称", paramType = "query"),
		@ApiImplicitParam(name = "officeName", value = "处室名称", paramType = "query"),
		@ApiImplicitParam(name = "positionClass", value = "职务级别", paramType = "query"),
		@ApiImplicitParam(name = "position", value = "现任职务", paramType = "query"),
		@ApiImplicitParam(name = "partyPosition", value = "党内职务", paramType = "query"),
		@ApiImplicitParam(name = "positionClassDate", value = "现任职级日期", paramType = "query"),
		@ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
		@ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
		@ApiImplicitParam(name = "nationality", value = "民族", paramType = "query"),
		@ApiImplicitParam(name = "hireDate", value = "聘任时间", paramType = "query"),
		@ApiImplicitParam(name = "education", value = "文化程度", paramType = "query"),
		@ApiImplicitParam(name = "major", value = "所学专业", paramType = "query"),
		@ApiImplicitParam(name = "workTime", value = "参加工作时间", paramType = "query"),
		@ApiImplicitParam(name = "email", value = "电子邮箱", paramType = "query"),
		@ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
		@ApiImplicitParam(name = "age", value = "年龄", paramType = "query"),
		@ApiImplicitParam(name = "pursueDate", value = "入行时间", paramType = "query"),
		@ApiImplicitParam(name = "identity", value = "身份", paramType = "query"),
		@ApiImplicitParam(name = "userName", value = "用户名称", paramType = "query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
		@ApiImplicitParam(name = "departmentNum", value = "部门序号", paramType = "query"),
		@ApiImplicitParam(name = "teamSign", value = "班子标识", paramType = "query"),
		@ApiImplicitParam(name = "isHeadOffice", value = "是否为总行机关", paramType = "query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机号", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addUserPersonResource(@ApiIgnore UserPersonResource userPersonResource,@RequestHeader(name = "authService.USERID") String userID) {
		// The record is returned as given after the service call, so any values the service sets
		// on it appear in the response.
		userPersonResourceService.addUserPersonResource(userPersonResource);
		return new JsonSuccessObject(userPersonResource);
	}
	
	@ApiOperation(value = "更新用户人资关联表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "personResourceID", value = "人资ID", paramType = "query"),
		@ApiImplicitParam(name = "jobName", value = "岗位名称", paramType = "query"),
		@ApiImplicitParam(name = "optType", value = "操作类型", paramType = "query"),
		@ApiImplicitParam(name = "partyDate", value = "入党时间", paramType = "query"),
		@ApiImplicitParam(name = "unitPrincipalSign", value = "单位负责人标识", paramType = "query"),
		@ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
		@ApiImplicitParam(name = "unitName", value = "单位名称", paramType = "query"),
		@ApiImplicitParam(name = "officeName", value = "处室名称", paramType = "query"),
		@ApiImplicitParam(name = "positionClass", value = "职务级别", paramType = "query"),
		@ApiImplicitParam(name = "position", value = "现任职务", paramType = "query"),
		@ApiImplicitParam(name = "partyPosition", value = "党内职务", paramType = "query"),
		@ApiImplicitParam(name = "positionClassDate", value = "现任职级日期", paramType = "query"),
		@ApiImplicitParam(name = "gender", value = "性别", paramType = "query"),
		@ApiImplicitParam(name = "birthday", value = "生日", paramType = "query"),
		@ApiImplicitParam(name = "nationality", value = "民族", paramType = "query"),
		@ApiImplicitParam(name = "hireDate", value = "聘任时间", paramType = "query"),
		@ApiImplicitParam(name = "education", value = "文化程度", paramType = "query"),
		@ApiImplicitParam(name = "major", value = "所学专业", paramType = "query"),
		@ApiImplicitParam(name = "workTime", value = "参加工作时间", paramType = "query"),
		@ApiImplicitParam(name = "email", value = "电子邮箱", paramType = "query"),
		@ApiImplicitParam(name = "political", value = "政治面貌", paramType = "query"),
		@ApiImplicitParam(name = "age", value = "年龄", paramType = "query"),
		@ApiImplicitParam(name = "pursueDate", value = "入行时间", paramType = "query"),
		@ApiImplicitParam(name = "identity", value = "身份", paramType = "query"),
		@ApiImplicitParam(name = "userName", value = "用户名称", paramType = "query"),
		@ApiImplicitParam(name = "idCard", value = "身份证", paramType = "query"),
		@ApiImplicitParam(name = "departmentNum", value = "部门序号", paramType = "query"),
		@ApiImplicitParam(name = "teamSign", value = "班子标识", paramType = "query"),
		@ApiImplicitParam(name = "isHeadOffice", value = "是否为总行机关", paramType = "query"),
		@ApiImplicitParam(name = "mobileNumber", value = "手机号", paramType = "query"),
		@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateUserPersonResource(@ApiIgnore UserPersonResource userPersonResource) {
		// The whole bound record is passed on; fields absent from the request arrive as null, and
		// their effect depends on the service.
		userPersonResourceService.updateUserPersonResource(userPersonResource);
		return new JsonSuccessObject(userPersonResource);
	}
	
	@ApiOperation(value = "批量删除用户人资关联表")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "用户人资关联表ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteUserPersonResource(String[] ids) {
		// The array comes from repeated ids query parameters, so ids=a&ids=b deletes two records.
		userPersonResourceService.deleteUserPersonResource(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据用户人资关联表ID查询用户人资关联表信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userPersonResourceID", value = "用户人资关联表ID", paramType = "path")
	})
	@GetMapping("/{userPersonResourceID}")
	public JsonObject<UserPersonResource> getUserPersonResource(@PathVariable("userPersonResourceID") String userPersonResourceID) {
		// A missing id yields whatever the service returns for it, wrapped as success.
		UserPersonResource userPersonResource = userPersonResourceService.getUserPersonResource(userPersonResourceID);
		return new JsonSuccessObject(userPersonResource);
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询用户人资关联表信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchUnitName", value = "查询单位名称", paramType = "query"),
		@ApiImplicitParam(name = "searchOfficeName", value = "查询处室名称", paramType = "query"),
		@ApiImplicitParam(name = "searchPositionClass", value = "查询职务级别", paramType = "query"),
		@ApiImplicitParam(name = "searchPosition", value = "查询现任职务", paramType = "query"),
		@ApiImplicitParam(name = "searchPolitical", value = "查询政治面貌", paramType = "query"),
		@ApiImplicitParam(name = "searchUserName", value = "查询用户名称", paramType = "query")
	})
	public JsonQueryObject<UserPersonResource> listUserPersonResource(@ApiIgnore UserPersonResourceQuery query){	
		// The query both filters the records and, after setResultList, carries them back in the
		// JsonQueryObject response.
		List<UserPersonResource> list = userPersonResourceService.listUserPersonResource(query);
		// One user lookup runs per listed record, so a page of 20 records issues 20 extra queries.
		for (UserPersonResource resource : list) {
			UserQuery userQuery = new UserQuery<>();
			userQuery.setSearchFullUserName(resource.getUserName());
			// Any number of matching users above zero counts as linked; zero sets NO_HAS_USER.
			int hasUserNum = userService.listUserOrg(userQuery).size();
			if(hasUserNum==0) {
				resource.setIsLinkUser(UserPersonResource.NO_HAS_USER);
			}else {
				resource.setIsLinkUser(UserPersonResource.IS_HAS_USER);
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<UserPersonResource>(query);
	}
	
	@GetMapping(value = "/getHasUserResource")
	@ApiOperation(value = "分页查询用户信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchFullUserName", value = "查询用户名称", paramType = "query")
	})
	public JsonQueryObject<UserPersonResource> listUserOrg(@ApiIgnore UserQuery query) {
		UserPersonResource personResource = new UserPersonResource();
		// Only the first matching user is used, even when the name search returns several.
		List<OrgUserModel> orgUserList = userService.listUserOrg(query);
		if(orgUserList.size()>0) {
			OrgUserModel orgUser = orgUserList.get(0);
			UserResourceQuery resQuery = new UserResourceQuery();
			resQuery.setSearchUserID(orgUser.getUserId());
			List<UserResource> resList = userResourceService.listUserResource(resQuery);
			if(resList.size()!=0) {
				// Properties copied from the first UserResource are a base; the setters below
				// overwrite them with values from the user and organization.
				BeanUtils.copyProperties(resList.get(0), personResource);
			}
			personResource.setName(orgUser.getName());
			Organization org1 = organizationService.getOrganization(orgUser.getOrganizationId());
			// The depth of the organization is the number of "/"-separated parts in its scope
			// code: "a/b/c" gives 3 and is taken as the unit, and "a/b/c/d" gives 4 and is taken
			// as an office whose parent is the unit. Any other depth leaves both unitName and
			// officeName as they were copied.
			int grade = org1.getScopeCode().split("/").length;
			if(grade == 3) {
				personResource.setUnitName(org1.getOrganizationName());
			}else if(grade == 4) {
				personResource.setOfficeName(org1.getOrganizationName());
				// For an office, one more lookup by parent id fills in the unit name.
				String unitName = organizationService.getOrganization(org1.getParentId()).getOrganizationName();
				personResource.setUnitName(unitName);
			}
			personResource.setPosition(orgUser.getPosition());
			personResource.setPositionClass(orgUser.getPositionClass());
			// Concatenating with an empty string turns the user's gender into text, so 1 becomes
			// "1", matching the string field on the record.
			personResource.setGender(orgUser.getGender()+"");
			personResource.setEducation(orgUser.getEducation());
			personResource.setPolitical(orgUser.getPolitical());
			personResource.setUserName(orgUser.getUserName());
			personResource.setMobileNumber(orgUser.getMobileNumber());
		}
		// An anonymous ArrayList with an instance initializer holds exactly one element. When no
		// user matched, that element is a blank UserPersonResource, so the result list never comes
		// back empty.
		query.setResultList(new ArrayList<UserPersonResource>(){
			{
				add(personResource);
			}
		});
		return new JsonQueryObject<UserPersonResource>(query);
	}
	
	@ApiOperation(value = "同步人员资源")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userName", value = "用户名称", paramType = "query")
	})
	@PutMapping("/syncUser")
	public JsonObject<Object> updateUserPersonResource(@ApiIgnore String[] ids,@RequestHeader(name = "authService.USERID") String userID) {
		// Records are handled in array order. Returning an error stops the loop, so records before
		// the failing one keep their changes and are already marked "2", and later ones are left
		// untouched. A null ids array or an unknown id causes a NullPointerException.
		for (String id : ids) {
			UserPersonResource res = userPersonResourceService.getUserPersonResource(id);
			//新增
			if("1".equals(res.getOptType())) {
				// An add is refused if any user already has this record's full user name.
				List<OrgUserModel> orgUserList = checkPersonResource(res);
				if(orgUserList.size()!=0) {
					return (JsonObject<Object>) new JsonErrorObject("添加的用户已经存在");
				}
				OrganizationQuery orgQuery = new OrganizationQuery();
				//查询单位
				orgQuery.setSearchOrgFullName(res.getUnitName());
				List<Organization> unitList = organizationService.listOrganization(orgQuery);
				int unitNum = unitList.size();
				if(unitNum == 0) {
					return (JsonObject<Object>) new JsonErrorObject("添加用户的单位 "+res.getUnitName()+" 不存在,请先添加单位");
				}
				List<Organization> organList = new ArrayList<>();
				// The office is searched only for a non-empty name, and the same query object is
				// reused with its search name replaced.
				if(res.getOfficeName() != null && !"".equals(res.getOfficeName())) {
					//查询处室
					orgQuery.setSearchOrgFullName(res.getOfficeName());
					organList = organizationService.listOrganization(orgQuery);
					int offNum = organList.size();
					if(offNum == 0 && (res.getOfficeName() != null || !"".equals(res.getOfficeName()))) {
						return (JsonObject<Object>) new JsonErrorObject("添加用户的处室 "+res.getOfficeName()+" 不存在,请先添加处室");
					}
				}
				User user = new User();
				// getUser fills the new User and returns the same instance.
				user = getUser(user,res);
				OrgUserModel model = new OrgUserModel();
				model.setUser(user);
				model.setUserName(res.getUserName());
				// The office's id wins over the unit's, so a user with both unit and office names
				// is placed in the office.
				model.setOrganizationId(organList.size()>0?organList.get(0).getOrganizationId():unitList.get(0).getOrganizationId());
				model.setCreateUser(userID);
				model.setCreateDate(new Date());
				userService.addOrgUser(model);
				
				UserResource userResource = new UserResource();
				BeanUtils.copyProperties(res, userResource);
				// The user id is read from the model after addOrgUser has run, which links the new
				// UserResource to the user just created; moving this above that call would break
				// the link.
				userResource.setUserID(model.getUserId());
				userResourceService.addUserResource(userResource);
			}else if("2".equals(res.getOptType())) {
				//修改
				List<OrgUserModel> orgUserList = checkPersonResource(res);
				if(orgUserList.size()==0) {
					return (JsonObject<Object>) new JsonErrorObject("添加的用户 "+res.getUserName()+" 不存在,请先添加用户");
				}
				User user = new User();
				user = getUser(user,res);
				// The id of the first user matching the name makes saveUser act on that existing
				// user instead of a new one.
				user.setUserId(orgUserList.get(0).getUserId());
				OrgUserModel model = new OrgUserModel();
				model.setUser(user);
				userService.saveUser(model);
				
				UserResource userResource = new UserResource();
				BeanUtils.copyProperties(res, userResource);
				// The UserResource is updated for the same user id that saveUser was given,
				// keeping the user and its link in step.
				userResource.setUserID(orgUserList.get(0).getUserId());
				userResourceService.updateUserResource(userResource);
			}else if("3".equals(res.getOptType())) {
				//删除
				List<OrgUserModel> orgUserList = checkPersonResource(res);
				if(orgUserList.size()==0) {
					return (JsonObject<Object>) new JsonErrorObject("删除的用户不存在");
				}
				// The UserResource link is removed first, then the user, both keyed by the first
				// match's id.
				userResourceService.deleteUserResourceByUserID(orgUserList.get(0).getUserId());
				userService.deleteUser(new String[] {orgUserList.get(0).getUserId()});
			}
			
			// Status "2" is set after every branch, and also for an optType other than "1", "2" or
			// "3", which changes no user but still marks the record.
			res.setIsEnable("2");
			userPersonResourceService.updateUserPersonResource(res);
		}
		return new JsonSuccessObject();
	}
	
	/**
	 * Matches by full user name through listOrgUser's result list; callers use only the first
	 * element, and an empty list means no such user.
	 */
	private List<OrgUserModel> checkPersonResource(UserPersonResource res) {
		UserQuery userQuery = new UserQuery<>();
		userQuery.setSearchFullUserName(res.getUserName());
		return  userService.listOrgUser(userQuery).getResultList();
	}
	
	private User getUser(User user,UserPersonResource res) {
		user.setName(res.getName());
		// The gender text must be numeric; null or a value such as "M" makes the Integer
		// constructor throw NumberFormatException and aborts the sync of this record.
		user.setGender(new Integer(res.getGender()));
		// Only these eleven fields are copied onto the User; other record fields reach the
		// database only through the UserResource copy.
		user.setBirthday(res.getBirthday());
		user.setNationality(res.getNationality());
		user.setMobileNumber(res.getMobileNumber());
		user.setPosition(res.getPosition());
		user.setPositionClass(res.getPositionClass());
		user.setEmail(res.getEmail());
		user.setIdCard(res.getIdCard());
		user.setEducation(res.getEducation());
		user.setPolitical(res.getPolitical());
		return user;
	}
	
	
}
