/*
 * Describes the filter criteria for querying care user records. Each field is annotated with the
 * database column it targets and the comparison to apply, and the pairs of Date fields bound the
 * create and last-modify timestamps from both sides.
 */
package com.belvefen.pd.dj.harduser.domain.care.condition;

import com.belvefen.pd.base.core.condition.Condition;
import com.belvefen.pd.base.core.entity.BaseCondition;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import lombok.Data;

import java.util.Date;

@Data
public class CareUserCondition extends BaseCondition {

	/**
	 * Each field declared with EQUALS compares its value for an exact match against the named
	 * column.
	 */
	@Condition(fieldName = "care_user_id", value = ConditionBuilder.ConditionType.EQUALS)
	private String careUserId;

	@Condition(fieldName = "user_id", value = ConditionBuilder.ConditionType.EQUALS)
	private String userId;

	@Condition(fieldName = "user_name", value = ConditionBuilder.ConditionType.EQUALS)
	private String userName;

	@Condition(fieldName = "gender", value = ConditionBuilder.ConditionType.EQUALS)
	private String gender;

	@Condition(fieldName = "now_location", value = ConditionBuilder.ConditionType.EQUALS)
	private String nowLocation;

	@Condition(fieldName = "telphone", value = ConditionBuilder.ConditionType.EQUALS)
	private String telphone;

	@Condition(fieldName = "care_info", value = ConditionBuilder.ConditionType.EQUALS)
	private String careInfo;

	@Condition(fieldName = "care_info_num", value = ConditionBuilder.ConditionType.EQUALS)
	private Integer careInfoNum;

	@Condition(fieldName = "care_info_amount", value = ConditionBuilder.ConditionType.EQUALS)
	private Long careInfoAmount;

	@Condition(fieldName = "care_amount", value = ConditionBuilder.ConditionType.EQUALS)
	private Long careAmount;

	@Condition(fieldName = "difficult_num", value = ConditionBuilder.ConditionType.EQUALS)
	private Integer difficultNum;

	@Condition(fieldName = "opinion_num", value = ConditionBuilder.ConditionType.EQUALS)
	private Integer opinionNum;

	@Condition(fieldName = "create_user_id", value = ConditionBuilder.ConditionType.EQUALS)
	private String createUserId;

	@Condition(fieldName = "create_user_name", value = ConditionBuilder.ConditionType.EQUALS)
	private String createUserName;

	/**
	 * Together with createTimeEnd this forms an inclusive range on create_time: the start uses
	 * greater-or-equals and the end uses less-or-equals.
	 */
	@Condition(fieldName = "create_time", value = ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
	private Date createTimeStart;

	/**
	 * Upper bound on create_time, paired with createTimeStart above.
	 */
	@Condition(fieldName = "create_time", value = ConditionBuilder.ConditionType.LESS_OR_EQUALS)
	private Date createTimeEnd;

	@Condition(fieldName = "last_modify_user_id", value = ConditionBuilder.ConditionType.EQUALS)
	private String lastModifyUserId;

	@Condition(fieldName = "last_modify_user_name", value = ConditionBuilder.ConditionType.EQUALS)
	private String lastModifyUserName;

	/**
	 * Same inclusive range pattern as the create-time pair, applied to last_modify_time.
	 */
	@Condition(fieldName = "last_modify_time", value = ConditionBuilder.ConditionType.GREATER_OR_EQUALS)
	private Date lastModifyTimeStart;

	@Condition(fieldName = "last_modify_time", value = ConditionBuilder.ConditionType.LESS_OR_EQUALS)
	private Date lastModifyTimeEnd;

	/**
	 * Matches the care_log_id column exactly, like the other EQUALS fields.
	 */
	@Condition(fieldName = "care_log_id", value = ConditionBuilder.ConditionType.EQUALS)
	private String careLogId;

}
