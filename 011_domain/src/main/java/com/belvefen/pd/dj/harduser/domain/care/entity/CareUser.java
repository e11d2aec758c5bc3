package com.belvefen.pd.dj.harduser.domain.care.entity;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.entity.BaseEntity;
import lombok.Data;

import java.util.Date;

/**
 * 关爱对象: a member cared for in one care record (table cpc_care_user; the fields are those that
 * CareUserCondition filters on).
 */
@Data
public class CareUser extends BaseEntity<CareUser, ValueMap> {

    private String careUserId;

    private String careLogId;

    private String userId;

    private String userName;

    private String gender;

    private String nowLocation;

    private String telphone;

    private String careInfo;

    private Integer careInfoNum;

    private Long careInfoAmount;

    private Long careAmount;

    private Integer difficultNum;

    private Integer opinionNum;

    private String createUserId;

    private String createUserName;

    private Date createTime;

    private String lastModifyUserId;

    private String lastModifyUserName;

    private Date lastModifyTime;
}
