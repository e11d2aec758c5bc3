/*
 * Serves the portal side of site messaging: each endpoint takes the caller's id from the
 * authService.USERID header, forwards to the dialogue, record or notify services, and wraps the
 * outcome in a JSON success object. A dialogue pairs two participants, and records sent into it
 * are stamped with the caller as a user-type sender. Listing a dialogue's records or calling
 * updateReadMessage writes the read state both to each record and to its dialogue's last-dialogue
 * state. findMessageDialogue returns an existing dialogue between two users or creates one, and
 * that dialogue's id is the dialogueId that sendMessageRecord and findMessageRecordList take.
 */
package com.belvefen.pd.elearning.basic.message.message.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageDialogueService;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageRecordService;
import com.belvefen.pd.elearning.basic.message.message.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueResult;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 站内信，消息记录接口
 *
 */
@RestController
@RequestMapping("/portal/messagedialogue")
@Api(tags = "站内信前台接口")
public class MessageDialoguePortalController {
	@Autowired
	private IMessageDialogueService messageDialogueService;
	
	@Autowired
	private IMessageRecordService messageRecordService;
	
	/**
	 * Used only by findUnReadMessageNum, to add unread notifications to the unread message count.
	 */
	@Autowired
	private INotifyRecordService notifyRecordService;
	
