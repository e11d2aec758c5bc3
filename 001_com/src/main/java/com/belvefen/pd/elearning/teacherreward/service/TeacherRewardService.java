/*
 * Reward service covering record maintenance, a spreadsheet import, and three yearly counts. Each
 * count returns rewards carrying num, grouped by name, by level or by category.
 */
package com.belvefen.pd.elearning.teacherreward.service;

import com.belvefen.pd.elearning.teacherreward.web.model.RewardImportResult;

import java.io.InputStream;
import java.util.List;

public interface TeacherRewardService {

    void addTeacherReward(TeacherReward teacherReward);

    void updateTeacherReward(TeacherReward teacherReward);

    void deleteTeacherReward(String[] ids);

    TeacherReward getTeacherReward(String id);

    List<TeacherReward> listTeacherReward(TeacherRewardQuery query);

    /**
     * userID and userName are written as the creator of every reward the import stores.
     */
    RewardImportResult importReward(InputStream is, String suffix, String userID, String userName);

    List<TeacherReward> rewardNum(Integer year);

    List<TeacherReward> rewardLevelNum(Integer year);

    List<TeacherReward> rewardCategoryNum(Integer year);
}
