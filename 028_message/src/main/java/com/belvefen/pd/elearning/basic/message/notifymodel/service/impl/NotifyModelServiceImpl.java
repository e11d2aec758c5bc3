/*
 * Spring service that forwards each notify model call to the injected MyBatis mapper with no
 * validation or transformation. Argument and result meaning are therefore those of the mapper
 * statements.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.service.impl;

import com.belvefen.pd.elearning.basic.message.notifymodel.dao.INotifyModelDao;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelQuery;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotifyModelServiceImpl implements INotifyModelService{

    @Autowired
    private INotifyModelDao notifyModelDao;

    @Override
    public NotifyModelResult addNotifyModel(NotifyModelResult notifyModel) {

        // The mapper returns nothing, so the same instance passed in is handed back to the caller.
        notifyModelDao.addNotifyModel(notifyModel);
        return notifyModel;
    }

    @Override
    public int updateNotifyModel(NotifyModelResult notifyModel) {
        return notifyModelDao.updateNotifyModel(notifyModel);
    }

    @Override
    public int deleteNotifyModel(String[] notifyModelIds) {
        // A null or empty array is passed straight through; the delete endpoint filters those out
        // before calling.
        return notifyModelDao.deleteNotifyModel(notifyModelIds);
    }

    @Override
    public List<NotifyModelResult> findNotifyModelList(NotifyModelQuery notifyModelQuery) {
        // The query is passed whole, including the paging fields from its Query base.
        List<NotifyModelResult> list = notifyModelDao.findNotifyModelListByPage(notifyModelQuery);

        return list;
    }

    @Override
    public NotifyModelResult findNotifyModelById(String notifyModelId) {
        return notifyModelDao.findNotifyModelById(notifyModelId);
    }
}
