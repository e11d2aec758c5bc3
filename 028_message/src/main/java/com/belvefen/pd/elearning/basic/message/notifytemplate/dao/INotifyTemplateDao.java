/*
 * MyBatis mapper for notify templates, called by the template service, with add, update, delete,
 * find-by-id and paged-list statements like the model mapper plus a bulk state change.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.dao;

import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface INotifyTemplateDao {

    public void addNotifyTemplate(NotifyTemplateResult notifyTemplate);

    public int updateNotifyTemplate(NotifyTemplateResult notifyTemplate);

    public int deleteNotifyTemplate(@Param("ids") String[] ids);
    /**
     * 根据ID查询单条数据
     * @param id
     * @return
     */
    public NotifyTemplateResult findNotifyTemplateById(@Param("id") String id);
    /**
     * 通过分页查询集合
     * @return
     */
    public List<NotifyTemplateResult> findNotifyTemplateListByPage(@Param("query") NotifyTemplateQuery query);

    /**
     * Sets one state on every id in the array; the state is a String here while the query filter
     * and constants use Integer.
     */
    public int updateActiveState(@Param("ids") String[] ids, @Param("state") String state);
}
