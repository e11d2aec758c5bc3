package com.belvefen.pd.dj.statistics.core.event;

/**
 * An EventHandler of counted dimension items; DataProcessor runs only these for items.
 */
public interface DimensionItemEventHandler extends EventHandler {
}
