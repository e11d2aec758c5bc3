/*
 * Runs the same incremental pass as its parent but only judges and counts rows, never calling the
 * service's insert, update or delete methods. doSync walks this class's own injected service list
 * and fetches rows by modifyTime as the parent does. It hands the rows to a private dataprocessing
 * that logs the counts and per-row data logs. It does not run the completion callback. init and
 * the two-argument doSync are inherited unchanged, so init still writes data.
 */
package com.belvefen.pd.dj.syncentity.core;

import com.belvefen.pd.dj.syncentity.core.log.DataSyncLogService;
import com.belvefen.pd.dj.syncentity.core.service.impl.BusinessDataProvider;
import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;
import com.belvefen.pd.dj.syncentity.core.service.impl.OperateTypeJudge;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class EntityDataSynchronizerEmpty extends EntityDataSynchronizer {

    /**
     * Separate from the parent's private field of the same name. The overriding doSync iterates
     * this one, while the inherited two-argument doSync edits the parent's list.
     */
    @Autowired
    private List<DataSyncService> dataSyncServiceList;

    public EntityDataSynchronizerEmpty(List<DataSyncService> dataSyncServiceList) {
        // The list must still reach the parent constructor, because the parent's own field is
        // private.
        super(dataSyncServiceList);
    }

    /**
     * 增量更新动作
     * Empty 主要是用来测试用的，所以日志可以打印但是不进行真实同步数据
     */
    @Override
    public void doSync(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_YEAR, -days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //遍历所有需要增量更新的表
        for (DataSyncService dataSyncService : dataSyncServiceList) {
            getLogService().addLog("开始增量同步" + dataSyncService, DataSyncLogService.LogLevel.INFO);
            BusinessDataProvider dataProvider = dataSyncService.getDataProvider();
            Map<String, Object> map = new HashMap<>();
            map.put("modifyTime", format.format(c.getTime()));
            List<Map<String, Object>> dataList = dataProvider.listBusinessData(map);
            // This resolves to this class's private dataprocessing, because the parent's method is
            // private and cannot be overridden.
            dataprocessing(dataSyncService, dataProvider, dataList);
        }

        // Unlike the parent, no completion callback runs after the pass.
        getLogService().addLog("--------------实体表测试增量检查完成-----------", DataSyncLogService.LogLevel.INFO);
    }


    /**
     * 数据处理，只统计和记录日志，不写入数据
     */
    private void dataprocessing(DataSyncService dataSyncService, BusinessDataProvider dataProvider, List<Map<String, Object>> dataList) {
        getLogService().addLog("开始空调用增量方法，不进行实际的插入操作", DataSyncLogService.LogLevel.INFO);
        getLogService().addLog("获取数据，共计" + dataList.size(), DataSyncLogService.LogLevel.INFO);
        if (dataList.isEmpty()) {
            return;
        }
        String code = dataSyncService.code();
        OperateTypeJudge operateTypeJudge = dataSyncService.typeJudge();
        int insertCount = 0, deleteCount = 0, updateCount = 0, noneCount = 0;
        for (Map<String, Object> dataMap : dataList) {
            // The same identity rules as the parent apply: a non-String value fails the cast, and
            // a missing one fails the assertion.
            String id = (String) dataMap.get(dataProvider.identityName());
            Assert.notNull(id, "业务数据中的主键值不存在！请确认主键属性名是否提供正确：" + dataProvider.identityName());
            DataSyncService.OperateType operateType = operateTypeJudge.judgeType(id, dataMap);
            switch (operateType) {
                // Each case only adds to a counter, yet the row still goes to addDataLog below as
                // if it had been written.
                case INSERT:
                    insertCount++;
                    break;
                case UPDATE:
                    updateCount++;
                    break;
                case DELETE:
                    deleteCount++;
                    break;
                case NONE:
                    noneCount++;
                    // NONE rows are counted but skip the per-row data log, matching the parent.
                    continue;
            }
            getLogService().addDataLog(code, operateType, dataMap);
        }
        getLogService().addLog("insertCount：" + insertCount + "\tdeleteCount：" + deleteCount + "\tupdateCount：" + updateCount + "\tnoneCount：" + noneCount, DataSyncLogService.LogLevel.INFO);
        // Logs the full fetched count, so dry-run business logs match what a real pass would
        // record.
        getLogService().addBusinessLog(code, dataList.size());
    }

}
