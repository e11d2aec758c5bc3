// Stand-in for the kduck framework's QueryConditionDefiner: a condition that SelectBuilder adds
// to every query on the defined table (unless the query disables it).
package com.belvefen.kduck.dao.sqlbuilder;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;

public interface QueryConditionDefiner {

    String tableCode();

    DefaultCondition conditionDefine(BeanEntityDef entityDef);

    class DefaultCondition {

        private final BeanFieldDef field;
        private final ConditionBuilder.ConditionType type;
        private final Object value;

        public DefaultCondition(BeanFieldDef field, ConditionBuilder.ConditionType type, Object value) {
            this.field = field;
            this.type = type;
            this.value = value;
        }

        public BeanFieldDef getField() {
            return field;
        }

        public ConditionBuilder.ConditionType getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }
}
