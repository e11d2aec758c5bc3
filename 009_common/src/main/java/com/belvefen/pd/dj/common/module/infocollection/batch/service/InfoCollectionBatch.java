/*
 * Holds one collection batch as a ValueMap whose entries are addressed by fixed string keys, so
 * the service can hand it straight to the generic table add, get and update calls. Each typed
 * setter stores its argument under a key, and the matching getter reads it back through ValueMap's
 * typed conversion, so the entity keeps no fields of its own. Batches are soft-deleted through the
 * isDeleted flag. The organisation and user force-confirm flags each pair with a date, and the
 * end-of-period job fills in each flag and its date together.
 */
package com.belvefen.pd.dj.common.module.infocollection.batch.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 采集批次实体类
 */
public class InfoCollectionBatch extends ValueMap {
      
	          /**
	           * Key names matching the accessors below, which spell the same strings out
	           * literally; changing a key here also requires changing its setter and getter, or
	           * they will read and write different entries.
	           */
	          public static final String BATCH_ID="batchId";
	          public static final String ORG_ID="orgId";
	          public static final String BATCH_NAME="batchName";
	          public static final String COLLECTION_DESC="collectionDesc";
	          public static final String START_DATE="startDate";
	          public static final String END_DATE="endDate";
	          public static final String ORG_FORCE_CONFIRM="orgForceConfirm";
	          public static final String ORG_FORCE_CONFIRM_DATE="orgForceConfirmDate";
	          public static final String USER_FORCE_CONFIRM="userForceConfirm";
	          public static final String USER_FORCE_CONFIRM_DATE="userForceConfirmDate";
	          public static final String CREATE_USER_ID="createUserId";
	          public static final String CREATE_USER_NAME="createUserName";
	          public static final String CREATE_DATE="createDate";
	          public static final String LAST_MODIFY_DATE="lastModifyDate";
	          public static final String IS_DELETED="isDeleted";

    public InfoCollectionBatch() {
    }

    /**
     * Copies every entry of the given map into the new entity; a null argument gives an empty
     * entity instead of failing.
     */
    public InfoCollectionBatch(ValueMap valueMap) {
        if (valueMap != null) super.putAll(valueMap);
    }

    /**
     * Unlike the ValueMap overload, this one has no null check; the map goes straight to the
     * parent constructor.
     */
    public InfoCollectionBatch(Map map) {
        super(map);
    }

      /**
       * Soft-delete flag holding IsDeletedEnum values: the org-scoped listing and the
       * end-of-period job look only at ACTIVE rows, and deleteBatch sets DELETED instead of
       * removing the row.
       */
      public void setIsDeleted(Integer isDeleted){
        super.setValue("isDeleted",isDeleted);
      }
      
      public Integer getIsDeleted(){
        return super.getValueAsInteger("isDeleted");
      }

    /**
    * 主键ID
    * @param batchId
    */
      public void setBatchId(String batchId){
        super.setValue("batchId",batchId);
      }
    /**
    * 主键ID
    * @return
    */
      public String getBatchId(){
        return super.getValueAsString("batchId");
      }

    /**
    * 组织ID
    * @param orgId
    */
      public void setOrgId(String orgId){
        super.setValue("orgId",orgId);
      }
    /**
    * 组织ID
    * @return
    */
      public String getOrgId(){
        return super.getValueAsString("orgId");
      }

    /**
    * 批次名称
    * @param batchName
    */
      public void setBatchName(String batchName){
        super.setValue("batchName",batchName);
      }
    /**
    * 批次名称
    * @return
    */
      public String getBatchName(){
        return super.getValueAsString("batchName");
      }

    /**
    * 采集描述
    * @param collectionDesc
    */
      public void setCollectionDesc(String collectionDesc){
        super.setValue("collectionDesc",collectionDesc);
      }
    /**
    * 采集描述
    * @return
    */
      public String getCollectionDesc(){
        return super.getValueAsString("collectionDesc");
      }

    /**
    * 开始日期
    * @param startDate
    */
      public void setStartDate(Date startDate){
        // Together with endDate this forms the collection period that update writes to the change
        // log as yyyy-MM-dd text before and after the edit, so both dates must be present when a
        // batch is updated.
        super.setValue("startDate",startDate);
      }
    /**
    * 开始日期
    * @return
    */
      public Date getStartDate(){
        return super.getValueAsDate("startDate");
      }

