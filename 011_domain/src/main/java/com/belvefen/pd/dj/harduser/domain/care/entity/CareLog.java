package com.belvefen.pd.dj.harduser.domain.care.entity;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.entity.BaseEntity;
import lombok.Data;

import java.util.Date;

/**
 * 关爱记录: one care visit of a party organisation to members in hardship (table cpc_care_log;
 * the fields are those that CareLogCondition filters on).
 */
@Data
public class CareLog extends BaseEntity<CareLog, ValueMap> {

    private String careLogId;

    private String orgId;

    private String orgName;

    private Integer logYear;

    private Date careTime;

    private String careType;

    private String careLeaderId;

    private String careLeaderName;

    private String careLeaderLevel;

    private String partUser;

    private String createUserId;

    private String createUserName;

    private Date createTime;

    private String lastModifyUserId;

    private String lastModifyUserName;

    private Date lastModifyTime;
}
