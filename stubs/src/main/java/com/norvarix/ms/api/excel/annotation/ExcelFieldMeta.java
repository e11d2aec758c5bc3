// Stand-in for the norvarix Excel import framework (not served anywhere): maps a getter to a cell of the row.
package com.norvarix.ms.api.excel.annotation;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.rule.CellResolveRule;
import com.norvarix.ms.api.excel.rule.impl.NullCellResolveRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExcelFieldMeta {

    int cell();

    CellType type() default CellType.STRING;

    Class<? extends CellResolveRule> resolve() default NullCellResolveRule.class;
}
