// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @NotNull.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;

import java.lang.reflect.Method;
import java.util.List;

public class NotNullValidator implements ConstraintValidator<NotNull, Object> {

    private NotNull annotation;

    @Override
    public void initialize(NotNull annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        return value != null && !"".equals(value.toString().trim());
    }
}
