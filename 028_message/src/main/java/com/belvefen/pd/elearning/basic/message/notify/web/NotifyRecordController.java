/*
 * Serves the workbench endpoints for notification records: list, read, compose and send, hide,
 * delete, and look up recipient users. Every endpoint hands storage to the injected record
 * service. The compose endpoint also reads the model and template services to fill in a
 * description and build the content for each template. Opening a record through findNotifyRecord
 * marks it read. deleteNotifyRecordByIds only sets visible to 2, while deleteUnReadeRecorde calls
 * the service's delete and reports counts. The caller's id and Base64-encoded name come from
 * request headers.
 */
package com.belvefen.pd.elearning.basic.message.notify.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notify.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyParam;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/notifyrecord")
public class NotifyRecordController{

	@Autowired
	private INotifyRecordService notifyRecordService;
	@Autowired
	private INotifyTemplateService notifyTemplateService;
	@Autowired
	private INotifyModelService notifyModelService;
	
	@GetMapping("/findNotifyRecordList")
	public JsonQueryObject<NotifyRecordResult> findList(NotifyRecordQuery query) throws Exception {
		query.setResultList(notifyRecordService.findNotifyRecordList(query));
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/findNotifyRecordListSelf")
	public JsonQueryObject<NotifyRecordResult> findListSelf(NotifyRecordQuery query,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// These three setters override whatever the request bound, so the caller only sees in-site
		// messages addressed to the header user id that are still visible (value 1; hidden records
		// carry 2).
		query.setQueryVisible(1);
		query.setQueryReceiverId(userID);
		query.setQueryNotifySenderCode("notify");
		query.setResultList(notifyRecordService.findNotifyRecordList(query));
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping("/findNotifyRecord")
	public JsonObject<Object> findNotifyRecord(String id) throws Exception {
		// Viewing is not read-only: the record is loaded, its receiverState set to 1 and saved
		// back before being returned.
		NotifyRecordResult findNotifyRecordById = notifyRecordService.findNotifyRecordById(id);
		findNotifyRecordById.setReceiverState(1);
		notifyRecordService.updateNotifyRecord(findNotifyRecordById);
		return new JsonSuccessObject(findNotifyRecordById);
	}
	
	@PostMapping("/preAdd")
	public JsonObject<Object> preAdd() throws Exception {
		return new JsonSuccessObject(new NotifyRecordResult());
	}

	@PostMapping("/saveOrUpdateNotifyRecord")
	public JsonObject<Object> saveOrUpdateInfo(NotifyRecordResult notifyRecord,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName) throws Exception {
		if(userName != null && !"".equals(userName)) {
			// new String(byte[]) with no charset argument decodes the bytes with the platform
			// default charset.
			userName = new String(Base64.getDecoder().decode(userName));//base64解密:接口请求中中文乱码处理
		}
		// Sender id, name, send time and state 1 are always set on the server side, overwriting
		// any values the client posted.
		notifyRecord.setSenderId(userID);
		notifyRecord.setSenderName(userName);
		notifyRecord.setSendTime(new Date());
		notifyRecord.setState(1);
		
		//根据modelId获取模板描述
		if(notifyRecord.getModelId() != null && !notifyRecord.getModelId().equals("")) {
			NotifyModelResult modelResult = new NotifyModelResult();
			modelResult = notifyModelService.findNotifyModelById(notifyRecord.getModelId());
			notifyRecord.setModelDesc(modelResult.getDescription());
		}
		
		// Nothing is saved unless userList is non-empty. Each templateId then gets one pass that
		// reuses and overwrites the same notifyRecord object.
		if(notifyRecord.getUserList() != null && notifyRecord.getUserList().size() > 0) {
			for(String templateId : notifyRecord.getTemplateIds()) {
				NotifyTemplateResult templateResult = new NotifyTemplateResult();
				templateResult = notifyTemplateService.findNotifyTemplateById(templateId);
				notifyRecord.setTemplateId(templateResult.getTemplateId());
				notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());
				String content;
				Map<String,Object> paramMap = new HashMap<>();
				// Content starts from the template text for each template pass, so replacements
				// from one template never leak into the next.
				content = templateResult.getContent().toString(); 
				for (NotifyParam obj : notifyRecord.getParamList()) {
					try {
						//组装通知内容数据
						if("notify".equals(templateResult.getNotifySenderCode())) {
							// Each key is replaced literally wherever it occurs, e.g. content "Hi
							// ${name}" with key "${name}" and value "Li" becomes "Hi Li".
							content = content.replace(obj.getKey(),obj.getValue());
						}else if("sms".equals(templateResult.getNotifySenderCode())){
							String mapparam = "";
							mapparam = obj.getKey();
							if(mapparam != null && !mapparam.equals("")) {
								// Strips the first two characters and the last one, e.g. key
								// "${code}" -> "code}" -> "code". A key shorter than 2 characters
								// throws here; one of exactly 2 characters throws on the next
								// line.
								mapparam = mapparam.substring(2);
								mapparam = mapparam.substring(0,mapparam.length() - 1);
							}
							paramMap.put(mapparam,obj.getValue());
						}
					} catch (Exception e) {
						 // A failure on one parameter is only printed, and the loop continues with
						 // the next parameter.
						 e.printStackTrace();
						 
					}
				}
				
				//保存到发送记录表
				notifyRecord.setContent(content);
				// Each recipient overwrites the receiver fields on the shared record and starts as
				// not received before the add call.
				for (NotifyUserInfo notifyUser : notifyRecord.getUserList()) {
					notifyRecord.setReceiverId(notifyUser.getUserId());
					notifyRecord.setReceiverName(notifyUser.getDisplayName());
					notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_NO);
					//站内信通知保存
					if("notify".equals(templateResult.getNotifySenderCode())) {
						notifyRecordService.addNotifyRecord(notifyRecord);
					}
				}
			}
		}
		return new JsonSuccessObject();
	}
	
