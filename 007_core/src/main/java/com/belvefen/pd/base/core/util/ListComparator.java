/*
 * Splits two lists by a key into new, existing and no-longer-present items. compare indexes before
 * by key, then walks after: a key found in the index puts the after item in existed and removes
 * the key, an unknown key puts it in new, and keys left in the index at the end give the
 * notExisted items.
 */
package com.belvefen.pd.base.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ListComparator<T> {


    /**
     * @param before     原数据列表
     * @param after      新数据
     * @param keyFunc stream式获取key方法
     * @return 比较结果
     */
    public <R> ListComparator.ComparisonResult<T> compare(List<T> before, List<T> after, Function<T, R> keyFunc) {
        ListComparator.ComparisonResult<T> comparisonResult = new ListComparator.ComparisonResult<>();
        // Collectors.toMap throws IllegalStateException if two items in before share a key.
        Map<R, T> beforeMap = before.stream().collect(Collectors.toMap(entity -> keyFunc.apply(entity), entity -> entity));
        for (T entity : after) {
            R key = keyFunc.apply(entity);
            if (beforeMap.containsKey(key)) {
                comparisonResult.addExisted(entity);
                // Removing the key leaves only unmatched items behind; before [A,B] and after
                // [B',C] give existed [B'], new [C], notExisted [A]. A key repeated in after
                // counts as new the second time.
                beforeMap.remove(key);
            } else {
                comparisonResult.addNew(entity);
            }
        }


        beforeMap.values().forEach(entity -> comparisonResult.addNotExisted(entity));
        return comparisonResult;
    }

    /**
     * 集合比较结果
     *
     * @param <T>
     */
    public static class ComparisonResult<T> {
        /**
         * 新增实体
         */
        private List<T> newList = new ArrayList<>(16);

        /**
         * 已经存在实体
         */
        private List<T> existedList = new ArrayList<>(16);

        /**
         * 不存在实体 和 existedList 相对方，可用于删除等操作
         */
        private List<T> notExistedList = new ArrayList<>(16);


        public void addNew(T entity) {
            this.newList.add(entity);
        }

        public void addExisted(T entity) {
            this.existedList.add(entity);
        }

        public void addNotExisted(T entity) {
            this.notExistedList.add(entity);
        }

        public List<T> getNewList() {
            return newList;
        }

        public List<T> getExistedList() {
            return existedList;
        }

        public List<T> getNotExistedList() {
            return notExistedList;
        }
    }


}
