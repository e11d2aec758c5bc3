/*
 * Builds the learning-status views by combining local DAO queries with data from the remote user
 * and exam services. lookUserList can first turn name filters into user ids through the user
 * service. It then queries the DAO and makes a second user-service call to attach a profile to
 * each returned row. userCourseList attaches an examinee paper from the exam service to every
 * course that has an exam id. The remaining methods pass their arguments straight to the DAO and
 * return its result.
 */
package com.belvefen.pd.elearning.course.learncaselook.service.impl;

import com.belvefen.pd.elearning.course.client.FeignDate;
import com.belvefen.pd.elearning.course.client.FeignListDate;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamineePaper;
import com.belvefen.pd.elearning.course.client.user.OrgUser;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserQuery;
import com.belvefen.pd.elearning.course.learncaselook.dao.LearnCaseLookDao;
import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookService;
import com.belvefen.pd.elearning.course.learncaselook.service.LookUser;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWater;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWaterQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.UserChapterDeatail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetailQuery;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearnCaseLookServiceImpl implements LearnCaseLookService {

    @Autowired
    private LearnCaseLookDao learnCaseLookDao;

    @Autowired
    private UserFeignClient userFeignClient;

    @Autowired
    private ExamFeignClient examFeignClient;

    @Override
    public List<LookUser> lookUserList(LearnCaseLookQuery<LookUser> query) {
        // Null means no user-id restriction; it is replaced only when a name or user-name filter
        // is present.
        String[] sameUserIds = null;

        if (!StringUtils.isEmpty(query.getSearchNameLike()) || !StringUtils.isEmpty(query.getSearchUserNameLike())) {
            UserQuery userQuery = new UserQuery<>();
            userQuery.setSearchName(query.getSearchNameLike());
            userQuery.setSearchUserName(query.getSearchUserNameLike());
            userQuery.setPageSize(-1);

            FeignListDate<OrgUser> orgUser = userFeignClient.getOrgUser(userQuery);
            // The response code is compared case-insensitively, and anything other than "2000"
            // aborts the whole listing with a RuntimeException.
            if (!"2000".equalsIgnoreCase(orgUser.getCode())) {
                throw new RuntimeException("获取用户信息失败");
            }

            // The stream-built array is never null; when no user matches a filter its length is 0.
            sameUserIds = orgUser.getData().stream().map(item -> item.getUserId()).toArray(String[]::new);
            // An empty match is replaced by a one-element array so the id restriction stays
            // non-null; a null restriction would drop the filter and list every user.
            if (sameUserIds == null || sameUserIds.length == 0) {
                sameUserIds = new String[]{""};
            }
        }

        query.setSearchInUserIds(sameUserIds);
        List<LookUser> res = learnCaseLookDao.lookUserList(query);

        // These are the user ids of the rows the DAO returned, in DAO order; they drive the second
        // user-service lookup.
        String[] userIds = res.stream().map(LookUser::getUserId).toArray(String[]::new);

        UserQuery userQuery = new UserQuery<>();
        userQuery.setSearchUserIds(userIds);
        FeignListDate<OrgUser> orgUser = userFeignClient.getOrgUser(userQuery);
        if (!"2000".equalsIgnoreCase(orgUser.getCode())) {
            throw new RuntimeException("获取用户信息失败");
        }

        // If the user service returns the same userId twice, the merge function keeps the first
        // record.
        Map<String, OrgUser> userInfoMap = orgUser.getData().stream().collect(Collectors.toMap(item -> item.getUserId(), Function.identity(), (A, B) -> A));

        res.forEach(item -> {
            // A row whose user the service did not return gets a null userInfo rather than
            // failing.
            item.setUserInfo(userInfoMap.get(item.getUserId()));
        });

        return res;
    }

    @Override
    public List<UserCourseDetail> userCourseList(UserCourseDetailQuery<UserCourseDetail> query) {
        // Only rows with a non-empty examId trigger a remote call, so N such rows cost N calls to
        // the exam service, in list order.
        List<UserCourseDetail> userCourseDetails = learnCaseLookDao.userCourseList(query);

        userCourseDetails.forEach(item -> {
            if (!StringUtils.isEmpty(item.getExamId())) {
                FeignDate<ExamineePaper> examInfoRes = examFeignClient.getExamineePaperByUserIdAndExamId(item.getExamId(), query.getSearchUserId());
                if (!"2000".equalsIgnoreCase(examInfoRes.getCode())) {
                    // A single failed exam lookup throws and discards the whole list, including
                    // rows already enriched.
                    throw new RuntimeException("获取考试信息失败");
                }
                item.setExamInfo(examInfoRes.getData());
            }
        });

        return userCourseDetails;
    }

    /**
     * 用户课程流水
     *
     * @param query
     * @return
     */
    @Override
    public List<RunningWater> runningWaterList(RunningWaterQuery<RunningWater> query) {
        return learnCaseLookDao.runningWaterList(query);
    }

    @Override
    public List<UserChapterDeatail> coursewareList(RunningWaterQuery query) {
        return learnCaseLookDao.coursewareList(query);
    }

    /**
     * Delegates to the DAO; UserCourseDetailController uses this value as the learned time for one
     * chapter.
     */
    @Override
    public Long sumLearnDuration(String[] coursewareIds, String searchUserId, String searchCourseId) {
        return learnCaseLookDao.sumLearnDuration(coursewareIds,searchUserId,searchCourseId);
    }

    /**
     * Each map is one DAO row; UserCourseDetailController reads the keys "examId" and "examTime"
     * from it.
     */
    @Override
    public List<Map<String, Object>> getExamIds(String[] coursewareIds) {
        return learnCaseLookDao.getExamIds(coursewareIds);
    }
}
