package com.belvefen.pd.dj.statistics.core.event;

import com.belvefen.pd.dj.statistics.core.model.DimensionItem;

/**
 * Called by DataProcessor for each counted item that trigger accepts.
 */
public interface EventHandler {

    boolean trigger(DimensionItem item);

    void onEvent(DimensionItem item);
}
