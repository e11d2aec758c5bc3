/*
 * REST endpoints under /workbench/notifytemplate let a workbench list, view, create, update,
 * delete and toggle notify templates. Each endpoint delegates to the template service and wraps
 * the result in a JSON object. Saving chooses between insert and update by whether a template id
 * is present. checkUrl enforces one template per sender code and notify model pair, and is meant
 * to be called before a save.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/notifytemplate")
public class NotifyTemplateController {
	@Autowired
	private INotifyTemplateService notifyTemplateService;
	
	
	
	@GetMapping("/findNotifyTemplateList")
	public JsonQueryObject<NotifyTemplateResult> findList(NotifyTemplateQuery query)throws Exception{
		// The result list is stored on the query object itself, which is then wrapped, so the
		// response carries the query's fields together with the rows.
		query
		.setResultList(notifyTemplateService.findNotifyTemplateList(query));
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/findNotifyTemplate")
	public JsonObject<Object> findNotifyTemplate(String id)throws Exception{
		return new JsonSuccessObject(notifyTemplateService.findNotifyTemplateById(id));
	}
	
	@PostMapping("/preAdd")
	public JsonObject<Object> preAdd()throws Exception{
		// Returns a fresh, empty template so a form can start from default field values; nothing
		// is stored.
		return new JsonSuccessObject(new NotifyTemplateResult());
	}
	
	
	@PostMapping("/saveOrUpdateNotifyTemplate")
	public JsonObject<Object> saveOrUpdateInfo(NotifyTemplateResult notifyTemplate)throws Exception{
		
		String notifyTemplateId=notifyTemplate.getTemplateId();
		// A null, empty or whitespace-only id counts as new: for example "  " trims to "", so the
		// template is inserted with state 1. Any other id updates the existing record.
		if(notifyTemplateId==null||"".equals(notifyTemplateId.trim())){
			notifyTemplate.setState(1);
			notifyTemplateService.addNotifyTemplate(notifyTemplate);
		}else{
			notifyTemplateService.updateNotifyTemplate(notifyTemplate);
		}
		return new JsonSuccessObject(notifyTemplate);
	}
	/**
	 * 校验是否存在一个系统通知模型，一个发送器只能有一个模板
	 * @param notifySenderCode 发送器代码
	 * @param notifyModelId 系统通知模型ID
	 * @param templateId 系统模板ID  	新增不用传，更新必传
	 * @return true表示重复 false表示不重复 
	 * @throws Exception
	 */
	@GetMapping("/checkUrl")
	public JsonObject<Object> checkUrl(String notifySenderCode,String notifyModelId,String templateId)throws Exception{
		boolean isExist=false;
		String mess="";
		if(notifySenderCode!=null && !notifySenderCode.equals("")&&
				notifyModelId!=null && !notifyModelId.equals("")){
			
			// When editing, the stored template would itself match the query below. So if its
			// sender and model are unchanged, the check ends early with false. If either changed,
			// the query runs and finds any template already on the new pair.
			if(templateId!=null && !templateId.equals("")){
				NotifyTemplateResult bean=notifyTemplateService.findNotifyTemplateById(templateId);
				if(bean!=null && bean.getNotifySenderCode().equals(notifySenderCode)&& bean.getNotifyModelId().equals(notifyModelId)){
					//更新时，同一个模板，不需要判断
					return new JsonSuccessObject(isExist);
				}
			}
			
			NotifyTemplateQuery query=new NotifyTemplateQuery();
			query.setQueryNotifySenderCode(notifySenderCode);
			query.setQueryNotifyModelId(notifyModelId);
			List<NotifyTemplateResult> list=notifyTemplateService.findNotifyTemplateList(query);
			// Any template already on this pair makes the result true. If either code was missing,
			// the check is skipped and false is returned with an empty message.
			isExist=list.size()>0;
			if(isExist){
				mess="同一个系统通知模型，同一个发送器，仅能维护一个模版";
			}
		} 
		return new JsonSuccessObject(isExist,"2000",mess);
	}
	
	@DeleteMapping("/deleteNotifyTemplateByIds")
	public JsonObject<Object> deleteNotifyTemplateByIds(String[] ids)throws Exception{
		// Null or empty id arrays skip the service call, yet a success response is still returned.
		if(ids!=null&&ids.length>0){
			notifyTemplateService.deleteNotifyTemplate(ids);
		}
		return new JsonSuccessObject();
	}

	@PutMapping("/enableOrDisable")
	public JsonObject<Object> enableOrDisable(String[] ids,String activeState)throws Exception{
		// Same guard as deletion; the activeState string is forwarded without checking its value.
		if(ids!=null&&ids.length>0){
			notifyTemplateService.updateActiveState(ids, activeState);
		}
		return new JsonSuccessObject();
	}
}
