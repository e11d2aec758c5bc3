/* Stand-in for the kcloud POI export framework's RowMeta: marks a bean field as a column of an ExcelExport sheet. */
package com.belvefen.kcloud.tools.poi.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RowMeta {

    int index() default -1;

    boolean loopCell() default false;

    boolean merge() default false;

    String[] mergeFrom() default {};

    MergeDirection mergeDirection() default MergeDirection.ROW;

    enum MergeDirection { ROW, COLUMN }
}
