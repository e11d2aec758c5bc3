package com.belvefen.pd.elearning.course.courseware.scorm.dao;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiInteractionsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 交互信息的数据访问
 */
@Mapper
public interface IScormInteractionsDao {

    /**
     * 添加数据
     */
    public void addScormInteractions(ScormCmiInteractionsEntity scormInteractions);

    /**
     * 更新数据
     */
    public int updateScormInteractions(ScormCmiInteractionsEntity scormInteractions);

    /**
     * 查询数据List
     */
    public List<ScormCmiInteractionsEntity> findScormInteractionsListByPage(@Param("query") SCORMCMICoreQuery query);
}
