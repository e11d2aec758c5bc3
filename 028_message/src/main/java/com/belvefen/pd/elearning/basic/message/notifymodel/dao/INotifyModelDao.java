/*
 * MyBatis mapper for notify model records, called directly by the service layer. The @Param names
 * ids, id and query are the names the mapping statements must use to reach each argument.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.dao;

import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelQuery;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface INotifyModelDao {

    /**
     * Returns nothing, so callers get no affected-row count here, unlike update and delete.
     */
    public void addNotifyModel(NotifyModelResult notifyModel);

    public int updateNotifyModel(NotifyModelResult notifyModel);

    public int deleteNotifyModel(@Param("ids") String[] ids);
    /**
     * 根据ID查询单条数据
     * @param id
     * @return
     */
    public NotifyModelResult findNotifyModelById(@Param("id") String id);
    /**
     * 通过分页查询集合
     * @return
     */
    public List<NotifyModelResult> findNotifyModelListByPage(@Param("query") NotifyModelQuery query);

}
