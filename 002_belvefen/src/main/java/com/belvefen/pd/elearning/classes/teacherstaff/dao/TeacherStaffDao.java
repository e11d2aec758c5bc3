/*
 * Declares the MyBatis statements that add, find, page, update and delete teaching staff records.
 * The service passes TeacherStaff and TeachingStaffQuery objects straight through.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.dao;

import com.belvefen.pd.elearning.classes.teacherstaff.service.TeacherStaff;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeachingStaffQuery;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/teacherstaff/dao/TeacherStaffDao.xml).
 */
@Mapper
public interface TeacherStaffDao {

    void addTeachingStaff(TeacherStaff teacherStaff);

    /**
     * Takes only the IDs, unlike the class homework delete, which also receives an invalid date.
     */
    void deleteTeachingStaff(@Param("ids") String[] ids);

    /**
     * Returns a single TeacherStaff, so the statement must match at most one row for these three
     * values. More than one row makes MyBatis throw TooManyResultsException.
     */
    TeacherStaff findTeacheingStaff(@Param("teacherName") String teacherName, @Param("workUnit") String workUnit, @Param("teachingStaffId") String teachingStaffId);

    List<TeacherStaff> findTeachingStaffListByPage(@Param("query") TeachingStaffQuery query);

    void updateTeachingStaff(TeacherStaff teacherStaff);
}
