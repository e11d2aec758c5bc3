/*
 * REST endpoints under /workbench/message for notices: title uniqueness check, paged listing,
 * lookup, delete, add, update, receiver counts and the publish-state change. Publishing to state 2
 * runs in a fixed order. First, receiver rows are created from the user service for the caller's
 * scope. Next, the state is stored. Last, each message's receivers are resolved to device ids and
 * a push is sent. The receiver step reads each message's stored state, so it must run before
 * updateState.
 */
package com.belvefen.pd.elearning.zlb.message.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.utils.NewsPushHttpClient;
import com.belvefen.pd.elearning.zlb.message.service.Message;
import com.belvefen.pd.elearning.zlb.message.service.MessageQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageService;
import com.belvefen.pd.elearning.zlb.message.service.MessageUser;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserService;
import com.google.common.collect.Maps;
import com.norvarix.ms.api.dict.DictCacheHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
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

@RestController
@RequestMapping("/workbench/message")
@Api(tags = { "通知" })
public class MessageController {
	@Autowired
	private MessageService messageService;

	@Autowired
	private MessageUserService messageUserService;
	
	// Remote user service used during publishing, both to list users in a scope and to fetch user
	// records by id.
	@Autowired
	protected MsOuserFeignClient msOuserFeignClient;
	
	@ApiOperation(value="验证通知标题")
	@ApiImplicitParams(value= {
			@ApiImplicitParam(name="messageID",value="通知ID",paramType="path"),
			@ApiImplicitParam(name="title",value="标题",paramType="path")
	})
	@GetMapping("/getMessageByTitle")
	public JsonObject<Object> getMessageByTitle(
			@RequestParam(value = "messageID",required = false ) String messageID ,  @RequestParam(value = "searchTitle",required = true ) String title){
		MessageQuery query = new MessageQuery();
		query.setSearchTitleEquals(title);
		List<Message> list = messageService.listMessage(query);
		JsonSuccessObject<Object> result= new JsonSuccessObject<>();
		// Defaults to "not available"; only the two cases below flip it to true.
		result.setData(false);
		// The title is free if no message has it, or if the single match is the message being
		// edited. Editing message A under its own title gives [A], so the result is true. A new
		// message (messageID null) with an existing title gives size 1 and equals(null) false, so
		// the result is false. Two or more matches always give false.
		if(list.size()==0 || (list.size()==1 && list.get(0).getMessageID().equals(messageID)) ) {
			result.setData(true);
		}else {
			result.setMessage("通知标题已存在！");
		}
		return  result;
	}

	
	@GetMapping
	@ApiOperation(value = "分页查询通知信息")
	@ApiImplicitParams(value= {
			@ApiImplicitParam(name="searchTitle",value="查询Title",paramType="query"),
			@ApiImplicitParam(name="searchMessageDate",value="查询消息日期",paramType="query"),
			@ApiImplicitParam(name="searchSenderID",value="查询SenderId",paramType="query"),
			@ApiImplicitParam(name="searchSenderOrgID",value="查询Sender机构Id",paramType="query"),
	})
	public JsonQueryObject<Message> listMessage(@ApiIgnore MessageQuery query, 
			@ApiParam(name="authService.SCOPECODE", value="当前用户管理范围", required=true)@RequestHeader(name="authService.SCOPECODE", required = true) String scopeCode,
			@ApiParam(name="authService.ROLES", value="当前机构列表", required=true)@RequestHeader(name="authService.ROLES", required = true) String roles){
		// The same query object carries the filters in and, once the results are set on it, is
		// wrapped as the response.
		List<Message> list =  messageService.listMessage(query);
		query.setResultList(list);
		return	new JsonQueryObject<Message>(query);
	}
	
	@ApiOperation(value = "根据通知ID查询")
	@ApiImplicitParams({
	@ApiImplicitParam(name = "messageID", value = "通知ID", paramType = "path"),
	})
	@GetMapping("/{messageID}")
	public JsonObject<Message> getMessage(
	@PathVariable("messageID") String messageID
	){
	Message message = messageService.getMessage(messageID);
	return new JsonSuccessObject<>(message);
	}

