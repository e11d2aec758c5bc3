/*
 * Base for each entity table's synchronisation, configured only through constructor arguments. One
 * instance acts as sync service, data provider and judge, so all three roles share its entity code
 * and query classes. Each query class is turned into a query with the DAO's getQuery and the given
 * parameter map. Inserts, updates and deletes go to the entity table named by entityCode.
 */
package com.belvefen.pd.dj.syncentity.core.service;

import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.pd.dj.syncentity.core.service.impl.BusinessDataProvider;
import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;
import com.belvefen.pd.dj.syncentity.core.service.impl.OperateTypeJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Synchronisation of one entity table from its source tables: the data provider runs the entity's
 * initial or incremental query, the judge compares a row with the stored one (absent: insert; same
 * encode_md5: none; else update), and the rows are written to the entity table by its key.
 */
public abstract class EntitySyncService extends DefaultService
        implements DataSyncService, BusinessDataProvider, OperateTypeJudge {

    /**
     * code names the entity to the sync side; entityCode is the table that rows are written to.
     */
    private final String code;
    private final String entityCode;
    /**
     * The row attribute reported as the key of each entity row.
     */
    private final String identityName;
    /**
     * The query classes are stored and turned into queries only when each call is made.
     */
    private final Class<? extends QueryCreator> initQuery;
    private final Class<? extends QueryCreator> incrementQuery;
    private final Class<? extends QueryCreator> judgeInsert;
    private final Class<? extends QueryCreator> judgeUpdate;

    protected EntitySyncService(String code, String entityCode, String identityName,
                                Class<? extends QueryCreator> initQuery, Class<? extends QueryCreator> incrementQuery,
                                Class<? extends QueryCreator> judgeInsert, Class<? extends QueryCreator> judgeUpdate) {
        this.code = code;
        this.entityCode = entityCode;
        this.identityName = identityName;
        this.initQuery = initQuery;
        this.incrementQuery = incrementQuery;
        this.judgeInsert = judgeInsert;
        this.judgeUpdate = judgeUpdate;
    }

    @Override
    public String getCodeEntity() {
        return entityCode;
    }

    @Override
    public String code() {
        return code;
    }

    /**
     * Returns itself so the data provider and judge share this instance's queries.
     */
    @Override
    public BusinessDataProvider getDataProvider() {
        return this;
    }

    @Override
    public OperateTypeJudge typeJudge() {
        return this;
    }

    @Override
    public String identityName() {
        return identityName;
    }

    @Override
    public List<Map<String, Object>> listBusinessData(Map<String, Object> searchKeys) {
        // The incremental query; its rows are copied into a new list typed as plain maps.
        return new ArrayList<>(super.list(super.getQuery(incrementQuery, searchKeys)));
    }

    @Override
    public List<Map<String, Object>> listBusinessDataAll(Map<String, Object> searchKeys) {
        // The initial query, run with the caller's search keys.
        return new ArrayList<>(super.list(super.getQuery(initQuery, searchKeys)));
    }

    /**
     * Two existence checks: if no stored row matches judgeInsert, the result is INSERT; if one
     * matches judgeUpdate, it is NONE; otherwise it is UPDATE. The key argument is unused, and
     * each query gets its own copy of the data.
     */
    @Override
    public DataSyncService.OperateType judgeType(String key, Map<String, Object> data) {
        if (!super.exist(super.getQuery(judgeInsert, new HashMap<>(data)))) {
            return OperateType.INSERT;
        }
        return super.exist(super.getQuery(judgeUpdate, new HashMap<>(data))) ? OperateType.NONE : OperateType.UPDATE;
    }

    @Override
    public void insertData(String key, Map<String, Object> data) {
        super.add(entityCode, data, false);
    }

    @Override
    public void updateData(String key, Map<String, Object> data) {
        super.update(entityCode, data);
    }

    @Override
    public void deleteData(String key, Map<String, Object> data) {
        // Deletes by the key alone; the data map is not used.
        super.delete(entityCode, new String[]{key});
    }
}
