// Stand-in for the kduck framework's BeanDefDepository: reads tables and views, their columns and
// primary keys from the live MariaDB schema (information_schema) and caches them.
package com.belvefen.kduck.dao.definition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.belvefen.kduck.utils.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class BeanDefDepository {

    private static BeanDefDepository instance;

    private final JdbcTemplate jdbcTemplate;
    private final Map<String, BeanEntityDef> cache = new ConcurrentHashMap<>();

    public BeanDefDepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        instance = this;
    }

    static BeanDefDepository instance() {
        return instance;
    }

    public BeanEntityDef getEntityDef(String entityCode) {
        return cache.computeIfAbsent(entityCode.toLowerCase(), key -> load(entityCode));
    }

    public List<BeanFieldDef> getFieldDefList(String entityCode) {
        return getEntityDef(entityCode).getFieldList();
    }

    private BeanEntityDef load(String entityCode) {
        List<String> names = jdbcTemplate.queryForList("select table_name from information_schema.tables "
                + "where table_schema = database() and lower(table_name) = lower(?)", String.class, entityCode);
        if (names.isEmpty()) {
            throw new IllegalArgumentException("实体定义不存在：" + entityCode);
        }
        String tableName = names.get(0);
        List<BeanFieldDef> fields = new ArrayList<>();
        jdbcTemplate.query("select column_name, data_type, column_key from information_schema.columns "
                + "where table_schema = database() and table_name = ? order by ordinal_position", rs -> {
            String column = rs.getString(1);
            fields.add(new BeanFieldDef(StringUtils.toAttrName(column), column,
                    rs.getString(2).toLowerCase(), "PRI".equals(rs.getString(3))));
        }, tableName);
        return new BeanEntityDef(entityCode, tableName, fields);
    }
}
