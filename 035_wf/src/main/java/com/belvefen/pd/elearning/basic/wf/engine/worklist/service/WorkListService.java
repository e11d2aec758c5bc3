package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import java.util.List;

/**
 * Reads work lists for process instances.
 */
public interface WorkListService {

    /**
     * @Description: 分页获取数据处理
     * @Param: [workListQuery]
     * @Return: java.util.List<WorkList>
     */
    List<WorkList> listWorkList(WorkListQuery<WorkList> workListQuery);

    /**
     * @Description:获取数据处理
     * @Param: [instanceID]
     * @Return: WorkList
     */
    WorkList getWorkListByIntancesID(String instanceID);

    /**
     * @Description:获取之前的活动工作项id
     * @Param:  intancesID
     * @Return: java.lang.String[]
     */
    String[] getPrevWorkItemIDs(String intancesID);
}
