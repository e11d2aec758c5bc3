/*
 * Serves the portal notification endpoints for end users: list your own messages, hide, mark read,
 * and fetch one. Each call goes through the record service. The header user id restricts only the
 * list; hide, mark-read and fetch act on whatever ids are passed. Unlike the workbench fetch,
 * getNotifyRecord leaves the read state alone, so marking read is a separate PUT call.
 */
package com.belvefen.pd.elearning.basic.message.notify.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notify.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/notifyrecord")
@Api(tags = "系统消息前台接口")
public class NotifyRecordPortalController {

	@Autowired
	private INotifyRecordService notifyRecordService;


	@GetMapping("/findNotifyRecordListSelf")
	@ApiOperation(value = "分页查询系统信息列表")
	@ApiImplicitParams({})
	public JsonQueryObject<NotifyRecordResult> findListSelf(NotifyRecordQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// Overrides any bound filters: only visible (1) in-site ("notify") messages for the header
		// user id are returned.
		query.setQueryVisible(1);
		query.setQueryReceiverId(userID);
		query.setQueryNotifySenderCode("notify");
		query.setResultList(notifyRecordService.findNotifyRecordList(query));
		return new JsonQueryObject<>(query);
	}


	@DeleteMapping("/delNotifyRecord")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "mesNotifyIds", value = "通知消息IDs",paramType = "query",allowMultiple=true)
	})
	public JsonObject<Object> delNotifyRecord(String[] mesNotifyIds) throws Exception {
		if (mesNotifyIds != null && mesNotifyIds.length > 0) {
			for (String id : mesNotifyIds) {
				// Each record is loaded in full, set to visible 2 and saved back, so it disappears
				// from the list endpoint without being removed.
				NotifyRecordResult findNotifyRecordById = notifyRecordService.findNotifyRecordById(id);
				findNotifyRecordById.setVisible(2);
				notifyRecordService.updateNotifyRecord(findNotifyRecordById);
			}
		}
		return new JsonSuccessObject();
	}

	@PutMapping("/updateNotifyReceiverState")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "mesNotifyId", value = "通知消息ID", paramType = "query"),
	})
	public JsonObject<Object> updateNotifyReceiverState(String[] mesNotifyId) throws Exception{
		if(mesNotifyId !=null && mesNotifyId.length >0){
			for(String id:mesNotifyId){
				// No lookup is done per id: a new record holding only the id and the received
				// state is passed to the update, one call per id.
				NotifyRecordResult notifyRecordResult = new NotifyRecordResult();
				notifyRecordResult.setMesNotifyId(id);
				notifyRecordResult.setReceiverState(MessageConstant.RECEIVE_STATE_YES);
				notifyRecordService.updateNotifyRecord(notifyRecordResult);
			}
		}
		return new JsonSuccessObject();
	}


	@GetMapping("/getNotifyRecord")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "mesNotifyId", value = "通知消息ID", paramType = "query"),
	})
	public JsonObject<Object> getNotifyRecord(String mesNotifyId) throws Exception{
		// A plain fetch that does not touch receiverState.
		NotifyRecordResult notifyRecordResult = notifyRecordService.findNotifyRecordById(mesNotifyId);
		return new JsonSuccessObject(notifyRecordResult);
	}
}
