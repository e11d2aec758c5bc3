/*
 * Carries the filter values for querying year-poor records, one field per column. Each field's
 * @Condition annotation pairs it with a snake_case column name and a ConditionType. Most fields
 * use EQUALS, so a value must match its column exactly, and that includes the income, reason and
 * description text fields. Three columns (not_poor_time, create_time and last_modify_time) are
 * each covered by a Start field with GREATER_OR_EQUALS and an End field with LESS_OR_EQUALS, which
 * together give an inclusive range. Field types vary by column: Byte for not_poor, Integer for the
 * year, the population and the subject and type codes, Date for times, and String otherwise.
 */
package com.belvefen.pd.dj.harduser.domain.yearpool.condition;

import com.belvefen.pd.base.core.condition.Condition;
import com.belvefen.pd.base.core.entity.BaseCondition;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import lombok.Data;

import java.util.Date;

@Data
public class YearPoorCondition extends BaseCondition {
    /**
     * 年困id
     */
    @Condition(fieldName = "year_poor_id", value = ConditionType.EQUALS)
    private String yearPoorId;
    /**
     * 组织id
     */
    @Condition(fieldName = "org_id", value = ConditionType.EQUALS)
    private String orgId;
    /**
     * 组织名称
     */
    @Condition(fieldName = "org_name", value = ConditionType.EQUALS)
    private String orgName;
    /**
     * 入库年份
     */
    @Condition(fieldName = "log_year", value = ConditionType.EQUALS)
    private Integer logYear;

    /**
     * 用户id
     */
    @Condition(fieldName = "user_id", value = ConditionType.EQUALS)
    private String userId;



    /**
     * 收入来源
     */
    @Condition(fieldName = "income_origin", value = ConditionType.EQUALS)
    private String incomeOrigin;
    /**
     * 家庭人均年收入（周边群众）
     */
    @Condition(fieldName = "avg_income", value = ConditionType.EQUALS)
    private String avgIncome;
    /**
     * 困难原因
     */
    @Condition(fieldName = "poor_reason",value = ConditionType.EQUALS)
    private String poorReason;
    /**
     * 困难情况描述
     */
    @Condition(fieldName = "poor_desc",value = ConditionType.EQUALS)
    private String poorDesc;

    /**
     * 是否为低收入困难群众
     */
    @Condition(fieldName = "is_poor", value = ConditionType.EQUALS)
    private String isPoor;
    /**
     * 评定类别
     */
    @Condition(fieldName = "apply_type", value = ConditionType.EQUALS)
    private String applyType;
    /**
     * 困难程度
     */
    @Condition(fieldName = "poor_level", value = ConditionType.EQUALS)
    private String poorLevel;

    /**
     * 支部鉴定结果
     */
    @Condition(fieldName = "org_eval_condition", value = ConditionType.EQUALS)
    private String orgEvalCondition;

    /**
     * 是否为新业态用工从业人员
     */
    @Condition(fieldName = "is_nwbrc" , value = ConditionType.EQUALS)
    private String isNwbrc;

    /**
     * 是否享受政策性补贴
     */
    @Condition(fieldName = "is_subsidy" , value = ConditionType.EQUALS)
    private String isSubsidy;

    /**
     * 家庭成员是否有长期慢性病或患有大病
     */
    @Condition(fieldName = "health_condition" , value = ConditionType.EQUALS)
    private String healthCondition;

    /**
     * 家庭成员是否为低保、低收入群体
     */
    @Condition(fieldName = "is_lower_ensure" , value = ConditionType.EQUALS)
    private String isLowerEnsure;

    /**
     * 帮扶类别
     */
    @Condition(fieldName = "help_category", value = ConditionType.EQUALS)
    private String helpCategory;
    /**
     * 帮扶措施
     */
    @Condition(fieldName = "poor_supply", value = ConditionType.EQUALS)
    private String poorSupply;
    /**
     * 帮扶环节
     */
    @Condition(fieldName = "help_step", value = ConditionType.EQUALS)
    private String helpStep;
    /**
     * 脱困标记
     */
    @Condition(fieldName = "not_poor",value = ConditionType.EQUALS)
    private Byte notPoor;
    /**
     * 脱困时间-开始
     */
    @Condition(fieldName ="not_poor_time",value = ConditionType.GREATER_OR_EQUALS)
    private Date notPoorTimeStart;
    /**
     * 脱困时间-结束
     */
    @Condition(fieldName ="not_poor_time",value = ConditionType.LESS_OR_EQUALS)
    private Date notPoorTimeEnd;
    /**
     * 脱困方式
     */
    @Condition(fieldName = "not_poor_way",value = ConditionType.EQUALS)
    private String notPoorWay;

    /**
     * 创建人id
     */
    @Condition(fieldName = "create_user_id",value = ConditionType.EQUALS)
    private String createUserId;
    /**
     * 创建人姓名
     */
    @Condition(fieldName = "create_user_name",value = ConditionType.EQUALS)
    private String createUserName;
    /**
     * 创建时间
     */
    @Condition(fieldName = "create_time", value = ConditionType.GREATER_OR_EQUALS)
    private Date createTimeStart;
    /**
     * Upper bound for create_time, read together with createTimeStart on the same column. When
     * both are set, a row matches if start ≤ create_time ≤ end, with both ends inclusive. A Date
     * carries a time of day, so an end value at midnight leaves out any later time on that same
     * day.
     */
    @Condition(fieldName = "create_time", value = ConditionType.LESS_OR_EQUALS)
    private Date createTimeEnd;

    /**
     * 最后修改人id
     */
    @Condition(fieldName = "last_modify_user_id",value = ConditionType.EQUALS)
    private String lastModifyUserId;
    /**
     * 最后修改人姓名
     */
    @Condition(fieldName = "last_modify_user_name",value = ConditionType.EQUALS)
    private String lastModifyUserName;
    /**
     * 最后修改时间
     */
    @Condition(fieldName = "last_modify_time", value = ConditionType.GREATER_OR_EQUALS)
    private Date lastModifyTimeStart;
    /**
     * Works the same way as the create_time range, here with lastModifyTimeStart on
     * last_modify_time. The fields after this pair are plain EQUALS matches. familyPopulation, for
     * example, must equal the stored count exactly, so a query for 3 does not return a household
     * of 4.
     */
    @Condition(fieldName = "last_modify_time", value = ConditionType.LESS_OR_EQUALS)
    private Date lastModifyTimeEnd;
    /**
     * 家庭人均月收入
     */
    @Condition(fieldName = "capita_monthly_income", value = ConditionType.EQUALS)
    private String capitaMonthlyIncome;
    /**
     * 家庭人口数
     */
    @Condition(fieldName = "family_population", value = ConditionType.EQUALS)
    private Integer familyPopulation;

    /**
     * 困难科目
     */
    @Condition(fieldName = "difficult_subject", value = ConditionType.EQUALS)
    private Integer difficultSubject;

    /**
     * 困难类型
     */
    @Condition(fieldName = "poor_type", value = ConditionType.EQUALS)
    private Integer poorType;


}
