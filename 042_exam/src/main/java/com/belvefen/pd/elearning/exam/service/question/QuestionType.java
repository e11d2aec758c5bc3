package com.belvefen.pd.elearning.exam.service.question;

/**
 * 题目类型
 */
public enum QuestionType {
    /** 单项选择题*/
    SINGLE_ANSWER,
    /** 多项选择题*/
    MULTIPLE_ANSWER,
    /** 判断题*/
    TRUE_FALSE,
    /** 辨识对比类选择填空*/
    CHOICE_FILL,
    /** 指令书写类选择填空*/
    MULTIPLE_FILL,
    /** 操作题*/
    SHORT_ANSWER,
    /** 主题调查*/
    THEME_SHORT_ANSWER,
    /** 案例分析题*/
    CASE_ANSWER,
    /** 综合思考题*/
    DISCUSS_ANSWER;
}
