package com.belvefen.pd.elearning.course.vod.course.dao.cache;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.course.vod.course.web.model.ExportRedisModel;

import org.springframework.stereotype.Repository;

/**
 * The course exports prepared for download, kept in the cache (Redis) for an hour under their code.
 */
@Repository
public class ExportCacheDao {

    private static final String PREFIX = "course:export:";

    public ExportRedisModel getExportRedisModel(String cacheCode) {
        return (ExportRedisModel) CacheHolder.get(PREFIX + cacheCode);
    }

    public void setExportRedisModel(String cacheCode, ExportRedisModel model) {
        CacheHolder.put(PREFIX + cacheCode, model, 3600);
    }
}
