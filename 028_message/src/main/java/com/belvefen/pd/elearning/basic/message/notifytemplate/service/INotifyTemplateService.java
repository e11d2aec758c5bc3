package com.belvefen.pd.elearning.basic.message.notifytemplate.service;

import java.util.List;

/**
 * Service for templates; the model controller uses its list query to block model deletion.
 */
public interface INotifyTemplateService{

    /**
     * 添加记录
     * @param notifyTemplate
     * @return
     */
    public NotifyTemplateResult addNotifyTemplate(NotifyTemplateResult notifyTemplate);

    /**
     * 修改记录
     * @param notifyTemplate
     * @return
     */
    public int updateNotifyTemplate(NotifyTemplateResult notifyTemplate);

    /**
     * 删除，根据ID数组批量删除
     * @param ids
     * @return
     */
    public int deleteNotifyTemplate(String[] ids);

    /**
     * 通过分页查询集合
     * @param query
     * @return
     */
    public List<NotifyTemplateResult> findNotifyTemplateList(NotifyTemplateQuery query);
    /**
     * 根据ID查询单条数据
     * @param id
     * @return
     */
    public NotifyTemplateResult findNotifyTemplateById(String id);

    /**
     * Sets the same active state on every template in ids.
     */
    public int updateActiveState(String[] ids, String state);

}
