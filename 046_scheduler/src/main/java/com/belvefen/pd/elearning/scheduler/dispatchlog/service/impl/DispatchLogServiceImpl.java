/*
 * Implements the dispatch log service by passing each call unchanged to the MyBatis mapper. It
 * adds no checks, mapping or transaction handling of its own, so results and exceptions from the
 * mapper go straight back to the caller.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.service.impl;

import com.belvefen.pd.elearning.scheduler.dispatchlog.dao.DispatchLogDao;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLog;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogQuery;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 调度日志业务实现
 */
@Service
public class DispatchLogServiceImpl implements DispatchLogService {

    /**
     * Spring injects the mapper proxy here; this service keeps no other state.
     */
    @Autowired
    private DispatchLogDao dispatchLogDao;

    @Override
    public List<DispatchLog> getDispatchLogList(DispatchLogQuery query) {
        return dispatchLogDao.getDispatchLogList(query);
    }

    @Override
    public DispatchLog getDispatchLog(String logId) {
        // Returns what the mapper finds, which MyBatis gives as null when no row matches.
        return dispatchLogDao.getDispatchLog(logId);
    }

    @Override
    public void addDispatchLog(DispatchLog DispatchLog) {
        dispatchLogDao.addDispatchLog(DispatchLog);
    }

    @Override
    public void updateDispatchLog(DispatchLog DispatchLog) {
        dispatchLogDao.updateDispatchLog(DispatchLog);
    }
}
