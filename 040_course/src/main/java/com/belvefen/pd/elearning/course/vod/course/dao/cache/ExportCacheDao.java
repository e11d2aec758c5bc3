package com.belvefen.pd.elearning.course.vod.course.dao.cache;

import com.belvefen.pd.elearning.course.vod.course.web.model.ExportRedisModel;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExportCacheDao {
    ExportRedisModel getExportRedisModel(String p0);
    void setExportRedisModel(@Param("p0") String p0, @Param("p1") ExportRedisModel p1);
}
