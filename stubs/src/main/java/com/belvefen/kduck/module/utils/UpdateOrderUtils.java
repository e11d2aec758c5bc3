// Stand-in for the kduck framework's UpdateOrderUtils: moves an ordered object (by drag and drop)
// to the place of another of the same parent: the target and the objects after it move up by one
// and the source takes the target's order. Without a target the source keeps its order.
package com.belvefen.kduck.module.utils;

import java.io.Serializable;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;

public class UpdateOrderUtils {

    public static <T> void updateOrder(String sourceId, String targetId, OrderExecutor<T> executor) {
        T source = executor.getObject(sourceId);
        if (source == null || targetId == null) {
            return;
        }
        T target = executor.getObject(targetId);
        if (target == null) {
            return;
        }
        Integer order = executor.getOrder(target);
        int targetOrder = order == null ? 0 : order;
        executor.updateTarget(executor.getParentId(target), targetOrder, ConditionBuilder.ConditionType.GREATER_OR_EQUALS);
        executor.updateSource(sourceId, targetOrder);
    }

    public abstract static class OrderExecutor<T> {

        public abstract T getObject(Serializable id);

        public abstract Integer getOrder(T obj);

        public abstract String getParentId(T obj);

        /** Adds one to the order of the objects of the parent whose order meets the condition. */
        public abstract void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType);

        public abstract void updateSource(String sourceId, Integer orderNum);
    }
}
