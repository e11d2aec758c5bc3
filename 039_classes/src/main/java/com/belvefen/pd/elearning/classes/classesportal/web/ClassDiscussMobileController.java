/*
 * Serves the mobile form of the class discussion list, reusing the services injected into the
 * portal controller it extends. The list endpoint loads approved comments for the caller. It then
 * walks each comment's nested reply tree to collect author IDs and mark which comments the caller
 * may delete. Author details come from a single batch lookup. Finally each top-level comment's
 * reply tree is flattened into one list sorted by publish date. The ID walk must come before the
 * flattening, because flattening empties the nested reply lists it reads.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetail;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailQuery;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/classdiscuss")
@Api(tags = "班级讨论移动端")
public class ClassDiscussMobileController extends ClassDiscussPortalController {

	@GetMapping
	@ApiOperation(value = "分页查询班级讨论信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClaOrSubjectID", value = "班级或分组ID", paramType = "query"),
			@ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
			@ApiImplicitParam(name = "searchDiscussContent", value = "查询讨论内容", paramType = "query"),
			@ApiImplicitParam(name = "sortColumn", value = "排序字段", paramType = "query"),
			@ApiImplicitParam(name = "sortDirection", value = "排序方式", paramType = "query")
	})
	public JsonQueryObject<ClassDiscussDetail> listClassDiscussDetail(
			@ApiIgnore ClassDiscussDetailQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID){


		// The service receives the caller's ID with the query, and the same ID later decides which
		// comments the caller may delete.
		query.setSearchUserID(userID);//将当前用户ID传入
		query.setSearchState(1);//只查询通过的数据
		List<ClassDiscussDetail> list=classDiscussDetailService.listClassDiscussDetail(query);
		List<String> userIds = new ArrayList<String>();//批量获取用户信息
		// This must run before the merge loop below, because that loop empties nested reply lists
		// and would leave later walks blind to every reply's author. Duplicates are kept, so a
		// user who posts three times is sent to the lookup three times.
		handleDiscussUser(list,userIds,userID);//递归获取每条评论的userId及是否可删除
		List<UserOrgInfo> userOrgInfoList= msOuserFeignClient.listUserOrg(userIds.toArray(new String[0])).getData();
		// Keyed by user ID; a user returned more than once just overwrites its own entry, so
		// duplicates in the lookup do no harm.
		Map<String,UserOrgInfo> userMap=new HashMap<>();
		for (UserOrgInfo user:userOrgInfoList){
			userMap.put(user.getUserId(), user);
		}
		/**
		 * 跟新各评论的 用户姓名，头像，单位，被回复人信息
		 */

		for(ClassDiscussDetail detail:list){
			// A fresh list for each top-level comment keeps each comment's flattened replies with
			// that comment.
			List<ClassDiscussDetail> rootReplyList=new ArrayList<>();

			// The comment's own ID is passed as the root, which is how direct replies to it are
			// told apart from deeper ones.
			handleClassDiscussDetail(detail,rootReplyList,userMap,detail.getClassDiscussDetailID());
			// The recursion adds replies in post-order: for root A with reply B and B's reply C, C
			// is added before B. Sorting by publish date restores time order, earliest first.
			rootReplyList.sort(new Comparator<ClassDiscussDetail>() {
				@Override
				public int compare(ClassDiscussDetail o1, ClassDiscussDetail o2) {
					return o1.getPublishDate().compareTo(o2.getPublishDate());
				}
			}
			);
			// Replaces the now-empty nested list with the flat one, so the response holds two
			// levels: top-level comments and all their replies.
			detail.setReplyList(rootReplyList);
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Fills the author fields on a node from the batch map, then moves each descendant into
	 * rootReplyList depth-first. It recurses before adding, so a reply's own replies land in the
	 * list ahead of it.
	 */
	private void handleClassDiscussDetail(ClassDiscussDetail parentDetail,List<ClassDiscussDetail> rootReplyList,Map<String,UserOrgInfo> userMap,String rootId){

		parentDetail.setName(userMap.get(parentDetail.getUserID()).getName());
		parentDetail.setUnit(userMap.get(parentDetail.getUserID()).getOrganizationName());
		parentDetail.setHeadImg(userMap.get(parentDetail.getUserID()).getHeadImg());
		if(parentDetail.getReplyList()!=null && parentDetail.getReplyList().size()>0){
			for (Iterator<ClassDiscussDetail> it = parentDetail.getReplyList().iterator(); it.hasNext();) {
				ClassDiscussDetail detail = it.next();
				// Only replies to a non-root node get the answered user attached; in A→B→C, C gets
				// B's user while B gets none.
				if(!parentDetail.getClassDiscussDetailID().equals(rootId)){
					//parentDetail不是根节点，需要记录被回复对象
					detail.setParentDiscussUser(userMap.get(parentDetail.getUserID()));//被回复用户
				}
				handleClassDiscussDetail(detail,rootReplyList,userMap,rootId);
				rootReplyList.add(detail);
				// Removing through the iterator avoids a concurrent modification error and leaves
				// each nested list empty once its replies are moved.
				it.remove();
			}
		}
	}

	/**
	 * Walks the whole reply tree depth-first, appending every author ID and setting isCanDel when
	 * the author is the caller.
	 */
	private void handleDiscussUser(List<ClassDiscussDetail> list,List<String> userIds,String userID){
		for (ClassDiscussDetail detail:list){
			userIds.add(detail.getUserID());
			detail.setIsCanDel(detail.getUserID().equals(userID));
			if(detail.getReplyList()!=null && detail.getReplyList().size()>0)
				handleDiscussUser(detail.getReplyList(),userIds,userID);

		}
	}


}
