/*
 * Copies business rows from data providers into entity tables in two ways: incremental sync and
 * bulk partitioned load. doSync works out a cutoff time and asks each registered DataSyncService's
 * provider for rows under a modifyTime key. dataprocessing then asks the service's judge whether
 * each row is an insert, update, delete or no-op, and calls the matching service method. After
 * every service is processed, an optional completion callback runs. init instead reads numbered
 * partitions and writes each batch through the inherited batchAdd, logging timing estimates; all
 * logging goes through a lazily created log service unless one is set.
 */
package com.belvefen.pd.dj.syncentity.core;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.syncentity.core.callback.impl.CompleteCallbackImpl;
import com.belvefen.pd.dj.syncentity.core.log.DataSyncLogService;
import com.belvefen.pd.dj.syncentity.core.log.impl.DefaultLogServiceImpl;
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
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class EntityDataSynchronizer extends DefaultService {

    /**
     * Shared formatter used by init for its timing log lines; doSync builds its own local
     * formatter.
     */
    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Filled by the constructor and again by field injection, and rewritten by the two-argument
     * doSync.
     */
    @Autowired
    private List<DataSyncService> dataSyncServiceList;


    /**
     * 日志输出
     */
    private DataSyncLogService logService;

    /**
     * 完成同步的回调方法
     */
    @Autowired
    private CompleteCallbackImpl completeCallbackImpl;


    public EntityDataSynchronizer(List<DataSyncService> dataSyncServiceList) {
        this.dataSyncServiceList = dataSyncServiceList;
    }

    /**
     * 根据入参进行单个表的数据更新
     */
    public void doSync(int days, DataSyncService dataSyncService) {
        // Empties the shared list and leaves only the given service, so this call and any later
        // doSync(int) call on this bean handle only that one service.
        dataSyncServiceList.clear();
        dataSyncServiceList.add(dataSyncService);
        doSync(days);
    }

    /**
     * 增量更新动作
     */
    public void doSync(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The cutoff is now minus whole days on the calendar; for days=3 it is the same clock time
        // three days back, sent as a seconds-precision string under the key modifyTime.
        c.add(Calendar.DAY_OF_YEAR, -days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //遍历所有需要增量更新的表
        for (DataSyncService dataSyncService : dataSyncServiceList) {
            getLogService().addLog("开始增量同步" + dataSyncService, DataSyncLogService.LogLevel.INFO);
            BusinessDataProvider dataProvider = dataSyncService.getDataProvider();
            Map<String, Object> map = new HashMap<>();
            map.put("modifyTime", format.format(c.getTime()));
            // The provider alone decides how modifyTime filters rows; its result goes straight
            // into dataprocessing.
            List<Map<String, Object>> dataList = dataProvider.listBusinessData(map);
            dataprocessing(dataSyncService, dataProvider, dataList);
        }

        getLogService().addLog("--------------实体表增量同步更新完成-----------", DataSyncLogService.LogLevel.INFO);

        // 用于完成之后的自定义特殊方法的调用
        if(completeCallbackImpl != null){
            // Runs once, after every service in the list has been processed.
            completeCallbackImpl.callback();
        }
    }

    /**
     * 数据处理
     */
    private void dataprocessing(DataSyncService dataSyncService, BusinessDataProvider dataProvider, List<Map<String, Object>> dataList) {
        getLogService().addLog("获取数据，共计" + dataList.size(), DataSyncLogService.LogLevel.INFO);
        // An empty result still logs a count of zero, but it skips the summary line and the
        // business log.
        if (dataList.isEmpty()) {
            return;
        }
        String code = dataSyncService.code();
        OperateTypeJudge operateTypeJudge = dataSyncService.typeJudge();
        int insertCount = 0, deleteCount = 0, updateCount = 0, noneCount = 0;
        for (Map<String, Object> dataMap : dataList) {
            // The key named by identityName must hold a String: a value of another type fails the
            // cast, and a missing one fails the assertion with IllegalArgumentException.
            String id = (String) dataMap.get(dataProvider.identityName());
            Assert.notNull(id, "业务数据中的主键值不存在！请确认主键属性名是否提供正确：" + dataProvider.identityName());
            // The judge decides per row from the id and the row itself; the switch then calls
            // exactly one write method and counts it.
            DataSyncService.OperateType operateType = operateTypeJudge.judgeType(id, dataMap);
            switch (operateType) {
                case INSERT:
                    dataSyncService.insertData(id, dataMap);
                    insertCount++;
                    break;
                case UPDATE:
                    dataSyncService.updateData(id, dataMap);
                    updateCount++;
                    break;
                case DELETE:
                    dataSyncService.deleteData(id, dataMap);
                    deleteCount++;
                    break;
                case NONE:
                    noneCount++;
                    // NONE rows are counted, but continue skips the per-row data log, so only rows
                    // that caused a write are logged.
                    continue;
            }
            getLogService().addDataLog(code, operateType, dataMap);
        }
        getLogService().addLog("insertCount：" + insertCount + "\tdeleteCount：" + deleteCount + "\tupdateCount：" + updateCount + "\tnoneCount：" + noneCount, DataSyncLogService.LogLevel.INFO);
        // Records the total number of rows fetched, NONE rows included, not only the rows written.
        getLogService().addBusinessLog(code, dataList.size());
    }

    public DataSyncLogService getLogService() {
        // Creates a DefaultLogServiceImpl on first use when setLogService was not called before.
        if (logService == null) {
            logService = new DefaultLogServiceImpl();
        }

        return logService;
    }

    /**
     * 分批查询并批量插入，同时记录耗时
     */
    public void init(int partitions, int partition, DataSyncService dataSyncService) {

        // Bulk-loads partitions from index partition up to partitions-1, inserting each one into
        // the service's entity with no operate-type judging.
        long startTime = System.currentTimeMillis();
        //记录总读取用时时间
        long readTotalTime = 0;
        //记录总写入用时时间
        long writeTotalTime = 0;
        //当前数据量
        long totalDataVolume = 0;
        Map<String, Object> condition = new HashMap<>();
        condition.put("partitions", partitions);

        for (int i = partition; i < partitions; i++) {
            getLogService().addLog("--------------开始执行第：" + i + "批次数据 总批次:" + partitions + "-------------------", DataSyncLogService.LogLevel.INFO);
            // One condition map is reused; only the partition index changes between passes.
            condition.put("partition", i);
            List<Map<String, Object>> entityList;
            //记录读取用时时间
            long readBeginTime = System.currentTimeMillis();
            getLogService().addLog("数据读取开始时间", DataSyncLogService.LogLevel.INFO);
            entityList = dataSyncService.getDataProvider().listBusinessDataAll(condition);
            long readEndTime = System.currentTimeMillis();
            getLogService().addLog("数据读取结束时间", DataSyncLogService.LogLevel.INFO);
            getLogService().addLog("数据读取完成，共" + entityList.size() + "条, 时间" + SDF.format(readEndTime), DataSyncLogService.LogLevel.INFO);
            totalDataVolume += entityList.size();

            //记录写入用时时间
            long writeBeginTime = System.currentTimeMillis();
            // Copies the list into an array, because batchAdd takes an array of maps.
            Map<String, Object>[] maps = new Map[entityList.size()];
            for (int j = 0; j < entityList.size(); j++) {
                maps[j] = entityList.get(j);
            }
            if (maps.length != 0) {
                try {
                    super.batchAdd(dataSyncService.getCodeEntity(), maps, false);
                } catch (DuplicateKeyException e) {
                    // A key clash ends the whole run; the new exception carries the original
                    // exception's text in its message.
                    throw new DuplicateKeyException("出现主键冲突，请检查源数据是否有问题" + e);
                }
            } else {
                // An empty partition is logged as an error, but the loop goes on to the next
                // index.
                getLogService().addLog("初始化查询出的数据为空!!!!!!!!!!!", DataSyncLogService.LogLevel.ERROR);
            }

            long writeEndTime = System.currentTimeMillis();
            getLogService().addLog("写入数据开始时间：", DataSyncLogService.LogLevel.INFO);
            getLogService().addLog("写入数据结束时间：", DataSyncLogService.LogLevel.INFO);

            readTotalTime += (readEndTime - readBeginTime);
            writeTotalTime += (writeEndTime - writeBeginTime);
            // Per ten thousand rows is 10000.0*ms/rows/1000 seconds; for example, 2000 ms over
            // 50000 rows gives 0.4 seconds. If no rows have been read yet, the double division by
            // zero prints Infinity or NaN rather than throwing.
            getLogService().addLog("读取数据总用时间:" + readTotalTime + " 平均每批次用时间：" + (readTotalTime / (i + 1)) + " 平均每万条数据用时间：" + (10000.0 * readTotalTime / totalDataVolume / 1000) + "秒", DataSyncLogService.LogLevel.INFO);
            getLogService().addLog("写入数据总用时间:" + writeTotalTime + " 平均每批次用时间：" + (writeTotalTime / (i + 1)) + " 平均每万条数据用时间：" + (10000.0 * writeTotalTime / totalDataVolume / 1000) + "秒", DataSyncLogService.LogLevel.INFO);
            // The estimate is the average ms per pass times partitions, added to the start time.
            // With partition 0, partitions 4 and 30000 ms after the first pass, it is start plus
            // 120000 ms.
            getLogService().addLog("同步开始时间：" + SDF.format(startTime) + "  预计结束时间：" + SDF.format(startTime + ((readTotalTime + writeTotalTime) * 1.0 / (i + 1) * partitions)), DataSyncLogService.LogLevel.INFO);
        }

        getLogService().addLog("--------------------------------当前实体表数据处理完成-------------------------------", DataSyncLogService.LogLevel.INFO);

    }

    /**
     * Replaces the log service, including one created lazily earlier.
     */
    public void setLogService(DataSyncLogService logService) {
        this.logService = logService;
    }

    /**
     * Swaps the callback that doSync(int) runs after all services finish.
     */
    public void setCompleteCallback(CompleteCallbackImpl completeCallbackImpl){
        this.completeCallbackImpl = completeCallbackImpl;
    }
}
