/*
 * Declares the MyBatis mapper for exam rows plus the related entry-position and certificate-number
 * data. MyBatis generates the implementation and runs the mapped statement named after each
 * method. Single-result methods such as getExam and getExamByName return null when nothing matches
 * and fail when more than one row comes back. Most list methods take an ExamQuery bound as query
 * for filtering. addPosition and clearPosition work on EnterPosition data, clearing by examID,
 * while updateExamState and updateCertificateLastNum change values for one exam.
 */
package com.belvefen.pd.elearning.exam.dao.exam;

import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 考试表数据操作接口
 */
@Mapper
public interface ExamDao {

    /**
     * 添加考试表
     *
     * @param exam 考试表信息
     */
    void addExam(Exam exam);

    /**
     * 获取考试表状态
     *
     * @param id
     * @return 考试表状态
     */
    Integer getExamState(@Param("id") String id);

    /**
     * 删除考试表
     *
     * @param id
     * @return 影响条数
     */
    int deleteExam(@Param("id") String id);

    /**
     * 更新考试表
     *
     * @param exam 考试表信息
     * @return 影响条数
     */
    int updateExam(Exam exam);

    /**
     * 获取考试表
     *
     * @return 考试表
     */
    Exam getExam(String ID);

    /**
     * 根据考试名称获取考试表
     *
     * @return 考试表
     */
    Exam getExamByName(@Param("examName")String examName,
                       @Param("scopeCode")String scopeCode,
                       @Param("examKinds")Integer[] examKinds);

    /**
     * Takes the same parameters as getExamByName plus categoryID, but returns a list, so several
     * matches come back together instead of causing a too-many-results error.
     */
    List<Exam> getExamByNameByCategory(@Param("examName")String examName,
                                          @Param("scopeCode")String scopeCode,
                                          @Param("examKinds")Integer[] examKinds,
                                          @Param("categoryID")String categoryID);

    List<Exam> listExam(@Param("query") ExamQuery query);

    List<Exam> listEnterExam(@Param("query") ExamQuery query);

    List<Exam> listEnterExamNoExamineeState(@Param("query") ExamQuery query);

    /**
     * Returns void, so the caller cannot tell from the result whether any row changed, unlike
     * updateExam, which returns a count.
     */
    void updateExamState(@Param("examID")String examID, @Param("examState")Integer examState);

    Exam getExamByExamineeID(@Param("examineeID") String examineeID);

    Exam getExamByPaperID(@Param("paperID") String paperID);

    Exam getExamByExamineePaperID(@Param("examineePaperID") String examineePaperID);

    List<Exam> listExamByCategoryID(@Param("categoryID") String categoryID, @Param("nodePath") String nodePath,@Param("query") ExamQuery query);

    /**
     * nodeValue is a primitive int, so it can never be bound as null, unlike the String nodePath.
     */
    Integer countExamByPath(@Param("nodePath") String nodePath, @Param("nodeValue") int nodeValue);

    Exam getNearestExamByAssociateID(@Param("associateID") String associateID);

    List<Exam> listMainExamByPage(@Param("query") ExamQuery examExamQuery);

    void addPosition(EnterPosition enterPosition);

    void clearPosition(@Param("examID") String examID);

    List<Exam> listUserApprovalExam(@Param("query") ExamQuery query);

    List<Exam> findPreApprovalExam(@Param("query")ExamQuery query);

    List<Exam> listIngExam(@Param("query") ExamQuery query);

    List<Exam> listCanChooseExam(@Param("exerciseID") String exerciseID, @Param("scopeCode") String managementScope);

    void updateCertificateLastNum(@Param("examID")String examID, @Param("certificateLastNum")Integer certificateLastNum);
}
