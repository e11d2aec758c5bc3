package com.belvefen.pd.dj.statistics.config.service;

/**
 * One parameter of a value classifier, read from a value config's classifyParams JSON
 * (e.g. [{"value":"01"}]).
 */
public class ClassifyParam {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
