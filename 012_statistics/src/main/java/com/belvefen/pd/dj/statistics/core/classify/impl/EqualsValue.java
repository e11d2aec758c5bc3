package com.belvefen.pd.dj.statistics.core.classify.impl;

import com.belvefen.pd.dj.statistics.config.service.ClassifyParam;
import com.belvefen.pd.dj.statistics.core.classify.ClassifyDataValue;

import java.util.Map;

/**
 * Counts the rows whose value equals the given one (compared as text, so 1 and "1" match).
 */
public class EqualsValue implements ClassifyDataValue {

    private final Object value;

    public EqualsValue(Object value) {
        this.value = value;
    }

    public EqualsValue(ClassifyParam param) {
        this(param.getValue());
    }

    @Override
    public boolean decide(Object value, Map row) {
        return value != null && this.value != null && String.valueOf(this.value).equals(String.valueOf(value));
    }
}
