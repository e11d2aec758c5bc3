/*
 * MyBatis mapper for WfMHumantask records, with one method each for insert, update, batch delete,
 * fetch by id and query, and MyBatis generates its implementation at runtime.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantaskQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMHumantaskDao {

    /**
     * Insert and update take the whole entity, so the SQL mapping reads its values by property
     * name.
     */
    void addWfMHumantask(WfMHumantask wfMHumantask);

    void updateWfMHumantask(WfMHumantask wfMHumantask);
    /**
     * 删除
     * @return 返回删除的条数
     */
    int deleteWfMHumantask(@Param("ids") String[] ids);

    /**
     * 根据ID查询
     */
    WfMHumantask getWfMHumantask(String wfMHumantaskID);

    /**
     * 根据查询条件查询
     * @param query 查询条件
     * @return 返回查询集合
     */
    List<WfMHumantask> listWfMHumantask(@Param("query") WfMHumantaskQuery query);

}
