/*
 * Exposes REST endpoints under /workbench/notifyrecordadd for previewing, sending and storing
 * notifications. Each send path loads templates, fills their placeholders from request data, then
 * walks the receiver list, reusing one NotifyRecordResult whose receiver, state and log fields are
 * overwritten before every addNotifyRecord call. Templates with sender code notify are stored
 * without being sent; those with code sms are also sent through the SMS sender, and delivery
 * failures are written onto the record instead of being returned. Two list endpoints let callers
 * pick models and templates before sending.
 */
package com.belvefen.pd.elearning.basic.message.notify.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notify.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyParam;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModel;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelQuery;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;
import com.belvefen.pd.elearning.basic.message.sms.service.ISmsSender;

import io.swagger.annotations.ApiParam;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 发送消息类
 */
@RestController
@RequestMapping("/workbench/notifyrecordadd")
public class NotifyRecordAddController {

	@Autowired
	private INotifyRecordService notifyRecordService;
	@Autowired
	private INotifyTemplateService notifyTemplateService;
	@Autowired
	private INotifyModelService notifyModelService;
	/**
	 * Called only on the sms branches, to deliver the filled text to a receiver's mobile number.
	 */
	@Autowired
	private ISmsSender sendSmsManager;

	/**
	 * 预览信息模板
	 * @param notifyRecord
	 * @return
	 */
	@PostMapping("/previewMessage")
	public JsonObject<Object> previewMessage(NotifyRecordResult notifyRecord){

		// Stays null when templateIds is empty, so the response then carries no content; with
		// several templates only the last one's text survives the loop.
		String content = null;
		for(String templateId : notifyRecord.getTemplateIds()){
			NotifyTemplateResult templateResult = new NotifyTemplateResult();
			templateResult = notifyTemplateService.findNotifyTemplateById(templateId);
			notifyRecord.setTemplateId(templateResult.getTemplateId());
			notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());
			Map<String,Object> paramMap = new HashMap<>();
			content = templateResult.getContent().toString();//该内容中包含发送的内容
			if(notifyRecord.getParamList() != null && notifyRecord.getParamList().size()>0){
				for(NotifyParam obj:notifyRecord.getParamList()){
					try {
						// Notify templates replace the literal key text, e.g. key ${name} with
						// value Li turns "Hello ${name}" into "Hello Li".
						if("notify".equals(templateResult.getNotifySenderCode())){//通知
							content = content.replace(obj.getKey(), obj.getValue());

						}else if("sms".equals(templateResult.getNotifySenderCode())){//短信
							String mapparam = "";
							mapparam = obj.getKey();
							if(mapparam != null && !"".equals(mapparam)){
								// Strips the leading "${" and the trailing "}", so ${name} becomes
								// name; a key shorter than three characters makes the second
								// substring throw, which the catch below turns into an error
								// reply.
								mapparam = mapparam.substring(2);//获取${name}的name
								mapparam = mapparam.substring(0,mapparam.length()-1);
							}
							paramMap.put(mapparam,obj.getValue());
							// For sms templates the previewed content becomes the value of the
							// last parameter, not the filled template text.
							content = obj.getValue();
						}
					} catch (Exception e) {
						// Any exception while filling a parameter aborts the whole preview with
						// this message instead of skipping the parameter.
						return new JsonErrorObject("请维护模板");
					}
				}
			}
		}


