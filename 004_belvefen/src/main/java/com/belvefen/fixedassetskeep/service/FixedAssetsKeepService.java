/*
 * Declares the fixed-asset operations: add, delete, update and get by id, asset code generation
 * per organisation and type, and turning an asset purchase into a reimbursement.
 */
package com.belvefen.fixedassetskeep.service;

import com.belvefen.fixedassetskeep.bean.FixedAssetsKeep;
import com.belvefen.kduck.service.ValueMap;

public interface FixedAssetsKeepService {
    void addFixedAssetsKeep(ValueMap add);

    void delFixedAssetsKeep(String[] ids);

    void updateFixedAssetsKeep(ValueMap map);

    ValueMap getFixedAssetsKeep(String id);


    String getNumber(String partyOrgId, String type);

    //固定资产报账
    void createExpenseAccount(FixedAssetsKeep fixedAssetsKeep);
}
