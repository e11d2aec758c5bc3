/*
 * Selects users whose summed learning hours for a year meet a rule, and reports one user's total.
 * Both methods compare searchYear with the current year. The current year goes to the CurrectYear
 * DAO queries and any other year to the ByYear ones. listUserIDByLH first lists candidate IDs and
 * then asks for each user's total in a separate DAO call, so it costs one query per listed user.
 */
package com.belvefen.pd.elearning.operate.service.learninghour.impl;

import com.belvefen.pd.elearning.operate.dao.learninghour.LearningHourExportDao;
import com.belvefen.pd.elearning.operate.service.learninghour.LearningHourExportService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningHourExportServiceImpl implements LearningHourExportService {
    @Autowired
    private LearningHourExportDao learningHourDao;

    @Override
    public List<String> listUserIDByLH(String searchYear, Integer onlineJobLHRule, Integer onlineJobLHone, Integer onlineJobLHtwo) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // yields the four-digit year in the JVM default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        //获取对应时间段对应条件内的学员ID
        List<String> userIDList = new ArrayList<>();
        // Only an exact four-digit match takes this branch. Any other string, null included, falls
        // to the other-years branch.
        if(year.equals(searchYear)){
            //查询当前年所有满足学时条件的用户ID
            List<String> listUserIDCurrectYear = learningHourDao.listUserIDCurrectYear(searchYear);
            for (String userID : listUserIDCurrectYear) {
                //查询每个用户的累计学时
                Double count = learningHourDao.countLHByUserIDCurrectYear(userID,searchYear);
                // Rule 1 keeps totals between one and two inclusive: with one=10 and two=20,
                // totals of 10, 15 and 20 pass and 21 fails. Rule 2 keeps totals of at least one.
                // Any other rule keeps totals of at most one. Each comparison unboxes its
                // operands, so a null rule, bound or count throws NullPointerException.
                if (onlineJobLHRule == 1){
                    if (onlineJobLHone <= count && count <= onlineJobLHtwo){
                        userIDList.add(userID);
                    }
                }else if (onlineJobLHRule == 2) {
                    if (onlineJobLHone <= count) {
                        userIDList.add(userID);
                    }
                }else {
                    if (onlineJobLHone >= count) {
                        userIDList.add(userID);
                    }
                }
            }
        }else {
            //查询当前年以外所有满足学时条件的用户ID
            List<String> listUserIDByYear = learningHourDao.listUserIDByYear(searchYear);
            // Applies the same three rules as the current-year branch, but with totals from the
            // ByYear queries.
            for (String userID : listUserIDByYear) {
                //查询每个用户的累计学时
                Double count = learningHourDao.countLHByUserIDAndYear(userID,searchYear);
                if (onlineJobLHRule == 1){
                    if (onlineJobLHone <= count && count <= onlineJobLHtwo){
                        userIDList.add(userID);
                    }
                }else if (onlineJobLHRule == 2) {
                    if (onlineJobLHone <= count) {
                        userIDList.add(userID);
                    }
                }else {
                    if (onlineJobLHone >= count) {
                        userIDList.add(userID);
                    }
                }
            }
        }
        // IDs come out in the order the DAO listed them. This method does not deduplicate them.
        return userIDList;
    }

    @Override
    public Double countLHByUserIDAndYear(String userID, String searchYear) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        // The 0.0 start is always overwritten by one of the two DAO calls, so a null from the DAO
        // is returned as null, not as zero.
        Double double1 = 0.0;
        // 当前年与往年分别查询累计学时
        if (year.equals(searchYear)){
            double1 = learningHourDao.countLHByUserIDCurrectYear(userID,searchYear);
        }else{
           double1 = learningHourDao.countLHByUserIDAndYear(userID,searchYear);
        }
        return double1;
    }
}
