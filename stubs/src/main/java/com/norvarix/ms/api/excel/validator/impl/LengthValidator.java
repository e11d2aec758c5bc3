// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Length.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Length;

import java.lang.reflect.Method;
import java.util.List;

public class LengthValidator implements ConstraintValidator<Length, Object> {

    private Length annotation;

    @Override
    public void initialize(Length annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        if (value == null || "".equals(value)) {
            return true;
        }
        int length = value.toString().length();
        return length >= annotation.min() && length <= annotation.max();
    }
}
