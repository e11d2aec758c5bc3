// Stand-in for the kduck framework's SelectConditionBuilder: the WHERE part of a SelectBuilder,
// with its ORDER BY.
package com.belvefen.kduck.dao.sqlbuilder;

public class SelectConditionBuilder extends ConditionBuilder {

    private final SelectBuilder selectBuilder;

    SelectConditionBuilder(SelectBuilder selectBuilder) {
        this.selectBuilder = selectBuilder;
    }

    public SelectConditionBuilder groupBy(String column) {
        selectBuilder.groupBy(column);
        return this;
    }

    public SelectBuilder.OrderBuilder orderBy() {
        return selectBuilder.orderBy();
    }

    public SelectBuilder.DynamicOrderBuilder orderByDynamic() {
        return selectBuilder.orderByDynamic();
    }
}
