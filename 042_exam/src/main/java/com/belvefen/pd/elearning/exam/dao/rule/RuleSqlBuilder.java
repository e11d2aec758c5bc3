/*
 * Builds MyBatis SQL text that draws a random set of questions from EXAM_QUESTION matching a list
 * of rule dimensions; its @Param names are the keys under which MyBatis binds the arguments. Both
 * public methods fix the selected columns plus a constant score column, then initQuerySqlBuilder
 * adds each rule's tables and join constraints once, ANDs the rule conditions, and ends with
 * random ordering and a row limit. Rule placeholders #{value} are renamed to indexed keys under
 * paramMap, so the caller must fill paramMap with value0, value1 and so on in the order the
 * conditions are generated.
 */
package com.belvefen.pd.elearning.exam.dao.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.jdbc.SQL;
import org.springframework.util.StringUtils;

/**
 * SQL构造器，生成抽题规则对应的SQL
 */
public class RuleSqlBuilder {

    /**
     * 条件中的占位符#{value}会被替换为#{paramMap.value序号}
     */
    public static final String PARAM_NAME = "value";

    private Log logger = LogFactory.getLog(RuleSqlBuilder.class);

    /**
     * 根据规则，生成SQL
     *
     * @param rules     规则
     * @param paramMap  参数
     * @param num       抽题数量
     * @param eachScore 每题的分数
     * @return SQL
     */
    public String listPaperQuestion(@Param("rules") List<RuleDimension> rules, @Param("paramMap") Map<String, Object> paramMap, @Param("rows") int num, @Param("eachScore") int eachScore) {
        // eachScore is written into the SELECT as a literal, so every returned row carries the
        // same QUESTION_SCORE; e.g. eachScore 5 gives "5 AS QUESTION_SCORE".
        SQL sqlBuilder = new SQL()
                .SELECT(new StringBuilder("q.QUESTION_ID,q.QUESTION_CONTENT,q.DESCRIPTION,q.QUESTION_IMAGE,q.QUESTION_TYPE,q.DIFFICULT,q.QUESTION_RESOLVE,q.QUESTION_SOURCE,q.CATEGORY_ID,").append(eachScore).append(" AS QUESTION_SCORE").toString())
                .FROM("EXAM_QUESTION q");
        initQuerySqlBuilder(sqlBuilder, rules, num);
        String sql = sqlBuilder.toString();
        // paramMap is only logged here; the text refers to its entries through #{paramMap.valueN},
        // which MyBatis resolves at execution. Newlines are replaced so the statement logs on one
        // line.
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("抽题试题SQL:").append(StringUtils.replace(sql, "\n", " ")).append("  ").append(paramMap).toString());
        }
        return sql;
    }

    /**
     * Same as listPaperQuestion but limited to questions linked to paperID through
     * EXAM_ATTACHED_PAPER_QUESTION; this join and the #{paperID} filter are added before the rule
     * clauses and are ANDed with them.
     */
    public String listAttachedPaperQuestion(@Param("rules") List<RuleDimension> rules, @Param("paramMap") Map<String, Object> paramMap, @Param("rows") int num, @Param("eachScore") int eachScore, @Param("paperID") String paperID) {
        SQL sqlBuilder = new SQL()
                .SELECT(new StringBuilder("q.QUESTION_ID,q.QUESTION_CONTENT,q.DESCRIPTION,q.QUESTION_IMAGE,q.QUESTION_TYPE,q.DIFFICULT,q.QUESTION_RESOLVE,q.QUESTION_SOURCE,q.CATEGORY_ID,").append(eachScore).append(" AS QUESTION_SCORE").toString())
                .FROM("EXAM_QUESTION q");
        sqlBuilder.FROM("EXAM_ATTACHED_PAPER_QUESTION apq");
        sqlBuilder.WHERE("q.QUESTION_ID = apq.QUESTION_ID");
        sqlBuilder.WHERE("apq.PAPER_ID = #{paperID}");

        initQuerySqlBuilder(sqlBuilder, rules, num);

        String sql = sqlBuilder.toString();
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("抽题随卷试题SQL:").append(StringUtils.replace(sql, "\n", " ")).append("  ").append(paramMap).toString());
        }
        return sql;
    }

    /**
     * existSqlList is local to one call and holds both table and constraint strings, so rules
     * sharing them add each once; e.g. two QuestionTag rules add "EXAM_QUESTION_TAG qt" and "TAG
     * t" a single time.
     */
    private void initQuerySqlBuilder(SQL sqlBuilder, List<RuleDimension> rules, int num) {
        List<String> existSqlList = new ArrayList<>();
        Map<String, Integer> ruleCountMap = new HashMap<>();
        for (RuleDimension rule : rules) {
            String[] tables = rule.table();
            // A null or empty array adds no table.
            if (tables != null && tables.length > 0) {
                for (String table : tables) {
                    if (!existSqlList.contains(table)) {
                        sqlBuilder.FROM(table);
                        existSqlList.add(table);
                    }
                }
            }
            // Each extra FROM table becomes a comma join, so its constraint in WHERE is what links
            // it to q.
            if (rule.constraint() != null) {
                if (!existSqlList.contains(rule.constraint())) {
                    sqlBuilder.WHERE(rule.constraint());
                    existSqlList.add(rule.constraint());
                }
            }
            // Counts how often each ruleName appears, used below to group same-named conditions.
            countRule(ruleCountMap, rule.ruleName());
        }

        // 同名规则的条件以OR连接，每个条件使用独立的参数序号
        int paramIndex = 0;
        // Each WHERE call is ANDed by the SQL builder. Indices run across all rules in list order:
        // one Difficult and one QuestionType rule give q.DIFFICULT = #{paramMap.value0} and
        // q.QUESTION_TYPE = #{paramMap.value1}.
        for (RuleDimension rule : rules) {
            if (rule.condition() != null) {
                // Every rule was counted in the first loop, so this unboxed lookup always finds a
                // value.
                int count = ruleCountMap.get(rule.ruleName());
                StringBuilder builder = new StringBuilder(replaceParamPlaceholder(rule.condition(), paramIndex));
                paramIndex++;
                // A name seen count times gives a parenthesized OR of count copies, each taking
                // the next index; count 2 from index 0 gives (q.DIFFICULT = #{paramMap.value0} OR
                // q.DIFFICULT = #{paramMap.value1}).
                if (count > 1) {
                    builder.insert(0, "(");
                    for (int i = 1; i < count; i++) {
                        builder.append(" OR ");
                        builder.append(replaceParamPlaceholder(rule.condition(), paramIndex));
                        paramIndex++;
                    }
                    builder.append(")");
                }
                sqlBuilder.WHERE(builder.toString());
            }
        }
        // The limit is appended to the ORDER BY text, giving ORDER BY RAND() LIMIT num: rows come
        // in random order and at most num are returned.
        sqlBuilder.ORDER_BY(new StringBuilder("RAND() LIMIT ").append(num).toString());
        existSqlList.clear();
    }

    /**
     * Replaces every #{value} in the condition; index 3 turns "q.DIFFICULT = #{value}" into
     * "q.DIFFICULT = #{paramMap.value3}".
     */
    private String replaceParamPlaceholder(String sql, int index) {
        return StringUtils.replace(sql, "#{" + PARAM_NAME + "}", new StringBuilder("#{paramMap.").append(PARAM_NAME).append(index).append("}").toString());
    }

    /**
     * Stores 1 for a name not yet seen, otherwise the previous count plus one.
     */
    private void countRule(Map<String, Integer> ruleCountMap, String ruleName) {
        Integer currentCount = ruleCountMap.get(ruleName);
        int count = 1;
        if (currentCount != null) {
            count = currentCount + 1;
        }
        ruleCountMap.put(ruleName, count);
    }
}
