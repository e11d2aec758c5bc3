/*
 * Stores and lists the assessment status-change records of households under the entity definition
 * "cpc_year_poor_eval_log". Adds and updates go straight to the inherited manager. Deletion clears
 * one household's records by yearPoorId. Listing queries by the caller's condition, newest first,
 * and maps each row to a new YearPoorEvalLog.
 */
package com.belvefen.pd.dj.harduser.domain.yearpool.service.impl;

import com.belvefen.kduck.base.core.manager.impl.BaseManager;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorEvalLogCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoorEvalLog;
import com.belvefen.pd.dj.harduser.domain.yearpool.service.YearPoorEvalLogService;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
@Description ${classname 贫困户评定状态流转记录Service实现}<br>
 */
@Service
public class YearPoorEvalLogServiceImpl extends BaseManager<String, YearPoorEvalLog> implements YearPoorEvalLogService{

    @Override
    public String entityDefName() {
        return "cpc_year_poor_eval_log";
    }

    @Override
    public void addYearPoorEvalLog(YearPoorEvalLog yearPoorEvalLog) {
        super.create(yearPoorEvalLog);
    }

    @Override
    public void deleteYearPoorEvalLog(String yearPoorId) {
        // Matches on the yearPoorId field, not the primary key, so one call removes every record
        // of that household.
        super.defaultService.delete(entityDefName(), "yearPoorId", new String[]{yearPoorId});
    }

    @Override
    public List<YearPoorEvalLog> listYearPoorEvalLog(YearPoorEvalLogCondition yearPoorEvalLogCondition) {
        SelectBuilder builder = yearPoorEvalLogCondition.selectBuilder(entityDefName());
        SelectConditionBuilder conditionBuilder = builder.get();
        // Newest first, so element 0 is the latest matched record.
        conditionBuilder.orderBy().desc("create_time");
        ValueMapList list = super.defaultService.list(builder.build());
        if(CollectionUtils.isEmpty(list)){
            // This is the shared immutable empty list, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }else {
            return list.stream().map(x -> {
                YearPoorEvalLog yearPoorEvalLog =new YearPoorEvalLog();
                // Copies the row's values into the fresh entity; the list keeps the query's order.
                yearPoorEvalLog.valueOf(x);
                return yearPoorEvalLog;
            }).collect(Collectors.toList());
        }
    }

    @Override
    public void updateYearPoorEvalLog(YearPoorEvalLog yearPoorEvalLog) {
        super.update(yearPoorEvalLog);
    }


}
