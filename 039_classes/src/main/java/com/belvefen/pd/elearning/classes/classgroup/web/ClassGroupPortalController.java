/*
 * Serves the portal views of class discussion groups: the groups the caller belongs to, a search
 * of active class members with their group-leader flag, and a full class address book. Group
 * members are read through ClassGroupService and mapped to a class user through ClassUserService.
 * Each member is then filled with profile data from the user/organisation Feign client, one call
 * per member. Leader names are joined onto each group after a second, leader-only member query. In
 * the address book, active members who are in no group are appended as one extra group.
 */
package com.belvefen.pd.elearning.classes.classgroup.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.PinYinUtil;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRole;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description 分组研讨门户端Controller
 * @ClassName: ClassGroupPortalController  
 */
@RestController
@RequestMapping(value="/portal/classgroup")
@Api(tags="分组研讨")
public class ClassGroupPortalController {
	/**
	 * Role code given to the group-leader role that listAllClassGroup builds in memory; it does
	 * not come from the role service.
	 */
	public static final String GROUP_LEADER_CODE="group_leader";/*组长角色*/
	@Autowired
	private ClassUserService classUserService;
	@Autowired
	private ClassGroupService classGroupService;	
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	/**
	 * Lists the groups, optionally filtered by name and class, that the caller belongs to, with
	 * members and leader names attached; the user ID from the authService.USERID header replaces
	 * any searchUserID bound from the query string.
	 */
	@GetMapping
	@ApiOperation("当前用户所在分组")
	@ApiImplicitParams({
		@ApiImplicitParam(name="searchGroupName",value="查询组名",paramType="query"),
		@ApiImplicitParam(name="searchClassID",value="班级ID",paramType="query")
		})
	public JsonQueryObject<ClassGroup> listClassGroup(@ApiIgnore ClassGroupQuery query, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		query.setSearchUserID(userID); 
		List<ClassGroup> list = classGroupService.listClassGroup(query);
		
		// One query object is reused for every group, so the group ID and the leader flag must
		// both be reset before each listGroupUser call.
		GroupUserQuery<GroupUser> userQuery = new GroupUserQuery<GroupUser>();
		
		for (ClassGroup grp : list) {
			userQuery.setSearchGroupID(grp.getTrainingClassGroupID());
			// Clears the leader flag that the previous group's leader query set at the end of the
			// loop body.
			userQuery.setSearchIsGrpLeader(null);
			List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
			for(GroupUser user:userList) {
				ClassUser userInfo = classUserService.getClassUser(user.getClassUserID());
				
				// Each member costs one class-user lookup and one single-ID Feign call, and only
				// the first entry of the response is used.
				String[] userIDs = {userInfo.getUserID()};
				FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(userIDs);
				// When the profile service returns nothing, the member keeps only the fields
				// stored on the group user.
				if (userOrgInfoData != null && userOrgInfoData.getData() != null) {
					UserOrgInfo userOrgInfo = userOrgInfoData.getData().get(0);
					user.setUserID(userOrgInfo.getUserId());
					user.setName(userOrgInfo.getName());
					user.setUserName(userOrgInfo.getUserName());
					user.setOrganizationName(userOrgInfo.getOrganizationName());
					user.setPosition(userOrgInfo.getPosition());
					user.setPositionClass(userOrgInfo.getPositionClass());
					user.setMobileNumber(userOrgInfo.getMobileNumber());
					user.setHeadImg(userOrgInfo.getHeadImg());
				}
			}
			// Children are set from the enriched objects, and the leader loop below reads the
			// profile names from these same objects.
			grp.setChildren(userList.toArray(new GroupUser[userList.size()]));

			// Leaders are matched back to the enriched members by class user ID so that the
			// profile name is shown; a leader not found in userList adds nothing.
			userQuery.setSearchIsGrpLeader(GroupUser.GRPLEADER_YES);
			List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
			for (GroupUser groupUser : leaderList) {
				for (GroupUser user : userList) {
					if (groupUser.getClassUserID() != null && groupUser.getClassUserID() != "" && groupUser.getClassUserID().equals(user.getClassUserID())) {
						// Several leaders are joined by single spaces, e.g. leaders Li and Wang
						// give "Li Wang".
						if (grp.getGrpLeaderName() != null) {
							grp.setGrpLeaderName(grp.getGrpLeaderName() + " " + user.getName());
						} else {
							grp.setGrpLeaderName(user.getName());
						}
					}
				}
			}
		}
		query.setResultList(list);
		
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * Address-book search within one class: only class users with state 1 are returned, each
	 * tagged with the leader flag of its group membership, if it has one.
	 */
	@GetMapping("/listClassUser")
	@ApiOperation("通讯录搜索")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
		@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query")})
	public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query) {
		query.setSearchClassUserState(1);
		List<ClassUser> resultList = classUserService.listClassUser(query);
		// The class user IDs of the result are collected so that one listGroupUser call fetches
		// all of their memberships at once.
		String[] searchClassUserIDs = new String[resultList.size()];
		for (int i = 0; i < resultList.size(); i++) {
			searchClassUserIDs[i]=resultList.get(i).getClassUserID();
		}
		GroupUserQuery<GroupUser> userQuery=new GroupUserQuery<GroupUser>();
		userQuery.setSearchClassUserIDs(searchClassUserIDs);
		// No leader filter is set, so this list holds the memberships of these users whatever
		// their leader flag.
		List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
		for (ClassUser cu : resultList) {
			for (GroupUser gu : leaderList) {
				// The break keeps the first matching membership, so a user in several groups gets
				// the flag of whichever membership the service listed first.
				if (cu.getClassUserID().equals(gu.getClassUserID())) {
					cu.setIsGrpLeader(gu.getIsGrpLeader());
					break;
				}
			}
		}
		
		query.setResultList(resultList);
		
		return new JsonQueryObject<>(query);
	}
	
