/*
 * MyBatis mapper for teacher recommendations, keyed by recommendID and storing the web model
 * directly.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.dao;

import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendQuery;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherRecommendDao {

    void addTeacherRecommend(TeacherRecommendModel teacherRecommend);

    void updateTeacherRecommend(TeacherRecommendModel teacherRecommend);

    /**
     * A null result for an unknown id is what checkAudit in TeacherServiceImpl reports as a
     * missing record.
     */
    TeacherRecommendModel getTeacherRecommend(@Param("recommendID") String recommendID);

    List<TeacherRecommendModel> listTeacherRecommend(@Param("query") TeacherRecommendQuery<TeacherRecommendModel> query);

    void deleteTeacherRecommend(@Param("ids") String[] ids);

    /**
     * Changes only the state of one recommendation; auditRecommend calls it for each id whose
     * audit went through.
     */
    void updateTeacherRecommendState(@Param("recommendID") String recommendID, @Param("state") Integer state);
}
