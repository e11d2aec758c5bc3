// Stand-in for the kcloud framework's MyBatis paging: a statement whose parameter is, or holds, a
// Query is counted (the count goes on the query) and limited to the query's page; page size -1, or
// a query whose paging nobody set, means no paging, and the count is then the number of rows read. Only the first list statement run with
// a query is paged and counted: another that reads with the same query (a row's details), and one whose
// mapper method answers a single value (a count), run as is.
package com.belvefen.kcloud.core.service;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.property.PropertyTokenizer;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Component;

@Component
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class QueryPageInterceptor implements Interceptor {

    private static final String OFFSET = "_queryPageOffset";
    private static final String ROWS = "_queryPageRows";

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object[] args = invocation.getArgs();
        MappedStatement statement = (MappedStatement) args[0];
        Object parameter = args[1];
        Query<?> query = findQuery(parameter);
        if (query == null || !returnsList(statement) || query.pagedStatement != null && !query.pagedStatement.equals(statement.getId())) {
            return invocation.proceed();
        }
        query.pagedStatement = statement.getId();
        if (!query.pageSet || query.getPageSize() <= 0) {
            List<?> rows = (List<?>) invocation.proceed();
            query.setCount(rows.size());
            return rows;
        }
        Executor executor = (Executor) invocation.getTarget();
        BoundSql boundSql = statement.getBoundSql(parameter);
        query.setCount(count(executor, statement, boundSql, parameter));

        List<ParameterMapping> mappings = new ArrayList<>(boundSql.getParameterMappings());
        mappings.add(new ParameterMapping.Builder(statement.getConfiguration(), OFFSET, Integer.class).build());
        mappings.add(new ParameterMapping.Builder(statement.getConfiguration(), ROWS, Integer.class).build());
        BoundSql paged = copy(statement, boundSql, boundSql.getSql() + " LIMIT ?, ?", mappings, parameter);
        paged.setAdditionalParameter(OFFSET, query.getFirstResult());
        paged.setAdditionalParameter(ROWS, query.getPageSize());
        CacheKey key = executor.createCacheKey(statement, parameter, RowBounds.DEFAULT, paged);
        return executor.query(statement, parameter, RowBounds.DEFAULT, (ResultHandler<?>) args[3], key, paged);
    }

    private long count(Executor executor, MappedStatement statement, BoundSql boundSql, Object parameter) throws Exception {
        String sql = "SELECT COUNT(*) FROM (" + boundSql.getSql() + ") query_count";
        BoundSql countSql = copy(statement, boundSql, sql, boundSql.getParameterMappings(), parameter);
        Connection connection = executor.getTransaction().getConnection();
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            new DefaultParameterHandler(statement, parameter, countSql).setParameters(ps);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : 0;
            }
        }
    }

    /** A bound statement with other SQL, keeping the values that dynamic SQL (foreach, bind) added. */
    private BoundSql copy(MappedStatement statement, BoundSql source, String sql, List<ParameterMapping> mappings, Object parameter) {
        BoundSql target = new BoundSql(statement.getConfiguration(), sql, mappings, parameter);
        for (ParameterMapping mapping : source.getParameterMappings()) {
            String name = new PropertyTokenizer(mapping.getProperty()).getName();
            if (source.hasAdditionalParameter(name)) {
                target.setAdditionalParameter(name, source.getAdditionalParameter(name));
            }
        }
        return target;
    }

    private boolean returnsList(MappedStatement statement) {
        String id = statement.getId();
        try {
            for (Method method : Class.forName(id.substring(0, id.lastIndexOf('.'))).getMethods()) {
                if (method.getName().equals(id.substring(id.lastIndexOf('.') + 1))) {
                    return Collection.class.isAssignableFrom(method.getReturnType());
                }
            }
        } catch (ClassNotFoundException e) {
            // not a mapper interface's statement
        }
        return true;
    }

    private Query<?> findQuery(Object parameter) {
        if (parameter instanceof Query) {
            return (Query<?>) parameter;
        }
        if (parameter instanceof Map) {
            for (Object value : ((Map<?, ?>) parameter).values()) {
                if (value instanceof Query) {
                    return (Query<?>) value;
                }
            }
        }
        return null;
    }

    @Override
    public Object plugin(Object target) {
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(java.util.Properties properties) {
    }
}
