// Stand-in for the norvarix Excel import framework (not served anywhere): the check of @Email.
package com.norvarix.ms.api.excel.validator.impl;

import com.norvarix.ms.api.excel.validator.ConstraintValidator;
import com.norvarix.ms.api.excel.validator.annotation.Email;

import java.lang.reflect.Method;
import java.util.List;

public class EmailValidator implements ConstraintValidator<Email, Object> {

    private Email annotation;

    @Override
    public void initialize(Email annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isValid(String name, Object value, Method method, List<Object> beforeList, Object current) {
        return value == null || "".equals(value) || value.toString().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }
}
