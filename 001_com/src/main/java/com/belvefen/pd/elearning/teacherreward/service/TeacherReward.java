package com.belvefen.pd.elearning.teacherreward.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherReward {

    private String rewardLevel;

}
