package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.ScormCmiCore;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper; the query is bound under the name "query", so mapped SQL must reference its
 * fields as query.xxx, and the lookup is keyed by courseware and user.
 */
@Mapper
public interface IScormCMICoreDao {
    /**
     * 通过课件id获取指定用户的cmi数据
     * @param query 参数对象
     * @return  指定用户的cmi数据
     */
    ScormCmiCore findSingleCmiCoreByUser(@Param("query") SCORMCMICoreQuery query);

    /**
     * 添加新的SCORM CMI数据
     * @param cmiCoreEntity CMI数据实体
     */
    void addScormCmiCore(ScormCmiCore cmiCoreEntity);

    /**
     * 编辑SCORM CMI数据
     * @param cmiCoreEntity 用于更新的CMI数据实体
     */
    void updateScormCmiCore(ScormCmiCore cmiCoreEntity);
}
