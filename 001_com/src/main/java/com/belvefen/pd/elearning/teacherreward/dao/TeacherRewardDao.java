/*
 * MyBatis mapper for teacher rewards: add, update, delete by id array, fetch by id and list by
 * query, plus a count for one year grouped by a named column.
 */
package com.belvefen.pd.elearning.teacherreward.dao;

import com.belvefen.pd.elearning.teacherreward.service.TeacherReward;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherRewardDao {

    /**
     * The service sets rewardYear from rewardTime before this call.
     */
    void addTeacherReward(TeacherReward teacherReward);

    void updateTeacherReward(TeacherReward teacherReward);

    void deleteTeacherReward(@Param("ids") String[] ids);

    TeacherReward getTeacherReward(@Param("id") String id);

    List<TeacherReward> listTeacherReward(@Param("query") TeacherRewardQuery query);

    /** Rewards of a year counted by the given column (name, level or category). */
    List<TeacherReward> countTeacherReward(@Param("year") Integer year, @Param("column") String column);
}
