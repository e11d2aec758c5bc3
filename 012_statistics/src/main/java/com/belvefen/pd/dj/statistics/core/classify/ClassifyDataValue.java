package com.belvefen.pd.dj.statistics.core.classify;

import java.util.Map;

/**
 * Decides whether a row's value of a field counts for a DataValue; the whole row is given too.
 */
public interface ClassifyDataValue {

    boolean decide(Object value, Map row);
}
