/*
 * Provides workbench CRUD endpoints for notification senders, plus a check before deletion that
 * looks for templates using them. Save chooses between add and update by whether senderId is
 * blank. deleteNotifySenderByIds does not run the template check itself; only checkDelete queries
 * the template service.
 */
package com.belvefen.pd.elearning.basic.message.notify.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.INotifySenderService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderResult;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The bean is registered under the fully qualified class name instead of the default short name.
 */
@RestController("com.belvefen.pd.elearning.basic.message.notify.web.NotifySenderController")
@RequestMapping("/workbench/notifysender")
public class NotifySenderController {

	@Autowired
	private INotifySenderService notifySenderService;
	@Autowired
	private INotifyTemplateService notifyTemplateService;

	@GetMapping("/findNotifySenderList")
	public JsonQueryObject<NotifySenderResult> findList(NotifySenderQuery query) throws Exception {
		query.setResultList(notifySenderService.findNotifySenderList(query));
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/findNotifySender")
	public JsonObject<Object> findNotifySender(String id) throws Exception {
		return new JsonSuccessObject(notifySenderService.findNotifySenderById(id));
	}

	@PostMapping("/preAdd")
	public JsonObject<Object> preAdd() throws Exception {
		return new JsonSuccessObject(new NotifySenderResult());
	}

	@PostMapping("/saveOrUpdateNotifySender")
	public JsonObject<Object> saveOrUpdateInfo(NotifySenderResult notifySender) throws Exception {
		String notifySenderId = notifySender.getSenderId();
		// A null, empty or whitespace-only senderId (e.g. "  " trims to "") means a new sender;
		// any other value updates the existing one.
		if (notifySenderId == null || "".equals(notifySenderId.trim())) {
			notifySenderService.addNotifySender(notifySender);

		} else {
			notifySenderService.updateNotifySender(notifySender);
		}
		return new JsonSuccessObject(notifySender);
	}

	@DeleteMapping("/deleteNotifySenderByIds")
	public JsonObject<Object> deleteNotifySenderByIds(String[] ids) throws Exception {
		// A null or empty ids array skips the service and still returns success.
		if (ids != null && ids.length > 0) {
			notifySenderService.deleteNotifySender(ids);
		}
		return new JsonSuccessObject();
	}

	@GetMapping("/checkDelete")
	public JsonObject<Object> checkDelete(String[] ids) throws Exception {
		boolean isExist = false;
		String mess = "";
		if (ids != null && ids.length > 0) {
			NotifyTemplateQuery query = new NotifyTemplateQuery();
			// Templates are filtered by all the given sender ids at once, so a single template on
			// any one of them blocks the whole batch.
			query.setQuerySenderIds(ids);
			List<NotifyTemplateResult> list = notifyTemplateService.findNotifyTemplateList(query);
			isExist = list.size() > 0;
			if (isExist) {
				mess = "该发送机下存在模板不能删除";
			}
		}
		// isExist is the response data with code "2000". The message stays empty when no ids were
		// given or no template matched.
		return new JsonSuccessObject(isExist, "2000", mess);
	}

}
