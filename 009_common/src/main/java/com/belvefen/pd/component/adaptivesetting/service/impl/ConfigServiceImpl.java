/*
 * Reads and writes configuration subjects and items through the inherited DefaultService add,
 * update, delete and list calls, each lookup built by select as one equality on one attribute. A
 * subject's items are found by its configId, so getConfigSubject underlies the item lookups and
 * modifyConfigItem. uploaddata walks the subject tree from a root code, deletes what it finds and
 * inserts the sheet rows, all in one transaction.
 */
package com.belvefen.pd.component.adaptivesetting.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigItemValueMap;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigSubjectValueMap;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The adaptive settings on the tables config_subject and config_item.
 */
@Service
public class ConfigServiceImpl extends DefaultService implements ConfigService {

    /**
     * Entity names passed to the DefaultService calls and to getEntityDef.
     */
    private static final String SUBJECT = "CONFIG_SUBJECT";
    private static final String ITEM = "CONFIG_ITEM";

    @Override
    public void saveConfigSubject(ConfigSubjectValueMap subject) {
        super.add(SUBJECT, subject);
    }

    @Override
    public void updateConfigSubject(ConfigSubjectValueMap subject) {
        super.update(SUBJECT, subject);
    }

    @Override
    public ValueMapList getConfigSubjectListByParentId(String parentId) {
        return list(select(SUBJECT, "parentId", parentId));
    }

    @Override
    public ConfigSubject getConfigSubject(String subjectCode) {
        // When several rows share the code only the first returned is used; none gives null.
        ValueMapList subjects = list(select(SUBJECT, "configSubjectCode", subjectCode));
        if (subjects.isEmpty()) {
            return null;
        }
        ValueMap subject = subjects.get(0);
        // Items are matched on the subject's configId, not on its code, and each row is wrapped as
        // a ConfigItem.
        List<ConfigItem> items = list(select(ITEM, "configId", subject.getValueAsString("configId"))).stream()
                .map(ConfigItem::new).collect(Collectors.toList());
        return new ConfigSubject(subject, items);
    }

    @Override
    public void saveConfigItem(ConfigItemValueMap item) {
        super.add(ITEM, item);
    }

    @Override
    public void updateConfigItem(ConfigItemValueMap item) {
        super.update(ITEM, item);
    }

    @Override
    public ConfigItem getConfigItem(String subjectCode, String itemCode) {
        ConfigSubject subject = getConfigSubject(subjectCode);
        if (subject == null) {
            return null;
        }
        // Loads the subject with all its items and keeps the first whose code equals itemCode; a
        // missing subject or no match gives null.
        return subject.getConfigItems().stream().filter(item -> itemCode.equals(item.getConfigItemCode()))
                .findFirst().orElse(null);
    }

    @Override
    public ConfigItem getConfigItem(String itemCode) {
        ValueMapList items = list(select(ITEM, "configItemCode", itemCode));
        return items.isEmpty() ? null : new ConfigItem(items.get(0));
    }

    @Override
    public void modifyConfigItem(String subjectCode, String itemCode, String itemValue, String userId) {
        ConfigItem item = getConfigItem(subjectCode, itemCode);
        if (item == null) {
            throw new RuntimeException("配置项不存在：" + subjectCode + "/" + itemCode);
        }
        ValueMap values = new ValueMap();
        values.put("configItemId", item.getConfigItemId());
        values.put("configItemValue", itemValue);
        super.update(ITEM, values);
    }

    /** Replaces the subjects below the root rootCode, and their items, by the sheets' rows. */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void uploaddata(Map<String, List<Map<String, Object>>> sheets, String rootCode) {
        ConfigSubject root = getConfigSubject(rootCode);
        if (root != null) {
            List<String> subjectIds = new ArrayList<>();
            subjectIds.add(root.getConfigId());
            // The loop bound is read again each pass, so children appended to subjectIds are
            // visited too, a breadth-first walk: root R with children A and B, and C under A,
            // yields R, A, B, C.
            for (int i = 0; i < subjectIds.size(); i++) {
                for (ValueMap child : getConfigSubjectListByParentId(subjectIds.get(i))) {
                    subjectIds.add(child.getValueAsString("configId"));
                }
            }
            String[] ids = subjectIds.toArray(new String[0]);
            // Items go first, matched on configId, then the subjects by id; if any later step
            // throws, the transaction rolls the deletes back with the inserts.
            super.delete(ITEM, "configId", ids);
            super.delete(SUBJECT, ids);
        }
        // With no existing root nothing is deleted but the rows are still inserted; a sheet absent
        // from the map is skipped by addRows.
        addRows(SUBJECT, sheets.get("config_subject"));
        addRows(ITEM, sheets.get("item"));
    }

    private void addRows(String table, List<Map<String, Object>> rows) {
        if (rows == null) {
            return;
        }
        for (Map<String, Object> row : rows) {
            ValueMap values = new ValueMap(row);
            // Drops bookkeeping keys so only column values reach add; ExcelUtils puts
            // excelSheetName and excelRowNumber on every row it reads.
            values.remove("sql");
            values.remove("excelSheetName");
            values.remove("excelRowNumber");
            super.add(table, values, false);
        }
    }

    private QuerySupport select(String table, String attr, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(attr, value);
        SelectBuilder builder = new SelectBuilder(getEntityDef(table), params);
        // The column name comes from the entity's field definition for attr, and the last argument
        // names the params key that holds value.
        builder.where().and(getEntityDef(table).getFieldDef(attr).getFieldName(), ConditionType.EQUALS, attr);
        return builder.build();
    }
}
