/*
 * Declares how an export model is read and stored under a string code.
 */
package com.belvefen.pd.elearning.operate.dao.cache;

import com.belvefen.pd.elearning.operate.web.model.ExportRedisModel;

public interface ExportCacheDao {
    public ExportRedisModel getExportRedisModel(String code);

    public void setExportRedisModel(String code,ExportRedisModel errm);
}
