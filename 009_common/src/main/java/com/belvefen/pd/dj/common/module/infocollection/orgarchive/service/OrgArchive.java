/*
 * Typed record for an organization's archived data, built on ValueMap so it works with the generic
 * service calls. Setters store under fixed camelCase keys, and getters convert them back to
 * String, Date or Integer.
 */
package com.belvefen.pd.dj.common.module.infocollection.orgarchive.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 组织归档信息
 */
public class OrgArchive extends ValueMap{

    /**
     * These keys match the parameter names OrgArchiveQuery binds to its conditions.
     */
    private final static String ORG_ARCHIVE_ID = "orgArchiveId";
    private final static String ORG_INFO_COLLECTION_ID = "orgInfoCollectionId";
    private final static String ARCHIVE_DATA = "archiveData";
    private final static String CREATE_DATE = "createDate";
    private final static String MODIFY_COUNT = "modifyCount";
    private final static String LAST_MODIFY_DATE = "lastModifyDate";

    public OrgArchive() {
    }

    /**
     * A null argument leaves the record empty. Otherwise every entry is copied with putAll.
     */
    public OrgArchive(ValueMap valueMap) {
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public OrgArchive(Map<String, Object> map) {
        super(map);
    }

    public void setOrgArchiveId(String orgArchiveId) {
        super.setValue(ORG_ARCHIVE_ID, orgArchiveId);
    }

    public String getOrgArchiveId() {
        return super.getValueAsString(ORG_ARCHIVE_ID);
    }

    public void setOrgInfoCollectionId(String orgInfoCollectionId) {
        super.setValue(ORG_INFO_COLLECTION_ID, orgInfoCollectionId);
    }

    public String getOrgInfoCollectionId() {
        return super.getValueAsString(ORG_INFO_COLLECTION_ID);
    }

    public void setArchiveData(String archiveData) {
        super.setValue(ARCHIVE_DATA, archiveData);
    }

    public String getArchiveData() {
        return super.getValueAsString(ARCHIVE_DATA);
    }

    public void setCreateDate(Date createDate) {
        super.setValue(CREATE_DATE, createDate);
    }

    public Date getCreateDate() {
        return super.getValueAsDate(CREATE_DATE);
    }

    /**
     * modifyCount is held as an Integer and lastModifyDate as a Date, alongside createDate.
     */
    public void setModifyCount(Integer modifyCount) {
        super.setValue(MODIFY_COUNT, modifyCount);
    }

    public Integer getModifyCount() {
        return super.getValueAsInteger(MODIFY_COUNT);
    }

    public void setLastModifyDate(Date lastModifyDate) {
        super.setValue(LAST_MODIFY_DATE, lastModifyDate);
    }

    public Date getLastModifyDate() {
        return super.getValueAsDate(LAST_MODIFY_DATE);
    }


}
