package com.belvefen.pd.elearning.exam.dao.rule;

/**
 * 抽题规则维度
 */
public interface RuleDimension {

    /**
     * 规则名称
     *
     * @return 规则名称
     */
    String ruleName();

    /**
     * SQL中表
     *
     * @return SQL中表
     */
    String[] table();

    /**
     * SQL中的约束，用于关联多张表
     *
     * @return SQL中的约束
     */
    String constraint();

    /**
     * SQL中的条件
     *
     * @return SQL中的条件
     */
    String condition();
}
