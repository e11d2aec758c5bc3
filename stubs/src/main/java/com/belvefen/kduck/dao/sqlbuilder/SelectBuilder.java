// Stand-in for the kduck framework's SelectBuilder: builds a SELECT over one table or view and its
// joins (or adds to a given SQL), with bound fields, conditions (see ConditionBuilder) also on joins,
// default conditions of QueryConditionDefiner beans, GROUP BY (given, or of the bound fields beside
// aggregates) and ORDER BY, as SQL with `?` parameters.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import org.springframework.cglib.beans.BeanMap;

public class SelectBuilder {

    public enum AggregateType {
        SUM, COUNT, MAX, MIN, AVG
    }

    private static class TableRef {
        String join;
        String alias;
        BeanEntityDef def;
        String on;
        SelectConditionBuilder onConditions;
    }

    private final List<TableRef> tables = new ArrayList<>();
    private final List<String> fields = new ArrayList<>();
    private final java.util.Set<String> boundNames = new java.util.HashSet<>();
    private final List<String> groupFields = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private final List<String[]> dynamicOrders = new ArrayList<>();
    private final Set<String> disabledDefaults = new HashSet<>();
    private boolean aggregate;
    private String baseSql;
    private boolean sqlHasWhere;
    private Map<String, Object> paramMap;
    private SelectConditionBuilder where;

    public SelectBuilder() {
    }

    public SelectBuilder(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    /** Conditions and order of this builder are added to the given SQL. */
    public SelectBuilder(String sql, Map<String, Object> paramMap) {
        this.baseSql = sql;
        this.paramMap = paramMap;
    }

    public SelectBuilder(BeanEntityDef entityDef) {
        from("", entityDef);
    }

    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this(entityDef);
        this.paramMap = paramMap;
    }

    public SelectBuilder from(String alias, BeanEntityDef entityDef) {
        return join(null, alias, entityDef, null);
    }

    public SelectBuilder innerJoinOn(String alias, BeanEntityDef entityDef, String joinAttrs) {
        return join("INNER JOIN", alias, entityDef, joinAttrs);
    }

    public SelectBuilder leftJoinOn(String alias, BeanEntityDef entityDef, String joinAttrs) {
        return join("LEFT JOIN", alias, entityDef, joinAttrs);
    }

    /**
     * Left join on the primary key of a table already joined that the new table holds, else on the first attribute
     * that the new table shares with a table already joined.
     */
    public SelectBuilder leftJoin(String alias, BeanEntityDef entityDef) {
        for (BeanFieldDef field : entityDef.getFieldList()) {
            TableRef joined = findTable(field.getAttrName());
            if (joined != null && joined.def.getFieldDef(field.getAttrName()).isPk()) {
                return join("LEFT JOIN", alias, entityDef, field.getAttrName());
            }
        }
        for (BeanFieldDef field : entityDef.getFieldList()) {
            if (findTable(field.getAttrName()) != null) {
                return join("LEFT JOIN", alias, entityDef, field.getAttrName());
            }
        }
        throw new IllegalArgumentException("没有可关联的属性：" + entityDef.getEntityCode());
    }

    private SelectBuilder join(String join, String alias, BeanEntityDef entityDef, String joinAttrs) {
        TableRef ref = new TableRef();
        ref.join = join;
        ref.alias = alias == null ? "" : alias;
        ref.def = entityDef;
        if (joinAttrs != null) {
            String[] attrs = joinAttrs.split(":");
            String leftAttr = attrs[0];
            String rightAttr = attrs.length > 1 ? attrs[1] : attrs[0];
            TableRef left = findTable(leftAttr);
            BeanFieldDef rightField = entityDef.getFieldDef(rightAttr);
            if (left == null || rightField == null) {
                throw new IllegalArgumentException("关联属性不存在：" + joinAttrs);
            }
            ref.on = column(left.alias, left.def.getFieldDef(leftAttr)) + " = " + column(ref.alias, rightField);
        }
        tables.add(ref);
        return this;
    }

    /** A further ON condition of the last join, with its value from the parameter map. */
    public SelectBuilder andOn(String column, ConditionBuilder.ConditionType type, String attrName) {
        TableRef last = tables.get(tables.size() - 1);
        if (last.onConditions == null) {
            last.onConditions = new SelectConditionBuilder(this);
        }
        last.onConditions.and(column, type, attrName);
        return this;
    }

    void groupBy(String column) {
        groupBy.add(column);
    }

    private TableRef findTable(String attrName) {
        for (int i = tables.size() - 1; i >= 0; i--) {
            if (tables.get(i).def.getFieldDef(attrName) != null) {
                return tables.get(i);
            }
        }
        return null;
    }

    private static String column(String alias, BeanFieldDef field) {
        return alias.isEmpty() ? field.getFieldName() : alias + "." + field.getFieldName();
    }

