/*
 * Implements reward handling on top of the reward mapper and two remote clients: one looks up
 * users and organisations, the other reads dictionaries. Add and update both derive rewardYear
 * from rewardTime before writing, so the stored year always follows the date. The three count
 * methods differ only in the grouping column they pass. The import parses the sheet, loads the
 * category and level dictionaries once, and checks each row against the user, organisation and
 * dictionary lookups. Rows that pass are built into rewards and stored through addTeacherReward;
 * rows that fail become numbered errors, and the valid rows are still stored.
 */
package com.belvefen.pd.elearning.teacherreward.service.impl;

import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.feignclient.User;
import com.belvefen.pd.elearning.classes.feignclient.UserQuery;
import com.belvefen.pd.elearning.teacherreward.dao.TeacherRewardDao;
import com.belvefen.pd.elearning.teacherreward.service.TeacherReward;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardQuery;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardService;
import com.belvefen.pd.elearning.teacherreward.web.model.RewardExcelTemp;
import com.belvefen.pd.elearning.teacherreward.web.model.RewardImportResult;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherRewardServiceImpl implements TeacherRewardService {

    @Autowired
    private TeacherRewardDao teacherRewardDao;
    /**
     * Remote user service, used per import row to find teachers by staff number and colleges by
     * name.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    /**
     * Remote basic-data service, used only to load dictionary entries by type.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @Override
    public void addTeacherReward(TeacherReward teacherReward) {
        // This overwrites any rewardYear the caller sent. A rewardTime of 2093-05-01 gives 2093,
        // and a null rewardTime gives a null year.
        teacherReward.setRewardYear(yearOf(teacherReward.getRewardTime()));
        teacherRewardDao.addTeacherReward(teacherReward);
    }

    @Override
    public void updateTeacherReward(TeacherReward teacherReward) {
        // The year is derived the same way as on add, so a changed rewardTime also changes the
        // stored year.
        teacherReward.setRewardYear(yearOf(teacherReward.getRewardTime()));
        teacherRewardDao.updateTeacherReward(teacherReward);
    }

    @Override
    public void deleteTeacherReward(String[] ids) {
        // The whole array goes to the mapper in one call.
        teacherRewardDao.deleteTeacherReward(ids);
    }

    @Override
    public TeacherReward getTeacherReward(String id) {
        return teacherRewardDao.getTeacherReward(id);
    }

    @Override
    public List<TeacherReward> listTeacherReward(TeacherRewardQuery query) {
        return teacherRewardDao.listTeacherReward(query);
    }

    @Override
    public List<TeacherReward> rewardNum(Integer year) {
        // Each returned reward stands for one reward name of that year, with its count in num.
        return teacherRewardDao.countTeacherReward(year, "name");
    }

    @Override
    public List<TeacherReward> rewardLevelNum(Integer year) {
        return teacherRewardDao.countTeacherReward(year, "level");
    }

    @Override
    public List<TeacherReward> rewardCategoryNum(Integer year) {
        return teacherRewardDao.countTeacherReward(year, "category");
    }

    /** Stores each row of the sheet whose staff number, college, category and level are known; the others are reported. */
    @Override
    public RewardImportResult importReward(InputStream is, String suffix, String userID, String userName) {
        // The two arguments are fixed. The import test puts its single data row at index 2 of the
        // sheet, and that row is read.
        ExcelParse<RewardExcelTemp> excelParse = new ExcelParse<>(0, 2);
        try {
            // Columns are bound to RewardExcelTemp fields, and all rows are parsed before any row
            // is checked.
            excelParse.with(RewardExcelTemp.class).with(is, "xlsx").doParse();
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the caller gets no partial result.
            throw new IllegalStateException(e);
        }
        // If the parse reports errors, nothing is stored: the parser's errors are returned, and
        // errorNum equals their count.
        if (!excelParse.success()) {
            return new RewardImportResult(excelParse.errorList());
        }
        RewardImportResult result = new RewardImportResult();
        // Both dictionaries are fetched once per import, not once per row. Each maps a display
        // name to its code.
        Map<String, String> categoryMap = dictionary("REWARD_CATEGORY");
        Map<String, String> levelMap = dictionary("REWARD_TYPE");
        List<RewardExcelTemp> rows = excelParse.resultList();
        // Row numbers in messages are i + 1 and count from the first parsed row, so the test's
        // data row at sheet index 2 is reported as 第1行.
        for (int i = 0; i < rows.size(); i++) {
            RewardExcelTemp row = rows.get(i);
            UserQuery query = new UserQuery();
            query.setSearchGh(row.getUserNumber());
            // This is a remote call for every row, and the college lookup below is made even when
            // no user is found.
            List<User> users = msOuserFeignClient.findUserList(query).getData();
            List<OrgInfo> colleges = msOuserFeignClient.listOrgInfo(row.getCollegeName(), -1).getData();
            // The checks run in order and stop at the first failure, so a bad row yields one
            // message: unknown staff number, then unknown college, then unknown category, then
            // unknown level.
            String error = null;
            if (users == null || users.isEmpty()) {
                error = "职工编号不存在";
            } else if (colleges == null || colleges.isEmpty()) {
                error = "归口单位不存在";
            } else if (!categoryMap.containsKey(row.getRewardCategory())) {
                // The message begins with the cell value; for example, an unknown category Gold on
                // the first row gives 第1行Gold奖励类别不存在.
                error = row.getRewardCategory() + "奖励类别不存在";
            } else if (!levelMap.containsKey(row.getRewardLevel())) {
                error = row.getRewardLevel() + "奖励级别不存在";
            }
            if (error != null) {
                ErrorObject errorObject = new ErrorObject(i + 1);
                errorObject.setMessage("第" + (i + 1) + "行" + error);
                result.addErrorObject(errorObject);
                // addErrorObject does not raise errorNum, so it is counted here.
                result.setErrorNum(result.getErrorNum() + 1);
                // Only this row is skipped; earlier and later valid rows are still stored, so an
                // import can be applied in part.
                continue;
            }
            TeacherReward reward = new TeacherReward();
            reward.setRewardName(row.getRewardName());
            reward.setRewardTime(row.getRewardTime());
            // The dictionary code is stored, not the name written in the sheet. In the import
            // test, a level named after the test maps to the code REWARD_TYPE followed by that
            // name.
            reward.setRewardCategory(categoryMap.get(row.getRewardCategory()));
            reward.setRewardLevel(levelMap.get(row.getRewardLevel()));
            // Only the first user the lookup returns is used, and likewise the first college
            // below.
            reward.setRewardUserID(users.get(0).getUserId());
            // The user name and college name are kept exactly as typed in the sheet, while both
            // ids come from the lookups.
            reward.setRewardUserName(row.getRewardUserName());
            reward.setCollegeID(colleges.get(0).getOrganizationId());
            reward.setCollegeName(row.getCollegeName());
            // Creator fields come from the caller, and every imported reward starts enabled.
            reward.setCreateTime(new Date());
            reward.setCreateUserID(userID);
            reward.setCreateUserName(userName);
            reward.setIsEnable(1);
            // Stored through addTeacherReward, so rewardYear is derived from the parsed date just
            // as for a manual add.
            addTeacherReward(reward);
            result.setSuccessNum(result.getSuccessNum() + 1);
        }
        return result;
    }

    /**
     * Builds a name-to-code map for one dictionary type. A null list from the remote call gives an
     * empty map, and then every row fails that check. If two entries share a name, the later one
     * wins.
     */
    private Map<String, String> dictionary(String type) {
        Map<String, String> map = new HashMap<>();
        List<Dict> dicts = msBasicFeignClient.listDict(type, -1).getData();
        if (dicts != null) {
            for (Dict dict : dicts) {
                map.put(dict.getDictName(), dict.getDictCode());
            }
        }
        return map;
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so the year is the one in effect
     * there. A null date stays null, so a reward without a time has no year.
     */
    private static Integer yearOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
