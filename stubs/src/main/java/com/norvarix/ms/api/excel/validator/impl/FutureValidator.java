// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Future.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Future;

import java.lang.reflect.Method;
import java.util.List;

public class FutureValidator implements ConstraintValidator<Future, Object> {

    private Future annotation;

    @Override
    public void initialize(Future annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        return !(value instanceof java.util.Date) || ((java.util.Date) value).after(new java.util.Date());
    }
}
