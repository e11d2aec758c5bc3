/*
 * MyBatis mapper that stores the web model TeacherModel directly and keys teachers by user id.
 * TeacherServiceImpl uses it for saving, listing, state changes and the duplicate check.
 */
package com.belvefen.pd.elearning.basic.ouser.user.dao.teacher;

import com.belvefen.pd.elearning.basic.ouser.user.service.teacher.TeacherQuery;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.TeacherModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Teaching details of the users in the teacher pool.
 */
@Mapper
public interface TeacherDao {

    void addTeacher(TeacherModel teacher);

    void updateTeacher(TeacherModel teacher);

    /**
     * TeacherServiceImpl takes a null result as a teacher row not yet added and inserts instead of
     * updating.
     */
    TeacherModel getTeacher(@Param("userId") String userId);

    List<TeacherModel> listTeacher(@Param("query") TeacherQuery<TeacherModel> query);

    void deleteTeacher(@Param("ids") String[] ids);

    /**
     * One state is written to all given ids in one call; checkAudit treats a matching teacher with
     * state 2 as lapsed.
     */
    void updateTeacherState(@Param("ids") String[] ids, @Param("state") Integer state);

    /** Teachers of the company with that name. */
    List<TeacherModel> listTeacherByNameAndCompany(@Param("name") String name, @Param("company") String company);
}