	@ApiOperation(value = "批量删除通知")
	@ApiImplicitParams({
	@ApiImplicitParam(name = "ids", value = "通知ID", paramType = "query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteMessage(String[] ids){
	messageService.deleteMessage(ids);
	return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "更新发布状态")
	@ApiImplicitParams({
	@ApiImplicitParam(name = "messageIds", value = "通知ID", paramType = "query",allowMultiple = true),
	@ApiImplicitParam(name = "state", value = "状态", paramType = "query")
	})
	@PutMapping("/publishMessage")
	public JsonObject<Object> publishMessage(String[] messageIds, Integer state,	@ApiParam(name="authService.SCOPECODE", value="当前用户管理范围", required=true)@RequestHeader(name="authService.SCOPECODE", required = true) String scopeCode){
		// Receivers are added only for messages not already in state 2 and with receiver type 1,
		// so publishing an already published message again adds no second set of rows. A null
		// state or null messageIds throws here.
		if(state==2){
			//如果是发布通知
			for(String messageId : messageIds){
				Message m = messageService.getMessage(messageId);
				if(m.getState()!=2 && m.getReceiverType() == 1){
					//添加接收信息
					List<UserOrgInfo> userList = msOuserFeignClient.listUserOrgByOrgID(null, null, -1, scopeCode).getData();
					if(userList!=null && userList.size()>0){
						// Only the user ids are passed on; the service builds the rows and sets
						// their unread defaults.
						String[] userIDs = userList.stream().map(UserOrgInfo::getUserId)
								.toArray(String[]::new);
						messageUserService.addMessageUserBatch(messageId, userIDs);
					}
				}
			}
		}

		// This must follow the receiver step. Run first, it would make every stored state 2, and
		// the check above would then skip adding receivers. State 3 also clears receivers inside
		// the service.
		messageService.updateState(messageIds, state);
		if(state==2){
			for(String messageId : messageIds){
				// Reloaded after the state update to read the title for the push text.
				Message m = messageService.getMessage(messageId);
				//这里要调用消息推送
				String messageNoticeTitle = DictCacheHelper.getDictName("MSG_NOTICE", "message_notice_title");
				// Extra push payload holding the message id and the fixed type "5".
				Map<String, Object> param = Maps.newHashMap();
				param.put("messageId",messageId);
				param.put("type","5");
				MessageUserQuery query = new MessageUserQuery();
				query.setSearchMessageId(messageId);
				query.setPageSize(-1);
				// Receivers of this message come back from the service call above, including those
				// just added and any already stored earlier.
				List<MessageUser> messageUserList = messageUserService.listMessageUser(query);
				List<String> userIds = messageUserList.stream().map(MessageUser::getUserId).collect(Collectors.toList());
				// When there are no receivers, for example with receiver type other than 1 and no
				// stored rows, no user lookup or push happens.
				if(!userIds.isEmpty()){
					UserQuery<User> userQuery = new UserQuery<>();
					userQuery.setPageSize(-1);
					userQuery.setSearchUserIds(userIds.toArray(new String[0]));
					FeignListDate<User> userList = msOuserFeignClient.findUserList(userQuery);
					List<User> data = userList.getData();
					if(!CollectionUtils.isEmpty(data)){
						// Only users with a non-blank newsId are targeted. Their ids are joined
						// with commas, e.g. ["n1","n2"] becomes "n1,n2". If none remain, nothing
						// is sent.
						List<String> collect = data.stream()
								.filter(user -> StringUtils.hasText(user.getNewsId()))
								.map(user -> user.getNewsId())
								.collect(Collectors.toList());
						if(!CollectionUtils.isEmpty(collect)){
							String join = String.join(",", collect);
							// One push per published message, carrying the heading, the message
							// title, the joined device ids and the payload map.
							NewsPushHttpClient.sendDeviceNews(messageNoticeTitle,m.getTitle(), join, param);
						}
					}
				}
			}
		}
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "新增通知")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "Title", paramType = "query"),
			@ApiImplicitParam(name = "messageDate", value = "消息日期", paramType = "query"),
			@ApiImplicitParam(name = "messageDesc", value = "消息Desc", paramType = "query"),
			@ApiImplicitParam(name = "receiverType", value = "Receiver类型", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "content", value = "内容", paramType = "query"),
			@ApiImplicitParam(name = "senderID", value = "SenderId", paramType = "query"),
			@ApiImplicitParam(name = "senderOrgID", value = "Sender机构Id", paramType = "query"),
			@ApiImplicitParam(name = "senderDate", value = "Sender日期", paramType = "query"),
	})
	@PostMapping("/addMessage")
	public JsonObject<Object> addMessage(
	@ApiIgnore Message message,
	@RequestHeader(name = "authService.USERID") String userID,
	@ApiParam(name="authService.SCOPECODE", value="用户管理范围", required=true)@RequestHeader(name="authService.SCOPECODE", required = true) String scopeCode) {
		// Sender id and scope come from the auth headers, overriding any values bound from the
		// request.
		message.setSenderID(userID);
		message.setSenderScopeCode(scopeCode);
		messageService.addMessage(message);
		// The bound message object that was just saved is echoed back.
		return new JsonSuccessObject<>(message);
	}
	

	@ApiOperation(value = "更新通知")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "Title", paramType = "query"),
			@ApiImplicitParam(name = "messageDate", value = "消息日期", paramType = "query"),
			@ApiImplicitParam(name = "messageDesc", value = "消息Desc", paramType = "query"),
			@ApiImplicitParam(name = "receiverType", value = "Receiver类型", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
			@ApiImplicitParam(name = "content", value = "内容", paramType = "query"),
			@ApiImplicitParam(name = "senderID", value = "SenderId", paramType = "query"),
			@ApiImplicitParam(name = "senderOrgID", value = "Sender机构Id", paramType = "query"),
			@ApiImplicitParam(name = "senderDate", value = "Sender日期", paramType = "query"),
	})
	@PutMapping("/updateMessage")
	public JsonObject<Object> updateMessage(@ApiIgnore Message message){
		messageService.updateMessage(message);
		return new JsonSuccessObject<>(message);
	}

	 @ApiOperation(value = "获取通知发送总人数")
	 @ApiImplicitParams({
	 @ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query")
	 })
	 @PutMapping("/getUserNum")
	 public JsonObject<Object> getUserNum(@RequestParam("messageID") String messageID){
	 // Total receivers of the message, returned in the object the DAO produces.
	 return new JsonSuccessObject<>(messageUserService.getUserNum(messageID));
	 }

	 @ApiOperation(value = "获取通知已查看人数")
	 @ApiImplicitParams({
	 @ApiImplicitParam(name = "messageID", value = "消息Id", paramType = "query"),
	 @ApiImplicitParam(name = "receiveState", value = "是否已查看", paramType = "query")
	 })
	 @PutMapping("/getUserRecNum")
	 public JsonObject<Object> getUserRecNum(@RequestParam("messageID") String messageID
	 ,@RequestParam("receiveState") Integer receiveState){//消息Id,接收状态
	 // Receivers of the message in the given receive state; new receivers start in state 2.
	 return new JsonSuccessObject<>(messageUserService.getUserRecNum(messageID, receiveState));
	 }
}