    /** Binds the fields; a column name that an earlier table already binds is left out (one value a name). */
    public SelectBuilder bindFields(String alias, List<BeanFieldDef> fieldList) {
        for (BeanFieldDef field : fieldList) {
            if (!boundNames.add(field.getFieldName().toLowerCase())) {
                continue;
            }
            String column = column(alias == null ? "" : alias, field);
            fields.add(column);
            groupFields.add(column);
        }
        return this;
    }

    public SelectBuilder bindAliasField(String alias, BeanFieldDef field, String aliasName) {
        String column = column(alias == null ? "" : alias, field);
        fields.add(column + " AS " + aliasName);
        groupFields.add(column);
        return this;
    }

    public SelectBuilder bindAggregate(String column, AggregateType type) {
        String name = column.contains(".") ? column.substring(column.lastIndexOf('.') + 1) : column;
        fields.add(type + "(" + column + ") AS " + name);
        aggregate = true;
        return this;
    }

    public void bindParamMap(Object params) {
        this.paramMap = params instanceof Map ? (Map<String, Object>) params : BeanMap.create(params);
    }

    public void setDisableDefaultCondition(String tableCode) {
        disabledDefaults.add(tableCode.toLowerCase());
    }

    public SelectConditionBuilder where() {
        if (where == null) {
            where = new SelectConditionBuilder(this);
        }
        return where;
    }

    /** With false, the conditions continue a WHERE clause that the given SQL already has. */
    public SelectConditionBuilder where(boolean newWhere) {
        sqlHasWhere = !newWhere;
        return where();
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String attrName) {
        return where().and(column, type, attrName);
    }

    public SelectConditionBuilder get() {
        return where();
    }

    public OrderBuilder orderBy() {
        return new OrderBuilder();
    }

    public DynamicOrderBuilder orderByDynamic() {
        return new DynamicOrderBuilder();
    }

    public QuerySupport build() {
        List<Object> values = new ArrayList<>();
        StringBuilder sql = new StringBuilder(baseSql != null ? baseSql : "SELECT ");
        if (baseSql == null) {
            sql.append(fields.isEmpty() ? "*" : String.join(",", fields)).append(" FROM ");
        }
        for (TableRef table : tables) {
            if (table.join != null) {
                sql.append(' ').append(table.join).append(' ');
            }
            sql.append(table.def.getTableName());
            if (!table.alias.isEmpty()) {
                sql.append(' ').append(table.alias);
            }
            if (table.on != null) {
                sql.append(" ON ").append(table.on);
                String extra = table.onConditions == null ? "" : table.onConditions.toSql(paramMap, values);
                if (!extra.isEmpty()) {
                    sql.append(" AND ").append(extra);
                }
            }
        }
        addDefaultConditions();
        String condition = where == null ? "" : where.toSql(paramMap, values);
        if (!condition.isEmpty()) {
            sql.append(baseSql != null && sqlHasWhere ? " AND " : " WHERE ").append(condition);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(",", groupBy));
        } else if (aggregate && !groupFields.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(",", groupFields));
        }
        List<String> orderList = new ArrayList<>(orders);
        for (String[] mapping : dynamicOrders) {
            Object direction = paramMap == null ? null : paramMap.get(mapping[1]);
            if (direction != null && direction.toString().matches("(?i)asc|desc")) {
                orderList.add(mapping[0] + " " + direction.toString().toUpperCase());
            }
        }
        if (!orderList.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderList));
        }
        final String text = sql.toString();
        return new QuerySupport() {
            @Override
            public String getQuerySql() {
                return text;
            }

            @Override
            public List<Object> getParamValueList() {
                return values;
            }
        };
    }

    private boolean defaultsAdded;

    private void addDefaultConditions() {
        if (defaultsAdded || SpringBeanUtils.getApplicationContext() == null) {
            return;
        }
        defaultsAdded = true;
        Map<String, QueryConditionDefiner> definers =
                SpringBeanUtils.getApplicationContext().getBeansOfType(QueryConditionDefiner.class);
        for (TableRef table : tables) {
            for (QueryConditionDefiner definer : definers.values()) {
                String code = definer.tableCode().toLowerCase();
                if (!disabledDefaults.contains(code) && code.equalsIgnoreCase(table.def.getTableName())) {
                    QueryConditionDefiner.DefaultCondition condition = definer.conditionDefine(table.def);
                    where().andValue(column(table.alias, condition.getField()), condition.getType(), condition.getValue());
                }
            }
        }
    }

    public class OrderBuilder {

        public OrderBuilder asc(String column) {
            orders.add(column + " ASC");
            return this;
        }

        public OrderBuilder desc(String column) {
            orders.add(column + " DESC");
            return this;
        }
    }

    public class DynamicOrderBuilder {

        /** Orders by the column when the parameter map holds "asc" or "desc" under the name. */
        public DynamicOrderBuilder mapping(String column, String paramName) {
            dynamicOrders.add(new String[]{column, paramName});
            return this;
        }
    }
}
