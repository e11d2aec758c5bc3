/*
 * Typed wrapper over a key/value map for one archived data record, mirroring the DATA_ARCHIVE
 * columns that DataArchiveQuery filters and sorts on. Each setter stores its argument under a
 * string key constant, and the matching getter reads it back through the parent's typed accessor.
 * The keys are also the query's parameter names.
 */
package com.belvefen.pd.dj.common.module.dataarchive.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

@SuppressWarnings("serial")
public class DataArchive extends ValueMap {

    /**
     * Codes for the dataType field: 1 marks a configuration record and 2 a dictionary record.
     */
    public final static Integer DATATYPE_CONFIG = 1;//配置
    public final static Integer DATATYPE_DICTIONARY = 2;//字典

    public DataArchive(){
        super();
    }

    public DataArchive(ValueMap valueMap){
        // With a null source the record stays empty instead of copying entries.
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    public DataArchive(Map valueMap){
        super(valueMap);
    }

    public final static String ARCHIVE_ID="archiveId";
    public void setArchiveId(String archiveId){
        super.setValue(ARCHIVE_ID, archiveId);
    }

    public String getArchiveId(){
        return super.getValueAsString(ARCHIVE_ID);
    }


    public final static String DATA_TYPE="dataType";
    /**
     * The setter takes an Integer, so DATATYPE_CONFIG or DATATYPE_DICTIONARY can be passed
     * directly in place of a literal.
     */
    public void setDataType(Integer dataType){
        super.setValue(DATA_TYPE, dataType);
    }

    public Integer getDataType(){
        return super.getValueAsInteger(DATA_TYPE);
    }


    public final static String DATA_CODE="dataCode";
    public void setDataCode(String dataCode){
        super.setValue(DATA_CODE, dataCode);
    }

    public String getDataCode(){
        return super.getValueAsString(DATA_CODE);
    }


    public final static String BUSINESS_ID="businessId";
    public void setBusinessId(String businessId){
        super.setValue(BUSINESS_ID, businessId);
    }

    public String getBusinessId(){
        return super.getValueAsString(BUSINESS_ID);
    }


    public final static String DATA_CONTENT="dataContent";
    public void setDataContent(String dataContent){
        super.setValue(DATA_CONTENT, dataContent);
    }

    public String getDataContent(){
        return super.getValueAsString(DATA_CONTENT);
    }



    
}
