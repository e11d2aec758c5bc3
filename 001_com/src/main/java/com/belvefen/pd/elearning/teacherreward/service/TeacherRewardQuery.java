/*
 * Search fields for listing rewards. The portal test narrows a list by searchYear and
 * searchRewardName and expects exactly one match for a new reward.
 */
package com.belvefen.pd.elearning.teacherreward.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherRewardQuery extends Query<TeacherReward> {

    private String searchPlanId;
    private String searchUserId;
    private Integer searchYear;
    private Integer searchIsEnable;
    private String searchRewardName;

}
