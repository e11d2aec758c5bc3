// Stand-in for the kduck framework's DefaultService: adds, updates, deletes, gets, lists (with
// Page), batch-adds, checks existence and runs updates on the MariaDB table or view named by the
// table code (any case), mapping bean attributes (camelCase of the column names) to the columns
// read from the live schema. Every value goes in as a `?` parameter.
package com.belvefen.kduck.service;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import com.belvefen.kduck.dao.NameFieldFilter;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.utils.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Service;

@Service
@Primary
public class DefaultService {

    private static final AtomicLong LAST_ID = new AtomicLong();

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BeanDefDepository beanDefDepository;

    @Autowired
    private ApplicationContext applicationContext;

    public BeanEntityDef getEntityDef(String entityCode) {
        return beanDefDepository.getEntityDef(entityCode);
    }

    public List<BeanFieldDef> getFieldDefList(String entityCode) {
        return beanDefDepository.getFieldDefList(entityCode);
    }

    public QuerySupport getQuery(Class<? extends QueryCreator> queryType, Map<String, Object> paramMap) {
        QueryCreator creator;
        Map<String, ? extends QueryCreator> beans = applicationContext.getBeansOfType(queryType);
        try {
            creator = beans.isEmpty() ? queryType.newInstance() : beans.values().iterator().next();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法创建查询：" + queryType.getName(), e);
        }
        return creator.createQuery(paramMap == null ? new HashMap<>() : paramMap, beanDefDepository);
    }

    public Serializable add(String entityCode, Map valueMap) {
        return add(entityCode, valueMap, true);
    }

