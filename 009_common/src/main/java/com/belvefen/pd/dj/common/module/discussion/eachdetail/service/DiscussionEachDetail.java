/*
 * Wraps one DISCUSSION_EACH_DETAIL record as a ValueMap with typed accessors. Each setter stores
 * its value under a fixed string key, and each getter reads it back through the base class's
 * string or integer conversion. The bean and the untyped map therefore share one storage. The key
 * constants repeat those literals and match the parameter names used by DiscussionEachDetailQuery.
 */
package com.belvefen.pd.dj.common.module.discussion.eachdetail.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class DiscussionEachDetail extends ValueMap {

    public static final String EACH_DETAIL_ID = "eachDetailId";

    public static final String DISCUSSION_RESULT_CODE = "discussionResultCode";

    public static final String DISCUSSION_RESULT_DESC = "discussionResultDesc";

    public static final String NUM = "num";

    public static final String ORDER_NUM = "orderNum";

    public static final String EACH_STAGE_ID = "eachStageId";

    public DiscussionEachDetail(){
    }

    /**
     * A null argument leaves the bean empty instead of being copied. Otherwise every entry of the
     * given map is put into this one.
     */
    public DiscussionEachDetail(ValueMap valueMap){
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    public DiscussionEachDetail(Map map) {
        super(map);
    }

    public void setEachDetailId(String eachDetailId){
        super.setValue("eachDetailId",eachDetailId);
    }

    public String getEachDetailId(){
        return super.getValueAsString("eachDetailId");
    }

    public void setDiscussionResultCode(String discussionResultCode){
        super.setValue("discussionResultCode",discussionResultCode);
    }

    public String getDiscussionResultCode(){
        return super.getValueAsString("discussionResultCode");
    }

    public void setDiscussionResultDesc(String discussionResultDesc){
        super.setValue("discussionResultDesc",discussionResultDesc);
    }

    public String getDiscussionResultDesc(){
        return super.getValueAsString("discussionResultDesc");
    }

    public void setNum(Integer num){
        super.setValue("num",num);
    }

    public Integer getNum(){
        return super.getValueAsInteger("num");
    }

    public void setEachStageId(String eachStageId){
        super.setValue("eachStageId",eachStageId);
    }

    public String getEachStageId(){
        return super.getValueAsString("eachStageId");
    }


    /**
     * orderNum is stored like the other fields, but it is not one of the columns that
     * DiscussionEachDetailQuery filters or sorts on.
     */
    public void setOrderNum(Integer orderNum){
        super.setValue("orderNum",orderNum);
    }

    public Integer getOrderNum(){
        return super.getValueAsInteger("orderNum");
    }
}
