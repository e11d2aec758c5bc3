// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Custom.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Custom;

import java.lang.reflect.Method;
import java.util.List;

public class CustomValidator implements ConstraintValidator<Custom, Object> {

    private Custom annotation;

    @Override
    public void initialize(Custom annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        try {
            return annotation.validator().newInstance().isValid(name, value == null ? null : value.toString(), beforeList, current);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
