/*
 * Recomputes the stored counts for each configured statistics object. It reloads each object with
 * its fields, groups all rows of the object's entity table by orgId and runs one DataProcessor per
 * org group. Before storing, it deletes every statistics_data row of the object's code, then
 * writes one row per counted index of each org. The steps run in order per object, and objects
 * that are skipped keep their earlier counts.
 */
package com.belvefen.pd.dj.statistics.core.service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.statistics.config.service.StatisticsConfigService;
import com.belvefen.pd.dj.statistics.config.service.StatisticsObjectConfig;
import com.belvefen.pd.dj.statistics.core.DataField;
import com.belvefen.pd.dj.statistics.core.DataProcessor;
import com.belvefen.pd.dj.statistics.core.model.DimensionIndex;
import com.belvefen.pd.dj.statistics.core.model.DimensionItem;
import com.belvefen.pd.dj.statistics.core.model.StatisticsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Counts, for every configured statistics object, the rows of its entity table per organisation
 * (orgId) with a DataProcessor, and stores the counts in statistics_data in place of the earlier
 * ones. Run after each entity synchronisation.
 */
@Service
public class StatisticsDataService extends DefaultService {

    public static final String TABLE_STATISTICS_DATA = "statistics_data";

    @Autowired
    private StatisticsConfigService statisticsConfigService;

    /**
     * Runs over all objects in one call, so a test or caller processing one object's data also
     * recomputes every other object.
     */
    public void processStatisticsData() {
        // Passes no page when listing.
        for (StatisticsObjectConfig object : statisticsConfigService.listObjectConfig(null)) {
            // Reloads by code so the config carries its DataField list with their values.
            StatisticsObjectConfig config = statisticsConfigService.getObjectConfigByTypeCode(object.getCode());
            // Skipping here happens before the delete, so an object without config, entity table
            // or fields keeps its old statistics_data rows.
            if (config == null || config.getEntityCode() == null || config.getDataFieldList().isEmpty()) {
                continue;
            }
            // One processor per object, reused for every org group below.
            DataProcessor processor = new DataProcessor().setupStatisticsObject(config);
            for (DataField dataField : config.getDataFieldList()) {
                processor.addDataField(dataField);
            }
            // LinkedHashMap keeps orgs in first-seen order; rows without orgId form one group
            // under a null key.
            Map<String, List<Map<String, Object>>> rowsByOrg = new LinkedHashMap<>();
            // Reads every row of the entity table with no filter.
            for (ValueMap row : super.list(new SelectBuilder(super.getEntityDef(config.getEntityCode())).build())) {
                rowsByOrg.computeIfAbsent(row.getValueAsString("orgId"), k -> new ArrayList<>()).add(row);
            }
            // Deletes by code across all orgs, so an org that has no rows now also loses its
            // earlier counts.
            DeleteBuilder delete = new DeleteBuilder(super.getEntityDef(TABLE_STATISTICS_DATA),
                    ParamMap.create("statisticsCode", config.getCode()).toMap());
            delete.where("statistics_code", ConditionBuilder.ConditionType.EQUALS, "statisticsCode");
            super.executeUpdate(delete.build());
            for (Map.Entry<String, List<Map<String, Object>>> entry : rowsByOrg.entrySet()) {
                store(entry.getKey(), processor.doProcess(entry.getKey(), config, entry.getValue()));
            }
        }
    }

    /**
     * Writes one statistics_data row per index of each item, all stamped with the same time.
     */
    private void store(String orgId, StatisticsData data) {
        Date now = new Date();
        for (DimensionItem item : data.getItems()) {
            for (DimensionIndex index : item.getIndexList()) {
                ValueMap row = new ValueMap();
                row.setValue("orgId", orgId);
                row.setValue("statisticsCode", data.getStatisticsCode());
                row.setValue("statisticsName", data.getStatisticsName());
                row.setValue("itemName", item.getItemName());
                row.setValue("itemLabel", item.getLabel());
                // Stored as text, so 1 becomes "1", a crossed value stays "x-1", and a null value
                // becomes "null".
                row.setValue("indexValue", String.valueOf(index.getIndexValue()));
                row.setValue("indexLabel", index.getLabel());
                row.setValue("indexCount", index.getCount());
                row.setValue("createTime", now);
                super.add(TABLE_STATISTICS_DATA, row);
            }
        }
    }
}
