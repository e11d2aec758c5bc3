package com.belvefen.pd.elearning.exam.service.paper;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionQueryBean;

import java.util.List;
import java.util.Map;

public interface PaperService {
    /**
     * 功能描述：新增试卷
     *
     * @param examId 考试id
     * @param paper  试卷信息
     */
    void addPaper(String examId, Paper paper);

    /**
     * 功能描述：删除试卷
     *
     * @param paperIDs 试卷id
     */
    void deletePaper(String[] paperIDs);

    /**
     * 功能描述：查询试卷信息
     *
     * @param paperID 试卷id
     * @return 试卷信息
     */
    Paper getPaper(String paperID);

    /**
     * 功能描述：克隆试卷
     *
     * @param paperID 试卷id
     * @return 试卷id
     */
    String clonePaper(String paperID);

    /**
     * 功能描述：根据考试id查询试卷信息
     *
     * @param examID 考试id
     * @return List<Paper> 试卷列表
     */
    List<Paper> getPaperByExamID(String examID);

    /**
     * 功能描述：修改试卷信息
     * @param paper 试卷
     */
    void updatePaper(Paper paper);

    /**
     * 功能描述：查询试卷题目信息
     * @param paper 试卷id
    **/
    List<Question> listQuestionByRule(String paper);

    List<Question> listQuestionByRule(Paper paper);

    /**
     * 功能描述：根据试卷id、条件查询试卷的题目
     * @param paperID 试卷id
     * @param query 查询条件
     * @return 试卷详情列表
     */
    List<Question> listAttachedQuestion(String paperID, QuestionQuery query);

    /**
     * 功能描述：按题目类型查询试卷题目属性(权重、分值、数量等)
     * @param paperID 试卷id
     * @return 题目属性
     */
    List<QuestionQueryBean> listQuestionByPaperID(String paperID);

    /**
     * 功能描述：按题目类型统计试卷题目属性(权重、分值、数量等)
     * @param paperID 试卷id
     * @return 题目属性
     */
    List<QuestionQueryBean> listQuestionNumByPaperID(String paperID);

    /**
     * 功能描述：统计试卷按规则抽取的题目数量
     * @param paperID 试卷id
     * @return 题目数量
     */
    Integer countPaperQuestionByRule(String paperID);

    /**
     * 功能描述：根据试卷id查询题目对应的分类Id列表
     * @param paperID 试卷id
     * @return 题目分类列表
     */
    List<String> listQuesCategoryByPaperID(String paperID);

    /**
     * 功能描述：根据试卷id与分类id查询
     * @param paperID 试卷id
     * @param categoryID 分类id
     * @return 题目数量
     */
    Integer countQuesNumByPIDANDCID(String paperID, String categoryID);

    /**
     * 功能描述：根据试卷id与分类id查询指定分类下的题目数量比例权重
     * @param paperID
     * @param categoryID
     */
    Integer countRatioByPIDANDCID(String paperID, String categoryID);


    /**
     * 功能描述：根据试卷id与分类id统计分类下的题目数量
     * @param paperID 试卷id
     * @param categoryID 分类id
     */
    Map<String,Integer> countCategoryDifficultNum(String paperID,String categoryID);
}
