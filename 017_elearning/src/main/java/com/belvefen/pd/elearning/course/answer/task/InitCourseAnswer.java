/*
 * Daily job that disables course answers older than 90 days. It lists answers through the service
 * with page size -1 and turns both the current time and each creation time into whole days since
 * the epoch. For each old answer it sends a fresh record holding only the id and isEnable 0 to
 * updateCourseAnswer.
 */
package com.belvefen.pd.elearning.course.answer.task;

import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerQuery;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class InitCourseAnswer {
    @Autowired
    private CourseAnswerService courseAnswerService;

    /**
     * Spring cron with the seconds field first; it fires at 01:00:00 every day in the server's
     * time zone.
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void job() {
        InitCourseAnswer();
    }

    public void InitCourseAnswer() {
        CourseAnswerQuery query = new CourseAnswerQuery();
        query.setPageSize(-1);
        List<CourseAnswer> list = courseAnswerService.listCourseAnswer(query);
        // 清理周期
        int cleanDay = 90;

        // 获取当前时间 转换天数
        Date nowDate = new Date();
        int start = (int) (nowDate.getTime() / 1000 / 3600 / 24);

        list.forEach(item -> {
            CourseAnswer courseAnswer = new CourseAnswer();

            // 获取创建时间 转换天数
            int end = (int) (item.getCreateDate().getTime() / 1000 / 3600 / 24);
            // The check is strictly greater, so an answer 90 days old by this count stays and one
            // 91 days old is disabled. Both values are floored to whole UTC days, so the time of
            // day never matters.
            if ((start - end) > cleanDay) {
                // 删除数据logic
                courseAnswer.setAnswerId(item.getAnswerId());
                courseAnswer.setIsEnable(0);
                courseAnswerService.updateCourseAnswer(courseAnswer);
            } else {
                return;
            }
        });
    }
}
