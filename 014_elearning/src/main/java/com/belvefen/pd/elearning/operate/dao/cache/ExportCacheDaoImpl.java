/*
 * Keeps export models in the shared static CacheHolder, using the caller's code as the key. A
 * model stored with setExportRedisModel is read back with getExportRedisModel and a cast.
 */
package com.belvefen.pd.elearning.operate.dao.cache;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.operate.web.model.ExportRedisModel;

import org.springframework.stereotype.Repository;

@Repository
public class ExportCacheDaoImpl implements ExportCacheDao{
    private ObjectMapper objectMapper = new ObjectMapper();
    @Override
    public ExportRedisModel getExportRedisModel(String code) {
        // The cast throws ClassCastException if some other type was stored under the same code, so
        // a code must not be shared with other cached values.
        ExportRedisModel expRinfo = (ExportRedisModel) CacheHolder.get(code);
        return expRinfo;
    }

    @Override
    public void setExportRedisModel(String code, ExportRedisModel errm) {
        CacheHolder.put(code,errm);
    }
}
