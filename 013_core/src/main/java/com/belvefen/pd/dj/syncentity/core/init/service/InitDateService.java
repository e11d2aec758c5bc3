/*
 * Deprecated service for the initial data load: init notes the start time, zeroes its read, write
 * and volume counters and puts the partition count into a parameter map, and getLogService
 * supplies a log service.
 */
package com.belvefen.pd.dj.syncentity.core.init.service;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.syncentity.core.init.service.impl.InitDateServiceImpl;
import com.belvefen.pd.dj.syncentity.core.log.DataSyncLogService;
import com.belvefen.pd.dj.syncentity.core.log.impl.DefaultLogServiceImpl;
import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class InitDateService extends DefaultService implements InitDateServiceImpl {

    private DataSyncLogService logService;

    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    public void init(int partitions, int partition, DataSyncService dataSyncService) {

        long startTime = System.currentTimeMillis();
        long readTotalTime = 0;//读取总时间
        long writeTotalTime = 0;//写入总时间
        long totalDataVolume = 0;//总数据量
        HashMap<String, Object> map = new HashMap<>();
        map.put("partitions", partitions);
    }

    public DataSyncLogService getLogService() {
        // The first call creates a DefaultLogServiceImpl; later calls return that same instance,
        // since nothing else in this class assigns the field.
        if (logService == null) {
            logService = new DefaultLogServiceImpl();
        }
        return logService;
    }
}
