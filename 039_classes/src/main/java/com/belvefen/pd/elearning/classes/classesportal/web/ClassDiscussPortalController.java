/*
 * Portal endpoints for class or group discussions: listing comments, posting comments or replies,
 * toggling likes, deleting the caller's own comments, counting new replies and listing them. Every
 * endpoint takes the current user from the authService.USERID header. Posting is the longest path.
 * It finds the discussion for the class or subject, fills in author info, and picks the state from
 * the audit flag. It then saves the comment, writes a message row for each user in the reply
 * thread, and tries to send a system notice to the replied-to author. Author names, units and head
 * images come from the remote user service in batches and are matched back by user ID.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussClickLike;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetail;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailQuery;
import com.belvefen.pd.elearning.classes.classdiscussdetail.service.ClassDiscussDetailService;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessage;
import com.belvefen.pd.elearning.classes.classdiscussmessage.service.ClassDiscussMessageService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubject;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

@RestController
@RequestMapping("/portal/classdiscuss")
@Api(tags = "班级讨论")
public class ClassDiscussPortalController {
	@Autowired
	private ClassDiscussService classDiscussService;

	/**
	 * Protected so the mobile subclass can query comments with it.
	 */
	@Autowired
	protected ClassDiscussDetailService classDiscussDetailService;
	
	/**
	 * Remote user service, also used by the mobile subclass; it takes an array of user IDs, and
	 * its response data is read as a list of user-org records.
	 */
	@Autowired
	protected MsOuserFeignClient msOuserFeignClient;

	@Autowired
	private ClassDiscussMessageService classDiscussMessageService;

	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;

	@Autowired
	private ClassSubjectService classSubjectService;

	@Autowired
	private SystemMsgSender systemMsgSender;

	/**
	 * Lists comments with author details but does not descend into reply lists, unlike the mobile
	 * version.
	 */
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


		query.setSearchUserID(userID);//将当前用户ID传入
		query.setSearchState(1);//只查询通过的数据
		List<ClassDiscussDetail> list=classDiscussDetailService.listClassDiscussDetail(query);
		// One slot per returned comment, so an author with several comments appears several times
		// in the lookup.
		String[] userIds = new String[list.size()];//批量获取用户信息
		for(int i=0;i<list.size();i++){
			ClassDiscussDetail detail = list.get(i);
			userIds[i] = detail.getUserID();
			detail.setIsCanDel(detail.getUserID().equals(userID));
		}
		List<UserOrgInfo> userOrgInfoList = msOuserFeignClient.listUserOrg(userIds).getData();
		/**
		 * 跟新各评论的 用户姓名，头像，单位信息
		 */
		for(ClassDiscussDetail detail:list){
			// A linear scan for each comment, stopping at the first match; a comment whose author
			// the lookup did not return keeps its name, unit and head image unset.
			for(UserOrgInfo user:userOrgInfoList){
				if(detail.getUserID().equals(user.getUserId())){
					detail.setName(user.getName());
					detail.setUnit(user.getOrganizationName());
					detail.setHeadImg(user.getHeadImg());
					break;
				}
			}
		}
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@ApiOperation(value = "新增班级讨论")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "parentDiscussID", value = "父级评论ID", paramType = "query"),
			@ApiImplicitParam(name = "discussContent", value = "讨论内容", paramType = "query"),
			@ApiImplicitParam(name = "classOrSubjectID", value = "班级或分组ID", paramType = "query"),
	})
    @PostMapping
    public JsonObject<Object> addClassDiscussDetail(@ApiIgnore ClassDiscussDetail classDiscussDetail,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) 
            @RequestHeader(name = "authService.USERID") String userID){

		//需根据当前班级或分组查询对应的讨论
		ClassDiscussQuery query = new ClassDiscussQuery();
		// The discussion is found by the class or subject ID the client sent.
		query.setSearchClassOrSubjectID(classDiscussDetail.getClassOrSubjectID());
		List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(query);

		// When no discussion matches, nothing is saved or sent, and the bound request object is
		// still returned as a success at the end.
		if(classDiscussList.size() > 0){

			// Name and unit come from the first record returned for the caller; the head image is
			// not set here.
			List<UserOrgInfo> userOrgInfoList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();
			// Only the first matching discussion is used when several exist.
			classDiscussDetail.setClassDiscussID(classDiscussList.get(0).getClassDiscussID());
			classDiscussDetail.setUserID(userID);
			classDiscussDetail.setName(userOrgInfoList.get(0).getName());
			classDiscussDetail.setUnit(userOrgInfoList.get(0).getOrganizationName());
			classDiscussDetail.setPublishDate(new Date());
			//判断本讨论是否审核
			if(classDiscussList.get(0).getIsAudit() == ClassDiscuss.IS_AUDIT_N){
				classDiscussDetail.setState(1);
			}else if(classDiscussList.get(0).getIsAudit() == ClassDiscuss.IS_AUDIT_Y){
				classDiscussDetail.setState(3);
			}
			classDiscussDetailService.addClassDiscussDetail(classDiscussDetail);
			// The message rows written here take this object's detail ID, read after the save.
			sendClassDiscussMessage(classDiscussDetail);
			// Any exception from here on is printed and swallowed, so a failed notice never undoes
			// the save or changes the response.
			try{
				//通知被回复的用户
				ClassDiscussDetail parentDiscuss=classDiscussDetailService.getClassDiscussDetail(classDiscussDetail.getParentDiscussID());
				// For a top-level comment there is no parent to find, and a null result skips the
				// notice.
				if (parentDiscuss!=null){
                    NotifyRecord notifyRecord = new NotifyRecord();
                    List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrg(new String[]{parentDiscuss.getUserID()}).getData();
                    // An empty lookup for the parent's author skips the notice as well.
                    if (userOrgList!=null && userOrgList.size()>0) {
                        List<NotifyUserInfo> userList = new ArrayList<>();
                        UserOrgInfo user = userOrgList.get(0);
                        userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                        List<String> valuesList = new ArrayList<>();
                        // The discussion type picks which name fills the message's single value:
                        // the class name for class discussions, otherwise the subject name.
                        if (classDiscussList.get(0).getDiscussType() == ClassDiscuss.CLASS_TYPE) {
                            TrainingClass tc = trainingClassBasicService.getTrainingClass(classDiscussDetail.getClassOrSubjectID());
                            valuesList.add(tc.getClassName());
                        } else {
                            ClassSubject classSubject = classSubjectService.getClassSubject(classDiscussDetail.getClassOrSubjectID());
                            valuesList.add(classSubject.getSubjectName());
                        }
                        notifyRecord.setValuesList(valuesList);
                        notifyRecord.setUserList(userList);
                        // Sent as a system message under the ClassDiscussionNewMsg key, with the
                        // single recipient and value list built above.
                        systemMsgSender.send(new SystemMsgMessage("ClassDiscussionNewMsg", notifyRecord));
                    }
                }
			}catch(Exception e){
				e.printStackTrace();
			}


		}
		return new JsonSuccessObject(classDiscussDetail);
	}

	/**
	 * Acts only on replies; a null or empty parent ID means a top-level comment, and nothing is
	 * written. For a reply, it writes one row with message state 2 for each distinct user in the
	 * thread, all pointing at the thread's root.
	 */
	private void sendClassDiscussMessage(ClassDiscussDetail classDiscussDetail) {
		if(classDiscussDetail.getParentDiscussID()!=null && !classDiscussDetail.getParentDiscussID().equals(""))
		{
			// Starts from the parent, not the new reply, and climbs to the top-level comment.
			String rootID=getRootDiscuss(classDiscussDetail.getParentDiscussID());
			ClassDiscussDetailQuery query = new ClassDiscussDetailQuery();
			query.setSearchClassDiscussDetailID(rootID);
			// Queried by the root's ID; any reply lists on the results are walked below to reach
			// the whole thread.
			List<ClassDiscussDetail> list= classDiscussDetailService.listClassDiscussDetail(query);
			// A set, so a user with several posts in the thread gets one message: posts by U1, U2
			// and U1 yield two rows.
			Set<String> userIds = new HashSet<String>();//批量获取用户信息
			handleDiscussUser(list,userIds);
			for (String userId:userIds){
				ClassDiscussMessage classDiscussMessage = new ClassDiscussMessage();
				classDiscussMessage.setClassDiscussDetailID(classDiscussDetail.getClassDiscussDetailID());
				classDiscussMessage.setReceiverID(userId);
				classDiscussMessage.setMessageState(2);
				classDiscussMessage.setSendTime(new Date());
				classDiscussMessage.setParentDiscussID(rootID);
				classDiscussMessageService.addClassDiscussMessage(classDiscussMessage);
			}

		}
	}

	/**
	 * Follows parent IDs upward with one service call per level and returns the first ID whose
	 * parent is null or empty; for C replying to B replying to A, it returns A's ID.
	 */
	private String getRootDiscuss(String classDiscussDetailID){
		ClassDiscussDetail classDiscussDetail=classDiscussDetailService.getClassDiscussDetail(classDiscussDetailID);
		if(classDiscussDetail.getParentDiscussID()!=null&&!classDiscussDetail.getParentDiscussID().equals("")){
			return getRootDiscuss(classDiscussDetail.getParentDiscussID());
		}else {
			return classDiscussDetail.getClassDiscussDetailID();
		}
	}

	/**
	 * The same tree walk as the mobile version, but it only collects IDs, into a set.
	 */
	private void handleDiscussUser(List<ClassDiscussDetail> list,Set<String> userIds){
		for (ClassDiscussDetail detail:list){
			userIds.add(detail.getUserID());
			if(detail.getReplyList()!=null && detail.getReplyList().size()>0)
				handleDiscussUser(detail.getReplyList(),userIds);
		}
	}

	@ApiOperation(value = "班级讨论点赞")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classDiscussDetailID", value = "评论详情ID", paramType = "query"),
	})
	@PutMapping(value = "/clickLikeClassDiscuss")
	public JsonObject<Object> clickLikeClassDiscuss(
			@RequestParam(value="classDiscussDetailID",required = true) String classDiscussDetailID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID){
		// Acts as a toggle: if this user has no like yet, one is added, and an existing one is
		// removed, so two calls return to the start.
		ClassDiscussClickLike classDiscussClickLike = classDiscussDetailService.getClassDiscussClickLike(classDiscussDetailID, userID);
		if(classDiscussClickLike == null){
			classDiscussDetailService.addClassDiscussClickLike(classDiscussDetailID, userID);
		}else{
			classDiscussDetailService.delClassDiscussClickLike(classDiscussDetailID, userID);
		}
		return new JsonSuccessObject();
	}

	@ApiOperation(value = "批量删除班级讨论")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "班级讨论ID", paramType = "query", allowMultiple = true),
	})
	@DeleteMapping
	public JsonObject<Object> deleteTrainingClass(String[] ids,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID){
		
		// Only IDs whose stored author is the caller are kept; unknown IDs and other users'
		// comments are dropped without error.
		List<String> ownIds = new ArrayList<>();
		if(ids != null){
			for(String id:ids){
				ClassDiscussDetail detail = classDiscussDetailService.getClassDiscussDetail(id);
				if(detail != null && userID.equals(detail.getUserID())){
					ownIds.add(id);
				}
			}
		}
		// The delete runs once for all owned IDs and is skipped when none remain; the response is
		// success either way.
		if(!ownIds.isEmpty()){
			classDiscussDetailService.deleteClassDiscussDetail(ownIds.toArray(new String[0]));
		}
		
		return JsonSuccessObject.SUCCESS;
		
	}

	@GetMapping("/classDiscussMessageNum")
	@ApiOperation(value = "查询班级讨论新回复数")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classOrSubjectID", value = "班级或分组ID", paramType = "query",required = true),
	})
	public JsonObject<Integer> classDiscussMessageNum(@ApiIgnore String classOrSubjectID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID) {

		// The count comes entirely from the message service for this class or subject and this
		// caller.
		Integer num = classDiscussMessageService.classDiscussMessageNum(classOrSubjectID, userID);

		return new JsonSuccessObject(num);

	}

	@GetMapping("/listClassDiscussReply")
	@ApiOperation(value = "查询班级讨论新回复列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClaOrSubjectID", value = "班级或分组ID", paramType = "query"),
	})
	public JsonQueryObject<ClassDiscussDetail> listClassDiscussReply(
			@ApiIgnore ClassDiscussDetailQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID){

		query.setSearchUserID(userID);//将当前用户ID传入
		// The caller's ID goes with the query; which replies count as new is decided by the
		// service.
		List<ClassDiscussDetail> resultList = classDiscussDetailService.listClassDiscussReply(query);
		// Filled the same way as the list endpoint: one author ID per row, with isCanDel set on
		// the caller's own rows.
		String[] userIds = new String[resultList.size()];//批量获取用户信息
		for(int i=0;i<resultList.size();i++){
			ClassDiscussDetail detail = resultList.get(i);
			userIds[i] = detail.getUserID();
			detail.setIsCanDel(detail.getUserID().equals(userID));
		}
		List<UserOrgInfo> userOrgInfoList = msOuserFeignClient.listUserOrg(userIds).getData();
		/**
		 * 跟新各评论的 用户姓名，头像，单位信息
		 */
		for(ClassDiscussDetail detail:resultList){
			for(UserOrgInfo user:userOrgInfoList){
				if(detail.getUserID().equals(user.getUserId())){
					detail.setName(user.getName());
					detail.setUnit(user.getOrganizationName());
					detail.setHeadImg(user.getHeadImg());
					break;
				}
			}
		}
		query.setResultList(resultList);
		// This runs only after the list and user lookup succeed, so an earlier failure leaves the
		// new-reply count as it was.
		classDiscussMessageService.updateClassDiscussMessageState(query.getSearchClaOrSubjectID(),userID);//查询列表成功清除新消息标识
		return new JsonQueryObject<>(query);
	}
}
