/*
 * Holds one user's poverty-assistance record for a given year within an organization: assessment
 * details, exit-from-poverty status, create and modify stamps, and personal and party details. It
 * is a plain data holder on BaseEntity; Lombok builds accessors, equals, hashCode and toString
 * from its instance fields.
 */
package com.belvefen.pd.dj.harduser.domain.yearpool.entity;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.entity.BaseEntity;
import lombok.Data;

import java.util.Date;

@Data
public class YearPoor extends BaseEntity<YearPoor, ValueMap> {

  /**
   * 是否脱贫 1是
   */
  public final static Integer NOT_POOR_YES = 1;
  /**
   * 是否脱贫 0否
   */
  public final static Integer NOT_POOR_NO = 0;

  private String yearPoorId;

  private String orgId;

  private String orgName;

  private Integer logYear;

  private String userId;

  private String incomeOrigin;

  /**
   * Income amounts here and in capitaMonthlyIncome are stored as text, so any arithmetic must
   * parse them first.
   */
  private String avgIncome;

  private String poorReason;

  private String poorDesc;

  /**
   * Yes/no flags like this one are Strings, unlike notPoor, which is an Integer.
   */
  private String isPoor;

  private String applyType;

  private String poorLevel;

  private String orgEvalCondition;

  private String isNwbrc;

  private String isSubsidy;

  private String healthCondition;

  private String isLowerEnsure;

  private String helpCategory;

  private String poorSupply;

  private String helpStep;

  /**
   * Holds NOT_POOR_YES or NOT_POOR_NO, or null; compare it with equals, since both sides are boxed
   * Integers.
   */
  private Integer notPoor;

  private Date notPoorTime;

  private String notPoorWay;

  private String createUserId;

  private String createUserName;

  private Date createTime;

  private String lastModifyUserId;

  private String lastModifyUserName;

  private Date lastModifyTime;

  private Integer familyPopulation;

  private String difficultSubject;

  private String poorType;

  private String capitaMonthlyIncome;

  private String yearPoorFile;

  private Integer gender;

  private String nation;

  private Date birthday;

  private String idCardNum;

  private String maritalState;

  private String political;

  private String education;

  private Date joinPartyDate;

  private String partyDuty;

  private String isFloatPartyMember;

  private String ghName;

  private String ghDuty;

  private String phone;

  private String email;

  private String familyAddr;

}
