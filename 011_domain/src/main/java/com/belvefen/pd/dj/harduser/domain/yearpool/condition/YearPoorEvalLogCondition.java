/*
 * Holds filter values for querying year-poor evaluation log records. Each field is tagged with the
 * column it targets and the comparison to apply. Paired Start and End fields bound one column from
 * both sides inclusively, and Lombok @Data adds the accessors and equality methods.
 */
package com.belvefen.pd.dj.harduser.domain.yearpool.condition;

import com.belvefen.pd.base.core.condition.Condition;
import com.belvefen.pd.base.core.entity.BaseCondition;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import lombok.Data;

import java.util.Date;

@Data
public class YearPoorEvalLogCondition extends BaseCondition {

    @Condition(fieldName = "log_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String logId;

    @Condition(fieldName = "eval_org_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String evalOrgId;

    @Condition(fieldName = "eval_org_category", value = ConditionBuilder.ConditionType.EQUALS)
    private String evalOrgCategory;

    /**
     * With evalTimeStart and evalTimeEnd both set, the two annotations give eval_time >= start and
     * eval_time <= end, so a record at exactly either bound matches.
     */
    @Condition(fieldName = "eval_time", value = ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
    private Date evalTimeStart;

    @Condition(fieldName = "eval_time", value = ConditionBuilder.ConditionType.LESS_OR_EQUALS)
    private Date evalTimeEnd;

    @Condition(fieldName = "eval_state", value = ConditionBuilder.ConditionType.EQUALS)
    private String evalState;

    @Condition(fieldName = "create_user_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String createUserId;

    @Condition(fieldName = "create_user_name", value = ConditionBuilder.ConditionType.EQUALS)
    private String createUserName;

    /**
     * Uses the same inclusive pairing as the eval_time fields, applied to create_time.
     */
    @Condition(fieldName = "create_time", value = ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
    private Date createTimeStart;

    @Condition(fieldName = "create_time", value = ConditionBuilder.ConditionType.LESS_OR_EQUALS)
    private Date createTimeEnd;

    @Condition(fieldName = "last_modify_user_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String lastModifyUserId;

    @Condition(fieldName = "last_modify_user_name", value = ConditionBuilder.ConditionType.EQUALS)
    private String lastModifyUserName;

    /**
     * Sets inclusive bounds on last_modify_time, following the same pairing.
     */
    @Condition(fieldName = "last_modify_time", value = ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
    private Date lastModifyTimeStart;

    @Condition(fieldName = "last_modify_time", value = ConditionBuilder.ConditionType.LESS_OR_EQUALS)
    private Date lastModifyTimeEnd;

    @Condition(fieldName = "year_poor_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String yearPoorId;

    /**
     * Declared as Integer rather than a primitive, so the field can hold null instead of
     * defaulting to 0.
     */
    @Condition(fieldName = "is_submit", value = ConditionBuilder.ConditionType.EQUALS)
    private Integer isSubmit;

    @Condition(fieldName = "up_eval_state", value = ConditionBuilder.ConditionType.EQUALS)
    private String upEvalState;

    @Condition(fieldName = "down_log_id", value = ConditionBuilder.ConditionType.EQUALS)
    private String downLogId;

    /**
     * Targets the same year_poor_id column as yearPoorId but with IN, taking an array of several
     * IDs to match against.
     */
    @Condition(fieldName = "year_poor_id", value = ConditionBuilder.ConditionType.IN)
    private String[] yearPoorIds;
}
