package com.belvefen.pd.elearning.classes.teacherstaff.service;

import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface TeacherStaffService {

    void addTeachingStaff(TeacherStaff teacherStaff);

    List<TeacherStaff> findTeachingStaffListByPage(TeachingStaffQuery query);

    TeacherStaff findTeacheingStaff(String teacherName, String workUnit, String teachingStaffId);

    void updateTeachingStaff(TeacherStaff teacherStaff);

    void deleteTeachingStaff(String[] ids);
}
