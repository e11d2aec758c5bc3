/*
 * Spring repository that stores export models in CacheHolder and reads them back under the same
 * code, so a model written by one call can be fetched later by its code.
 */
package com.belvefen.pd.elearning.classes.classesbasic.dao.cache;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ExportRedisModel;

import org.springframework.stereotype.Repository;

@Repository
public class ExportCacheDaoImpl implements ExportCacheDao {
	private ObjectMapper objectMapper = new ObjectMapper();
	public ExportRedisModel getExportRedisModel(String code) {
		// The cast throws ClassCastException if something other than an ExportRedisModel is stored
		// under this code, while a null result passes through the cast unchanged.
		return (ExportRedisModel) CacheHolder.get(code);

	};
	public void setExportRedisModel(String code, ExportRedisModel model){
		CacheHolder.put(code, model);
	};
}
