package com.belvefen.pd.dj.statistics.core.classify.impl;

import com.belvefen.pd.dj.statistics.core.DataValue;
import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;

import java.util.Map;

/**
 * Classifier of a crossed value: the row's value must count for the first DataValue, and the row's
 * value of the second DataValue's field must count for the second.
 */
public class MultipleDataValue implements ClassifyDataValue {

    private final DataValue first;
    private final DataValue second;

    public MultipleDataValue(DataValue first, DataValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean decide(Object value, Map row) {
        return first.getClassifyDataValue().decide(value, row)
                && second.getClassifyDataValue().decide(row.get(second.getDataField().getFieldCode()), row);
    }
}