    /** Adds the row; with generateKey an empty primary key gets a new id, which is put back into the map. */
    public Serializable add(String entityCode, Map valueMap, boolean generateKey) {
        BeanEntityDef def = getEntityDef(entityCode);
        BeanFieldDef pk = pkField(def);
        boolean dbKey = false;
        if (generateKey && pk != null && isEmpty(valueMap.get(pk.getAttrName()))) {
            if (pk.isCharType() || pk.getDataType().equals("bigint")) {
                long id = LAST_ID.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() * 1000));
                valueMap.put(pk.getAttrName(), pk.isCharType() ? String.valueOf(id) : (Object) id);
            } else {
                dbKey = true;
            }
        }
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (BeanFieldDef field : def.getFieldList()) {
            Object value = valueMap.get(field.getAttrName());
            if (value != null) {
                columns.add("`" + field.getFieldName() + "`");
                values.add(toJdbc(value));
            }
        }
        String sql = "INSERT INTO " + def.getTableName() + " (" + String.join(",", columns) + ") VALUES ("
                + String.join(",", Collections.nCopies(columns.size(), "?")) + ")";
        if (dbKey) {
            GeneratedKeyHolder keyHolder = new GeneratedKeyHolder();
            jdbcTemplate.update(con -> {
                PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                for (int i = 0; i < values.size(); i++) {
                    ps.setObject(i + 1, values.get(i));
                }
                return ps;
            }, keyHolder);
            valueMap.put(pk.getAttrName(), keyHolder.getKey().intValue());
        } else {
            jdbcTemplate.update(sql, values.toArray());
        }
        return pk == null ? null : (Serializable) valueMap.get(pk.getAttrName());
    }

    public Serializable[] batchAdd(String entityCode, List<? extends Map> valueList) {
        return batchAdd(entityCode, valueList.toArray(new Map[0]), true);
    }

    public Serializable[] batchAdd(String entityCode, Map[] values) {
        return batchAdd(entityCode, values, true);
    }

    public Serializable[] batchAdd(String entityCode, Map[] values, boolean generateKey) {
        Serializable[] ids = new Serializable[values.length];
        for (int i = 0; i < values.length; i++) {
            ids[i] = add(entityCode, values[i], generateKey);
        }
        return ids;
    }

    /** Adds the rows, each with the given attribute values put in first. */
    public Serializable[] batchAdd(String entityCode, Map[] values, Map<String, Object> sharedValues) {
        for (Map value : values) {
            value.putAll(sharedValues);
        }
        return batchAdd(entityCode, values, true);
    }

    /** Updates the columns whose attributes the map holds, on the row of its primary key. */
    public void update(String entityCode, Map valueMap) {
        BeanEntityDef def = getEntityDef(entityCode);
        update(entityCode, def.getPkFieldDef().getAttrName(), valueMap);
    }

    /** Updates the columns whose attributes the map holds, on the rows whose attribute equals the map's value. */
    public void update(String entityCode, String attrName, Map valueMap) {
        BeanEntityDef def = getEntityDef(entityCode);
        BeanFieldDef key = field(def, attrName);
        Object keyValue = valueMap.get(key.getAttrName());
        if (isEmpty(keyValue)) {
            throw new IllegalArgumentException("更新缺少条件属性值：" + attrName);
        }
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (BeanFieldDef field : def.getFieldList()) {
            if (field != key && !field.isPk() && valueMap.containsKey(field.getAttrName())) {
                sets.add("`" + field.getFieldName() + "` = ?");
                values.add(toJdbc(valueMap.get(field.getAttrName())));
            }
        }
        if (sets.isEmpty()) {
            return;
        }
        values.add(toJdbc(keyValue));
        jdbcTemplate.update("UPDATE " + def.getTableName() + " SET " + String.join(",", sets) + " WHERE "
                + key.getFieldName() + " = ?", values.toArray());
    }

    public void delete(String entityCode, Serializable[] ids) {
        delete(entityCode, getEntityDef(entityCode).getPkFieldDef().getAttrName(), ids);
    }

    public void delete(String entityCode, String attrName, Serializable[] values) {
        if (values == null || values.length == 0) {
            return;
        }
        BeanEntityDef def = getEntityDef(entityCode);
        jdbcTemplate.update("DELETE FROM " + def.getTableName() + " WHERE " + field(def, attrName).getFieldName()
                + " IN (" + String.join(",", Collections.nCopies(values.length, "?")) + ")", (Object[]) values);
    }

    public ValueMap get(String entityCode, Serializable id) {
        BeanEntityDef def = getEntityDef(entityCode);
        return first(def, def.getPkFieldDef(), id);
    }

    public <T> T getForBean(String entityCode, Serializable id, Function<Map, T> creator) {
        ValueMap valueMap = get(entityCode, id);
        return valueMap == null ? null : creator.apply(valueMap);
    }

    public <T> T getForBean(String entityCode, String attrName, Object value, Function<Map, T> creator) {
        return getForBean(entityCode, attrName, value, null, creator);
    }

    public <T> T getForBean(String entityCode, String attrName, Object value, NameFieldFilter filter,
                            Function<Map, T> creator) {
        BeanEntityDef def = getEntityDef(entityCode);
        ValueMap valueMap = first(def, field(def, attrName), value);
        if (valueMap == null) {
            return null;
        }
        if (filter != null) {
            filter.filter(valueMap);
        }
        return creator.apply(valueMap);
    }

    public <T> T getForBean(QuerySupport query, Function<Map, T> creator) {
        ValueMapList list = list(query);
        return list.isEmpty() ? null : creator.apply(list.get(0));
    }

    public ValueMapList list(QuerySupport query) {
        return list(query, null);
    }

    public ValueMapList list(QuerySupport query, Page page) {
        String sql = query.getQuerySql();
        List<Object> values = new ArrayList<>(query.getParamValueList());
        if (page != null) {
            Integer count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Integer.class,
                    values.toArray());
            page.calculate(count);
            if (page.getPageSize() > 0) {
                sql = sql + " LIMIT ?, ?";
                values.add(page.getFirstResult());
                values.add(page.getPageSize());
            }
        }
        ValueMapList result = new ValueMapList();
        result.addAll(jdbcTemplate.query(sql, values.toArray(), ROW_MAPPER));
        return result;
    }

    public <T> List<T> listForBean(QuerySupport query, Function<Map, T> creator) {
        return listForBean(query, null, null, creator);
    }

    public <T> List<T> listForBean(QuerySupport query, Page page, Function<Map, T> creator) {
        return listForBean(query, page, null, creator);
    }

    public <T> List<T> listForBean(QuerySupport query, Page page, NameFieldFilter filter, Function<Map, T> creator) {
        List<T> result = new ArrayList<>();
        for (ValueMap valueMap : list(query, page)) {
            if (filter != null) {
                filter.filter(valueMap);
            }
            result.add(creator.apply(valueMap));
        }
        return result;
    }

    public boolean exist(QuerySupport query) {
        Integer count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + query.getQuerySql() + ") t",
                Integer.class, query.getParamValueList().toArray());
        return count != null && count > 0;
    }

    public int[] executeUpdate(QuerySupport query) {
        return new int[]{jdbcTemplate.update(query.getQuerySql(), query.getParamValueList().toArray())};
    }

    public int[] executeUpdate(String sql, Map<String, Object> paramMap) {
        return executeUpdate(new CustomQueryBean(sql, paramMap));
    }

    private ValueMap first(BeanEntityDef def, BeanFieldDef field, Object value) {
        List<ValueMap> rows = jdbcTemplate.query("SELECT * FROM " + def.getTableName() + " WHERE "
                + field.getFieldName() + " = ?", new Object[]{toJdbc(value)}, ROW_MAPPER);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static final RowMapper<ValueMap> ROW_MAPPER = (rs, rowNum) -> {
        ResultSetMetaData meta = rs.getMetaData();
        ValueMap valueMap = new ValueMap();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            valueMap.put(StringUtils.toAttrName(meta.getColumnLabel(i)), rs.getObject(i));
        }
        return valueMap;
    };

    private static BeanFieldDef pkField(BeanEntityDef def) {
        for (BeanFieldDef field : def.getFieldList()) {
            if (field.isPk()) {
                return field;
            }
        }
        return null;
    }

    private static BeanFieldDef field(BeanEntityDef def, String attrName) {
        BeanFieldDef field = def.getFieldDef(attrName);
        if (field == null) {
            throw new IllegalArgumentException("属性不存在：" + def.getEntityCode() + "." + attrName);
        }
        return field;
    }

    private static Object toJdbc(Object value) {
        return value instanceof Enum ? value.toString() : value;
    }

    private static boolean isEmpty(Object value) {
        return value == null || "".equals(value);
    }
}
