package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service.WfISynworkitemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for synchronous work item records keyed by synworkitemid. The mapping statements
 * must use the parameter names "ids" and "query".
 */
@Mapper
public interface WfISynworkitemDao {
    /**
    * 添加 KWfISynworkitem
    * @param wfISynworkitem
    */
    void addWfISynworkitem(WfISynworkitem wfISynworkitem);

    /**
    * 更新 KWfISynworkitem
    * @param wfISynworkitem
    */
    void updateWfISynworkitem(WfISynworkitem wfISynworkitem);

    /**
    * 批量删除 KWfISynworkitem
    * @param wfISynworkitemIDs
    * @return 删除成功的条数
    */
    int deleteWfISynworkitem(@Param("ids") String[] wfISynworkitemIDs);

    /**
    * 获取 KWfISynworkitem
    * @param wfISynworkitemID
    * @return WfISynworkitem
    */
    WfISynworkitem getWfISynworkitem(String wfISynworkitemID);
    /**
    * 查询 KWfISynworkitem 列表
    * @param query
    * @return List<WfISynworkitem>
    */
    List<WfISynworkitem> listWfISynworkitem(@Param("query") WfISynworkitemQuery query);

}
