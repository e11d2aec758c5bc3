/*
 * Holds one record of a failed data-processing attempt as entries of the inherited ValueMap, keyed
 * by the string constants below. It has no instance fields, so every setter writes the map under
 * one key and every getter reads that key back. The attempt count is kept as an Integer and the
 * creation time as a Date, each read through the matching typed ValueMap getter.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * @Description 前置机数据处理失败的临时表存储
 */
public class ErrorLog extends ValueMap{
    /**
     * 主键id
     */
    public static final String ERROR_LOG_ID = "errorLogId";

    /**
     * 内容
     */
    public static final String ERROR_LOG_CONTENT = "errorLogContent";

    /**
     * 回调id
     */
    public static final String PROVIDER_ID = "providerId";
    /**
     * 用户code
     */
    public static final String USER_ID= "userId";
    /**
     * 尝试次数
     */
    public static final String TRY_NUM= "tryNum";
    /**
     * 创建时间
     */
    public static final String CREATE_TIME= "createTime";

    /**
     * 单位中文名称
     */
    public static final String UNIT_NAME= "unitName";

    public ErrorLog() {
    }

    /**
     * Passes the map to the ValueMap constructor, so a map whose keys already match the constants
     * above can be read through these getters.
     */
    public ErrorLog(Map<String, Object> map) {
        super(map);
    }

    public void setErrorLogId(String errorLogId){
        super.setValue(ERROR_LOG_ID, errorLogId);
    }

    public String getErrorLogId(){
        return super.getValueAsString(ERROR_LOG_ID);
    }

    public void setErrorLogContent(String errorLogContent){
        super.setValue(ERROR_LOG_CONTENT, errorLogContent);
    }

    public String getErrorLogContent(){
        return super.getValueAsString(ERROR_LOG_CONTENT);
    }

    public void setProviderId(String providerId){
        super.setValue(PROVIDER_ID, providerId);
    }

    public String getProviderId(){
        return super.getValueAsString(PROVIDER_ID);
    }

    public void setUserId(String userId){
        super.setValue(USER_ID, userId);
    }

    public String getUserId(){
        return super.getValueAsString(USER_ID);
    }

    public void setCreateTime(Date createTime){
        super.setValue(CREATE_TIME, createTime);
    }

    public Date getCreateTime(){
        return super.getValueAsDate(CREATE_TIME);
    }

    public void setTryNum(Integer tryNum){
        super.setValue(TRY_NUM, tryNum);
    }

    public Integer getTryNum(){
        return super.getValueAsInteger(TRY_NUM);
    }

    /**
     * Unit name is stored under the key unitName, the same key string OrgQuery.UNIT_NAME uses, so
     * a value copied between the two maps lands on the same key.
     */
    public void setUnitName(String unitName){
        super.setValue(UNIT_NAME, unitName);
    }

    public String getUnitName(){
        return super.getValueAsString(UNIT_NAME);
    }
}
