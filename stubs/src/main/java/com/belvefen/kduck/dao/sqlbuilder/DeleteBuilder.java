// Stand-in for the kduck framework's DeleteBuilder: DELETE from the table under the conditions of
// where() (values from the parameter map), with `?` parameters. Refuses to build without a
// condition.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;

public class DeleteBuilder {

    private final BeanEntityDef entityDef;
    private final Map<String, Object> paramMap;
    private final SelectConditionBuilder where = new SelectConditionBuilder(null);

    public DeleteBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this.entityDef = entityDef;
        this.paramMap = paramMap;
    }

    public SelectConditionBuilder where() {
        return where;
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String attrName) {
        return where.and(column, type, attrName);
    }

    public QuerySupport build() {
        List<Object> values = new ArrayList<>();
        String condition = where.toSql(paramMap, values);
        if (condition.isEmpty()) {
            throw new IllegalArgumentException("删除语句缺少条件：" + entityDef.getEntityCode());
        }
        return new Statement("DELETE FROM " + entityDef.getTableName() + " WHERE " + condition, values);
    }

    static class Statement implements QuerySupport {

        private final String sql;
        private final List<Object> values;

        Statement(String sql, List<Object> values) {
            this.sql = sql;
            this.values = values;
        }

        @Override
        public String getQuerySql() {
            return sql;
        }

        @Override
        public List<Object> getParamValueList() {
            return values;
        }
    }
}
