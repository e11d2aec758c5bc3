/*
 * Rebuilds a user's course learning statistics by replaying their learning flow records. The two
 * public entry points load one user's flows, from the main flow table or from a temp table, and
 * group them into year buckets. For each user/course/source key they make sure a user-course row
 * exists, then hand the bucket to a private replay. The replay sorts the flows by access time and
 * accumulates durations and progress into the learning detail, user course, yearly total and
 * learning-hour rows. The replay relies on the user-course rows created in that first step and on
 * the static courseware and course-duration maps held by UserCourseLearnHourController, which must
 * be filled before either entry point runs.
 */
package com.belvefen.pd.elearning.course.updateusercourse.service.impl;

import com.belvefen.pd.elearning.course.learningdetail.dao.UserLearningDetailDao;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear;
import com.belvefen.pd.elearning.course.updateusercourse.UserCourseLearnHourController;
import com.belvefen.pd.elearning.course.updateusercourse.dao.UpdateUserCourse;
import com.belvefen.pd.elearning.course.updateusercourse.service.DataUser;
import com.belvefen.pd.elearning.course.updateusercourse.service.LearningHours;
import com.belvefen.pd.elearning.course.updateusercourse.service.LearningHoursQuery;
import com.belvefen.pd.elearning.course.updateusercourse.service.UserCourseLearnHourService;
import com.belvefen.pd.elearning.course.usercourse.dao.UserCourseDao;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.userlearningflow.dao.UserLearningFlowDao;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserCourseLearnHourServiceImpl implements UserCourseLearnHourService {

    @Autowired
    private UserLearningFlowService userLearningFlowService;
    @Autowired
    private UserLearningFlowDao userLearningFlowDao;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private UserCourseDao userCourseDao;

    @Autowired
    private UserLearningDetailService userLearningDetailService;
    @Autowired
    private UserLearningDetailDao userLearningDetailDao;

    /**
     * Serves the one-line query methods below and, inside the replay, the user lookup and the
     * learning-hour reads, inserts and updates.
     */
    @Autowired
    private UpdateUserCourse updateUserCourse;

    /**
     * Returns what UpdateUserCourse returns, with no filtering or caching; the other one-line
     * query methods in this class delegate the same way.
     */
    @Override
    public List<String> getAllUserByClass() {
        return updateUserCourse.getAllUserByClass();
    }

    @Override
    public List<LearningHours> getAllUser(String[] userID) {
        return updateUserCourse.getAllUser(userID);

    }

    @Override
    public List<String> getCourseID() {
        return updateUserCourse.getCourseID();
    }

    @Override
    public List<String> getCoursewareID() {
        return updateUserCourse.getCoursewareID();
    }

    @Override
    public Long getCourseTime(String courseID) {
        return updateUserCourse.getCourseTime(courseID);
    }

    /**
     * userMap maps a user id to a name, used in the log lines and as userName on any newly created
     * UserCourse; i appears only in log output.
     */
    @Override
    public void handleUserInfo(String userId, Map<String, String> userMap, int i) throws Exception {
        System.out.println("----------当前更新用户：" + userId + "-----当前更新用户：" + userMap.get(userId) + "-----当前更新用户：" + i);

        //获取到一个用户所有的学习流水
        UserLearningFlowQuery<UserLearningFlowModel> query = new UserLearningFlowQuery();
        query.setSearchUserID(userId);
        // Only the user filter is set, with a page size of -1; everything below treats allList as
        // the user's complete set of flows.
        query.setPageSize(-1);
        List<UserLearningFlowModel> allList = userLearningFlowDao.listUserLearningFlow(query);
        // A user with no flows gets no writes at all; a null list would throw here rather than
        // return.
        if (allList.size() == 0) {
            return;
        }

        //遍历处理数据
        Map<String, List<UserLearningFlowModel>> flowYear = new HashMap<>();
        // "yyyy" formats in the JVM default time zone, so a flow just after midnight on New Year's
        // Day lands in whichever year that zone gives; the bucket key is later parsed with
        // Integer.valueOf for the yearly rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        for (UserLearningFlowModel flow : allList) {
            String year = sdf.format(new Date(flow.getAccessTimestamp()));
            // Buckets keep the flows' original relative order; the replay sorts each bucket by
            // access time itself.
            if (!flowYear.containsKey(year)) {
                flowYear.put(year, new ArrayList<>());
            }
            flowYear.get(year).add(flow);
        }

        // Buckets come out of a HashMap, so years are not processed in chronological order; each
        // year is handled independently.
        for (Map.Entry<String, List<UserLearningFlowModel>> yearMap : flowYear.entrySet()) {
            String year = yearMap.getKey();
            List<UserLearningFlowModel> listUserLearningFlow = yearMap.getValue();

            //更新userCourse
            Map<String, String> map = new HashMap<>();
            for (UserLearningFlowModel flow : listUserLearningFlow) {
                // For source type 1 the sourceID is replaced by "", so type-1 flows that differ
                // only in sourceID share one key and one user-course row; a null sourceType would
                // throw on unboxing.
                String sourceID = (flow.getSourceType() != 1 && flow.getSourceID() != null) ? flow.getSourceID() : "";
                // Key format is userID#courseID#sourceType#sourceID, e.g. "u1#c9#2#s5". The key
                // relies on none of these ids containing '#', since it is split on that character
                // below.
                String uc = flow.getUserID() + "#" + flow.getCourseID() + "#" + flow.getSourceType() + "#" + sourceID;
                // Duplicate keys are ignored, so each distinct combination is checked against the
                // database once per year bucket.
                if (!map.containsKey(uc)) {
                    map.put(uc, uc);
                }
            }

            // j only counts down the remaining keys in the log line.
            int j = map.size();
            for (String uc : map.keySet()) {
                System.out.println("-----当前更新用户：" + i + "-----" + year + "年=====更新k_user_course：" + (j--));
                // split drops trailing empty strings, so a type-1 key such as "u1#c9#1#" yields
                // three parts, not four; the length check two lines down restores "" in that case.
                String tmp[] = uc.split("#");

                String userID = tmp[0];
                String courseID = tmp[1];
                Integer sourceType = Integer.valueOf(tmp[2]);
                String sourceID = tmp.length == 4 ? tmp[3] : "";
                String userCourseID = "";
                // Type-1 courses are looked up without a sourceID; every other type includes it,
                // matching how the key was built.
                if (sourceType == 1) {
                    userCourseID = userCourseService.getUserCourseID(userID, courseID, sourceType);
                } else {
                    userCourseID = userCourseService.getUserCourseID(userID, courseID, sourceType, sourceID);
                }

                // A null or empty id means no row exists yet. The new row starts with state 1,
                // zero progress and zero duration, and the replay fills in the real totals
                // afterwards.
                if (userCourseID == null || userCourseID.equals("")) {
                    UserCourse userCourse = new UserCourse();
                    userCourse.setJoinDate(new Date());
                    userCourse.setState(1);
                    userCourse.setUserID(tmp[0]);
                    userCourse.setCourseID(courseID);
                    userCourse.setLearningProgress(0.0);
                    userCourse.setLearningDuration(0L);
                    // The name comes from the outer userId, which matches tmp[0] because every
                    // flow was loaded for that one user.
                    userCourse.setUserName(userMap.get(userId));
                    userCourse.setSourceID(sourceID);
                    userCourse.setSourceType(sourceType);

                    userCourseDao.addUserCourse(userCourse);
                    System.out.println("新增用户课程关联-----------------------");
                    // The id is read back from the same object after the insert.
                    userCourseID = userCourse.getUserCourseID();
                }
                //改变map值
                map.put(uc, userCourseID);
            }

            //处理学习流水
            handleUserLearningFlow(listUserLearningFlow, i, year);

        }

        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@更新用户完成：" + userId + "-----用户：" + userMap.get(userId) + "-----用户：" + i);
    }

    /**
     * Same flow as handleUserInfo, but the flows come from the temp table by user id. All of them
     * go into one fixed "2019" bucket whatever their timestamps, and each flow's source type,
     * sourceID and terminal are overwritten before keys are built.
     */
    @Override
    public void reviseClassOne(String userId, Map<String, String> userMap, int i) throws Exception {
        // As in handleUserInfo, userMap supplies the name for logs and new rows, and i is used
        // only for logging.
        System.out.println("----------当前更新用户：" + userId + "-----当前更新用户：" + userMap.get(userId) + "-----当前更新用户：" + i);

        //获取临时表中的学习流水
        List<UserLearningFlowModel> allList = userLearningFlowDao.listUserLearningFlowTemp(userId);
        // An empty temp list leaves every table untouched.
        if (allList.size() == 0) {
            return;
        }
        //遍历处理数据
        Map<String, List<UserLearningFlowModel>> flowYear = new HashMap<>();
        // The single bucket is created up front, so the get inside the loop cannot return null.
        flowYear.put("2019", new ArrayList<>());

        for (UserLearningFlowModel flow : allList) {
            // The flow objects are changed in place, so the replay later sees source type 2, the
            // fixed sourceID and terminal 1; these values also end up in the user-course, yearly
            // and learning-hour rows.
            flow.setSourceType(2);
            flow.setSourceID("297edff86b0d3d30016b50043fa71a55");
            flow.setTerminal(1);
            flowYear.get("2019").add(flow);
        }


        // There is exactly one entry, so this loop body runs once with year "2019".
        for (Map.Entry<String, List<UserLearningFlowModel>> yearMap : flowYear.entrySet()) {
            String year = yearMap.getKey();
            List<UserLearningFlowModel> listUserLearningFlow = yearMap.getValue();

            //更新userCourse
            Map<String, String> map = new HashMap<>();
            for (UserLearningFlowModel flow : listUserLearningFlow) {
                // Every flow now has source type 2, so the sourceID is always kept and every key
                // ends with the fixed sourceID.
                String sourceID = (flow.getSourceType() != 1 && flow.getSourceID() != null) ? flow.getSourceID() : "";
                String uc = flow.getUserID() + "#" + flow.getCourseID() + "#" + flow.getSourceType() + "#" + sourceID;
                if (!map.containsKey(uc)) {
                    map.put(uc, uc);
                }
            }

            // j is a log countdown only.
            int j = map.size();
            for (String uc : map.keySet()) {
                System.out.println("-----当前更新用户：" + i + "-----" + year + "年=====更新k_user_course：" + (j--));
                String tmp[] = uc.split("#");

                String userID = tmp[0];
                String courseID = tmp[1];
                Integer sourceType = Integer.valueOf(tmp[2]);
                // Because the keys end with the fixed non-empty sourceID, the split yields four
                // parts here.
                String sourceID = tmp.length == 4 ? tmp[3] : "";
                String userCourseID = "";
                // Source type is 2 for every key in this method, so the three-argument lookup is
                // not reached.
                if (sourceType == 1) {
                    userCourseID = userCourseService.getUserCourseID(userID, courseID, sourceType);
                } else {
                    userCourseID = userCourseService.getUserCourseID(userID, courseID, sourceType, sourceID);
                }

                // Missing rows are created exactly as in handleUserInfo, with the fixed sourceID
                // and source type 2.
                if (userCourseID == null || userCourseID.equals("")) {
                    UserCourse userCourse = new UserCourse();
                    userCourse.setJoinDate(new Date());
                    userCourse.setState(1);
                    userCourse.setUserID(tmp[0]);
                    userCourse.setCourseID(courseID);
                    userCourse.setLearningProgress(0.0);
                    userCourse.setLearningDuration(0L);
                    userCourse.setUserName(userMap.get(userId));
                    userCourse.setSourceID(sourceID);
                    userCourse.setSourceType(sourceType);

                    userCourseDao.addUserCourse(userCourse);
                    System.out.println("新增用户课程关联-----------------------");
                    userCourseID = userCourse.getUserCourseID();
                }
                //改变map值
                map.put(uc, userCourseID);
            }

            //处理学习流水
            reviseClassOne(listUserLearningFlow, i, year);

        }

        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@更新用户完成：" + userId + "-----用户：" + userMap.get(userId) + "-----用户：" + i);
    }


    /**
     * Replays one year bucket of flows in access-time order. For each flow with positive play time
     * it updates the learning detail, user course, yearly total and learning-hour rows, and
     * handleYear becomes the year for the yearly and learning-hour records.
     */
    private void handleUserLearningFlow(List<UserLearningFlowModel> listUserLearningFlowList, int i, String handleYear) throws Exception {
        // Sorting in place ascending by access time matters: the first/last learning dates and the
        // capping inside the time window depend on earlier sessions being applied first. The
        // comparator is equivalent to Long.compare, and a null timestamp would throw on unboxing.
        listUserLearningFlowList.sort(new Comparator<UserLearningFlowModel>() {
            @Override
            public int compare(UserLearningFlowModel o1, UserLearningFlowModel o2) {
                if (o1.getAccessTimestamp() > o2.getAccessTimestamp()) {
                    return 1;
                } else if (o2.getAccessTimestamp() > o1.getAccessTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Starting at size + 1 and decrementing first makes the log count down from size to 1.
        int j = listUserLearningFlowList.size() + 1;
        for (UserLearningFlowModel userLearningFlow : listUserLearningFlowList) {
            j--;
            System.out.println("-----更新用户-----：" + i + "-----" + handleYear + "年=====更新流水记录：" + j);

            // Flows with no play time or a non-positive play time are skipped entirely, so they
            // neither create a learning detail nor touch any totals.
            if (userLearningFlow.getPlayDuration() == null || userLearningFlow.getPlayDuration() <= 0) {
                continue;
            }

            String userID = userLearningFlow.getUserID();
            String courseID = userLearningFlow.getCourseID();
            Integer sourceType = userLearningFlow.getSourceType();
            // Uses the same type-1 sourceID collapse as the key built by the caller, so the lookup
            // finds the row created there.
            String sourceID = (sourceType != 1 && userLearningFlow.getSourceID() != null) ? userLearningFlow.getSourceID() : "";
            Integer terminal = userLearningFlow.getTerminal();
            String coursewareID = userLearningFlow.getCoursewareID() == null ? "" : userLearningFlow.getCoursewareID();
            // The four-argument DAO lookup is used for every source type, with "" as the sourceID
            // for type 1. The row must already exist, because userCourse is dereferenced further
            // down.
            String userCourseID = userCourseDao.getUserCourseID(userID, courseID, sourceType, sourceID);
            UserCourse userCourse = userCourseDao.getUserCourse(userCourseID);


            //查询课件信息
            if (coursewareID == null || coursewareID.equals("")) {
                coursewareID = "handleTest";
            }
            CoursewareModel coursewareModel = UserCourseLearnHourController.coursewareModelMap.get(coursewareID);
            // Courseware missing from the static map is treated as one pseudo courseware of type 4
            // whose length is the whole course duration. All such flows for a course therefore
            // share one learning-detail row under "handleTest".
            if (coursewareModel == null) {
                coursewareModel = new CoursewareModel();
                coursewareModel.setCoursewareID("handleTest");
                coursewareModel.setCoursewareName("handleTest");
                coursewareModel.setCoursewareType(4);
                coursewareModel.setCoursewareDuration(UserCourseLearnHourController.courseDurationMap.get(courseID));
            }

            //更新userLearningDetail
            UserLearningDetailQuery<UserLearningDetail> learningQuery = new UserLearningDetailQuery();
            learningQuery.setQueryCoursewareID(coursewareID);
            learningQuery.setQueryUserCourseID(userCourseID);

            List<UserLearningDetail> learningDetails = userLearningDetailService.listUserLearningDetail(learningQuery);
            UserLearningDetail learnDetail = null;
            // A new detail is saved at once with zero duration and progress, seeded with this
            // flow's dates. It is saved again after accumulation, so the totals below start from
            // zero for it.
            if (learningDetails.isEmpty()) {
                learnDetail = new UserLearningDetail();
                learnDetail.setFirstLearningDate(new Date(userLearningFlow.getAccessTimestamp()));
                if (userLearningFlow.getExitTimestamp() != null) {
                    learnDetail.setLastLearningDate(new Date(userLearningFlow.getExitTimestamp()));
                }

                learnDetail.setLastPlayLength(userLearningFlow.getPlayEndTime());
                learnDetail.setCoursewareID(coursewareID);
                learnDetail.setCoursewareName(coursewareModel.getCoursewareName());
                learnDetail.setCoursewareType(coursewareModel.getCoursewareType());
                learnDetail.setUserCourseID(userCourseID);
                learnDetail.setLearningDuration(0L);
                learnDetail.setLearningProgress(0.0);

                userLearningDetailService.saveUserLearningDetail(learnDetail);
            } else {
                learnDetail = learningDetails.get(0);
            }

            Long learningDuration = learnDetail.getLearningDuration();
            // learnTime is this flow's play time; learningDuration is what the detail already
            // holds before this flow.
            Long learnTime = (userLearningFlow.getPlayDuration() == null) ? 0 : userLearningFlow.getPlayDuration();

            Date firstLearningDate = new Date(userLearningFlow.getAccessTimestamp());
            // The first learning date only moves earlier; with sorted input it normally keeps the
            // value set by the earliest flow.
            if (learnDetail.getFirstLearningDate().getTime() > firstLearningDate.getTime()) {
                learnDetail.setFirstLearningDate(firstLearningDate);
            }

            if (userLearningFlow.getExitTimestamp() != null) {
                Date lastLearningDate = new Date(userLearningFlow.getExitTimestamp());

                // The last learning date only moves later, and the last play position follows the
                // flow with the latest exit time. Flows without an exit timestamp leave both
                // unchanged.
                if (learnDetail.getLastLearningDate() == null || learnDetail.getLastLearningDate().getTime() < lastLearningDate.getTime()) {
                    learnDetail.setLastLearningDate(lastLearningDate);
                    learnDetail.setLastPlayLength(userLearningFlow.getPlayEndTime());
                }

            }

            Long coursewareDuration = coursewareModel.getCoursewareDuration();

            //获取本次学习时长currentLearnTime
            /**
             * @goal  不重复计算时长（新表数据）
             *   learningDetail 学习时长能重复计算，但是不能超过课件时长 如：learnTime=80 ，coursewareDuration=100，learningDuration=90
             *   这种情况：看学习进度是否大于等于1（大于等于就不管了），
             *   然后判断 课件时长 与  流水学习时长 + 已经学习 之和，大于的情况 只取 两者之差
             *   userLearningYear 累加或新增
             */
            Long currentLearnTime = null;


            //判断访问时间是否在指定区间外
            if (userLearningFlow.getAccessTimestamp() < 1561392000000L || userLearningFlow.getAccessTimestamp() > 1577548800000L) {

                //直接进行累加
                currentLearnTime = learnTime;
                // Outside the fixed timestamp window the flow is added in full with no cap. For
                // example, an existing 90 plus a new 80 gives 170 on a 100-long courseware, and
                // progress is set to 1.0.
                learnDetail.setLearningDuration(learnTime + learningDuration);
                // With a null or zero courseware duration the detail progress is left as it was,
                // while the duration still grows.
                if (coursewareDuration != null && coursewareDuration != 0L && coursewareDuration <= (learnTime + learningDuration)) {
                    //更新学习进度
                    learnDetail.setLearningProgress(1.0);
                } else if (coursewareDuration != null && coursewareDuration != 0L) {
                    // This ratio is stored unrounded, e.g. (30 + 40) / 100 = 0.7; the user-course
                    // progress below is rounded to two places.
                    learnDetail.setLearningProgress((learnTime.doubleValue() + learningDuration.doubleValue()) / coursewareDuration.doubleValue());
                }

                // Each course reached here needs an entry in courseDurationMap, because the
                // comparison below unboxes it.
                Long courseDuration = UserCourseLearnHourController.courseDurationMap.get(courseID);
                Long userLearningDuration = (userCourse.getLearningDuration() == null) ? 0L : userCourse.getLearningDuration();
                // In this branch the user-course duration can exceed the course duration; only the
                // progress is capped at 1.0.
                userCourse.setLearningDuration(currentLearnTime + userLearningDuration);

                if (currentLearnTime + userLearningDuration >= courseDuration) {
                    userCourse.setLearningProgress(1.0);
                } else {
                    // Example: 45 + 30 = 75 over a course of 200 gives 0.375, which HALF_UP at
                    // scale 2 turns into 0.38.
                    userCourse.setLearningProgress(new BigDecimal(((currentLearnTime.doubleValue() + userLearningDuration.doubleValue()) / courseDuration.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else {
                // Inside the window, a detail already at progress 1.0 adds nothing.
                // currentLearnTime stays null, so the yearly and learning-hour rows are not
                // touched, and the user course is rewritten with its loaded values.
                if (learnDetail.getLearningProgress() < 1.0) {
                    if (coursewareDuration != null && coursewareDuration != 0L && coursewareDuration <= learnTime + learningDuration) {
                        //超过重新赋值
                        currentLearnTime = coursewareDuration - learningDuration;
                        learnDetail.setLearningDuration(coursewareDuration);
                        //更新学习进度
                        learnDetail.setLearningProgress(1.0);
                    } else {
                        //累加
                        currentLearnTime = learnTime;
                        // Below the courseware length the whole play time counts. With a null or
                        // zero courseware duration there is no cap, and the progress stays
                        // unchanged.
                        learnDetail.setLearningDuration(learnTime + learningDuration);
                        if (coursewareDuration != null && coursewareDuration != 0L) {
                            learnDetail.setLearningProgress((learnTime.doubleValue() + learningDuration.doubleValue()) / coursewareDuration.doubleValue());
                        }
                    }

                    Long courseDuration = UserCourseLearnHourController.courseDurationMap.get(courseID);
                    Long userLearningDuration = (userCourse.getLearningDuration() == null) ? 0L : userCourse.getLearningDuration();

                    // Inside the window the user-course duration is also capped. With 180 already
                    // stored, 30 new and a course of 200, the sum of 210 stores 200 with progress
                    // 1.0.
                    if (currentLearnTime + userLearningDuration >= courseDuration) {
                        userCourse.setLearningProgress(1.0);
                        userCourse.setLearningDuration(courseDuration);
                    } else {
                        userCourse.setLearningProgress(new BigDecimal(((currentLearnTime.doubleValue() + userLearningDuration.doubleValue()) / courseDuration.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        userCourse.setLearningDuration(currentLearnTime + userLearningDuration);
                    }
                }
            }

            //保存learningDetail
            userLearningDetailService.saveUserLearningDetail(learnDetail);
            //保存userCourse
            if (userCourse.getLearningProgress() != null) {
                // Only duration and progress are written for the user course; a row whose progress
                // is still null is not written.
                userCourseDao.updateUserCourseProgress(userCourse.getUserCourseID(), userCourse.getLearningDuration(), userCourse.getLearningProgress());
            }

            //更新userLearningYear
            if (currentLearnTime != null && currentLearnTime > 0) {
                // The yearly row is keyed by user, course, the bucket year and sourceID, without
                // the source type. Only positive added time reaches it, so a capped remainder of 0
                // adds nothing here.
                UserLearningYear uly = userLearningDetailService.getUserLearningYear(userID, courseID, Integer.valueOf(handleYear), sourceID);
                if (uly != null) {
                    // An existing yearly total grows by the counted time, not by the raw play time
                    // of the flow.
                    uly.setLearningDuration(uly.getLearningDuration() + currentLearnTime);
                    userLearningDetailService.updateUserLearningYear(uly);
                } else {
                    UserLearningYear userLearningYear = new UserLearningYear();
                    userLearningYear.setLearningDuration(currentLearnTime);
                    userLearningYear.setUserID(userID);
                    userLearningYear.setCourseID(courseID);
                    userLearningYear.setYear(Integer.valueOf(handleYear));
                    userLearningYear.setSourceID(sourceID);
                    userLearningDetailService.addUserLearningYear(userLearningYear);
                }
            }

            //更新用户学时表
            DataUser user = updateUserCourse.getUserByID(userID);

            // The learning-hour step runs whenever currentLearnTime was set, including 0. A cap
            // that leaves no remainder can therefore still create a learning-hour row with zero
            // duration.
            if (currentLearnTime != null) {
                LearningHoursQuery learningHoursQuery = new LearningHoursQuery();
                learningHoursQuery.setSearchUserID(userID);
                learningHoursQuery.setSearchBusinessID(courseID);
                learningHoursQuery.setSearchTrainingCategory(String.valueOf(sourceType));
                learningHoursQuery.setSearchTerminal(String.valueOf(terminal));
                // The user fetched just above must exist, since its department and position class
                // become part of the lookup. The row is matched on user, course, source type as
                // training category, terminal, department, position class and year.
                learningHoursQuery.setSearchDeptID(user.getDeptID());
                learningHoursQuery.setSearchPositionClass(user.getPositionClass());
                learningHoursQuery.setSearchYear(handleYear);

                LearningHours lh = updateUserCourse.findLearningHourId(learningHoursQuery);

                if (lh == null) {
                    LearningHours learningHour = new LearningHours();
                    learningHour.setUserID(userID);
                    learningHour.setDeptID(user.getDeptID());
                    learningHour.setUserName(user.getName());
                    learningHour.setPositionClass(user.getPositionClass());
                    learningHour.setLearningDuration(currentLearnTime);
                    // New rows take the flow's access time as recording time; reviseClassOne uses
                    // the current time instead.
                    learningHour.setRecordingTime(new Date(userLearningFlow.getAccessTimestamp()));
                    learningHour.setTerminal(terminal);
                    learningHour.setBusinessID(courseID);
                    learningHour.setSourceType(sourceType);
                    updateUserCourse.addLearningHour(learningHour);
                } else {
                    // The update carries only the id, the summed duration and the recording time,
                    // so other columns are left to updateHourByID to keep.
                    LearningHours learningHour = new LearningHours();
                    learningHour.setLearningDuration(currentLearnTime + lh.getLearningDuration());
                    learningHour.setRecordingTime(new Date(userLearningFlow.getAccessTimestamp()));
                    learningHour.setLearningHourID(lh.getLearningHourID());
                    updateUserCourse.updateHourByID(learningHour);
                }
            }
        }
    }

    /**
     * Replay used by the temp-table path, with the same steps and caps as handleUserLearningFlow.
     * handleYear here is the fixed "2019" bucket key, and new or updated learning-hour rows get
     * the current time as recording time.
     */
    private void reviseClassOne(List<UserLearningFlowModel> listUserLearningFlowList, int i, String handleYear) throws Exception {
        // Sorted in place ascending by access time, as in the other replay, so the dates and caps
        // see earlier sessions first.
        listUserLearningFlowList.sort(new Comparator<UserLearningFlowModel>() {
            @Override
            public int compare(UserLearningFlowModel o1, UserLearningFlowModel o2) {
                if (o1.getAccessTimestamp() > o2.getAccessTimestamp()) {
                    return 1;
                } else if (o2.getAccessTimestamp() > o1.getAccessTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Log countdown from size to 1.
        int j = listUserLearningFlowList.size() + 1;
        for (UserLearningFlowModel userLearningFlow : listUserLearningFlowList) {
            j--;
            System.out.println("-----更新用户-----：" + i + "-----" + handleYear + "年=====更新流水记录：" + j);

            // Flows without positive play time are skipped before any lookup or write.
            if (userLearningFlow.getPlayDuration() == null || userLearningFlow.getPlayDuration() <= 0) {
                continue;
            }

            String userID = userLearningFlow.getUserID();
            String courseID = userLearningFlow.getCourseID();
            Integer sourceType = userLearningFlow.getSourceType();
            // Source type is 2 for every flow from the public reviseClassOne, so the fixed
            // sourceID set there is always kept.
            String sourceID = (sourceType != 1 && userLearningFlow.getSourceID() != null) ? userLearningFlow.getSourceID() : "";
            Integer terminal = userLearningFlow.getTerminal();
            String coursewareID = userLearningFlow.getCoursewareID() == null ? "" : userLearningFlow.getCoursewareID();
            // The user-course row must already exist from the public step, because userCourse is
            // read below.
            String userCourseID = userCourseDao.getUserCourseID(userID, courseID, sourceType, sourceID);
            UserCourse userCourse = userCourseDao.getUserCourse(userCourseID);


            //查询课件信息
            if (coursewareID == null || coursewareID.equals("")) {
                coursewareID = "handleTest";
            }
            CoursewareModel coursewareModel = UserCourseLearnHourController.coursewareModelMap.get(coursewareID);
            // The fallback model again spans the whole course duration, so unknown courseware for
            // a course accumulates into one detail row.
            if (coursewareModel == null) {
                coursewareModel = new CoursewareModel();
                coursewareModel.setCoursewareID("handleTest");
                coursewareModel.setCoursewareName("handleTest");
                coursewareModel.setCoursewareType(4);
                coursewareModel.setCoursewareDuration(UserCourseLearnHourController.courseDurationMap.get(courseID));
            }

            //更新userLearningDetail
            UserLearningDetailQuery<UserLearningDetail> learningQuery = new UserLearningDetailQuery();
            learningQuery.setQueryCoursewareID(coursewareID);
            learningQuery.setQueryUserCourseID(userCourseID);

            List<UserLearningDetail> learningDetails = userLearningDetailService.listUserLearningDetail(learningQuery);
            UserLearningDetail learnDetail = null;
            // A new detail is persisted with zeros first, then saved again with the accumulated
            // values.
            if (learningDetails.isEmpty()) {
                learnDetail = new UserLearningDetail();
                learnDetail.setFirstLearningDate(new Date(userLearningFlow.getAccessTimestamp()));
                if (userLearningFlow.getExitTimestamp() != null) {
                    learnDetail.setLastLearningDate(new Date(userLearningFlow.getExitTimestamp()));
                }

                learnDetail.setLastPlayLength(userLearningFlow.getPlayEndTime());
                learnDetail.setCoursewareID(coursewareID);
                learnDetail.setCoursewareName(coursewareModel.getCoursewareName());
                learnDetail.setCoursewareType(coursewareModel.getCoursewareType());
                learnDetail.setUserCourseID(userCourseID);
                learnDetail.setLearningDuration(0L);
                learnDetail.setLearningProgress(0.0);

                userLearningDetailService.saveUserLearningDetail(learnDetail);
            } else {
                learnDetail = learningDetails.get(0);
            }

            Long learningDuration = learnDetail.getLearningDuration();
            Long learnTime = (userLearningFlow.getPlayDuration() == null) ? 0 : userLearningFlow.getPlayDuration();

            Date firstLearningDate = new Date(userLearningFlow.getAccessTimestamp());
            // The first learning date only moves earlier.
            if (learnDetail.getFirstLearningDate().getTime() > firstLearningDate.getTime()) {
                learnDetail.setFirstLearningDate(firstLearningDate);
            }

            if (userLearningFlow.getExitTimestamp() != null) {
                Date lastLearningDate = new Date(userLearningFlow.getExitTimestamp());

                // The last date and last play position advance only to a later exit time.
                if (learnDetail.getLastLearningDate() == null || learnDetail.getLastLearningDate().getTime() < lastLearningDate.getTime()) {
                    learnDetail.setLastLearningDate(lastLearningDate);
                    learnDetail.setLastPlayLength(userLearningFlow.getPlayEndTime());
                }

            }

            Long coursewareDuration = coursewareModel.getCoursewareDuration();

            //获取本次学习时长currentLearnTime
            /**
             * @goal  不重复计算时长（新表数据）
             *   learningDetail 学习时长能重复计算，但是不能超过课件时长 如：learnTime=80 ，coursewareDuration=100，learningDuration=90
             *   这种情况：看学习进度是否大于等于1（大于等于就不管了），
             *   然后判断 课件时长 与  流水学习时长 + 已经学习 之和，大于的情况 只取 两者之差
             *   userLearningYear 累加或新增
             */
            Long currentLearnTime = null;

            //判断访问时间是否在指定区间外
            if (userLearningFlow.getAccessTimestamp() < 1561392000000L || userLearningFlow.getAccessTimestamp() > 1577548800000L) {

                //直接进行累加
                currentLearnTime = learnTime;
                // Outside the fixed timestamp window the full play time is added with no cap on
                // the detail or the user course.
                learnDetail.setLearningDuration(learnTime + learningDuration);
                // The int 0 here compares the same way as 0L in the other replay, because the Long
                // is unboxed.
                if (coursewareDuration != null && coursewareDuration != 0 && coursewareDuration <= (learnTime + learningDuration)) {
                    //更新学习进度
                    learnDetail.setLearningProgress(1.0);
                } else if (coursewareDuration != null && coursewareDuration != 0) {
                    learnDetail.setLearningProgress((learnTime.doubleValue() + learningDuration.doubleValue()) / coursewareDuration.doubleValue());
                }

                // courseDurationMap must contain the course, or the comparison below throws on
                // unboxing.
                Long courseDuration = UserCourseLearnHourController.courseDurationMap.get(courseID);
                Long userLearningDuration = (userCourse.getLearningDuration() == null) ? 0L : userCourse.getLearningDuration();
                userCourse.setLearningDuration(currentLearnTime + userLearningDuration);

                // Progress is capped at 1.0, while the stored duration is the uncapped sum.
                if (currentLearnTime + userLearningDuration >= courseDuration) {
                    userCourse.setLearningProgress(1.0);
                } else {
                    userCourse.setLearningProgress(new BigDecimal(((currentLearnTime.doubleValue() + userLearningDuration.doubleValue()) / courseDuration.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else {
                // A detail already at full progress contributes nothing inside the window, and
                // currentLearnTime stays null.
                if (learnDetail.getLearningProgress() < 1.0) {
                    if (coursewareDuration != null && coursewareDuration != 0 && coursewareDuration <= learnTime + learningDuration) {
                        //超过重新赋值
                        currentLearnTime = coursewareDuration - learningDuration;
                        learnDetail.setLearningDuration(coursewareDuration);
                        //更新学习进度
                        learnDetail.setLearningProgress(1.0);
                    } else {
                        //累加
                        currentLearnTime = learnTime;
                        learnDetail.setLearningDuration(learnTime + learningDuration);
                        if (coursewareDuration != null && coursewareDuration != 0) {
                            learnDetail.setLearningProgress((learnTime.doubleValue() + learningDuration.doubleValue()) / coursewareDuration.doubleValue());
                        }
                    }

                    // The course duration caps the user-course total in this branch.
                    Long courseDuration = UserCourseLearnHourController.courseDurationMap.get(courseID);
                    Long userLearningDuration = (userCourse.getLearningDuration() == null) ? 0L : userCourse.getLearningDuration();

                    if (currentLearnTime + userLearningDuration >= courseDuration) {
                        userCourse.setLearningProgress(1.0);
                        userCourse.setLearningDuration(courseDuration);
                    } else {
                        // The sum is taken in long before the cast, which for these magnitudes
                        // gives the same ratio and HALF_UP two-place rounding as the other replay,
                        // e.g. 75 / 200 gives 0.38.
                        userCourse.setLearningProgress(new BigDecimal((double) (currentLearnTime + userLearningDuration) / (double) (courseDuration)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        userCourse.setLearningDuration(currentLearnTime + userLearningDuration);
                    }
                }
            }

            //保存learningDetail
            userLearningDetailService.saveUserLearningDetail(learnDetail);
            //保存userCourse
            if (userCourse.getLearningProgress() != null) {
                // Only the user course's duration and progress are persisted, and only when
                // progress is non-null.
                userCourseDao.updateUserCourseProgress(userCourse.getUserCourseID(), userCourse.getLearningDuration(), userCourse.getLearningProgress());
            }

            //更新userLearningYear
            if (currentLearnTime != null && currentLearnTime > 0) {
                // Yearly totals for this path go to year 2019 under the fixed sourceID.
                UserLearningYear uly = userLearningDetailService.getUserLearningYear(userID, courseID, Integer.valueOf(handleYear), sourceID);
                if (uly != null) {
                    uly.setLearningDuration(uly.getLearningDuration() + currentLearnTime);
                    userLearningDetailService.updateUserLearningYear(uly);
                } else {
                    UserLearningYear userLearningYear = new UserLearningYear();
                    userLearningYear.setLearningDuration(currentLearnTime);
                    userLearningYear.setUserID(userID);
                    userLearningYear.setCourseID(courseID);
                    userLearningYear.setYear(Integer.valueOf(handleYear));
                    userLearningYear.setSourceID(sourceID);
                    userLearningDetailService.addUserLearningYear(userLearningYear);
                }
            }

            //更新用户学时表
            DataUser user = updateUserCourse.getUserByID(userID);

            // A zero remainder still reaches this block and can insert or update a learning-hour
            // row.
            if (currentLearnTime != null) {
                LearningHoursQuery learningHoursQuery = new LearningHoursQuery();
                learningHoursQuery.setSearchUserID(userID);
                learningHoursQuery.setSearchBusinessID(courseID);
                learningHoursQuery.setSearchTrainingCategory(String.valueOf(sourceType));
                learningHoursQuery.setSearchTerminal(String.valueOf(terminal));
                learningHoursQuery.setSearchDeptID(user.getDeptID());
                learningHoursQuery.setSearchPositionClass(user.getPositionClass());
                learningHoursQuery.setSearchYear(handleYear);

                LearningHours lh = updateUserCourse.findLearningHourId(learningHoursQuery);

                if (lh == null) {
                    LearningHours learningHour = new LearningHours();
                    learningHour.setUserID(userID);
                    learningHour.setDeptID(user.getDeptID());
                    learningHour.setUserName(user.getName());
                    learningHour.setPositionClass(user.getPositionClass());
                    learningHour.setLearningDuration(currentLearnTime);
                    // The recording time is the time of this run, not the flow's access time.
                    learningHour.setRecordingTime(new Date());
                    learningHour.setTerminal(terminal);
                    learningHour.setBusinessID(courseID);
                    learningHour.setSourceType(sourceType);
                    updateUserCourse.addLearningHour(learningHour);
                } else {
                    LearningHours learningHour = new LearningHours();
                    learningHour.setLearningDuration(currentLearnTime + lh.getLearningDuration());
                    learningHour.setRecordingTime(new Date());
                    learningHour.setLearningHourID(lh.getLearningHourID());
                    // The update sends only the id, the summed duration and the recording time.
                    updateUserCourse.updateHourByID(learningHour);
                }
            }
        }
    }

    @Override
    public List<LearningHours> listUserLearningHour(String[] userID) {
        return updateUserCourse.listUserLearningHour(userID);
    }

    /**
     * Recomputes one learning-hour row's duration from selectUserLearningHour for the given user,
     * course, source type, terminal and year; i is used only in the log line. A null result leaves
     * the row untouched.
     */
    @Override
    public void updateUserLearningHour(String learningHourId, String userId, String courseId, Integer sourceType, Integer terminalType, String curYear, int i) throws Exception {
        System.out.println("----------当前更新用户：" + userId + "---课程:" + courseId + "-----当前更新用户：" + i);

        Long learningDuration = updateUserCourse.selectUserLearningHour(userId, courseId, sourceType, terminalType, curYear);
        //修改用户学时表
        if (learningDuration != null) {
            // Only the id and the duration are set, so the recording time is not changed by this
            // update.
            LearningHours learningHour = new LearningHours();
            learningHour.setLearningHourID(learningHourId);
            learningHour.setLearningDuration(learningDuration);
            // A failing update is printed and swallowed, so a caller looping over many rows
            // carries on; a failure in selectUserLearningHour still propagates.
            try {
                updateUserCourse.updateHourByID(learningHour);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
