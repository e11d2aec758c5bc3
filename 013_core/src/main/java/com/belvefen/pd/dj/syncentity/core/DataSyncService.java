/*
 * Defines a sync target by code, pairing a record provider and a type judge with insert, delete
 * and update handlers for one record.
 */
package com.belvefen.pd.dj.syncentity.core;

import java.util.Map;

public interface DataSyncService {

    String code();

    BusinessDataProvider getDataProvider();

    OperateTypeJudge typeJudge();

    void insertData(String identityName, Map<String,Object> data);

    void deleteData(String identityName, Map<String,Object> data);

    void updateData(String identityName, Map<String,Object> data);

    enum OperateType{
        INSERT,
        UPDATE,
        DELETE
    }
}
