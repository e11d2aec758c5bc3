// Stand-in for the kduck framework's UpdateBuilder: UPDATE of the table's columns whose attributes
// the value map holds (and those of its templates), under the conditions of where() (values from the same map), with `?`
// parameters. Refuses to build without a condition.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

public class UpdateBuilder {

    private final BeanEntityDef entityDef;
    private final Map<String, Object> valueMap;
    private final UpdateFragmentTemplate[] templates;
    private final SelectConditionBuilder where = new SelectConditionBuilder(null);

    public UpdateBuilder(BeanEntityDef entityDef, Map valueMap, UpdateFragmentTemplate... templates) {
        this.entityDef = entityDef;
        this.valueMap = valueMap;
        this.templates = templates;
    }

    public SelectConditionBuilder where() {
        return where;
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String attrName) {
        return where.and(column, type, attrName);
    }

    public QuerySupport build() {
        List<Object> values = new ArrayList<>();
        List<String> sets = new ArrayList<>();
        for (BeanFieldDef field : entityDef.getFieldList()) {
            UpdateFragmentTemplate fieldTemplate = null;
            for (UpdateFragmentTemplate template : templates) {
                if (template.attrName().equals(field.getAttrName())) {
                    fieldTemplate = template;
                }
            }
            Object value = valueMap.get(field.getAttrName());
            if (fieldTemplate != null) {
                sets.add(fieldTemplate.fragment(field));
                values.add(value == null ? fieldTemplate.defaultValue() : value);
            } else if (valueMap.containsKey(field.getAttrName())) {
                sets.add(field.getFieldName() + " = ?");
                values.add(value instanceof Enum ? value.toString() : value);
            }
        }
        String condition = where.toSql(valueMap, values);
        if (sets.isEmpty() || condition.isEmpty()) {
            throw new IllegalArgumentException("更新语句缺少更新字段或条件：" + entityDef.getEntityCode());
        }
        return new DeleteBuilder.Statement("UPDATE " + entityDef.getTableName() + " SET " + String.join(",", sets)
                + " WHERE " + condition, values);
    }
}
