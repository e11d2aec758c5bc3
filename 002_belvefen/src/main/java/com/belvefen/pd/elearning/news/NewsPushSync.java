/*
 * Sends push reminders to class members about today's course arrangements. autoSendNews runs at
 * the start of every hour and reads message templates from the MSG_NOTICE dictionary. It then
 * picks today's arrangements that start within the next two hours, finds each class's members and
 * their newsId, pushes one message per arrangement, and saves the arrangement with msgTag set to
 * 1. autoSendNoNews follows the same path for today's arrangements that have no start time, using
 * a fixed title and text. It has no schedule annotation, so it runs only when something calls it.
 */
package com.belvefen.pd.elearning.news;

import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesface.dao.CourseArrangementDao;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.utils.NewsPushHttpClient;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class NewsPushSync {
    Log logger = LogFactory.getLog(getClass());

    @Autowired
    private CourseArrangementDao courseArrangementDao;

    @Autowired
    private CourseArrangementService courseArrangementService;

    @Autowired
    private ClassUserService classUserService;

    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    /**
     * The cron fires at second 0 of minute 0 of every hour.
     */
    @Scheduled(cron = "0 0 * * * ?")
    public void autoSendNews() {
        DictQuery dictQuery = new DictQuery();
        dictQuery.setQueryDictTypeID("MSG_NOTICE");
        dictQuery.setPageSize(-1);
        List<Dict> dicts = trainingClassBasicService.listDict(dictQuery);
        // The merge function keeps the first name when a dict code repeats, so duplicate codes do
        // not throw IllegalStateException.
        Map<String, String> dictMap = dicts.stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName, (a1, a2)->a1));

        // A code missing from the dictionary leaves its template null.
        String noticeTitle = dictMap.get("notice_title");
        String courseName = dictMap.get("notice_course");
        String lectureName = dictMap.get("notice_lecture");
        String liveName = dictMap.get("notice_live");
        String homeWorkName = dictMap.get("notice_homework");
        String assessmentName = dictMap.get("notice_assessment");
        String questionnaireName = dictMap.get("notice_questionnaire");

        CourseArrangementQuery query = new CourseArrangementQuery();
        query.setPageSize(-1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String yearMouthDate = format.format(date);
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving today's
            // midnight in the default time zone as the training-date filter.
            query.setSearchTrainingDate(format.parse(yearMouthDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        query.setSearchMsgTag(1);
        List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangement(query);

        // 获取当前时间+2小时，精确到分钟
        SimpleDateFormat formatF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = new Date();
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, which fits in int arithmetic before it is added to
        // the long.
        date1.setTime(date.getTime() + 2 * 60 * 60 * 1000);
        String endDateStr = formatF.format(date1);
        Date endDate = null;
        try {
            // The round trip through "yyyy-MM-dd HH:mm" drops seconds and milliseconds, so a run
            // at 10:15:42 gives an end of 12:15:00.
            endDate = formatF.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (CollectionUtils.isEmpty(courseArrangements)) {
            return;
        }

        long end = endDate.getTime();

        List<String> classIds = Lists.newArrayListWithCapacity(16);
        List<CourseArrangement> courseArrangementList = Lists.newArrayListWithCapacity(16);

        courseArrangements.forEach(courseArrangement -> {
            Date trainingDate = courseArrangement.getTrainingDate();
            if (trainingDate == null) {
                return;
            }
            // The training day is joined with the startTime text, which must parse as HH:mm. If it
            // does not, the ParseException is printed and the arrangement is skipped.
            String trDateStr = format.format(trainingDate);
            String startTime = courseArrangement.getStartTime();
            if (StringUtils.isEmpty(startTime)) {
                return;
            }
            String newDateStr = trDateStr + " " + startTime;
            try {
                Date parse = formatF.parse(newDateStr);
                long now = parse.getTime();
                // The window is strictly after now and at or before end. With now at 10:15:42, a
                // 12:15 start is kept because it equals end, and a 10:15 start is dropped because
                // it is already past.
                if (now <= end && date.getTime() < now) {
                    String classID = courseArrangement.getClassID();
                    classIds.add(classID);
                    // Minutes until the start, rounded up. Milliseconds are first cut off by long
                    // division, so 12:15:00 minus 10:15:42 is 7158 s, 7158 / 60.0 = 119.3, and the
                    // ceiling is 120.
                    int minute = Double.valueOf(Math.ceil((now - date.getTime())/1000/60.0))
                            .intValue();
                    // This value is later put in place of the {time} placeholder in the template.
                    courseArrangement.setBeforeNoticeTime(minute);
                    courseArrangementList.add(courseArrangement);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        if(CollectionUtils.isEmpty(classIds)){
            return;
        }
        ClassUserQuery classQuery = new ClassUserQuery();
        classQuery.setPageSize(-1);
        // A single member query covers every selected class; classIds can repeat a class when
        // several arrangements share it.
        classQuery.setSearchClassIDs(classIds.toArray(new String[0]));

        List<ClassUser> classUsers = classUserService.listClassUser(classQuery);

        courseArrangementList.forEach(courseArrangement -> {
            String type = courseArrangement.getType();
            String event = "";
            // live and livePublic share one template. A type that matches no case leaves event
            // empty, so an empty message is sent.
            switch (type) {
                case "course":
                    event = courseName;
                    break;
                case "lecture":
                    event = lectureName;
                    break;
                case "live":
                case "livePublic":
                    event = liveName;
                    break;
                case "work":
                    event = homeWorkName;
                    break;
                case "assessment":
                    event = assessmentName;
                    break;
                case "questionnaire":
                    event = questionnaireName;
                    break;
            }
            String msg = event.replace("{time}", courseArrangement.getBeforeNoticeTime() + "");
            String classID = courseArrangement.getClassID();
            // The one member list is filtered in memory per class, instead of querying members
            // again for each arrangement.
            List<ClassUser> classUserList = classUsers.stream().filter(classUser -> classUser.getClassID().equals(classID)).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(classUserList)) {
                return;
            }
            List<String> userIds = classUserList.stream().map(ClassUser::getUserID).collect(Collectors.toList());

            UserQuery userQuery = new UserQuery();
            userQuery.setPageSize(-1);
            userQuery.setSearchUserIds(userIds.toArray(new String[0]));
            // The remote user lookup runs once per arrangement, even when two arrangements belong
            // to the same class.
            FeignListDate<User> userList = msOuserFeignClient.findUserList(userQuery);
            List<User> data = userList.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            // Users without a newsId are logged by id and name and are left out of the push.
            List<User> collect2 = data.stream().filter(user -> StringUtils.isEmpty(user.getNewsId())).collect(Collectors.toList());
            if (collect2.size() > 0) {
                logger.error("newsId is empty, " + collect2.stream().map(user -> user.getUserId() + "[" + user.getName() + "]").collect(Collectors.joining(",")));
            }
            List<String> collect = data.stream().filter(user -> StringUtils.hasText(user.getNewsId())).map(user -> user.getNewsId()).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(collect)) {
                return;
            }
            // All recipient newsIds travel as one comma-separated string in a single send call.
            String join = String.join(",", collect);
            Map<String, Object> param = Maps.newHashMap();
            param.put("classId", classID);
            // Type "1" here, against "2" in autoSendNoNews, marks in the payload which of the two
            // reminder kinds this is.
            param.put("type", "1");
            NewsPushHttpClient.sendDeviceNews(noticeTitle, msg, join, param);
            //发送消息后修改标识
            courseArrangement.setMsgTag(1);
            courseArrangementDao.updateCourseArrangement(courseArrangement);
        });
    }

    public void autoSendNoNews() {
        CourseArrangementQuery query = new CourseArrangementQuery();
        query.setPageSize(-1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String yearMouthDate = format.format(date);
        try {
            query.setSearchTrainingDate(format.parse(yearMouthDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        query.setSearchMsgTag(1);
        List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangement(query);

        if (CollectionUtils.isEmpty(courseArrangements)) {
            return;
        }
        List<String> classIds = Lists.newArrayListWithCapacity(16);
        List<CourseArrangement> courseArrangementList = Lists.newArrayListWithCapacity(16);
        // Only arrangements whose startTime is empty are picked, and those with a null training
        // date are skipped.
        courseArrangements.forEach(courseArrangement -> {
            Date trainingDate = courseArrangement.getTrainingDate();
            if (trainingDate == null) {
                return;
            }
            String startTime = courseArrangement.getStartTime();
            if (StringUtils.isEmpty(startTime)) {
                classIds.add(courseArrangement.getClassID());
                courseArrangementList.add(courseArrangement);
            }
        });

        if(CollectionUtils.isEmpty(classIds)){
            return;
        }

        ClassUserQuery classQuery = new ClassUserQuery();
        classQuery.setPageSize(-1);
        classQuery.setSearchClassIDs(classIds.toArray(new String[0]));

        List<ClassUser> classUsers = classUserService.listClassUser(classQuery);

        courseArrangementList.forEach(courseArrangement -> {
            // A fixed text is used here, with no dictionary template and no {time} substitution.
            String msg = "今日有需要您参与的任务，请进入研讨进行查看。";
            String classID = courseArrangement.getClassID();
            List<ClassUser> classUserList = classUsers.stream().filter(classUser -> classUser.getClassID().equals(classID)).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(classUserList)) {
                return;
            }
            List<String> userIds = classUserList.stream().map(ClassUser::getUserID).collect(Collectors.toList());

            UserQuery userQuery = new UserQuery();
            // Unlike autoSendNews, this user query sets no page size, so the UserQuery default
            // applies.
            userQuery.setSearchUserIds(userIds.toArray(new String[0]));
            FeignListDate<User> userList = msOuserFeignClient.findUserList(userQuery);
            List<User> data = userList.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            // Users without a newsId are dropped here without being logged.
            List<String> collect = data.stream().filter(user -> StringUtils.hasText(user.getNewsId())).map(user -> user.getNewsId()).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(collect)) {
                return;
            }
            String join = String.join(",", collect);
            Map<String, Object> param = Maps.newHashMap();
            param.put("classId", classID);
            param.put("type", "2");
            // A fixed title is used instead of the dictionary's notice_title.
            NewsPushHttpClient.sendDeviceNews("日程提醒", msg, join, param);
            //发送消息后修改标识
            courseArrangement.setMsgTag(1);
            courseArrangementDao.updateCourseArrangement(courseArrangement);
        });
    }
}
