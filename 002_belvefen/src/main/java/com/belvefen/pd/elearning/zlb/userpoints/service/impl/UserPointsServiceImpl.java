/*
 * Records a user points entry: it stamps the entry with the current time, builds a readable remark
 * from a template chosen by points type, inserts it, then runs the per-user update for the same
 * user. The other methods pass straight through to the mapper.
 */
package com.belvefen.pd.elearning.zlb.userpoints.service.impl;

import com.belvefen.pd.elearning.zlb.userpoints.dao.UserPointsDao;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPoints;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsQuery;
import com.belvefen.pd.elearning.zlb.userpoints.service.UserPointsService;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserPointsServiceImpl implements UserPointsService {

    @Autowired
    private UserPointsDao userPointsDao;

    @Override
    public void addUserPoints(UserPoints userPoints) {
        userPoints.setPointsDate(new Date());

        String remarks = "";
        // The switch unboxes the Integer points type, so a null type throws NullPointerException
        // before anything is saved. Types without a case keep the initial template.
        switch (userPoints.getPointsType()) {
            case 1:
                remarks = "从{0}登录系统，每日首次登录积{1}分";
                break;
            case 3:
                remarks = "观看动态“{0}”，获得{1}分";
                break;
            case 4:
                remarks = "完成“{0}”的研讨评估，获得{1}分";
                break;
            case 5:
                remarks = "每日发送前5条消息，每条获得1分";
                break;
            case 21:
                remarks = "看完“{0}”课程，获得{1}分";
                break;
            case 22:
                // The minutes shown are points times five, with null points counted as one: 3
                // points gives 15 minutes, and null gives 5.
                remarks = "“{0}”观看" + (userPoints.getPoints() != null ? userPoints.getPoints().intValue() : 1) * 5 +
                         "分钟，获得{1}分";
                break;
        }
        // {0} takes the business name and {1} the points. The type 5 template has no placeholders,
        // so both arguments are ignored there.
        userPoints.setRemarks(MessageFormat.format(remarks, userPoints.getBusinessName(), userPoints.getPoints()));

        userPointsDao.addUserPoints(userPoints);
        // Runs only after the insert has been issued, for the record's own user.
        this.updateUserPoints(userPoints.getUserId());
    }

    @Override
    public List<UserPoints> listUserPoints(UserPointsQuery query) {
        return userPointsDao.listUserPoints(query);
    }

    @Override
    public void updateUserPoints(String userId) {
        userPointsDao.updateUserPoints(userId);
    }

    @Override
    public UserPoints getUserPoints(String userId, Integer pointsType, String business) {
        return userPointsDao.getUserPoints(userId, pointsType, business);
    }
}
