package com.belvefen.pd.dj.statistics.core.classify.impl;

import com.belvefen.pd.dj.statistics.config.service.ClassifyParam;
import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;

import java.util.Map;

/**
 * Counts the rows whose value does not contain the given text (an empty value counts).
 */
public class NotContainValue implements ClassifyDataValue {

    private final String value;

    public NotContainValue(ClassifyParam param) {
        this.value = param.getValue();
    }

    @Override
    public boolean decide(Object value, Map row) {
        return value == null || !String.valueOf(value).contains(this.value);
    }
}