		return new JsonSuccessObject(content);
	}

	/**
	 * 新增或修改信息
	 *
	 * @param notifyRecord
	 * @param userID//发送人id
	 * @param userName//发送人姓名
	 * @return
	 */
	@PostMapping("/saveOrUpdateNotifyRecord")
	public JsonObject<Object> saveOrUpdateInfo(NotifyRecordResult notifyRecord, @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
	@RequestHeader(name = "authService.USERID") String userID,
											   @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
											   @RequestHeader(name = "authService.USERNAME") String userName
											   ) throws Exception {
		// The header carries the sender name in Base64; it is decoded only when present and
		// non-empty.
		if (userName != null && !"".equals(userName)) {
			userName = new String(Base64.getDecoder().decode(userName));// 解码
		}

		notifyRecord.setSenderId(userID);
		notifyRecord.setSenderName(userName);
		notifyRecord.setSendTime(new Date());
		// State 1 means success; the sms branch switches it to 2 when delivery fails or no phone
		// is given.
		notifyRecord.setState(1);// 默认成功
		// The model description is copied only when a model id was supplied.
		if (notifyRecord.getModelId()!=null && !"".equals(notifyRecord.getModelId())) {
			NotifyModelResult modelResult = new NotifyModelResult();
			modelResult = notifyModelService.findNotifyModelById(notifyRecord.getModelId());
			notifyRecord.setModelDesc(modelResult.getDescription());
		}
		// With a null or empty receiver list nothing is stored or sent, yet the call still returns
		// success.
		if (notifyRecord.getUserList() != null && notifyRecord.getUserList().size() > 0) {
			for(String templateId : notifyRecord.getTemplateIds()) {
				NotifyTemplateResult templateResult = new NotifyTemplateResult();
				templateResult = notifyTemplateService.findNotifyTemplateById(templateId);
				notifyRecord.setTemplateId(templateResult.getTemplateId());
				notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());
				Map<String,Object> paramMap = new HashMap<>();
				// Each template is filled independently from the same parameter list, so two
				// templates yield two differently filled texts.
				String content = templateResult.getContent().toString();//该内容中包含发送的内容
				if(notifyRecord.getParamList() != null && notifyRecord.getParamList().size()>0){
					for(NotifyParam obj:notifyRecord.getParamList()){
						try {
							if("notify".equals(templateResult.getNotifySenderCode())){//通知

								// Both channels substitute the literal key, e.g. key ${course}
								// with value Java turns "Learn ${course}" into "Learn Java".
								content = content.replace(obj.getKey(), obj.getValue());

							}else if("sms".equals(templateResult.getNotifySenderCode())){//短信
								content = content.replace(obj.getKey(), obj.getValue());
							}
						} catch (Exception e) {
							// A failing parameter is only printed and skipped; the remaining
							// parameters are still applied.
							e.printStackTrace();
						}
					}
				}
				// The filled text is set once per template and shared by every receiver of that
				// template.
				notifyRecord.setContent(content);
				// Produces one stored record per receiver per template, e.g. 2 templates and 3
				// receivers give 6 addNotifyRecord calls; sender codes other than notify or sms
				// store nothing.
				for (NotifyUserInfo notifyUser : notifyRecord.getUserList()) {
					notifyRecord.setReceiverId(notifyUser.getUserId());
					notifyRecord.setReceiverName(notifyUser.getDisplayName());
					// Reset for each receiver, because the record object is reused and still holds
					// the previous receiver's value.
					notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_NO);// 否

					if ("notify".equals(templateResult.getNotifySenderCode())) {// 通知
						notifyRecordService.addNotifyRecord(notifyRecord);

					} else if ("sms".equals(templateResult.getNotifySenderCode())) {// 短信
						String sendresult = "";
						// The message is sent only when a non-empty mobile number exists;
						// otherwise the record is stored as failed with a log text.
						if (notifyUser.getMobilePhone() != null && !"".equals(notifyUser.getMobilePhone())) {// 判断手机号是否存在
							try {

								sendSmsManager.send(notifyUser.getMobilePhone(), content);
							} catch (Exception e) {
								notifyRecord.setState(2);
								// The exception message becomes the stored log, so the failure is
								// visible on the record rather than in the response.
								notifyRecord.setNotifyLog(e.getMessage());
							}
						} else {
							notifyRecord.setState(2);
							notifyRecord.setNotifyLog("手机号不存在");
						}

						// 成功消息为空，失败消息存在
						if (sendresult != null && sendresult != "") {
							notifyRecord.setState(2);
							notifyRecord.setNotifyLog(sendresult);
						}
						// The receiver state becomes YES only while the state is still 1.
						if (notifyRecord.getState() == 1) {
							notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_YES);
						}
						notifyRecordService.addNotifyRecord(notifyRecord);

						
					}
					
				}
			}

		}

		// Per-receiver delivery failures do not change this reply; they live only in the stored
		// records.
		return new JsonSuccessObject();
	}

	/**
	 * 查找所有信息模板
	 *
	 * @param query
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/findNotifyModelList")
	public JsonQueryObject<NotifyModelResult> findNotifyModelList(NotifyModelQuery query) throws Exception {
		// The query object carries both the criteria in and the result list out, and is then
		// wrapped whole for the response.
		query.setResultList(notifyModelService.findNotifyModelList(query));

		return new JsonQueryObject<>(query);
	}

	/**
	 * 查找所有模板
	 *
	 * @param query
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/findNotifyTemplateList")
	public JsonQueryObject<NotifyTemplateResult> findNotifyTemplateList(NotifyTemplateQuery query) throws Exception {
		// Same pattern as the model list: results are stored on the query and the query is
		// returned.
		query.setResultList(notifyTemplateService.findNotifyTemplateList(query));

		return new JsonQueryObject<>(query);
	}

	/**
	 *发送消息
	 *
	 * @param notifyRecord 消息体
	 * @param queryUniqueCode 模板编码
	 * @param userID          发送人id
	 * @param userName        发送人姓名
	 * @return
	 */

	@PostMapping("/saveNotifyRecord")
	public JsonObject<Object> saveInfo(@RequestBody NotifyRecordResult notifyRecord, @Param("queryUniqueCode") String queryUniqueCode, @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
	@RequestHeader(name = "authService.USERID") String userID,
                                       @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                       @RequestHeader(name = "authService.USERNAME") String userName

	) throws Exception {

		notifyRecord.setSenderId(userID);
		// The Base64 name is decoded as UTF-8 here, unconditionally.
		notifyRecord.setSenderName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		notifyRecord.setSendTime(new Date());
		notifyRecord.setState(1);// 默认成功
		NotifyTemplateQuery query = new NotifyTemplateQuery();
		// Templates are selected by unique code, and every template matching it is processed, so
		// one code can drive both a notify and an sms template.
		query.setQueryUniqueCode(queryUniqueCode);

		List<NotifyTemplateResult> templateList = notifyTemplateService.findNotifyTemplateList(query);

		if (notifyRecord.getUserList() != null && notifyRecord.getUserList().size() > 0) {
			// The model is read from the first template and applied to all of them; an empty
			// template list makes get(0) throw before anything is stored.
			NotifyModel notifyModel = notifyModelService.findNotifyModelById(templateList.get(0).getNotifyModelId());
			for(NotifyTemplateResult templateResult : templateList) {
				notifyRecord.setModelId(notifyModel.getNotifyModelId());
				notifyRecord.setModelDesc(notifyModel.getDescription());
				notifyRecord.setTemplateId(templateResult.getTemplateId());
				notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());
				Map<String,Object> paramMap = new HashMap<>();
				String content = templateResult.getContent().toString();//该内容中包含发送的内容
				//将content中的${键}依次替换为valuesList中的值
				Pattern p = Pattern.compile("(\\$\\{)([\\w]+)(\\})");
				Matcher m = p.matcher(content);
				StringBuffer sb = new StringBuffer();
				// Restarts at 0 for each template, so every template consumes valuesList from its
				// first entry.
				int i = 0;
				while (m.find()) {
					m.group(2);//模板名称
					// The i-th placeholder takes the i-th value, e.g. "Hi ${name}, ${course}
					// starts" with values [Li, Java] gives "Hi Li, Java starts"; fewer values than
					// placeholders makes get(i) throw, and quoteReplacement keeps any $ or \ in a
					// value literal.
					m.appendReplacement(sb, Matcher.quoteReplacement((String) notifyRecord.getValuesList().get(i)));
					i++;
				}
				// Copies the text after the last placeholder, which appendReplacement alone would
				// drop.
				m.appendTail(sb);
				notifyRecord.setContent(sb.toString());
				for (NotifyUserInfo notifyUser : notifyRecord.getUserList()) {
					notifyRecord.setReceiverId(notifyUser.getUserId());
					notifyRecord.setReceiverName(notifyUser.getDisplayName());
					notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_NO);// 否

					if ("notify".equals(templateResult.getNotifySenderCode())) {// 通知
						notifyRecordService.addNotifyRecord(notifyRecord);

					} else if ("sms".equals(templateResult.getNotifySenderCode())) {// 短信
						String sendresult = "";
						if (notifyUser.getMobilePhone() != null && !"".equals(notifyUser.getMobilePhone())) {// 判断手机号是否存在
							try {

								// The sms body is the filled text built above, the same text
								// stored as the record content.
								sendSmsManager.send(notifyUser.getMobilePhone(), sb.toString());
							} catch (Exception e) {
								notifyRecord.setState(2);
								notifyRecord.setNotifyLog(e.getMessage());
							}
						} else {
							notifyRecord.setState(2);
							notifyRecord.setNotifyLog("手机号不存在");
						}

						// 成功消息为空，失败消息存在
						if (sendresult != null && sendresult != "") {
							notifyRecord.setState(2);
							notifyRecord.setNotifyLog(sendresult);
						}
						if (notifyRecord.getState() == 1) {
							notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_YES);
						}
						// The record is stored whether or not delivery worked, with state and log
						// telling which.
						notifyRecordService.addNotifyRecord(notifyRecord);

					}

				}
			}

		}

		// Always returns success once the loops finish; exceptions from lookups or filling
		// propagate out of the method instead.
		return new JsonSuccessObject();
	}
}
