// Stand-in for the kduck framework's ConditionBuilder: the WHERE part of a built statement. Each
// condition names a column, a comparison and the parameter-map key of its value; a condition whose
// value is missing or empty is left out when the SQL is built (IS_NULL/IS_NOT_NULL with a key apply
// when that key has a value, without a key always).
// Values become `?` parameters.
package com.belvefen.kduck.dao.sqlbuilder;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.dao.query.QuerySupport;

public class ConditionBuilder {

    public enum ConditionType {
        EQUALS("="), NOT_EQUALS("<>"), GREATER(">"), GREATER_OR_EQUALS(">="), LESS("<"), LESS_OR_EQUALS("<="),
        CONTAINS("LIKE"), NOT_CONTAINS("NOT LIKE"), BEGIN_WITH("LIKE"), END_WITH("LIKE"), IN("IN"), NOT_IN("NOT IN"),
        IS_NULL("IS NULL"), IS_NOT_NULL("IS NOT NULL");

        private final String operator;

        ConditionType(String operator) {
            this.operator = operator;
        }
    }

    /** A condition, or a bracketed group of them, joined to the previous one by AND or OR. */
    private static class Node {
        String link;
        String column;
        ConditionType type;
        String attrName;
        Object fixedValue;
        QuerySupport subQuery;
        List<Node> group;
    }

    private final List<Node> root = new ArrayList<>();
    private final List<List<Node>> open = new ArrayList<>();

    ConditionBuilder() {
        open.add(root);
    }

    private SelectConditionBuilder add(String link, String column, ConditionType type, String attrName,
                                       QuerySupport subQuery, Object fixedValue) {
        Node node = new Node();
        node.link = link;
        node.column = column;
        node.type = type;
        node.attrName = attrName;
        node.subQuery = subQuery;
        node.fixedValue = fixedValue;
        open.get(open.size() - 1).add(node);
        return (SelectConditionBuilder) this;
    }

    public SelectConditionBuilder and(String column, ConditionType type, String attrName) {
        return add("AND", column, type, attrName, null, null);
    }

    public SelectConditionBuilder and(String column, ConditionType type, QuerySupport subQuery) {
        return add("AND", column, type, null, subQuery, null);
    }

    /** A condition with no value, such as IS_NULL. */
    public SelectConditionBuilder and(String column, ConditionType type) {
        return add("AND", column, type, null, null, null);
    }

    public SelectConditionBuilder or(String column, ConditionType type, String attrName) {
        return add("OR", column, type, attrName, null, null);
    }

    SelectConditionBuilder andValue(String column, ConditionType type, Object value) {
        return add("AND", column, type, null, null, value);
    }

    public ConditionBuilder groupBegin(String column, ConditionType type, String attrName) {
        Node group = new Node();
        group.link = "AND";
        group.group = new ArrayList<>();
        open.get(open.size() - 1).add(group);
        open.add(group.group);
        return and(column, type, attrName);
    }

    public SelectConditionBuilder groupEnd() {
        if (open.size() > 1) {
            open.remove(open.size() - 1);
        }
        return (SelectConditionBuilder) this;
    }

    /** The WHERE clause body for the given values (empty when no condition applies). */
    String toSql(Map<String, Object> params, List<Object> values) {
        return render(root, params, values);
    }

    private String render(List<Node> nodes, Map<String, Object> params, List<Object> values) {
        StringBuilder sql = new StringBuilder();
        for (Node node : nodes) {
            String part = node.group != null ? render(node.group, params, values) : renderOne(node, params, values);
            if (part.isEmpty()) {
                continue;
            }
            if (node.group != null) {
                part = "(" + part + ")";
            }
            sql.append(sql.length() == 0 ? "" : " " + node.link + " ").append(part);
        }
        return sql.toString();
    }

    private String renderOne(Node node, Map<String, Object> params, List<Object> values) {
        ConditionType type = node.type;
        if (node.subQuery != null) {
            values.addAll(node.subQuery.getParamValueList());
            return node.column + " " + type.operator + " (" + node.subQuery.getQuerySql() + ")";
        }
        Object value = node.attrName == null ? node.fixedValue : params == null ? null : params.get(node.attrName);
        List<Object> list = asList(value);
        boolean noValueType = type == ConditionType.IS_NULL || type == ConditionType.IS_NOT_NULL;
        if (noValueType && (node.attrName == null || list != null)) {
            return node.column + " " + type.operator;
        }
        if (list == null || noValueType) {
            return "";
        }
        if (type == ConditionType.IN || type == ConditionType.NOT_IN) {
            values.addAll(list);
            return node.column + " " + type.operator + " (" + String.join(",", java.util.Collections.nCopies(list.size(), "?")) + ")";
        }
        Object single = list.get(0);
        switch (type) {
            case CONTAINS:
            case NOT_CONTAINS:
                single = "%" + single + "%";
                break;
            case BEGIN_WITH:
                single = single + "%";
                break;
            case END_WITH:
                single = "%" + single;
                break;
            default:
        }
        values.add(single instanceof Enum ? single.toString() : single);
        return node.column + " " + type.operator + " ?";
    }

    /** The value as a list, or null when it is missing or empty. */
    private static List<Object> asList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else if (value instanceof String && ((String) value).contains(",")) {
            list.addAll(Arrays.asList(((String) value).split(",")));
        } else if (value != null && !"".equals(value)) {
            list.add(value);
        }
        return list.isEmpty() ? null : list;
    }
}
