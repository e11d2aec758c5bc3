/*
 * Shared base for user check targets: a subclass passes its target code and unit code, and this
 * class reports the user check-object code and builds the target description from CheckConstants
 * lookups.
 */
package com.belvefen.pd.elearning.check.service.checktarget.impl;

import com.belvefen.pd.elearning.check.CheckConstants;
import com.belvefen.pd.elearning.check.service.checktarget.ICheckTargetExtendsService;
import com.belvefen.pd.elearning.check.service.checktarget.TargetExtendsBean;

/**
 * 学员考核（UserRange）的指标：名称、排序取自 CheckConstants
 */
public abstract class AbstractUserTargetExtendsService implements ICheckTargetExtendsService {

    private final String targetCode;

    private final String[] defaultUnit;

    protected AbstractUserTargetExtendsService(String targetCode, String unitCode) {
        this.targetCode = targetCode;
        // Built once per instance as {unitCode, unit name}; if the map has no entry for unitCode,
        // the name slot is null.
        this.defaultUnit = new String[]{unitCode, CheckConstants.CHECK_TARGET_UNIT_CODE_MAP.get(unitCode)};
    }

    @Override
    public String getCheckObjCode() {
        return CheckConstants.CHECK_OBJ_USER;
    }

    @Override
    public String getTargetCode() {
        return targetCode;
    }

    @Override
    public TargetExtendsBean fillTargetExtendsBean() {
        TargetExtendsBean bean = new TargetExtendsBean();
        bean.setTargetCode(targetCode);
        // Name and order are looked up on each call; a code missing from either map leaves that
        // field null.
        bean.setTargetName(CheckConstants.CHECK_TARGET_MAP.get(targetCode));
        bean.setTargetOrder(CheckConstants.CHECK_TARGET_ORDER_MAP.get(targetCode));
        // Every bean gets the same array instance, so writing into one bean's array changes the
        // default unit of all later beans.
        bean.setDefaultUnit(defaultUnit);
        return bean;
    }
}