	@DeleteMapping("/deleteNotifyRecordByIds")
	public JsonObject<Object> deleteNotifyRecordByIds(String[] ids) throws Exception {
		// A null or empty ids array does nothing and still returns success.
		if (ids != null && ids.length > 0) {
			for(String id : ids ) {
				NotifyRecordResult findNotifyRecordById = notifyRecordService.findNotifyRecordById(id);
				// Hiding, not deleting: visible 2 drops the record from findNotifyRecordListSelf,
				// which filters on visible 1.
				findNotifyRecordById.setVisible(2);
				notifyRecordService.updateNotifyRecord(findNotifyRecordById);
			}
		}
		return new JsonSuccessObject();
	}
	
	@DeleteMapping("/deleteUnReadeRecorde")
	public JsonObject<Object> deleteUnReadeRecorde(String[] ids) throws Exception {
		int result = 0;
		if (ids != null && ids.length > 0) {
			// The service's return value is used as the number of removed records.
			result = notifyRecordService.deleteNotifyRecord(ids);
		}
		int total = ids == null ? 0 : ids.length;
		// For example, 5 ids with 3 removed gives "3条未读消息已删除，2条消息已读不可删除". The remainder is
		// reported as read messages that cannot be deleted.
		return new JsonSuccessObject(result+"条未读消息已删除，"+(total-result)+"条消息已读不可删除");
	}
	
	@GetMapping("/listSwbUser")
	public JsonObject<Object> listSwbUser(String[] ids) throws Exception {
		// Without ids the service is skipped and an empty list is returned.
		List<NotifyUserInfo> list = new ArrayList<>();
		if (ids != null && ids.length > 0) {
			list = notifyRecordService.listSwbUser(ids);
		}
		return new JsonSuccessObject(list);
	}
	
	@GetMapping("/listAccountUser")
	public JsonObject<Object> listAccountUser(String[] ids) throws Exception {
		// Same shape as listSwbUser, but resolved through the service's listAccountUser.
		List<NotifyUserInfo> list = new ArrayList<>();
		if (ids != null && ids.length > 0) {
			list = notifyRecordService.listAccountUser(ids);
		}
		return new JsonSuccessObject(list);
	}
}
