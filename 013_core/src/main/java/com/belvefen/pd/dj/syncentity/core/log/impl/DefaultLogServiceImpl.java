/*
 * Writes sync logs through commons-logging: addDataLog at DEBUG with code and operation type,
 * addBusinessLog at INFO with code and data count, and addLog at the caller's chosen level.
 */
package com.belvefen.pd.dj.syncentity.core.log.impl;

import com.belvefen.pd.dj.syncentity.core.log.DataSyncLogService;
import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description 默认日志实现
 */
public class DefaultLogServiceImpl implements DataSyncLogService {

    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public void addDataLog(String code, DataSyncService.OperateType optType, Map<String, Object> logContent) {
        if (logger.isDebugEnabled()) {
            logger.debug("【数据同步】code=" + code + ",operateType=" + optType);
        }
    }

    @Override
    public void addBusinessLog(String code, int dataNum) {
        if (logger.isInfoEnabled()) {
            logger.info("【数据同步】code=" + code + ",dataNum=" + dataNum);
        }
    }

    @Override
    public void addLog(String log, LogLevel level) {
        // Every level, WARN and ERROR included, is skipped unless INFO is enabled; TRACE and DEBUG
        // also need their own level enabled to appear.
        if (!logger.isInfoEnabled()) {
            return;
        }
        switch (level) {
            case TRACE:
                logger.trace(log);
                break;
            case DEBUG:
                logger.debug(log);
                break;
            case INFO:
                logger.info(log);
                break;
            case WARN:
                logger.warn(log);
                break;
            case ERROR:
                logger.error(log);
                break;
            // Reachable only if LogLevel gains a constant with no case here; a null level throws
            // NullPointerException at the switch instead.
            default:
                throw new RuntimeException("没有的枚举类型,需要手动配置");
        }
    }
}
