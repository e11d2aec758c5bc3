package com.belvefen.pd.elearning.basic.message.notifymodel.service;

import java.util.List;

/**
 * Thin service over INotifyModelDao; every method delegates with no extra checks.
 */
public interface INotifyModelService{

    /**
     * 添加记录
     * @param notifyModel
     * @return
     */
    public NotifyModelResult addNotifyModel(NotifyModelResult notifyModel);

    /**
     * 修改记录
     * @param notifyModel
     * @return
     */
    public int updateNotifyModel(NotifyModelResult notifyModel);

    /**
     * 删除，根据ID数组批量删除
     * @param notifyModelIds
     * @return
     */
    public int deleteNotifyModel(String[] notifyModelIds);

    /**
     * 通过分页查询集合
     * @param notifyModelQuery
     * @return
     */
    public List<NotifyModelResult> findNotifyModelList(NotifyModelQuery notifyModelQuery);
    /**
     * 根据ID查询单条数据
     * @param notifyModelId
     * @return
     */
    public NotifyModelResult findNotifyModelById(String notifyModelId);
}
