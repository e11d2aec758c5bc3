/*
 * Workbench endpoints for group membership: update one member, delete members in bulk, list the
 * class users who are in no group yet, and list the members of a found group with their user IDs.
 * Storage is delegated to ClassGroupService and ClassUserService, and the user listing also
 * resolves an organisation tree node through the role/auth Feign client to scope its search.
 */
package com.belvefen.pd.elearning.classes.classgroup.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsRoleauthFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Tree;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description 分组研讨
 * @ClassName: GroupUserController  
 */
@RestController
@RequestMapping(value="/workbench/classgroup/user")
@Api(tags="分组研讨")
public class GroupUserController {
	@Autowired
	private ClassGroupService classGroupService;
	@Autowired
	private ClassUserService classUserService;
	@Autowired
	private MsRoleauthFeignClient msRoleauthFeignClient;
	
	@ApiOperation("更新分组研讨")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "isGrpLeader", value = "是否为组长", paramType = "query"),
			@ApiImplicitParam(name = "grpUserID", value = "组员ID", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateClassGroup(@ApiIgnore GroupUser groupUser){
		// Writes the bound GroupUser fields, such as isGrpLeader, through the service and echoes
		// the same object back.
		classGroupService.updateGroupUser(groupUser);
		return new JsonSuccessObject<Object>(groupUser);
	}
	
	@ApiOperation("批量删除组员")
	@ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "组员ID", paramType = "query", allowMultiple = true))
    @DeleteMapping
	public JsonObject<Object> deleteClassGroup(String[] ids){
		// Deletes by member IDs only; the service's second argument is passed as null.
		classGroupService.deleteGroupUser(ids, null);
		return JsonSuccessObject.SUCCESS;
	}
	
	@GetMapping
	@ApiOperation("分页查询面授班学员信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
		@ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query")
		})
	public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query, @ApiIgnore GroupUserQuery userQuery) {
		// When a category ID is given, the path of its tree node becomes the scope code of the
		// class-user search.
		Tree mainTree = null;
		if(userQuery.getSearchCategoryID() !=null) {
			JsonObject<Tree> ribbonTreeByID = msRoleauthFeignClient.treeByID(userQuery.getSearchCategoryID());
			mainTree = ribbonTreeByID.getData();
		}
		if(mainTree!=null) {
			query.setSearchScopeCode(mainTree.getTreePath());
		}
		
		
		// All memberships matching userQuery are read without paging, so that every grouped user
		// can be excluded.
		userQuery.setPageSize(-1);
		List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
		
		String[] ids = new String[userList.size()];
		int i = 0;
		for (GroupUser user : userList) {
			ids[i] = user.getClassUserID();
			i++;
		}
		
		// The candidates are the class users who appear in none of those memberships.
		query.setSearchNotClassUserIDs(ids);
		List<ClassUser> list = classUserService.listClassUser(query);
		
		// The position filter runs in memory on the returned rows; j-- keeps the index on the
		// element that shifted into the removed slot, and users with a null positionClass are
		// kept.
		if (userQuery.getSearchPosition() != null && !userQuery.getSearchPosition().equals("")) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).getPositionClass() != null && !list.get(j).getPositionClass().equals(userQuery.getSearchPosition())) {
					list.remove(j);
					j--;
				}
			}
		}
		
		// Keeps only users whose organisation ID equals the category ID; users with no UserOrgInfo
		// or no organisation ID are removed.
		if (userQuery.getSearchCategoryID() != null && !userQuery.getSearchCategoryID().equals("")) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).getUserOrgInfo() != null) {
					UserOrgInfo userOrgInfo = list.get(j).getUserOrgInfo();
					if (userOrgInfo.getOrganizationId() == null || (userOrgInfo.getOrganizationId() != null && !userOrgInfo.getOrganizationId().equals(userQuery.getSearchCategoryID()))) {
						list.remove(j);
						j--;
					}
				} else {
					list.remove(j);
					j--;
				}
			}
		}
		
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping(value="/findByUserID")
	@ApiOperation("查询该用户ID下所有的用户ID")
	@ApiImplicitParams(
			@ApiImplicitParam(name = "searchUserID", value = "查询用户ID", paramType = "query")
	)
	public JsonQueryObject<GroupUser> listClassGroup(@ApiIgnore ClassGroupQuery query, @ApiIgnore GroupUserQuery<GroupUser> userQuery){
		List<ClassGroup> list  = classGroupService.listClassGroup(query);
		if (list == null || list.size() == 0) {
			return new JsonQueryObject<GroupUser>(userQuery);
		}
		String groupID = list.get(0).getTrainingClassGroupID();
		userQuery.setSearchGroupID(groupID);
		userQuery.setPageSize(-1);
		List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
		for (GroupUser user : userList) {
			ClassUser classUser = classUserService.getClassUser(user.getClassUserID());
			if (classUser != null) {
				user.setUserID(classUser.getUserID());
			}
		}
		
		userQuery.setResultList(userList);
		// The page size is set to the member count, so the response reports the whole list as one
		// page.
		userQuery.setPageSize(userList.size());
		return new JsonQueryObject<GroupUser>(userQuery);
	}
}
