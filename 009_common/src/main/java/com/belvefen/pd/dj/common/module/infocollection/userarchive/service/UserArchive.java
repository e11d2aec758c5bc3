/*
 * Wraps a value map with typed getters and setters for an archive record: its id, the owning user
 * info collection id, the JSON snapshot text, the creation date, the modification count and the
 * last modification date. Each accessor reads or writes one fixed key in the underlying map, and
 * the getters convert the stored value to String, Date or Integer through the map's own conversion
 * helpers.
 */
package com.belvefen.pd.dj.common.module.infocollection.userarchive.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class UserArchive extends ValueMap {

    /**
     * These keys match the parameter names used by UserArchiveQuery and the field names the
     * service reads from query rows.
     */
    private final static String USER_ARCHIVE_ID = "userArchiveId";
    private final static String USER_INFO_COLLECTION_ID = "userInfoCollectionId";
    private final static String ARCHIVE_DATA = "archiveData";
    private final static String CREATE_DATE = "createDate";
    private final static String MODIFY_COUNT = "modifyCount";
    private final static String LAST_MODIFY_DATE = "lastModifyDate";

    public UserArchive() {
        super();
    }

    public UserArchive(ValueMap valueMap) {
        this();
        // A null source yields an empty archive instead of failing.
        if (valueMap != null) {
            super.putAll(valueMap);
        }
    }

    public UserArchive(Map<String, Object> map) {
        super(map);
    }

    public void setUserArchiveId(String userArchiveId) {
        super.setValue(USER_ARCHIVE_ID, userArchiveId);
    }

    public String getUserArchiveId() {
        return super.getValueAsString(USER_ARCHIVE_ID);
    }

    public void setUserInfoCollectionId(String userInfoCollectionId) {
        super.setValue(USER_INFO_COLLECTION_ID, userInfoCollectionId);
    }

    public String getUserInfoCollectionId() {
        return super.getValueAsString(USER_INFO_COLLECTION_ID);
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

    public void setModifyCount(Integer modifyCount) {
        super.setValue(MODIFY_COUNT, modifyCount);
    }

    /**
     * The service adds one to this value each time it updates an archive, e.g. 2 becomes 3.
     */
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
