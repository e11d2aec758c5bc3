/*
 * Declares the MyBatis operations behind class-user homework: submitting, reviewing, portal edits,
 * revoking, removing attachments or images, single and filtered lookup, and sharing.
 * Multi-argument methods name each argument with @Param, so mapped statements refer to them by
 * those names.
 */
package com.belvefen.pd.elearning.classes.classhomework.dao;

import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis generates the implementation of this interface at runtime. The int-returning deletes
 * report the number of rows affected.
 */
@Mapper
public interface KClassUserHomeworkDao {

    /**
     * 学员提交作业
     */
    void addKClassUserHomework(KClassUserHomework kClassUserHomework);

    /**
     * 老师评阅作业
     */
    void updateKClassUserHomework(KClassUserHomework kClassUserHomework);

    /**
     * 门户学员提交作业修改
     */
    void updateHomeworkPortal(KClassUserHomework kClassUserHomework);

    /**
     * 老师撤销提交
     */
    int deleteKClassUserHomework(@Param("ids") String[] ids);

    /**
     * 删除作业附件 根据班级userID
     */
    int deleteHomeworkAttr(@Param("classUserID") String classUserID,@Param("classHomeworkID") String classHomeworkID);

    /**
     * 删除作业图片 根据班级userID
     */
    int deleteHomeworkImage(@Param("classUserID") String classUserID,@Param("classHomeworkID") String classHomeworkID);

    /**
     * This method takes a single unannotated argument, which the mapped statement receives as the
     * bare ID value.
     */
    KClassUserHomework getKClassUserHomework(String classUserHomeworkID);

    /**
     * The query is exposed under the name "query", so statements refer to its filters with that
     * prefix, as in query.searchClassID.
     */
    List<KClassUserHomework> listKClassUserHomework(@Param("query") KClassUserHomeworkQuery query);

    /** 共享*/
    void shareUserHomework(@Param("ids") String[] ids,@Param("shared") Boolean shared,
                           @Param("shareDate") Date shareDate, @Param("shareUser") String shareUser);

}