	/**
	 * Builds a class address book: every group (page size -1 is passed to read all rows), with
	 * members sorted by firstChat, and then one more group of active members who are in no group.
	 */
	@GetMapping("/listAllClassGroup")
	@ApiOperation("通讯录")
	@ApiImplicitParams({@ApiImplicitParam(name = "searchClassID",value = "班级ID",paramType = "query")})
	public JsonQueryObject<ClassGroup> listAllClassGroup(@ApiIgnore ClassGroupQuery query, @RequestHeader(name = "authService.USERID") String userID){
		query.setPageSize(-1);
		List<ClassGroup> list = classGroupService.listClassGroup(query);/*班级所有分组*/
		
		// Every class user ID seen in any group is gathered here and later excluded when the
		// ungrouped members are queried.
		List<String> notClassUserIDs = new ArrayList<>();
		GroupUserQuery<GroupUser> userQuery = new GroupUserQuery<GroupUser>();
		for (ClassGroup grp : list) {
			userQuery.setSearchGroupID(grp.getTrainingClassGroupID());
			userQuery.setSearchIsGrpLeader(null);
			List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
			for (GroupUser user : userList) {
				notClassUserIDs.add(user.getClassUserID());
				ClassUser userInfo = classUserService.getClassUser(user.getClassUserID());
				
				String[] userIDs = {userInfo.getUserID()};
				FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(userIDs);
				if (userOrgInfoData != null && userOrgInfoData.getData() != null) {
					UserOrgInfo userOrgInfo = userOrgInfoData.getData().get(0);
					user.setUserID(userOrgInfo.getUserId());
					user.setGender(userOrgInfo.getGender());
					user.setName(userOrgInfo.getName());
					user.setUserName(userOrgInfo.getUserName());
					user.setOrganizationName(userOrgInfo.getOrganizationName());
					user.setPosition(userOrgInfo.getPosition());
					user.setPositionClass(userOrgInfo.getPositionClass());
					user.setMobileNumber(userOrgInfo.getMobileNumber());
					user.setHeadImg(userOrgInfo.getHeadImg());
				
					//循环显示用户拥有的角色
					ClassRoleQuery classRoleQuery = new ClassRoleQuery();
					// Roles are looked up for the header user ID and the class, not for the member
					// being filled, so every member receives the same role string.
					classRoleQuery.setSearchUserID(userID);
					classRoleQuery.setSearchClassID(query.getSearchClassID());
					List<ClassRole> resultList = classGroupService.listClassRole(classRoleQuery);
					/*增加组长角色*/
					if (userID != null && !"".equals(userID)) {
						ClassUserQuery classUserQuery = new ClassUserQuery();	
						classUserQuery.setSearchClassID(query.getSearchClassID());	
						classUserQuery.setSearchUserID(userID);
						List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);
						// If the header user is a class member with at least one group membership
						// of any kind, a group-leader role is appended to the list.
						if (!classUserList.isEmpty()) {
							String classUserID = classUserList.get(0).getClassUserID();
							GroupUserQuery<GroupUser> groupUserQuery = new GroupUserQuery<GroupUser>();
							groupUserQuery.setSearchClassUserIDs(new String[]{classUserID});
							List<GroupUser> groupUserList = classGroupService.listGroupUser(groupUserQuery);
							if (!groupUserList.isEmpty()) {
								ClassRole role = new ClassRole();
								role.setCreateDate(new Date());
								role.setClassID(query.getSearchClassID());
								role.setCreateUser(userID);
								role.setRoleName("小组长");
								role.setRoleCode(GROUP_LEADER_CODE);
								resultList.add(role);
							}
						}
					}
					// Role names are joined by spaces and the trailing space is trimmed, e.g.
					// roles A and B give "A B", and no roles give an empty string.
					StringBuffer sb = new StringBuffer();
					resultList.stream().forEach(item -> {sb.append(item.getRoleName()+" ");});
					user.setClassRoleName(sb.toString().trim());
					
					// The value from PinYinUtil.getPinYinFirstToUpperCase is kept only when
					// PinYinUtil.checkIsAZ accepts it; otherwise the member is filed under "其他".
					String firstChat = PinYinUtil.getPinYinFirstToUpperCase(userOrgInfo.getName());
					if (PinYinUtil.checkIsAZ(firstChat)) {
						user.setFirstChat(firstChat);
					} else {
						user.setFirstChat("其他");
					}
				}
			}
			// The sort uses String order, so "其他" comes after the letters A to Z because its code
			// units are greater than those of ASCII letters.
			userList.sort(new Comparator<GroupUser>() {
				@Override
				public int compare(GroupUser o1, GroupUser o2) {
					return o1.getFirstChat().compareTo(o2.getFirstChat());
				}
			});
			grp.setChildren(userList.toArray(new GroupUser[userList.size()]));

			// Same leader-name joining as in listClassGroup, applied to the sorted members.
			userQuery.setSearchIsGrpLeader(GroupUser.GRPLEADER_YES); /*当前分组的组长*/
			List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
			for (GroupUser groupUser : leaderList) {
				for (GroupUser user : userList) {
					if (groupUser.getClassUserID() != null && groupUser.getClassUserID() != "" && groupUser.getClassUserID().equals(user.getClassUserID())) {
						if (grp.getGrpLeaderName() != null) {
							grp.setGrpLeaderName(grp.getGrpLeaderName() + " " + user.getName());
						} else {
							grp.setGrpLeaderName(user.getName());
						}
					}
				}
			}
		}
		
