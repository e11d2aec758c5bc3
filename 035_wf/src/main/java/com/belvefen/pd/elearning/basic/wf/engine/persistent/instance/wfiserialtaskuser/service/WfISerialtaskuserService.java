package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service;

import java.util.List;

/**
 * Service layer for work item records. Unlike the mapper, the delete here returns no count of
 * removed rows.
 */
public interface WfISerialtaskuserService {
    /**
     * 添加 KWfISerialtaskuser
     * @param wfISerialtaskuser
     */
    void addWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser);

    /**
     * 更新 KWfISerialtaskuser
     * @param wfISerialtaskuser
     */
    void updateWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser);

    /**
     * 批量删除 KWfISerialtaskuser
     * @param wfISerialtaskuserIDs
     */
    void deleteWfISerialtaskuser(String[] wfISerialtaskuserIDs);

    /**
     * 获取 KWfISerialtaskuser
     * @param wfISerialtaskuserID
     * @return WfISerialtaskuser
     */
    WfISerialtaskuser getWfISerialtaskuser(String wfISerialtaskuserID);
    /**
     * 查询 KWfISerialtaskuser 列表
     * @param query
     * @return List<WfISerialtaskuser>
     */
    List<WfISerialtaskuser> listWfISerialtaskuser(WfISerialtaskuserQuery query);
}
