/*
 * One counted field of a statistics result, whose indexes are appended as DataProcessor creates
 * them.
 */
package com.belvefen.pd.dj.statistics.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A counted dimension (field) with the counts of its values.
 */
public class DimensionItem {

    /**
     * The field code; for a crossed field the test sees the second field's code, education.
     */
    private final String itemName;
    /**
     * The display label, such as the field name or cross name.
     */
    private String label;
    private final List<DimensionIndex> indexList = new ArrayList<>();

    public DimensionItem(String itemName) {
        this.itemName = itemName;
    }

    public void addIndex(DimensionIndex index) {
        indexList.add(index);
    }

    public String getItemName() {
        return itemName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<DimensionIndex> getIndexList() {
        return indexList;
    }
}
