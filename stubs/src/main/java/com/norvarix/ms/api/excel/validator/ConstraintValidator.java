// Stand-in for the norvarix Excel import framework (not served anywhere): checks one property of a parsed row.
package com.norvarix.ms.api.excel.validator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

public interface ConstraintValidator<A extends Annotation, T> {

    void initialize(A annotation);

    /** beforeList holds the rows parsed before current. */
    boolean isValid(String name, Object value, Method method, List<T> beforeList, T current);
}
