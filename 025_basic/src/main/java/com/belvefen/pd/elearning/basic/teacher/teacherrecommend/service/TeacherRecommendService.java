package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service;

import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import java.util.List;

/**
 * Teachers recommended by organisations for the teacher pool, and their audit.
 */
public interface TeacherRecommendService {

    void addTeacherRecommend(TeacherRecommendModel teacherRecommend);

    void updateTeacherRecommend(TeacherRecommendModel teacherRecommend);

    TeacherRecommendModel getTeacherRecommend(String recommendID);

    List<TeacherRecommendModel> listTeacherRecommend(TeacherRecommendQuery<TeacherRecommendModel> query);

    void deleteTeacherRecommend(String[] ids);

    void updateTeacherRecommendState(String recommendID, Integer state);

    /** Gives the reasons why the recommendation cannot pass, none when it can. */
    List<String> checkAudit(String recommendID);

    /** Sets the state of the recommendations that can take it; gives the reasons of the others. */
    List<String> auditRecommend(String[] recommendIDs, Integer state);
}