		// Ungrouped members are the active (state 1) class users whose IDs are not in
		// notClassUserIDs, with all rows read.
		ClassUserQuery classUserQuery = new ClassUserQuery();
		classUserQuery.setSearchClassID(query.getSearchClassID());
		classUserQuery.setSearchClassUserState(1);
		classUserQuery.setSearchNotClassUserIDs(notClassUserIDs.toArray(new String[] {}));
		classUserQuery.setPageSize(-1);
		List<ClassUser> noGroupList = classUserService.listClassUser(classUserQuery);
		if (noGroupList.size() > 0) {
			String[] noGroupIds = new String[noGroupList.size()];
			for (int i = 0; i < noGroupList.size(); i++) {
				noGroupIds[i] = noGroupList.get(i).getUserID();
			}
			// One batched profile call covers all the ungrouped user IDs; a GroupUser is built for
			// each profile returned, so any user missing from the response is left out.
			List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(noGroupIds).getData();
			List<GroupUser> groupUserList = new ArrayList<>();
			for (UserOrgInfo userOrgInfo : userList) {
				GroupUser user = new GroupUser();
				user.setUserID(userOrgInfo.getUserId());
				user.setGender(userOrgInfo.getGender());
				user.setName(userOrgInfo.getName());
				user.setUserName(userOrgInfo.getUserName());
				user.setOrganizationName(userOrgInfo.getOrganizationName());
				user.setPosition(userOrgInfo.getPosition());
				user.setPositionClass(userOrgInfo.getPositionClass());
				user.setMobileNumber(userOrgInfo.getMobileNumber());
				user.setHeadImg(userOrgInfo.getHeadImg());
				
				//循环显示用户拥有的角色
				ClassRoleQuery classRoleQuery = new ClassRoleQuery();
				// Role string and firstChat are built exactly as they are for grouped members,
				// again from the header user ID.
				classRoleQuery.setSearchUserID(userID);
				classRoleQuery.setSearchClassID(query.getSearchClassID());
				List<ClassRole> resultList = classGroupService.listClassRole(classRoleQuery);
				/*增加组长角色*/
				if (userID != null && !"".equals(userID)) {
					ClassUserQuery classUserQuery2 = new ClassUserQuery();	
					classUserQuery2.setSearchClassID(query.getSearchClassID());	
					classUserQuery2.setSearchUserID(userID);
					List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery2);
					if (!classUserList.isEmpty()) {
						String classUserID = classUserList.get(0).getClassUserID();
						GroupUserQuery<GroupUser> groupUserQuery = new GroupUserQuery<GroupUser>();
						groupUserQuery.setSearchClassUserIDs(new String[]{classUserID});
						List<GroupUser> groupUserList2 = classGroupService.listGroupUser(groupUserQuery);
						if (!groupUserList2.isEmpty()) {
							ClassRole role = new ClassRole();
							role.setCreateDate(new Date());
							role.setClassID(query.getSearchClassID());
							role.setCreateUser(userID);
							role.setRoleName("小组长");
							role.setRoleCode(GROUP_LEADER_CODE);
							resultList.add(role);
						}
					}
				}
				StringBuffer sb = new StringBuffer();
				resultList.stream().forEach(item -> {sb.append(item.getRoleName()+" ");});
				user.setClassRoleName(sb.toString().trim());
						
				String firstChat = PinYinUtil.getPinYinFirstToUpperCase(userOrgInfo.getName());
				if (PinYinUtil.checkIsAZ(firstChat)) {
					user.setFirstChat(firstChat);
				} else {
					user.setFirstChat("其他");
				}
				groupUserList.add(user);
			}
			groupUserList.sort(new Comparator<GroupUser>() {
				@Override
				public int compare(GroupUser o1, GroupUser o2) {
					return o1.getFirstChat().compareTo(o2.getFirstChat());
				} 
			});
			
			// The ungrouped members form an extra group that has only the class ID set, and it is
			// appended after all the real groups.
			ClassGroup otherGroup = new ClassGroup();
			otherGroup.setClassID(query.getSearchClassID());
			otherGroup.setChildren(groupUserList.toArray(new GroupUser[userList.size()]));
			// Only when the class has no groups is a letter index added; the TreeMap keeps its
			// keys sorted, e.g. firstChat values A, B, A give {A: two users, B: one user}.
			if (list.size() == 0) {
				Map<String, List<GroupUser>> childrenMap = new TreeMap<>();
				for (GroupUser user : groupUserList) {
					if (!childrenMap.containsKey(user.getFirstChat())) {
						childrenMap.put(user.getFirstChat(), new ArrayList<>());
					}
					childrenMap.get(user.getFirstChat()).add(user);
				}
				
				otherGroup.setChildrenMap(childrenMap);
			}
			
			list.add(otherGroup);	
		}
					
		query.setResultList(list);

		return new JsonQueryObject<>(query);
	}
}
