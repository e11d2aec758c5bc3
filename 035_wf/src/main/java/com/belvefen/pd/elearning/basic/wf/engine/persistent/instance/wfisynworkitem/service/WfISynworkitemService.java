package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service;

import java.util.List;

/**
 * Service layer for synchronous work item records. The delete returns nothing, so callers cannot
 * see how many rows were removed.
 */
public interface WfISynworkitemService {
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
     */
    void deleteWfISynworkitem(String[] wfISynworkitemIDs);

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
    List<WfISynworkitem> listWfISynworkitem(WfISynworkitemQuery query);
}
