package com.belvefen.pd.elearning.basic.ouser.user.service.teacher;

import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.TeacherModel;

import java.util.List;

/**
 * The teacher pool: teachers are users with teaching details.
 */
public interface TeacherService {

    /** Adds the teacher (and its user) when it has no user id yet, else changes both. */
    TeacherModel saveTeacher(TeacherModel teacher) throws CustomerUserException;

    TeacherModel getTeacher(String teacherId, String userID);

    List<TeacherModel> listTeacher(TeacherQuery<TeacherModel> query);

    List<TeacherModel> listTeacherByUserID(TeacherQuery<TeacherModel> query);

    List<TeacherModel> listTeacherExport(TeacherQuery<TeacherModel> query);

    void deleteTeachers(String[] ids);

    void updateTeacherState(String[] ids, Integer state);

    /** Whether the user administers a top-level organisation. */
    boolean isOneLevelAdmin(String userID);

    /** Adds the recommended teachers; gives the reasons of those that could not be added. */
    List<String> addTeacherByRecommend(String[] recommendIDs);

    /** Gives the reasons why the recommended teacher could not be added, none when it can. */
    List<String> checkAudit(String recommendID);
}
