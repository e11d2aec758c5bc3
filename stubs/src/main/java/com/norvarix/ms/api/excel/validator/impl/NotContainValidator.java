// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @NotContain.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.NotContain;

import java.lang.reflect.Method;
import java.util.List;

public class NotContainValidator implements ConstraintValidator<NotContain, Object> {

    private NotContain annotation;

    @Override
    public void initialize(NotContain annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        if (value == null) {
            return true;
        }
        for (String v : annotation.values()) {
            if (value.toString().contains(v)) {
                return false;
            }
        }
        return true;
    }
}
