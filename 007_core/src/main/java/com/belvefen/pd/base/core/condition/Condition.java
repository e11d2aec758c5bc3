/*
 * Field annotation that BaseCondition reads to build one where clause per field: fieldName
 * overrides the derived column name, value picks the comparison, and ignored drops the field.
 */
package com.belvefen.pd.base.core.condition;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Condition {

    public String fieldName() default "";

    public ConditionBuilder.ConditionType value() default ConditionBuilder.ConditionType.EQUALS;

    public boolean ignored() default false;
}
