/*
 * Contract for saving an ExportRedisModel under a string code and reading it back by that code.
 */
package com.belvefen.pd.elearning.classes.classesbasic.dao.cache;

import com.belvefen.pd.elearning.classes.classesbasic.web.model.ExportRedisModel;

public interface ExportCacheDao {
	ExportRedisModel getExportRedisModel(String code);
	void setExportRedisModel(String code,ExportRedisModel model);
}