	@PostMapping(value = "/sendMessageRecord")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "dialogueId", value = "消息对话ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "content", value = "消息内容", paramType = "query", required = true)
	})
	public JsonObject<Object> sendMessageRecord(@ApiIgnore MessageRecordResult messageRecord
			,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID
			,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName) throws Exception {
		// An absent or empty USERNAME header leaves the sender name empty; otherwise the header is
		// Base64-decoded and the bytes are turned into a String with the platform default charset.
		String name ="";
		if(userName!=null&&!"".equals(userName)) {
    		name = new String(Base64.getDecoder().decode(userName));;
    	}
		// Sender fields are taken from the headers, not from the request, so any values the client
		// binds into them are overwritten; only the dialogue id and content come from query
		// parameters.
		messageRecord.setSenderId(userID);
		messageRecord.setSenderName(name);
		// Portal senders are stamped PARTICIPANT_TYPE_USER, whereas the workbench controller
		// stamps PARTICIPANT_TYPE_SWBUSER.
		messageRecord.setSenderType(MessageDialogueConstant.PARTICIPANT_TYPE_USER);
		messageRecordService.addMessageRecord(messageRecord);
		return new JsonSuccessObject();
		
	}
	
	@DeleteMapping(value = "/delMessageDialogue")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "dialogueIds", value = "消息对话IDs", paramType = "query", required = true)
	})
	public JsonObject<Object> delMessageDialogue(String[] dialogueIds
			,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// A null or empty id array skips the service and still answers success.
		if(dialogueIds!=null&&dialogueIds.length>0) {
			messageDialogueService.updateMyMsgDialogueNotShow(dialogueIds,userID);
		}
		return new JsonSuccessObject();
		
	}
	
	@DeleteMapping(value = "/delMessageRecord")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageIds", value = "消息ID", paramType = "query", required = true)
	})
	public JsonObject<Object> delMessageRecord(String[] messageIds
			,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		if(messageIds!=null&&messageIds.length>0) {
			// The first argument is passed as null, and the per-user not-show update is applied to
			// the listed messages for the caller.
			messageRecordService.updateMyMsgNotShow(null,messageIds,userID);
		}
		return new JsonSuccessObject();
		
	}

	@GetMapping(value = "/findMessageDialogueList")
	@ApiImplicitParams({
	})
	public JsonQueryObject<MessageDialogueResult> findMessageDialogueList(@ApiIgnore MessageDialogueQuery query
			,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// The caller's id is set on the query as well as passed separately, and the same query
		// object then carries the result list back inside JsonQueryObject.
		query.setQueryUserId(userID);
		List<MessageDialogueResult> list = messageDialogueService.findMyMsgDialogueList(query,userID);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping(value = "/findMessageRecordList")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "queryDialogueId", value = "消息对话ID", paramType = "query", required = true)
	})
    public JsonQueryObject<MessageRecordResult> findMessageRecordList(@ApiIgnore MessageRecordQuery query
    		,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// Fetches the dialogue's records for the caller, marks each unread one addressed to the
		// caller as read, then returns them in reversed order.
		List<MessageRecordResult> list = messageRecordService.findUserMsgDialogueRecordList(query,userID);
		if(list!=null&&list.size()!=0){
			for (MessageRecordResult messageRecordResult : list) {
				// Only records addressed to the caller are touched, so messages the caller sent
				// keep their state.
				if(messageRecordResult.getReceiverId().equals(userID)) {
					if (messageRecordResult.getMessageState() == MessageConstant.RECEIVE_STATE_NO) {
						// The dialogue is loaded from the query's dialogue id rather than from the
						// record, and it is reloaded and rewritten once per unread record: three
						// unread records give three dialogue updates.
						MessageDialogueResult findMessageDialogueById = messageDialogueService.findMessageDialogueById(query.getQueryDialogueId());
						findMessageDialogueById.setLastDialogueState(MessageConstant.RECEIVE_STATE_YES);
	        			messageDialogueService.updateMessageDialogue(findMessageDialogueById);
	        			messageRecordResult.setMessageState(MessageConstant.RECEIVE_STATE_YES);
	        			messageRecordService.updateMessageRecord(messageRecordResult);
	        		}
				}
			}
		}
		// Reverses the order the service returned before the list is put on the query, so the
		// client receives the records in the opposite order.
		Collections.reverse(list);
		query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
    

	@GetMapping(value = "/findMessageDialogue")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "queryReceiverId", value = "接收人ID", paramType = "query", required = true)
	})
	public JsonObject<MessageDialogueResult> findMessageDialogue(String queryReceiverId, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		MessageDialogueQuery messageDialogueQuery =  new MessageDialogueQuery();
		// Looks up a dialogue between the caller and queryReceiverId through the QueryIngoreOne
		// and QueryIngoreTwo fields, with QueryIgnoreSort set to 1.
		messageDialogueQuery.setQueryIgnoreSort(1);
		messageDialogueQuery.setQueryIngoreOne(userID);
		messageDialogueQuery.setQueryIngoreTwo(queryReceiverId);
		List<MessageDialogueResult> dialogueList = messageDialogueService.findMessageDialogueList(messageDialogueQuery);
		
		MessageDialogueResult messageDialogue = null;
		// When several dialogues match, the first in the list is used; when none does, a new one
		// is built with both sides as user participants shown to each, and it is saved before
		// being returned.
		if(dialogueList.size()>0) {
			messageDialogue = dialogueList.get(0);
		}else {
			messageDialogue = new MessageDialogueResult();
			messageDialogue.setParticipantOne(userID);
			messageDialogue.setParticipantOneType(MessageDialogueConstant.PARTICIPANT_TYPE_USER);
			messageDialogue.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
			messageDialogue.setParticipantTwo(queryReceiverId);
			messageDialogue.setParticipantTwoType(MessageDialogueConstant.PARTICIPANT_TYPE_USER);
			messageDialogue.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
			messageDialogueService.addMessageDialogue(messageDialogue);
		}
		return new JsonSuccessObject(messageDialogue);
	}
	
	@GetMapping(value = "/findAllDialogueRecordList")
	@ApiImplicitParams({
	})
    public JsonQueryObject<MessageRecordResult> findAllDialogueRecordList(@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		MessageRecordQuery query = new MessageRecordQuery();
		// Selects unread messages whose receiver is the caller across all dialogues, with the page
		// size set to -1.
		query.setQueryReceiverId(userID);
		query.setQueryMessageState(MessageConstant.RECEIVE_STATE_NO);
		query.setPageSize(-1);
		List<MessageRecordResult> list = messageRecordService.findUserMsgDialogueRecordList(query,userID);
		query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
	
	@PutMapping(value = "/updateReadMessage")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageIds", value = "消息IDs", paramType = "query")
	})
	public JsonObject<Object> updateReadMessage(String[] messageIds) throws Exception {
		if(messageIds!=null && messageIds.length>0) {
			for (String messageId : messageIds) {
				// Only the id and state are set, so the update writes the read state from a
				// partial record; the full record is then reloaded because the partial one carries
				// no dialogue id.
				MessageRecordResult messageRecordResult = new MessageRecordResult();
				messageRecordResult.setMessageId(messageId);
				messageRecordResult.setMessageState(MessageConstant.RECEIVE_STATE_YES);
				messageRecordService.updateMessageRecord(messageRecordResult);
				messageRecordResult = messageRecordService.findMessageRecordById(messageId);
				// Also marks the message's dialogue last state as read, once per message id.
				MessageDialogueResult findMessageDialogue = messageDialogueService.findMessageDialogueById(messageRecordResult.getDialogueId());
				findMessageDialogue.setLastDialogueState(MessageConstant.RECEIVE_STATE_YES);
				messageDialogueService.updateMessageDialogue(findMessageDialogue);
			}
		}
		return new JsonSuccessObject();
	}
	
	@GetMapping(value = "/findUnReadMessageNum")
	@ApiImplicitParams({
	})
    public JsonObject<Object> findUnReadMessageNum(@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// Total unread is the sum of the two counts: 3 unread messages and 2 unread notifications
		// give 5.
		long unReadNumMess = messageRecordService.findUnReadMessageNum(userID);
		long unReadNumNotify = notifyRecordService.findUnReadNotifyNum(userID);
        return new JsonSuccessObject(unReadNumMess+unReadNumNotify);
    }
	
	
}
