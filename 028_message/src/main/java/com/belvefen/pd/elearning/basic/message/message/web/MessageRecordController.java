/*
 * Workbench endpoints for message records: listing a dialogue's records, fetching one, sending,
 * and removing them. The caller comes from the authService.USERID header, and records sent here
 * are stamped PARTICIPANT_TYPE_SWBUSER. Listing also marks the records addressed to the caller as
 * read and updates their dialogue's last-dialogue state, like the portal listing but without its
 * unread check or reversal.
 */
package com.belvefen.pd.elearning.basic.message.message.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageDialogueService;
import com.belvefen.pd.elearning.basic.message.message.service.IMessageRecordService;
import com.belvefen.pd.elearning.basic.message.message.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueConstant;
import com.belvefen.pd.elearning.basic.message.message.service.MessageDialogueResult;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordQuery;
import com.belvefen.pd.elearning.basic.message.message.service.MessageRecordResult;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/messagerecord")
public class MessageRecordController {
	@Autowired
	private IMessageRecordService messageRecordService;
	
	@Autowired
	private IMessageDialogueService messageDialogueService;

	@GetMapping(value = "/findMessageRecordList")
    public JsonQueryObject<MessageRecordResult> findList(MessageRecordQuery query
    		,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// The page size is forced to -1 whatever the client sends, whereas the portal listing
		// keeps the bound value.
		query.setPageSize(-1);
		List<MessageRecordResult> list = messageRecordService.findUserMsgDialogueRecordList(query,userID);
		if(list!=null&&list.size()!=0){
			for (MessageRecordResult messageRecordResult : list) {
				// No unread check is made here, so every record received by the caller is written
				// as read and the dialogue is reloaded and updated for each one, even if it was
				// already read; the list is returned in service order, not reversed.
				if(messageRecordResult.getReceiverId().equals(userID)) {
					MessageDialogueResult findMessageDialogueById = messageDialogueService.findMessageDialogueById(query.getQueryDialogueId());
					findMessageDialogueById.setLastDialogueState(MessageConstant.RECEIVE_STATE_YES);
        			messageDialogueService.updateMessageDialogue(findMessageDialogueById);
        			messageRecordResult.setMessageState(MessageConstant.RECEIVE_STATE_YES);
        			messageRecordService.updateMessageRecord(messageRecordResult);
				}
			}
		}
		query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
    
    @GetMapping("/findMessageRecord")
    public JsonObject<Object> findMessageRecord(String id) throws Exception {
        MessageRecordResult findMessageRecordById = messageRecordService.findMessageRecordById(id);
        return new JsonSuccessObject(findMessageRecordById);
    }
    
    @PostMapping("/preAdd")
    public JsonObject<Object> preAdd() throws Exception {
        // Hands the client an empty record to fill in before saving.
        return new JsonSuccessObject(new MessageRecordResult());
    }
    
    /**
     * Only addMessageRecord is called, with the sender fields filled from the headers as in the
     * portal send.
     */
    @PostMapping("/saveOrUpdateMessageRecord")
    public JsonObject<Object> saveOrUpdateInfo(MessageRecordResult messageRecord
    		,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID
    		,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName) throws Exception {
    	// An absent or empty USERNAME header leaves the name empty; otherwise the Base64 header is
    	// decoded with the platform default charset.
    	String name ="";
    	if(userName!=null&&!"".equals(userName)) {
    		name = new String(Base64.getDecoder().decode(userName));;
    	}
    	messageRecord.setSenderId(userID);
    	messageRecord.setSenderName(name);
    	messageRecord.setSenderType(MessageDialogueConstant.PARTICIPANT_TYPE_SWBUSER);
    	messageRecordService.addMessageRecord(messageRecord);
        return new JsonSuccessObject();
    }
    
    
    @DeleteMapping("/deleteMessageRecordByIds")
	public JsonObject<Object> deleteMessageRecordByIds(String[] ids) throws Exception {
		if(ids!=null&&ids.length>0) {
			// Passes the ids straight to deleteMessageRecord with no caller id, whereas
			// delMessageRecord below applies the per-user not-show update for the caller.
			messageRecordService.deleteMessageRecord(ids);
		}
		return new JsonSuccessObject();
	}
    
    /**
     * Behaves like the portal delMessageRecord: the first argument is null, the caller comes from
     * the header, and empty ids skip the service.
     */
    @DeleteMapping(value = "/delMessageRecord")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageIds", value = "消息ID", paramType = "query", required = true)
	})
	public JsonObject<Object> delMessageRecord(String[] messageIds
			,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		if(messageIds!=null&&messageIds.length>0) {
			messageRecordService.updateMyMsgNotShow(null,messageIds,userID);
		}
		return new JsonSuccessObject();
		
	}
    

}
