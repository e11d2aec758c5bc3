/*
 * MyBatis mapper for teacher punishment records, with add, update, fetch by id, list by a query
 * object and delete by an id array.
 */
package com.belvefen.pd.elearning.teacherpunishment.dao;

import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishment;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishmentQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherPunishmentDao {

    void addTeacherPunishment(TeacherPunishment arg0);

    void deleteTeacherPunishment(@Param("ids") String[] ids);

    TeacherPunishment getTeacherPunishment(@Param("id") String id);

    /**
     * The query is bound under the name query, so the mapper's SQL reaches its fields through that
     * prefix.
     */
    List<TeacherPunishment> listTeacherPunishment(@Param("query") TeacherPunishmentQuery query);

    void updateTeacherPunishment(TeacherPunishment arg0);

}
