package com.belvefen.pd.dj.statistics.core.model;

/**
 * The count of one value (index) of a dimension item; a new index counts one row.
 */
public class DimensionIndex {

    private final Object indexValue;
    private final DimensionItem item;
    private String label;
    private int count = 1;

    public DimensionIndex(Object indexValue, DimensionItem item) {
        this.indexValue = indexValue;
        this.item = item;
    }

    public void increase() {
        count++;
    }

    public Object getIndexValue() {
        return indexValue;
    }

    public DimensionItem getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }
}
