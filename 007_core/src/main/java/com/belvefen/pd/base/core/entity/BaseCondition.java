/*
 * Builds a SelectBuilder from the fields of a concrete subclass, turning each field into one where
 * clause and binding its getter value as a parameter of the same name. selectBuilder walks the
 * declared fields, skips those whose Condition says ignored, and calls appendCondition then
 * appendParam for each, so each clause and its parameter stay paired by attribute name. Fields
 * without the annotation still take part and are compared with EQUALS.
 */
package com.belvefen.pd.base.core.entity;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.StringUtils;
import com.belvefen.pd.base.core.condition.Condition;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public abstract class BaseCondition {

    private static final Logger log = LoggerFactory.getLogger(BaseCondition.class);

    public SelectBuilder selectBuilder(String entityDefName) {
        BeanEntityDef entityDef = new BeanEntityDef(entityDefName);
        SelectBuilder builder = new SelectBuilder(entityDef);


        // Only fields declared on the runtime subclass are read; fields inherited from
        // intermediate superclasses never become conditions.
        Field[] fields = this.getClass().getDeclaredFields();

        ParamMap.Param param = ParamMap.create();
        for (Field field : fields) {
            Condition condition = field.getAnnotation(Condition.class);

            if (ignored(condition)) {
                continue;
            }

            appendCondition(builder, field, condition);
            appendParam(param, field, condition);
        }

        // The map is bound once after the loop, so each where clause added above finds its
        // parameter by name.
        builder.bindParamMap(param.toMap());
        return builder;
    }

    private ParamMap.Param appendParam(ParamMap.Param param, Field field, Condition condition) {
        Object value = null;
        try {
            // The getter is looked up as get plus the capitalised field name, on the runtime class
            // only; on any failure the error is logged and null is bound, so the clause is still
            // added.
            value = this.getClass().getDeclaredMethod("get" + StringUtils.upperFirstChar(field.getName())).invoke(this);
        } catch (Exception e) {
            log.error("属性: {}, 无get方法或get方法不合法", field.getName());
        }

        // The builder binds each condition by attribute name, so the value goes under that name.
        param.set(field.getName(), value);

        return param;
    }

    private void appendCondition(SelectBuilder builder, Field field, Condition condition) {
        String attrName = field.getName();
        if (condition == null) {
            builder.where(StringUtils.upperCaseWithSeparator(attrName, "_"), ConditionBuilder.ConditionType.EQUALS, attrName);
            return;
        }

        String fieldName = condition.fieldName();
        if (fieldName == null || "".equals(fieldName)) {
            fieldName = StringUtils.upperCaseWithSeparator(attrName, "_");
        }

        ConditionBuilder.ConditionType conditionType = condition.value();
        if (conditionType == null) {
            conditionType = ConditionBuilder.ConditionType.EQUALS;
        }

        builder.where(fieldName, conditionType, attrName);
    }

    private boolean ignored(Condition condition) {
        //注解不存在或注解中是否忽略的字段 即返回是否忽略的字段
        return condition != null && condition.ignored();
    }
}
