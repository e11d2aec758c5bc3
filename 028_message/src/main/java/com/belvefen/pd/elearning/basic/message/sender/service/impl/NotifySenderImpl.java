/*
 * Builds and saves a notify record for a business event. It resolves the notify model by its
 * unique code, picks the first business service that supports that code, and collects recipient
 * ids and placeholder values from it. Placeholder values come from annotated fields of the
 * parameter object, read through their getters. Recipient ids become user details through one
 * remote call, and the result goes to the record service. When no service supports the code,
 * nothing is saved.
 */
package com.belvefen.pd.elearning.basic.message.sender.service.impl;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.basic.message.message.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.basic.message.message.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.basic.message.notify.service.AuthUser;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyParam;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelQuery;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;
import com.belvefen.pd.elearning.basic.message.sender.service.INotifyBizService;
import com.belvefen.pd.elearning.basic.message.sender.service.INotifyParam;
import com.belvefen.pd.elearning.basic.message.sender.service.INotifySender;
import com.belvefen.pd.elearning.basic.message.sender.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.gtiles.components.message.sender.service.impl.NotifySenderImpl")
public class NotifySenderImpl implements INotifySender {
    Log logger = LogFactory.getLog(NotifySenderImpl.class);

    @Autowired
    private List<INotifyBizService> notifyBizServiceList;

    @Autowired
    private INotifyRecordService notifyRecordService;

    @Autowired
    private INotifyModelService notifyModelService;
    
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;


	@Override
	public void saveNotify(String modelCode, String bizId , AuthUser authUser) {
		// Services are tried in list order; the first whose support returns true handles the call
		// and then returns at once, so later supporting services are never used.
		for (INotifyBizService notifyBizService : notifyBizServiceList) {
			NotifyModelQuery notifyModelQuery = new NotifyModelQuery();
			notifyModelQuery.setQueryUniqueCode(modelCode);
			List<NotifyModelResult> modelList = notifyModelService.findNotifyModelList(notifyModelQuery);
			// The model lookup runs before the support check, so an unknown code throws even when
			// no service would support it.
			if (modelList == null || modelList.size() == 0) {
    
				throw new IllegalArgumentException("modelCode can not find record");
			}
			// If several models share the code, only the first one returned is used.
			String modelId = modelList.get(0).getNotifyModelId();
			if (notifyBizService.support(modelCode)) {
				String[] userIds = notifyBizService.getNotifyUsers(bizId);
				String[] adminUserIds = notifyBizService.getNotifyAdminUsers(bizId);
				INotifyParam nofifyParam = notifyBizService.getNofifyParam(bizId);
				Class<? extends INotifyParam> cls = nofifyParam.getClass();
				// 从参数类带注解的字段中读取占位符参数
				Field[] fields = cls.getDeclaredFields();
				List<NotifyParam> paramList = new ArrayList<>();
				for (Field f : fields) {
					com.belvefen.pd.elearning.basic.message.sender.annotation.NotifyParam ann = f.getAnnotation(com.belvefen.pd.elearning.basic.message.sender.annotation.NotifyParam.class);
					if (ann == null || ann.key() == null || "".equals(ann.key())) {
						continue;
					}
					// 反射获取到get方法，再调用方法取值
					try {
						// The getter name is built from the field name, e.g. field courseName
						// gives getCourseName. String.valueOf turns a null value into the text
						// "null".
						Object value = cls.getDeclaredMethod("get" + StringUtils.firstLetterToUpperCase(f.getName())).invoke(nofifyParam);
						paramList.add(new NotifyParam(ann.key(), String.valueOf(value), ann.desc()));
					} catch (Exception e) {
						// A field without a matching getter, or whose getter throws, is logged and
						// left out; the remaining fields still go into the record.
						logger.error("属性：" + f.getName() + "无get方法");
					}
				}
				// 保存notifyRecord
				notifyRecordService.saveNotifyRecord(modelId, findNotifyUserList(userIds, adminUserIds), paramList, null, authUser);
				return;
			}
		}
	}
	

	/**
	 * Both arrays must be non-null since their lengths are read. Admin ids come first, e.g. admins
	 * [a] and users [b, c] give [a, b, c], with no removal of duplicates.
	 */
	private List<NotifyUserInfo> findNotifyUserList(String[] userIds,String[] adminUserIds){
		List<NotifyUserInfo> list =new ArrayList<>();
		//两个数组合并
		String[] allUserIds = new String[adminUserIds.length + userIds.length];
		System.arraycopy(adminUserIds, 0, allUserIds, 0, adminUserIds.length);
		System.arraycopy(userIds, 0, allUserIds, adminUserIds.length, userIds.length);
		JsonObject<List<UserOrgInfo>> res= msOuserFeignClient.listUserOrg(allUserIds);
		List<UserOrgInfo> userOrgList=res.getData();
		// A null or empty data list from the remote call yields an empty recipient list rather
		// than an error.
		if(userOrgList!=null&&userOrgList.size()>0){
			for(UserOrgInfo user:userOrgList){
				list.add(new NotifyUserInfo(user.getUserId(), user.getUserName(), user.getName(), user.getMobileNumber(), user.getEmail()));
			}
		}
		return list;
		
	}
}
