/*
 * Declares the operations on a tree of configuration subjects and their items: saving and updating
 * rows of either table, reading a subject with its items by code, finding one item, changing an
 * item's value, and replacing a whole subtree from uploaded sheets.
 */
package com.belvefen.pd.component.adaptivesetting.service;

import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigItemValueMap;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigSubjectValueMap;

/**
 * The adaptive settings: a tree of configuration subjects, each with its items.
 */
public interface ConfigService {

    void saveConfigSubject(ConfigSubjectValueMap subject);

    void updateConfigSubject(ConfigSubjectValueMap subject);

    ValueMapList getConfigSubjectListByParentId(String parentId);

    ConfigSubject getConfigSubject(String subjectCode);

    void saveConfigItem(ConfigItemValueMap item);

    void updateConfigItem(ConfigItemValueMap item);

    ConfigItem getConfigItem(String subjectCode, String itemCode);

    ConfigItem getConfigItem(String itemCode);

    /**
     * Throws when the subject has no item with this code.
     */
    void modifyConfigItem(String subjectCode, String itemCode, String itemValue, String userId);

    void uploaddata(Map<String, List<Map<String, Object>>> sheets, String rootCode);
}
