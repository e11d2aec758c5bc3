/*
 * REST controller for organization posts. It composes the post, organization, post-user and user
 * services into one set of endpoints. Creating a post first inserts a PostInfo and then links it
 * to an organization. Listing starts from one organization and collects the IDs of every
 * organization sharing its scope code. It then fetches their posts, pages them in memory, attaches
 * each post's PostInfo filtered by name, and builds a list of assigned user names for each post.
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
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service.PostInfoService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
@RequestMapping("/workbench/organizationPost")
@Api(tags="机构岗位")
public class OrganizationPostController {

	@Autowired
	private OrganizationPostService organizationPostService;

	@Autowired
	private PostInfoService postInfoService;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private OrganizationPostUserService organizationPostUserService;

	@Autowired
	private UserService userService;

	@ApiOperation(value = "新增机构岗位")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "organizationPostID", value = "机构岗位ID", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "invalidDate", value = "失效日期", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
			@ApiImplicitParam(name = "postInfoID", value = "岗位ID", paramType = "query"),
			@ApiImplicitParam(name = "organizationID", value = "机构ID", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addOrganizationPost(@ApiIgnore PostInfo postInfo, @ApiIgnore OrganizationPost organizationPost,
			@RequestHeader(name = "authService.USERID") String userID
	) {

		// Creation date, creator from the request header, and enabled flag are set here,
		// overriding any values the request sent.
		postInfo.setCreateDate(new Date());
		postInfo.setCreateUser(userID);
		postInfo.setIsEnable(1);
		// A missing order number defaults to 0 so the new post has a value for later reordering.
		if(postInfo.getOrderNum() == null) {
			postInfo.setOrderNum(0);
		}
		postInfoService.addPostInfo(postInfo);
		// Reads the PostInfo ID only after addPostInfo has run, so the link carries whatever ID
		// the insert left on the object.
		organizationPost.setPostInfoID(postInfo.getPostInfoID());
		organizationPost.setIsEnable(1);
		organizationPost.setCreateDate(new Date());
		organizationPostService.addOrganizationPost(organizationPost);

		return new JsonSuccessObject(organizationPost);
	}

	@ApiOperation(value = "更新机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "organizationPostID", value = "机构岗位ID", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "invalidDate", value = "失效日期", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
			@ApiImplicitParam(name = "postInfoID", value = "岗位ID", paramType = "query"),
			@ApiImplicitParam(name = "organizationID", value = "机构ID", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateOrganizationPost(@ApiIgnore OrganizationPost organizationPost) {
		// Only the nested PostInfo is passed to a service; no field of the OrganizationPost itself
		// is written by this endpoint.
		postInfoService.updatePostInfo(organizationPost.getPostInfo());
		return new JsonSuccessObject(organizationPost.getPostInfo());
	}

	@ApiOperation(value = "批量删除机构岗位")
	@ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "机构岗位ID", allowMultiple = true, paramType = "query")})
	@DeleteMapping
	public JsonObject<Object> deleteOrganizationPost(String[] ids){
		// Removes only organization post records; no PostInfo or post-user rows are deleted here.
		organizationPostService.deleteOrganizationPost(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据机构岗位ID查询机构岗位信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "organizationPostID", value = "机构岗位ID", paramType = "path")})
	@GetMapping("/{organizationPostID}")
	public JsonObject<OrganizationPost> getOrganizationPost(
			@PathVariable("organizationPostID") String organizationPostID) {
		OrganizationPost organizationPost = organizationPostService.getOrganizationPost(organizationPostID);
		return new JsonSuccessObject(organizationPost);
	}

	@GetMapping
	@ApiOperation(value = "分页查询机构岗位信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchPostInfoID", value = "查询岗位ID", paramType = "query"),
			@ApiImplicitParam(name = "searchOrganizationID", value = "查询机构ID", paramType = "query")
	})
	public JsonQueryObject<OrganizationPost> listOrganizationPost(String searchPostName,
																  @ApiIgnore OrganizationPostQuery query) {
		//结果集
		List<OrganizationPost> list;
		// Without an organization ID the query is returned as-is, with no results loaded.
		if(query.getSearchOrganizationID() == null || "".equals(query.getSearchOrganizationID())){
			return new JsonQueryObject<>(query);
		}
		//获取机构
		String code = orgService.getOrganization(query.getSearchOrganizationID()).getScopeCode();
		//获取所有下级节点ID
		OrganizationQuery orgQuery = new OrganizationQuery();
		orgQuery.setSearchScopeCode(code);
		// Every list call in this method runs with page size -1, while the caller's own size is
		// kept in pageSize and restored before returning.
		orgQuery.setPageSize(-1);
		List<Organization> organizationList = orgService.listOrganization(orgQuery);
		List<String> organIDs = new ArrayList<>();
		for(Organization organ : organizationList){
			organIDs.add(organ.getOrganizationId());
		}
		int pageSize = query.getPageSize();
		//根据所有下级ID查询机构岗位表
		query.setSearchOrganizationIDs(organIDs.toArray(new String[0]));
		// The single organization ID is cleared so the search uses only the ID array, which covers
		// every organization sharing the scope code.
		query.setSearchOrganizationID(null);
		query.setPageSize(-1);
		list = organizationPostService.listOrganizationPost(query);
		//手动分页
		query.setCount(list.size());
		list = list.subList((query.getCurrentPage() - 1 < 0 ? 0 : (query.getCurrentPage() - 1)) * pageSize,
				query.getCurrentPage() * pageSize > list.size() ? list.size() : query.getCurrentPage() * pageSize);
		//获取岗位ID集合
		List<String> postIDList = new ArrayList<>();
		for(OrganizationPost post : list){
			postIDList.add(post.getPostInfoID());
		}
		//查询所有岗位
		PostInfoQuery postQuery = new PostInfoQuery();
		// The name filter applies only to PostInfo, so it narrows the page after slicing. Posts
		// without a matching PostInfo drop out below, leaving the page shorter while count stays
		// at the unfiltered total.
		postQuery.setSearchPostName(searchPostName);
		postQuery.setSearchPostInfoIDs(postIDList.toArray(new String[0]));
		List<PostInfo> postInfoList = postInfoService.listPostInfo(postQuery);
		//封装PostInfo
		for(int i = 0; i < list.size(); i++){
			boolean flag = false;
			for(PostInfo info : postInfoList){
				if (info.getPostInfoID().equals(list.get(i).getPostInfoID())){
					list.get(i).setPostInfo(info);
					flag = true;
					break;
				}
			}
			if (!flag) {
				// Stepping i back after the removal makes the next pass check the element that
				// moved into slot i.
				list.remove(i);
				i--;
			}
		}

		//获取用户名
		for(OrganizationPost post : list){
			OrganizationPostUserQuery userPostQuery = new OrganizationPostUserQuery();
			userPostQuery.setSearchOrganizationPostID(post.getOrganizationPostID());
			userPostQuery.setPageSize(-1);
			List<OrganizationPostUser> postUserList = organizationPostUserService.listOrganizationPostUser(userPostQuery);
			List<String> userIDs = new ArrayList<>();
			for(OrganizationPostUser user : postUserList){
				userIDs.add(user.getUserID());
			}
			//根据用户岗位中间表查询用户
			if(userIDs.size() != 0) {
				UserQuery userQuery = new UserQuery<>();
				userQuery.setSearchUserIds(userIDs.toArray(new String[0]));
				List<User> userList = userService.listUser(userQuery);
				//拼接用户名
				StringBuffer sb = new StringBuffer();
				for (User user : userList) {
					// Users without an account add nothing to the name list.
					if (user.getAccount() != null) {
						sb.append(user.getAccount().getUserName() + " ,");
					}
				}
				if (!sb.toString().equals("")) {
					// Each name is followed by " ," so the last two characters are cut: "a ,b ,"
					// becomes "a ,b". When linked users exist but none has an account, the value
					// is an empty string.
					post.setUserNames(sb.toString().substring(0, sb.length() - 2));
				} else {
					post.setUserNames(sb.toString());
				}
			}
		}
		// Restores the caller's page size, which was overwritten to -1 for the full fetch.
		query.setPageSize(pageSize);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
