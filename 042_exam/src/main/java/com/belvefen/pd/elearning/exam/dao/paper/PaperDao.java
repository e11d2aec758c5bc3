/*
 * MyBatis mapper for Paper rows and what is bound to them: paper add, update, read and delete,
 * question lists filtered by QuestionType arrays, and per-category question counts and ratios for
 * a paper.
 */
package com.belvefen.pd.elearning.exam.dao.paper;

import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaperDao {

    void addPaper(Paper paper);

    int updatePaper(Paper paper);

    /**
     * getPaper and getPaperByExamID take one unannotated String, which MyBatis passes through as
     * is, so the statement may refer to it by any name.
     */
    Paper getPaper(String paperID);

    List<Paper> getPaperByExamID(String examID);

    void deletePaper(String[] examIDs);

    /**
     * questionTypes is an array of enum constants, which MyBatis's default enum handler writes to
     * SQL as their names.
     */
    List<QuestionQueryBean> listQuestionByPaperID(@Param("paperID") String paperID,
                                                  @Param("questionTypes") QuestionType[] questionTypes);

    List<QuestionQueryBean> listQuestionNumByPaperID(@Param("paperID") String paperID,
                                                     @Param("questionTypes") QuestionType[] questionTypes);

    Integer countPaperQuestionByRule(@Param("paperID") String paperID);

    /**
     * 根据试卷id，获取绑定的题目分类id
     *
     * @param paperID
     */
    List<String> listQuesCategoryByPaperID(@Param("paperID") String paperID);


    /**
     * 获取分类需要出题数量
     *
     * @param paperID    试卷id
     * @param categoryID 分类id
     */
    Integer countQuesNumByPIDANDCID(@Param("paperID") String paperID, @Param("categoryID") String categoryID);

    /**
     * 返回分类比例
     *
     * @param paperID
     * @param categoryID
     */
    Integer countRatioByPIDANDCID(@Param("paperID") String paperID, @Param("categoryID") String categoryID);

    /**
     * Each result row comes back as a map from column label to value, so the key spelling follows
     * the statement's column aliases.
     */
    List<Map<String, Object>> countCategoryDifficultNum(@Param("paperID") String paperID, @Param("categoryID") String categoryID);
}
