/*
 * Holds two lists of export template entries, preList and configList; each entry gives a
 * property's order, description, display name and export width.
 */
package com.belvefen.pd.dj.common.config;

import java.util.List;

import lombok.Data;

@Data
public class InfoCollectionConfig {

    private List<ExportTpl> preList;
    private List<ExportTpl> configList;

    @Data
    public class ExportTpl {
        private Integer order;
        private String property;
        private String propertyDesc;
        private String displayName;
        private String exportWidth;
    }

}
