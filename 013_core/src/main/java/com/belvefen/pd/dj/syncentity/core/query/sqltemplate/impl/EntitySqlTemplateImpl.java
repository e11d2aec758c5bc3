package com.belvefen.pd.dj.syncentity.core.query.sqltemplate.impl;

/**
 * SQL of one synchronised entity: its template holds the placeholder of the inner WHERE clause,
 * which the initial (partitioned) and the incremental query fill in.
 */
public interface EntitySqlTemplateImpl {

    String getInitQuerySql(int partitions, int partition);

    String getIncrementQuerySql(String modifyTime);

    default String getPlaceholder() {
        return "${where}";
    }
}
