package com.belvefen.pd.dj.syncentity.core.log;

import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;

import java.util.Map;

/**
 * @Description 日志接口
 */
public interface DataSyncLogService {

    /**
     * 添加数据日志
     *
     * @param code       数据编码
     * @param optType    操作类型
     * @param logContent 日志内容
     */
    void addDataLog(String code, DataSyncService.OperateType optType, Map<String, Object> logContent);

    /**
     * 添加业务日志
     *
     * @param code    数据编码
     * @param dataNum 数据数量
     */
    void addBusinessLog(String code, int dataNum);

    /**
     * 日志添加到日志文件的API
     *
     * @param log   日志内容
     * @param level 日志等级
     */
    void addLog(String log, LogLevel level);

    /**
     * The order runs from least to most severe; DefaultLogServiceImpl maps each value to the
     * matching logger method.
     */
    enum LogLevel {
        TRACE, DEBUG, INFO, WARN, ERROR
    }


}
