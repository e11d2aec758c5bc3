/*
 * One result of DataProcessor.doProcess, holding a DimensionItem per counted field.
 */
package com.belvefen.pd.dj.statistics.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The counted items of one kind of statistics.
 */
public class StatisticsData {

    private final String statisticsName;
    /**
     * Becomes statistics_code in statistics_data, where earlier counts are deleted by it.
     */
    private final String statisticsCode;
    private final List<DimensionItem> items = new ArrayList<>();

    public StatisticsData(String statisticsName, String statisticsCode) {
        this.statisticsName = statisticsName;
        this.statisticsCode = statisticsCode;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public String getStatisticsCode() {
        return statisticsCode;
    }

    public List<DimensionItem> getItems() {
        return items;
    }
}
