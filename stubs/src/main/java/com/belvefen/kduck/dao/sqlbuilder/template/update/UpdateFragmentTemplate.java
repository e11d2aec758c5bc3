// Stand-in for the kduck framework's UpdateFragmentTemplate: how UpdateBuilder writes the SET part
// of one attribute, instead of "column = ?".
package com.belvefen.kduck.dao.sqlbuilder.template.update;

import com.belvefen.kduck.dao.definition.BeanFieldDef;

public interface UpdateFragmentTemplate {

    String attrName();

    /** The SET part, with one `?` for the attribute's value. */
    String fragment(BeanFieldDef field);

    /** The value used when the value map does not hold the attribute. */
    Object defaultValue();
}
