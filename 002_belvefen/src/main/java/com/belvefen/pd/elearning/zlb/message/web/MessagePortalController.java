package com.belvefen.pd.elearning.zlb.message.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.zlb.message.service.Message;
import com.belvefen.pd.elearning.zlb.message.service.MessageQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageService;
import com.belvefen.pd.elearning.zlb.message.service.MessageUser;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserQuery;
import com.belvefen.pd.elearning.zlb.message.service.MessageUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/message")
@Api(tags = { "通知" })
public class MessagePortalController {
	@Autowired
	private MessageService messageService;
	
	@Autowired
	private MessageUserService messageUserService;

	@GetMapping
	@ApiOperation(value = "分页查询接收到的通知")
	@ApiImplicitParams(value= {
			@ApiImplicitParam(name="searchTitle",value="查询Title",paramType="query"),
	})
	public JsonQueryObject<Message> listMessage(@ApiIgnore MessageQuery query, @ApiParam(name="authService.USERID", value="当前用户", required=true)@RequestHeader(name="authService.USERID", required = true) String userID){
		query.setSearchUserID(userID);
		query.setPageSize(-1);
		List<Message> resultList =  messageService.listUserMessage(query);
		query.setResultList(resultList);
		return	new JsonQueryObject<Message>(query);

	}


	@GetMapping("/userMessageNum")
	@ApiOperation(value = "查询通知数")
	@ApiImplicitParams({})
	public JsonObject<Object> getUserMessageNum(
			@ApiIgnore MessageUserQuery query, @ApiParam(name="authService.USERID", value="当前用户", required=true)@RequestHeader(name="authService.USERID", required = true) String userID){
		query.setSearchUserID(userID);
		query.setSearchReceiveState(2);
		Integer num = messageUserService.getUserMessageNum(query);
		return new JsonSuccessObject<>(num);
	}

	@ApiOperation(value = "根据通知ID查询")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "messageID", value = "通知ID", paramType = "path")
	})
	@GetMapping("/{messageID}")
	public JsonObject<Message> getMessage(
			@PathVariable("messageID") String messageID,
			@ApiParam(name="authService.USERID", value="当前用户", required=true)@RequestHeader(name="authService.USERID", required = true) String userID
	){
		//如果接收状态为非，则修改为是。并修改查看时间。。。查看次数++
		MessageUser messageUser = messageUserService.getMessageUserById(messageID, userID);
		if(messageUser!=null) {
			if(messageUser.getReceiveState()==2) {
				messageUser.setReceiveState(1);
				messageUser.setReceiveDate(new Date());
			}
			messageUser.setReceiveNum((messageUser.getReceiveNum()==null ? 0 : messageUser.getReceiveNum()) + 1);
			messageUserService.updateMessageUser(messageUser);
		}
		Message message = messageService.getMessage(messageID);
		return new JsonSuccessObject<>(message);
	}
}
