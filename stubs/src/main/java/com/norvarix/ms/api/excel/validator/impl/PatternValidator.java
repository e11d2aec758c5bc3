// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Pattern.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Pattern;

import java.lang.reflect.Method;
import java.util.List;

public class PatternValidator implements ConstraintValidator<Pattern, Object> {

    private Pattern annotation;

    @Override
    public void initialize(Pattern annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        return value == null || "".equals(value) || value.toString().matches(annotation.regexp());
    }
}