    /**
    * 结束日期
    * @param endDate
    */
      public void setEndDate(Date endDate){
        // The end-of-period job picks up active batches whose end date is earlier than 23:59:59 of
        // the day it runs.
        super.setValue("endDate",endDate);
      }
    /**
    * 结束日期
    * @return
    */
      public Date getEndDate(){
        return super.getValueAsDate("endDate");
      }

    /**
    * 组织是否手动强制确认(完全确认)
    * @param orgForceConfirm
    */
      public void setOrgForceConfirm(Integer orgForceConfirm){
        // The end-of-period job selects batches whose value here equals UNFORCE_CONFIRMED. After
        // filling in organisation collection records it changes the value to
        // UNFORCE_CONFIRMED_TIMEOUT, so later runs skip the organisation side of this batch.
        super.setValue("orgForceConfirm",orgForceConfirm);
      }
    /**
    * 组织是否手动强制确认(完全确认)
    * @return
    */
      public Integer getOrgForceConfirm(){
        return super.getValueAsInteger("orgForceConfirm");
      }

    /**
    * 组织强制确认日期
    * @param orgForceConfirmDate
    */
      public void setOrgForceConfirmDate(Date orgForceConfirmDate){
        // Written by the end-of-period job as the end-of-day cutoff (23:59:59 of the run day), not
        // as the exact moment the job ran.
        super.setValue("orgForceConfirmDate",orgForceConfirmDate);
      }
    /**
    * 组织强制确认日期
    * @return
    */
      public Date getOrgForceConfirmDate(){
        return super.getValueAsDate("orgForceConfirmDate");
      }

    /**
    * 是否手动强制确认(用户)(完全确认)
    * @param userForceConfirm
    */
      public void setUserForceConfirm(Integer userForceConfirm){
        // Follows the same lifecycle as orgForceConfirm, but governs filling in per-user
        // collection records for active users.
        super.setValue("userForceConfirm",userForceConfirm);
      }
    /**
    * 是否手动强制确认(用户)(完全确认)
    * @return
    */
      public Integer getUserForceConfirm(){
        return super.getValueAsInteger("userForceConfirm");
      }

    /**
    * 用户强制确认日期
    * @param userForceConfirmDate
    */
      public void setUserForceConfirmDate(Date userForceConfirmDate){
        // Set by the end-of-period job to the same end-of-day cutoff as orgForceConfirmDate when
        // both sides are processed in one run.
        super.setValue("userForceConfirmDate",userForceConfirmDate);
      }
    /**
    * 用户强制确认日期
    * @return
    */
      public Date getUserForceConfirmDate(){
        return super.getValueAsDate("userForceConfirmDate");
      }

    /**
    * 创建人ID
    * @param createUserId
    */
      public void setCreateUserId(String createUserId){
        super.setValue("createUserId",createUserId);
      }
    /**
    * 创建人ID
    * @return
    */
      public String getCreateUserId(){
        return super.getValueAsString("createUserId");
      }

    /**
    * 创建人姓名
    * @param createUserName
    */
      public void setCreateUserName(String createUserName){
        super.setValue("createUserName",createUserName);
      }
    /**
    * 创建人姓名
    * @return
    */
      public String getCreateUserName(){
        return super.getValueAsString("createUserName");
      }

    /**
    * 创建时间
    * @param createDate
    */
      public void setCreateDate(Date createDate){
        super.setValue("createDate",createDate);
      }
    /**
    * 创建时间
    * @return
    */
      public Date getCreateDate(){
        return super.getValueAsDate("createDate");
      }

    /**
    * 最后修改时间
    * @param lastModifyDate
    */
      public void setLastModifyDate(Date lastModifyDate){
        // deleteBatch stamps one shared time on every batch it deletes, and update copies this
        // value into the change log as the modification date.
        super.setValue("lastModifyDate",lastModifyDate);
      }
    /**
    * 最后修改时间
    * @return
    */
      public Date getLastModifyDate(){
        return super.getValueAsDate("lastModifyDate");
      }

}
