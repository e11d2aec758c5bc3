/*
 * Holds query filters for care log records: each field carries a @Condition naming a database
 * column and the comparison to apply to it. Most fields are exact matches, while the care, create
 * and last modify times each get a start and an end field so one column can be bounded from both
 * sides.
 */
package com.belvefen.pd.dj.harduser.domain.care.condition;

import com.belvefen.pd.base.core.condition.Condition;
import com.belvefen.pd.base.core.entity.BaseCondition;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Lombok generates accessors, equals, hashCode and toString; callSuper=false makes two conditions
 * equal based only on the fields declared here, ignoring anything inherited from BaseCondition.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class CareLogCondition extends BaseCondition {
	/**
	 * 主键
	 */
	@Condition(fieldName = "care_log_id",value=ConditionBuilder.ConditionType.EQUALS)
	private String careLogId;

	/**
	 * 所属党组织
	 */
	@Condition(fieldName = "org_id",value=ConditionBuilder.ConditionType.EQUALS)
	private String orgId;

	/**
	 * 所属党组织名称
	 */
	@Condition(fieldName = "org_name",value=ConditionBuilder.ConditionType.EQUALS)
	private String orgName;

	/**
	 * 记录年份
	 */
	@Condition(fieldName = "log_year",value=ConditionBuilder.ConditionType.EQUALS)
	private Integer logYear;

	/**
	 * 关爱时间
	 */
	@Condition(fieldName = "care_time",value=ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
	private Date careTimeStart;

	/**
	 * Pairs with careTimeStart on the same care_time column, and both comparisons include the
	 * bound, so setting start and end to the same instant selects only logs at exactly that
	 * instant.
	 */
	@Condition(fieldName = "care_time",value=ConditionBuilder.ConditionType.LESS_OR_EQUALS)
	private Date careTimeEnd;

	/**
	 * 关爱形式
	 */
	@Condition(fieldName = "care_type",value=ConditionBuilder.ConditionType.EQUALS)
	private String careType;

	/**
	 * 关爱干部标识
	 */
	@Condition(fieldName = "care_leader_id",value=ConditionBuilder.ConditionType.EQUALS)
	private String careLeaderId;

	/**
	 * 关爱干部
	 */
	@Condition(fieldName = "care_leader_name",value=ConditionBuilder.ConditionType.EQUALS)
	private String careLeaderName;

	/**
	 * 关爱干部级别
	 */
	@Condition(fieldName = "care_leader_level",value=ConditionBuilder.ConditionType.EQUALS)
	private String careLeaderLevel;

	/**
	 * 参与人员
	 */
	@Condition(fieldName = "part_user",value=ConditionBuilder.ConditionType.EQUALS)
	private String partUser;

	/**
	 * 创建用户标识
	 */
	@Condition(fieldName = "create_user_id",value=ConditionBuilder.ConditionType.EQUALS)
	private String createUserId;

	/**
	 * 创建人
	 */
	@Condition(fieldName = "create_user_name",value=ConditionBuilder.ConditionType.EQUALS)
	private String createUserName;

	/**
	 * 创建时间
	 */
	@Condition(fieldName = "create_time",value=ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
	private Date createTimeStart;

	/**
	 * Inclusive upper bound on create_time; because Date carries time of day, an end set to
	 * midnight leaves out records created later that day if the column stores times.
	 */
	@Condition(fieldName = "create_time",value=ConditionBuilder.ConditionType.LESS_OR_EQUALS)
	private Date createTimeEnd;

	/**
	 * 最后修改用户标识
	 */
	@Condition(fieldName = "last_modify_user_id",value=ConditionBuilder.ConditionType.EQUALS)
	private String lastModifyUserId;

	/**
	 * 最后修改人
	 */
	@Condition(fieldName = "last_modify_user_name",value=ConditionBuilder.ConditionType.EQUALS)
	private String lastModifyUserName;

	/**
	 * 最后修改时间
	 */
	@Condition(fieldName = "last_modify_time",value=ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
	private Date lastModifyTimeStart;

	/**
	 * Shares the last_modify_time column with lastModifyTimeStart; the two fields differ only in
	 * comparison type.
	 */
	@Condition(fieldName = "last_modify_time",value=ConditionBuilder.ConditionType.LESS_OR_EQUALS)
	private Date lastModifyTimeEnd;
}
