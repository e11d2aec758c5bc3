// Stand-in for the kduck framework's ValueMapList: a list of ValueMap rows that converts to a
// list of beans.
package com.belvefen.kduck.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ValueMapList extends ArrayList<ValueMap> {

    public ValueMapList() {
    }

    public ValueMapList(int initialCapacity) {
        super(initialCapacity);
    }

    @SuppressWarnings("unchecked")
    public ValueMapList(List<? extends Map> list) {
        for (Map map : list) {
            add(map instanceof ValueMap ? (ValueMap) map : new ValueMap(map));
        }
    }

    public <T> List<T> convertList(Function<Map, T> creator) {
        List<T> result = new ArrayList<>(size());
        for (ValueMap valueMap : this) {
            result.add(creator.apply(valueMap));
        }
        return result;
    }

    public <T> List<T> convertList(Class<T> type) {
        List<T> result = new ArrayList<>(size());
        for (ValueMap valueMap : this) {
            result.add(valueMap.convert(type));
        }
        return result;
    }

    public List<Object> getValueList(String name) {
        List<Object> result = new ArrayList<>(size());
        for (ValueMap valueMap : this) {
            result.add(valueMap.get(name));
        }
        return result;
    }
}
