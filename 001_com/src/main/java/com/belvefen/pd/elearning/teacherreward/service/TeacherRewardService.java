package com.belvefen.pd.elearning.teacherreward.service;

import com.belvefen.pd.elearning.teacherreward.web.model.RewardImportResult;

import java.io.InputStream;
import java.util.List;

public interface TeacherRewardService {

    List<TeacherReward> listTeacherReward(TeacherRewardQuery arg0);

    void addTeacherReward(TeacherReward arg0);

    void deleteTeacherReward(String[] arg0);

    TeacherReward getTeacherReward(String arg0);

    RewardImportResult importReward(InputStream arg0, String arg1, String arg2, String arg3);

    List<TeacherReward> rewardCategoryNum(Integer arg0);

    List<TeacherReward> rewardLevelNum(Integer arg0);

    List<TeacherReward> rewardNum(Integer arg0);

    void updateTeacherReward(TeacherReward arg0);

}
