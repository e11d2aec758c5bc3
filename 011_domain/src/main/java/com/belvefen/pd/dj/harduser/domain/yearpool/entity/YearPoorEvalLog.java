package com.belvefen.pd.dj.harduser.domain.yearpool.entity;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.entity.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
@Description ${classname 贫困户评定状态流转记录}<br>
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class YearPoorEvalLog extends BaseEntity<YearPoorEvalLog, ValueMap>{

    /** 认定状态 ： 认定 */
    public static final String EVAL_STATE_IDENTIFIED = "1";

    /** 认定状态 ： 不认定 */
    public static final String EVAL_STATE_NOTRECOGNIZED = "2";

    /** 认定状态 待评定 */
    public static final String EVAL_STATE_PENDING = "3";


    /** 流程是否结束 是*/
    public static final Integer IS_SUBMIT_YES = 1;

    /** 流程是否结束 否*/
    public static final Integer IS_SUBMIT_NO = 0;

    /**
    日志ID
    */
    private String logId;

    /**
     * 评定机构ID
     */
    private String evalOrgId;

    /**
     * 0 基层支部，1 乡镇级，2 县区级
     */
    private String evalOrgCategory;

    /**
     * 评定时间
     */
    private Date evalTime;

    /**
     * 评定结果 1 认定， 2 不认定， 3 待评定
     */
    private String evalState;

    /**
     * 是否提交，已结束不展示历史记录
     */
    private Integer isSubmit;

    /**
     * 上级认定状态 1 认定， 2 不认定， 3 待评定
     */
    private String upEvalState;

    /**
     * 下级评定流程ID，用于结束下级流程
     */
    private String downLogId;

    /**
     * 创建人ID
     */
    private String createUserId;

    /**
     * 创建人姓名
     */
    private String createUserName;

    /**
     * 创建日期
     */
    private Date createTime;

    /**
     * 最后修改人ID
     */
    private String lastModifyUserId;

    /**
     * 最后修改人
     */
    private String lastModifyUserName;

    /**
     * 最后修改日期
     */
    private Date lastModifyTime;

    /**
     * 贫困户ID
     */
    private String yearPoorId;


}
