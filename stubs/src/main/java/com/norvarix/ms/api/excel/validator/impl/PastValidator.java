// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Past.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Past;

import java.lang.reflect.Method;
import java.util.List;

public class PastValidator implements ConstraintValidator<Past, Object> {

    private Past annotation;

    @Override
    public void initialize(Past annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        return !(value instanceof java.util.Date) || ((java.util.Date) value).before(new java.util.Date());
    }
}
