/*
 * Declares the selection of users by their yearly learning hours under a rule, and the lookup of
 * one user's yearly total.
 */
package com.belvefen.pd.elearning.operate.service.learninghour;

import java.util.List;

public interface LearningHourExportService {
    List<String> listUserIDByLH(String searchYear, Integer onlineJobLHRule, Integer onlineJobLHone, Integer onlineJobLHtwo);

    Double countLHByUserIDAndYear(String userID, String searchYear);
}
