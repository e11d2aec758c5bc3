/*
 * Copies an entity's own declared fields to and from a ValueMap by reflection, skipping fields
 * marked POIgnore and names passed as ignoredProperties. toPO fills the map with non-null values,
 * storing Money as its minor-unit long and enums as their string, then hands the map to the
 * caller's function to build the result. valueOf reverses this per map entry, rebuilding enums by
 * name, Money as CNY from minor units, and Date and Integer values through ValueMap's typed
 * getters.
 */
package com.belvefen.pd.base.core.entity;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.annotation.POIgnore;
import com.belvefen.pd.base.core.util.jodamoney.CNYMoney;
import com.google.common.base.Function;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.money.Money;

public abstract class BaseEntity<E, P> {

    /**
     * 实体转po 结果集
     *
     * @param function
     * @param ignoredProperties 自定义忽略字段
     * @return
     */
    public P toPO(Function<Map, P> function, String... ignoredProperties) {
        // Only fields declared on the runtime class are copied, not inherited ones.
        Field[] declaredFields = this.getClass().getDeclaredFields();
        ValueMap valueMap = new ValueMap();
        try {
            for (Field field : declaredFields) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object value = field.get(this);
                // Null values are left out of the map, so a later valueOf leaves those fields
                // untouched.
                if (!annotationIgnore(field) && !ArrayUtils.contains(ignoredProperties, fieldName) && value != null) {
                    if (field.getType().equals(Money.class)) {
                        // Money is stored in minor units, so 12.34 CNY becomes 1234; the currency
                        // is dropped and valueOf assumes CNY.
                        valueMap.put(fieldName, ((Money) value).getAmountMinorLong());
                    } else if (field.getType().isEnum()) {
                        valueMap.put(fieldName, value.toString());
                    } else {
                        valueMap.put(fieldName, value);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("entity转po失败", e);
        }
        return function.apply(valueMap);
    }


    /**
     * po 转 实体对象
     *
     * @param po
     * @param ignoredProperties 自定义忽略字段
     */
    public void valueOf(ValueMap po, String... ignoredProperties) {
        try {
            for (Map.Entry<String, Object> entry : po.entrySet()) {
                if (ArrayUtils.contains(ignoredProperties, entry.getKey())) {
                    //自定义忽略属性
                    continue;
                }
                // getDeclaredField throws when a key names no field of the runtime class, and the
                // outer catch wraps that in a RuntimeException, so each key must match a field or
                // be listed as ignored.
                Field field = this.getClass().getDeclaredField(entry.getKey());
                if (annotationIgnore(field) || field == null) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getType().isEnum()) {
                    Object enumValue = po.get(entry.getKey());
                    // The value must be a String holding the constant's name; null or empty leaves
                    // the field unchanged.
                    if (enumValue != null && StringUtils.isNotEmpty((String) enumValue)) {
                        Class enumType = field.getType();
                        field.set(this, Enum.valueOf(enumType, enumValue.toString()));
                    }
                } else if (field.getType().equals(Money.class) && po.getValueAsLong(entry.getKey()) != null) {
                    field.set(this, Money.ofMinor(CNYMoney.currencyUnit(), po.getValueAsLong(entry.getKey())));
                } else if (field.getType() == Date.class) {
                    field.set(this, po.getValueAsDate(entry.getKey()));
                } else if (field.getType() == Integer.class) {
                    field.set(this, po.getValueAsInteger(entry.getKey()));
                } else if (field.getType().equals(int.class)) {
                    field.set(this, po.getValueAsInteger(entry.getKey()));
                } else {
                    try {
                        field.set(this, po.get(entry.getKey()));
                    } catch (Exception e) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("po转entity失败", e);
        }
    }

    private boolean annotationIgnore(Field field) {
        POIgnore poIgnore = field.getAnnotation(POIgnore.class);
        if (poIgnore == null || !poIgnore.value()) {
            return false;
        } else {
            return true;
        }
    }


}
