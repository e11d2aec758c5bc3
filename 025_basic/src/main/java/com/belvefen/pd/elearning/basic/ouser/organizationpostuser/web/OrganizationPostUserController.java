/*
 * Exposes REST endpoints under /workbench/organizationPostUser that create and delete the links
 * between users and organization posts and answer lookups built on those links. Each handler fills
 * a fresh query object, asks the organization-post-user service for link rows, and where needed
 * feeds the resulting IDs into the organization-post, post-info, organization or user services
 * before wrapping the final result in a JSON success object. The controller keeps no state beyond
 * its injected services, so requests are independent. Several lookups return lists of maps with
 * "id" and "name" keys, the name being taken from the user's account.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPost;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostService;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUser;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.OrganizationPostUserService;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfo;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoService;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/organizationPostUser")
@Api(tags = "机构岗位用户管理")
public class OrganizationPostUserController  {

	/**
	 * Source of the link rows between users and organization posts; every endpoint starts from
	 * this service.
	 */
	@Autowired
	private OrganizationPostUserService organizationPostUserService;

	@Autowired
	private OrganizationPostService organizationPostService;

	@Autowired
	private PostInfoService postInfoService;

	@Autowired
	private OrganizationService organizationService;

	@Autowired
	private UserService userService;

	@ApiOperation("新增机构岗位用户管理")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "organizationPostUserID", value = "机构岗位用户ID", paramType = "query"),
					@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
					@ApiImplicitParam(name = "invalidDate", value = "失效日期", paramType = "query"),
					@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
					@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
					@ApiImplicitParam(name = "organizationPostID", value = "机构岗位ID", paramType = "query"),
					@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")
			}
	)
	@PostMapping
	public JsonObject<Object> addOrganizationPostUser(String ids[],@ApiIgnore OrganizationPostUser oraPostUser, @RequestHeader(name = "authService.USERID")String userID){
		// Creates one link per supplied user ID by mutating and re-submitting the single bound
		// OrganizationPostUser: fields from the request such as organizationPostID are shared by
		// all links, while isEnable is forced to 1, createDate to the current time and userID to
		// the current element; for ids ["a","b"] the service is called twice with the same post
		// ID.
		for (String uid: ids) {
			oraPostUser.setIsEnable(1);
			oraPostUser.setCreateDate(new Date());
			oraPostUser.setUserID(uid);
			organizationPostUserService.addOrganizationPostUser(oraPostUser);
		}
		return new JsonSuccessObject();
	}

	@ApiOperation("批量删除机构岗位用户管理")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "ids", value = "机构岗位用户管理ID", paramType = "query", allowMultiple = true),
			}
	)
	@DeleteMapping
	public JsonObject<Object> deleteOrganizationPostUser(String[] ids){

		// Deletes by link ID, whereas the /ByUserID endpoint below passes user IDs to a separate
		// service method.
		organizationPostUserService.deleteOrganizationPostUser(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("批量删除机构岗位用户管理")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "userIDs", value = "机构岗位用户管理ID", paramType = "query", allowMultiple = true),
			}
	)
	@DeleteMapping("/ByUserID")
	public JsonObject<Object> deleteOrganizationPostUserByUserIDs(String[] userIDs){

		organizationPostUserService.deleteOrganizationPostUserByUserIDs(userIDs);
		return JsonSuccessObject.SUCCESS;
	}

	@GetMapping
	@ApiOperation("分页查询机构岗位用户管理信息")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "searchOrganizationPostID", value = "查询机构岗位ID", paramType = "query"),
					@ApiImplicitParam(name = "searchUserID", value = "查询用户ID", paramType = "query")
			}
	)
	public JsonQueryObject<OrganizationPostUser> listOrganizationPostUser(@ApiIgnore OrganizationPostUserQuery query){
		// The query is both filter and response carrier: the found rows are stored back into it so
		// JsonQueryObject returns them together with the query's own settings.
		List<OrganizationPostUser>  list = organizationPostUserService.listOrganizationPostUser(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/postUser")
	@ApiOperation(value = "分页查询机构岗位下的一个用户", notes = "分页查询用户列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "searchOrganizationIDs", value = "部门ID list", paramType = "query"),
					@ApiImplicitParam(name = "searchPost", value = "岗位名称", paramType = "query")
			}
	)
	public JsonObject<Object> listPostUser(@ApiIgnore UserQuery<OrgUserModel> query, @ApiIgnore String roleparam, @ApiIgnore String rolecontext) {
		// Collects at most one entry per organization, in the order the organization IDs are
		// given.
		List<Map<String,String>> resList = new ArrayList<>();
		String  roleWorkName = roleparam;
		// rolecontext is a comma-separated list of organization IDs, so "o1,o2" runs the lookup
		// twice, while roleparam is used as the post name for every organization.
		String [] roleOrgList = rolecontext.split(",");
		for (String orgID : roleOrgList) {
			OrganizationPostQuery organPostQuery = new OrganizationPostQuery();
			organPostQuery.setSearchOrganizationID(orgID);
			organPostQuery.setSearchPostName(roleWorkName);
			List<OrganizationPost>  orgPostList = organizationPostService.listOrganizationPost(organPostQuery);
			// An organization with no post matching the name adds nothing; when several match,
			// only the first returned post is used.
			if(orgPostList.size() != 0){
				String orgPostID = orgPostList.get(0).getOrganizationPostID();
				OrganizationPostUserQuery postUserQuery = new OrganizationPostUserQuery();
				postUserQuery.setSearchOrganizationPostID(orgPostID);
				List<OrganizationPostUser>  postUserList = organizationPostUserService.listOrganizationPostUser(postUserQuery);
				// Gathers the user IDs of every link on that post so the users can be fetched in
				// one query.
				List<String> userIDs = postUserList.stream().map(item -> item.getUserID()).collect(Collectors.toList());
				if(userIDs.size()>0){
					UserQuery userQuery = new UserQuery();
					userQuery.setSearchUserIds(userIDs.toArray(new String[0]));
					List<User> userList = userService.listUser(userQuery);
					if(userList.size()>0){
						// Only the first user returned by listUser is kept, and it is added only
						// when that user has an account to supply the name.
						String userID = userList.get(0).getUserId();
						Account acc = userList.get(0).getAccount();
						if (acc != null){
							String userName = acc.getUserName();
							Map<String,String> userIDMap = new HashMap<>();
							userIDMap.put("id",userID);
							userIDMap.put("name",userName);
							resList.add(userIDMap);
						}
					}
				}else{
					// A post that exists but has no linked users still yields a row with empty id
					// and name, so for orgs o1 (post with users), o2 (post, no users) and o3 (no
					// post) the result has two rows, the second being the empty placeholder.
					Map<String,String> userIDMap = new HashMap<>();
					userIDMap.put("id","");
					userIDMap.put("name","");
					resList.add(userIDMap);
				}
			}
		}
		return new JsonSuccessObject(resList);
	}

	@GetMapping("/listUserByUserID")
	@ApiOperation(value = "根据传入的用户id查询于该用户相同机构和岗位下的所有的人", notes = "分页查询用户列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
					@ApiImplicitParam(name = "orgID", value = "机构ID", paramType = "query")
			}
	)
	public JsonObject<Object> listUserByUserID(@ApiIgnore String userID, @ApiIgnore String orgID){
		// Returns the other users linked to the same post as the given user, narrowed by orgID, as
		// id/name maps; the list stays empty when the user has no link.
		List<Map<String,String>> resList = new ArrayList<>();
		OrganizationPostUserQuery postUserQuery = new OrganizationPostUserQuery();
		postUserQuery.setSearchUserID(userID);
		List<OrganizationPostUser>  postUserList = organizationPostUserService.listOrganizationPostUser(postUserQuery);
		if(postUserList.size()>0){
			// Only the user's first link decides the post, even if the user is linked to several.
			String organPostID = postUserList.get(0).getOrganizationPostID();
			// The same query object is reused, so the user filter must be cleared, or the second
			// search would return only the caller's own link.
			postUserQuery.setSearchUserID(null);
			postUserQuery.setSearchOrganizationID(orgID);
			postUserQuery.setSearchOrganizationPostID(organPostID);
			List<OrganizationPostUser>  postUsers = organizationPostUserService.listOrganizationPostUser(postUserQuery);
			for (OrganizationPostUser postUser:postUsers) {
				// Links without a user ID are skipped, because they cannot be resolved to an
				// account.
				if (postUser.getUserID() == null || "".equals(postUser.getUserID())){
					continue;
				}
				String userid = postUser.getUserID();
				// The requesting user is left out of the result, and each remaining user costs one
				// getCurrentUser lookup; users without an account are dropped.
				if (!userID.equals(userid)) {
					Account acc = userService.getCurrentUser(userid).getAccount();
					if (acc != null) {
						String userName = acc.getUserName();
						Map<String, String> userIDMap = new HashMap<>();
						userIDMap.put("id", userid);
						userIDMap.put("name", userName);
						resList.add(userIDMap);
					}
				}
			}

		}
		return new JsonSuccessObject(resList);
	}

	@GetMapping("/listUserInfo")
	@ApiOperation(value = "根据传入的机构CODE和岗位CODE查询下面的人", notes = "分页查询用户列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "orgCode", value = "机构CODE 精确值", paramType = "query"),
					@ApiImplicitParam(name = "postCode", value = "岗位CODE 近似值", paramType = "query")
			}
	)
	public JsonObject<Object> listUserByCode(@ApiIgnore String[] orgCode, @ApiIgnore String postCode){
		StringBuffer sb = new StringBuffer();
		for (String code : orgCode) {
            sb.append(code+", ");
        }
		// Finds the links whose organization code is one of orgCode and whose post code matches
		// postCode, then returns the full User records for those links.
		OrganizationPostUserQuery postUserQuery = new OrganizationPostUserQuery();
		postUserQuery.setSearchOrganizationCode(orgCode);
		postUserQuery.setSearchOrganizationPostCode(postCode);
		postUserQuery.setPageSize(-1);
		List<OrganizationPostUser>  postUserList = organizationPostUserService.listOrganizationPostUser(postUserQuery);
		// The user ID array is taken straight from the link rows without removing duplicates, so a
		// user holding several matching posts appears more than once in the filter.
		String[] users = (String[]) postUserList.stream().map(OrganizationPostUser::getUserID).toArray(String[]::new);
		UserQuery userQuery = new UserQuery();
		userQuery.setSearchUserIds(users);
		userQuery.setPageSize(-1);
		List<User> userList = new ArrayList<>();
		// With no matching links the user search is skipped and an empty list is returned, rather
		// than running the user query with an empty ID filter.
		if (users.length != 0){
			userList = userService.listUser(userQuery);
		}
		return new JsonSuccessObject(userList);
	}

	@GetMapping("/getPostInfo")
	@ApiOperation(value = "根据传入的用户id查询于该用户的岗位信息", notes = "分页查询用户列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
					@ApiImplicitParam(name = "orgID", value = "机构ID", paramType = "query")
			}
	)
	public JsonObject<Object> getPostName(@ApiIgnore String userID, @ApiIgnore String orgID){
		// Resolves user plus organization to a link, then the link to its OrganizationPost, then
		// that post's PostInfo, which is what the endpoint returns.
		OrganizationPostUserQuery postUserQuery = new OrganizationPostUserQuery();
		postUserQuery.setSearchUserID(userID);
		postUserQuery.setSearchOrganizationID(orgID);
		List<OrganizationPostUser>  postUsers= organizationPostUserService.listOrganizationPostUser(postUserQuery);
		// When the user has several links in the organization, only the first returned one decides
		// the post.
		String posrtID = postUsers.get(0).getOrganizationPostID();
		OrganizationPost post = organizationPostService.getOrganizationPost(posrtID);
		PostInfo postInfo = postInfoService.getPostInfo(post.getPostInfoID());
		return new JsonSuccessObject(postInfo);
	}

	@GetMapping("/getUserOrgInfos")
	@ApiOperation(value = "根据传入的用户id查询于该用户的关联的机构岗位的机构信息", notes = "分页查询用户列表")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query")
			}
	)
	public JsonObject<Object> getUserOrgInfos(@ApiIgnore String userID){
		// Starts as an empty list so that a user with no links, or links whose posts resolve to no
		// organization, gets an empty result.
		List<Organization> organList = new ArrayList<>();
		OrganizationPostUserQuery postUserQuery = new OrganizationPostUserQuery();
		postUserQuery.setSearchUserID(userID);
		postUserQuery.setPageSize(-1);
		List<OrganizationPostUser>  postUsers= organizationPostUserService.listOrganizationPostUser(postUserQuery);
		// Collects the post IDs of all the user's links, in the order the service returned them.
		String[] organPostIDs = postUsers.stream().map(OrganizationPostUser::getOrganizationPostID).toArray(String[]::new);
		if (organPostIDs.length > 0){
			OrganizationPostQuery postQuery = new OrganizationPostQuery();
			// The link's organization-post IDs are passed through setSearchOrganizationPostInfos
			// to fetch the matching OrganizationPost rows.
			postQuery.setSearchOrganizationPostInfos(organPostIDs);
			postQuery.setPageSize(-1);
			List<OrganizationPost> organPostList = organizationPostService.listOrganizationPost(postQuery);
			// Organization IDs are not deduplicated, so a user with two posts in one organization
			// sends that ID twice to the organization query.
			String orgIDs[] = (String[]) organPostList.stream().map(OrganizationPost::getOrganizationID).toArray(String[]::new);
			if (orgIDs.length >0){
				OrganizationQuery orgQuery = new OrganizationQuery();
				orgQuery.setPageSize(-1);
				orgQuery.setSearchOrgIDs(orgIDs);
				organList = organizationService.listOrganization(orgQuery);
			}
		}
		return new JsonSuccessObject(organList);
	}

}
