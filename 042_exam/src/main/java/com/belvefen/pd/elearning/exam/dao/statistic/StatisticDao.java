package com.belvefen.pd.elearning.exam.dao.statistic;

import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.statistic.ExamStatisticBean;
import com.belvefen.pd.elearning.exam.service.statistic.ExamStatisticDetailBean;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticQuery;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticScore;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticScoreQuery;
import com.belvefen.pd.elearning.exam.service.statistic.StudyStatisticBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for exam statistics; SQL is defined in the mapper mapping.
 */
@Mapper
public interface StatisticDao {

    /**
     * 查找成绩前rankNum的成绩列表
     *
     * @param paperID 试卷ID
     * @param rankNum 排名数量
     * @return 成绩列表
     */
    List<StatisticScore> statisticScore(@Param("paperID") String paperID, @Param("rankNum") int rankNum);

    /**
     * 查找成绩列表
     *
     * @param paperID 试卷ID
     * @param query   分页参数
     * @return 成绩列表
     */
    List<StatisticScore> statisticScoreByPage(@Param("paperID") String paperID, @Param("query") StatisticScoreQuery query);

    /**
     * Exam statistics list filtered and paged by the given exam query.
     */
    List<ExamStatisticBean> examStatisticList(@Param("query") ExamQuery<ExamStatisticBean> examStatisticBeanQuery);

    /**
     * 考试统计考生列表
     *
     * @param examID 考试ID
     * @param query  查询参数
     * @return 考生统计列表
     */
    List<ExamStatisticDetailBean> examStatisticExamineeList(@Param("examID") String examID, @Param("query") ExamineeQuery<ExamStatisticDetailBean> query);

    /**
     * 考试统计总览列表
     *
     * @param query 查询参数
     * @return 考试统计列表
     */
    List<StudyStatisticBean> listExamStatisticTotal(@Param("query") StatisticQuery<StudyStatisticBean> query);

    /**
     * 练习统计总览列表
     *
     * @param query 查询参数
     * @return 练习统计列表
     */
    List<StudyStatisticBean> listExerciseStatisticTotal(@Param("query") StatisticQuery<StudyStatisticBean> query);
}
