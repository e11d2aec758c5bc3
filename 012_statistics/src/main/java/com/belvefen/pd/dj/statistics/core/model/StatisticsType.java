package com.belvefen.pd.dj.statistics.core.model;

/**
 * A kind of statistics, by code and name.
 */
public interface StatisticsType {

    String getCode();

    String getName();
}
