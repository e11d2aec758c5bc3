// Stand-in for the kduck framework's FieldIncrease: UpdateBuilder adds the attribute's value (1
// when the value map does not hold it) to the column instead of replacing it.
package com.belvefen.kduck.dao.sqlbuilder.template.update.impl;

import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

public class FieldIncrease implements UpdateFragmentTemplate {

    private final String attrName;

    public FieldIncrease(String attrName) {
        this.attrName = attrName;
    }

    @Override
    public String attrName() {
        return attrName;
    }

    @Override
    public Object defaultValue() {
        return 1;
    }

    @Override
    public String fragment(BeanFieldDef field) {
        return field.getFieldName() + " = IFNULL(" + field.getFieldName() + ",0) + ?";
    }
}
