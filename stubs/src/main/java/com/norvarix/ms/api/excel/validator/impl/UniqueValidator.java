// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Unique.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Unique;

import java.lang.reflect.Method;
import java.util.List;

public class UniqueValidator implements ConstraintValidator<Unique, Object> {

    private Unique annotation;

    @Override
    public void initialize(Unique annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        if (value == null || "".equals(value)) {
            return true;
        }
        for (Object before : beforeList) {
            try {
                if (value.equals(method.invoke(before))) {
                    return false;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }
}
