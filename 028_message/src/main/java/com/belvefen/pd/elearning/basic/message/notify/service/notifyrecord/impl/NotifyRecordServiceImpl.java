/*
 * Spring service for INotifyRecordService that mostly hands each call to INotifyRecordDao and
 * returns its result. The state and visibility updates first reject a null or empty id array with
 * MessageException. saveNotifyRecord is the composed path. It sets sender, time and active state
 * on one record and adds the model description from INotifyModelService. It then loads the model's
 * templates from INotifyTemplateService, fills each template's content with the parameters, and
 * inserts a record per receiver for templates whose sender code is notify.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.impl;

import com.belvefen.pd.elearning.basic.message.notify.dao.INotifyRecordDao;
import com.belvefen.pd.elearning.basic.message.notify.exception.MessageException;
import com.belvefen.pd.elearning.basic.message.notify.service.AuthUser;
import com.belvefen.pd.elearning.basic.message.notify.service.MessageConstant;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.INotifyRecordService;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyParam;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecordResult;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotifyRecordServiceImpl implements INotifyRecordService {

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private INotifyRecordDao notifyRecordDao;

    @Autowired
    private INotifyTemplateService notifyTemplateService;


    @Autowired
    private INotifyModelService notifyModelService;

    /**
     * Returns the same object it was given, so any value the mapper writes back onto it during the
     * insert is visible to the caller.
     */
    @Override
    public NotifyRecordResult addNotifyRecord(NotifyRecordResult notifyRecord) {

        notifyRecordDao.addNotifyRecord(notifyRecord);
        return notifyRecord;
    }


    @Override
    public int updateNotifyRecord(NotifyRecordResult notifyRecord) {
        return notifyRecordDao.updateNotifyRecord(notifyRecord);
    }


    /**
     * The check keeps an empty array from reaching the mapped statement; the DAO's row count is
     * not returned.
     */
    @Override
    public void updateNotifyRecordState(String[] notifyRecordIds) throws MessageException {

        if (notifyRecordIds == null || notifyRecordIds.length == 0) {
            throw new MessageException("更新ID不能为空");
        }

        notifyRecordDao.updateNotifyRecordState(notifyRecordIds);


    }


    @Override
    public void updateNotifyVisible(String[] notifyRecordIds) throws MessageException {

        if (notifyRecordIds == null || notifyRecordIds.length == 0) {
            throw new MessageException("更新ID不能为空");
        }

        notifyRecordDao.updateNotifyVisible(notifyRecordIds);
    }



    @Override
    public int deleteNotifyRecord(String[] notifyRecordIds) {


        return notifyRecordDao.deleteNotifyRecord(notifyRecordIds);
    }

    @Override
    public List<NotifyRecordResult> findNotifyRecordList(NotifyRecordQuery notifyRecordQuery) {

        return notifyRecordDao.findNotifyRecordListByPage(notifyRecordQuery);
    }

    /**
     * Runs the same statement as findNotifyRecordList, so the two lists differ only in the query
     * the caller builds.
     */
    @Override
    public List<NotifyRecordResult> findMobileNotifyList(NotifyRecordQuery notifyRecordQuery) {


        return notifyRecordDao.findNotifyRecordListByPage(notifyRecordQuery);
    }

    @Override
    public NotifyRecordResult findNotifyRecordById(String notifyRecordId) {
        return notifyRecordDao.findNotifyRecordById(notifyRecordId);
    }

    @Override
    public List<NotifyUserInfo> listSwbUser(String[] queryUserIds) {
        return notifyRecordDao.listSwbUser(queryUserIds);
    }


    @Override
    public List<NotifyUserInfo> listAccountUser(String[] queryUserIds){
        return notifyRecordDao.listAccountUser(queryUserIds);
    }


    /**
     * Nothing is written when userList is null or empty. Otherwise each receiver gets one inserted
     * record per notify template of modelId.
     */
    @Override
    public void saveNotifyRecord(String modelId, List<NotifyUserInfo> userList, List<NotifyParam> paramList, String[] senderCodes,AuthUser authUser) {

        /**
         * 根据模板 查询对应的获取方式 与模板信息
         */
        NotifyRecordResult notifyRecord = new NotifyRecordResult();

        // A null authUser falls back to sender id -1 named admin, so records still carry a sender.
        if(authUser==null){
            authUser = new AuthUser("-1","admin",null,null);
        }
        notifyRecord.setSenderId(authUser.getUserID());
        notifyRecord.setSenderName(authUser.getUserName());
        // Sender, send time and state are set once and shared by every record this call inserts.
        notifyRecord.setSendTime(new Date());
        notifyRecord.setState(MessageConstant.ACTIVE_STATE_C);

        // A null or empty modelId skips the model lookup and leaves model id and description
        // unset.
        if(modelId!=null&&!modelId.equals("")){
            NotifyModelResult modelResult = notifyModelService.findNotifyModelById(modelId);
            notifyRecord.setModelDesc(modelResult.getDescription());
            notifyRecord.setModelId(modelId);
        }


        List<NotifyTemplateResult> templatelist = new ArrayList<>();

        // Templates are looked up by model id only when no sender codes are given.
        if(senderCodes==null||senderCodes.length==0){
            NotifyTemplateQuery query = new NotifyTemplateQuery();
            query.setQueryNotifyModelId(modelId);
            templatelist = notifyTemplateService.findNotifyTemplateList(query);


        }


        if (userList != null && userList.size() > 0) {


            try {
                // One record object is reused: each pass overwrites the template, sender code,
                // content and receiver fields before inserting, while the fields set earlier carry
                // into every insert.
                for (NotifyTemplateResult templateResult : templatelist) {
                    notifyRecord.setTemplateId(templateResult.getTemplateId());
                    notifyRecord.setNotifySenderCode(templateResult.getNotifySenderCode());

                    Map<String, Object> paramMap = new HashMap<>();


                    String content = templateResult.getContent().toString();


                    // For notify templates, each key is replaced everywhere in the content by its
                    // value, in list order. For example, content "Hi {name}" with key "{name}" and
                    // value "Ann" gives "Hi Ann".
                    for (NotifyParam obj : paramList) {
                        if ("notify".equals(templateResult.getNotifySenderCode())) {
                            content = content.replace(obj.getKey(), obj.getValue());
                        }else if("sms".equals(templateResult.getNotifySenderCode())){
                            String mapparam = "";
                            mapparam = obj.getKey();
                            if(mapparam!=null&&!mapparam.equals("")){
                                mapparam = mapparam.substring(2);
                                mapparam = mapparam.substring(0,mapparam.length()-1);
                            }
                            paramMap.put(mapparam,obj.getValue());
                        }
                    }

                    // Set before the user loop because the content is the same for every receiver
                    // of this template.
                    notifyRecord.setContent(content);

                    for (NotifyUserInfo notifyUser : userList) {
                        notifyRecord.setReceiverId(notifyUser.getUserId());
                        notifyRecord.setReceiverName(notifyUser.getDisplayName());
                        // Each new record starts as not received.
                        notifyRecord.setReceiverState(MessageConstant.RECEIVE_STATE_NO);
                        // Only templates whose sender code is notify are stored here.
                        if ("notify".equals(templateResult.getNotifySenderCode())) {
                            notifyRecordDao.addNotifyRecord(notifyRecord);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public long findUnReadNotifyNum(String userId) {
        return notifyRecordDao.findUnReadNotifyNum(userId);
    }




}
