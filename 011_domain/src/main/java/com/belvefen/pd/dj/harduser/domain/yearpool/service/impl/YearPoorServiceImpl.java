/*
 * Keeps yearly household records under the entity definition "cpc_year_poor", keyed by a String
 * id. Add, update, get and delete pass straight to the inherited manager. Listing builds a query
 * from the caller's condition, sorts it by create_time with the newest first, fetches one page and
 * maps each row onto a new YearPoor.
 */
package com.belvefen.pd.dj.harduser.domain.yearpool.service.impl;

import com.belvefen.kduck.base.core.manager.impl.BaseManager;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoor;
import com.belvefen.pd.dj.harduser.domain.yearpool.service.YearPoorService;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
@Description ${classname 贫困户年度库Service实现}<br>
 */
@Service
public class YearPoorServiceImpl extends BaseManager<String, YearPoor> implements YearPoorService{

    @Override
    public String entityDefName() {
        return "cpc_year_poor";
    }

    @Override
    public String addYearPoor(YearPoor yearPoor) {
        // Returns the key from create in its String form, which callers can pass to getYearPoor or
        // deleteYearPoor.
        return super.create(yearPoor).toString();
    }

    @Override
    public void updateYearPoor(YearPoor yearPoor) {
        super.update(yearPoor);
    }

    @Override
    public YearPoor getYearPoor(String yearPoorId ) {
        return super.get(yearPoorId);
    }

    @Override
    public List<YearPoor> listYearPoor(YearPoorCondition yearPoorCondition, Page page) {
        SelectBuilder builder = yearPoorCondition.selectBuilder(entityDefName());
        SelectConditionBuilder conditionBuilder = builder.get();
        // The sort is added to the query before paging, so each page follows newest-first order.
        conditionBuilder.orderBy().desc("create_time");
        ValueMapList list = super.defaultService.list(builder.build(), page);
        if (CollectionUtils.isEmpty(list)){
            // This is the same shared immutable empty list when no row matches, so callers must
            // not add to it.
            return Collections.EMPTY_LIST;
        }else {
            return list.stream().map(x -> {
                YearPoor yearPoor = new YearPoor();
                yearPoor.valueOf(x);
                return yearPoor;
            }).collect(Collectors.toList());
        }
    }

    @Override
    public void deleteYearPoor(String yearPoorId) {
        super.remove(yearPoorId);
    }


}
