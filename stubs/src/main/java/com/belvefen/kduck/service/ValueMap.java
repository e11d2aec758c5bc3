// Stand-in for the kduck framework's ValueMap: a map of bean attributes (camelCase column names)
// with typed getters and conversion to the beans that extend it.
package com.belvefen.kduck.service;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ValueMap extends LinkedHashMap<String, Object> {

    public ValueMap() {
    }

    public ValueMap(Map<String, Object> map) {
        if (map != null) {
            super.putAll(map);
        }
    }

    public void setValue(String name, Object value) {
        super.put(name, value);
    }

    public String getValueAsString(String name) {
        Object v = get(name);
        if (v == null) {
            return null;
        }
        if (v instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) v);
        }
        if (v.getClass().isArray()) {
            return Array.getLength(v) == 0 ? null : String.valueOf(Array.get(v, 0));
        }
        return v.toString();
    }

    public Integer getValueAsInteger(String name) {
        Object v = get(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        String s = getValueAsString(name);
        return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim()).intValue();
    }

    public int getValueAsInt(String name) {
        Integer v = getValueAsInteger(name);
        return v == null ? 0 : v;
    }

    public Long getValueAsLong(String name) {
        Object v = get(name);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        String s = getValueAsString(name);
        return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim()).longValue();
    }

    public Double getValueAsDouble(String name) {
        Object v = get(name);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        String s = getValueAsString(name);
        return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
    }

    public Boolean getValueAsBoolean(String name) {
        Object v = get(name);
        if (v == null || v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        String s = v.toString().trim();
        return "1".equals(s) || "true".equalsIgnoreCase(s) || "y".equalsIgnoreCase(s);
    }

    public Date getValueAsDate(String name) {
        Object v = get(name);
        if (v == null || v instanceof Date) {
            return (Date) v;
        }
        if (v instanceof Number) {
            return new Date(((Number) v).longValue());
        }
        String s = v.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.matches("\\d{9,}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};
        for (String pattern : patterns) {
            if (s.length() >= pattern.length() - 2) {
                try {
                    return new SimpleDateFormat(pattern).parse(s);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        throw new IllegalArgumentException("不是日期格式: " + name + "=" + s);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getValueAsArray(String name, Class<T> type) {
        Object v = get(name);
        List<Object> values = new ArrayList<>();
        if (v instanceof Collection) {
            values.addAll((Collection<Object>) v);
        } else if (v != null && v.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(v); i++) {
                values.add(Array.get(v, i));
            }
        } else if (v != null && !v.toString().isEmpty()) {
            values.addAll(Arrays.asList(v.toString().split(",")));
        }
        T[] result = (T[]) Array.newInstance(type, values.size());
        for (int i = 0; i < values.size(); i++) {
            Object o = values.get(i);
            if (type == String.class) {
                result[i] = (T) (o == null ? null : o.toString());
            } else if (type == Integer.class && o != null && !(o instanceof Integer)) {
                result[i] = (T) Integer.valueOf(o.toString().trim());
            } else {
                result[i] = (T) o;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public List getValueAsList(String name) {
        Object v = get(name);
        if (v == null || v instanceof List) {
            return (List) v;
        }
        if (v.getClass().isArray()) {
            return new ArrayList<>(Arrays.asList(getValueAsArray(name, Object.class)));
        }
        if (v instanceof Collection) {
            return new ArrayList<>((Collection) v);
        }
        List list = new ArrayList();
        list.add(v);
        return list;
    }

    @SuppressWarnings("unchecked")
    public ValueMap getValueAsValueMap(String name) {
        Object v = get(name);
        if (v == null || v instanceof ValueMap) {
            return (ValueMap) v;
        }
        return new ValueMap((Map<String, Object>) v);
    }

    @SuppressWarnings("unchecked")
    public ValueMapList getValueAsValueMapList(String name) {
        Object v = get(name);
        if (v == null || v instanceof ValueMapList) {
            return (ValueMapList) v;
        }
        ValueMapList list = new ValueMapList();
        for (Object o : (Collection<Object>) v) {
            list.add(o instanceof ValueMap ? (ValueMap) o : new ValueMap((Map<String, Object>) o));
        }
        return list;
    }

    public <T> T convert(Function<Map, T> creator) {
        return creator.apply(this);
    }

    public <T> T convert(Class<T> type) {
        try {
            return type.getConstructor(Map.class).newInstance(this);
        } catch (NoSuchMethodException e) {
            try {
                T bean = type.newInstance();
                if (bean instanceof Map) {
                    ((Map<String, Object>) bean).putAll(this);
                }
                return bean;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("无法转换为" + type.getName(), ex);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法转换为" + type.getName(), e);
        }
    }
}
