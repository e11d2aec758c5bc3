package com.belvefen.pd.elearning.classes.classasses.service;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The default assessment groups of a class and their check items, configured under
 * {@code class.classes-check.data} (assesType, assesTypeName, checkItemList of fieldCode, fieldName, fieldType, fieldValue).
 */
@Component
@ConfigurationProperties(prefix = "class.classes-check")
public class DefClassCheckList {

    private List<ClassCheck> data = new ArrayList<>();

    public List<ClassCheck> getData() {
        return data;
    }

    public void setData(List<ClassCheck> data) {
        this.data = data;
    }
}
