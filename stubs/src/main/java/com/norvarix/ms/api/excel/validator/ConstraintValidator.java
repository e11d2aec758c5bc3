// Stand-in for the norvarix Excel API's validator of one cell value of a parsed row.
package com.norvarix.ms.api.excel.validator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

public interface ConstraintValidator<A extends Annotation, T> {

    void initialize(A annotation);

    boolean isValid(String name, Object value, Method method, List<T> parsedList, T object);
}
