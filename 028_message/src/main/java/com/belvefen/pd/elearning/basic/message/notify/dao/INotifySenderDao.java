/*
 * MyBatis mapper for notify sender rows, with insert, update, delete by an id array, lookup by id
 * and a list by query object.
 */
package com.belvefen.pd.elearning.basic.message.notify.dao;

import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderQuery;
import com.belvefen.pd.elearning.basic.message.notify.service.notifysender.NotifySenderResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface INotifySenderDao {

    /**
     * 添加
     */
    public void addNotifySender(NotifySenderResult notifySender);

    /**
     * 更新
     */
    public int updateNotifySender(NotifySenderResult notifySender);

    /**
     * 删除
     */
    public int deleteNotifySender(@Param(value = "ids") String[] ids);

    /**
     * 根据主键查找
     */
    public NotifySenderResult findNotifySenderById(@Param(value = "id") String id);

    /**
     * 查询列表
     */
    public List<NotifySenderResult> findNotifySenderListByPage(@Param(value = "query") NotifySenderQuery query);


}
