/*
 * Wraps one organization-stage discussion record as a typed map layered on ValueMap. Each property
 * is kept under a camel-case key, which is also published as a constant. Each getter and setter
 * pair reads and writes that key through the ValueMap value accessors, so the object can be filled
 * straight from a query result row and still be read through named methods. The time is stored and
 * read as a Date; every other property is handled as a string.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 组织评议实体
 *
 */
public class DiscussionOrganizationStage extends ValueMap {

    //组织评议ID
    public static final String ORGANIZATION_STAGE_ID = "organizationStageId";

    //评议结果编码
    public static final String DISCUSSION_RESULT_CODE = "discussionResultCode";

    //评议结果描述
    public static final String DISCUSSION_RESULT_DESC = "discussionResultDesc";

    //评议内容
    public static final String DISCUSSION_CONTENT = "discussionContent";

    //评议时间
    public static final String DISCUSSION_TIME = "discussionTime";

    //附件分组ID
    public static final String ATTACHMENT_GROUP_ID = "attachmentGroupId";

    //参与评议人员ID
    public static final String DISCUSSION_USER_ID = "discussionUserId";


    /**
     * Starts as an empty record; values are added through the setters or the inherited map
     * methods.
     */
    public DiscussionOrganizationStage(){}

    /**
     * Copies every entry of the given ValueMap into this record; a null argument leaves an empty
     * record instead of failing.
     */
    public DiscussionOrganizationStage(ValueMap values){
        if (values != null){
            super.putAll(values);
        }
    }

    /**
     * Hands the raw map to the ValueMap constructor, so how it is copied and how null is handled
     * depend on that constructor, unlike the ValueMap overload above.
     */
    public DiscussionOrganizationStage(Map map){
        super(map);
    }

    //组织评议ID
    public void setOrganizationStageId(String organizationStageId){
        // The accessors use literal keys equal to the constants above. Changing a constant without
        // its literal would split reads and writes across two different keys.
        super.setValue("organizationStageId", organizationStageId);
    }

    public String getOrganizationStageId(){
        return super.getValueAsString("organizationStageId");
    }

    //评议结果编码
    public void setDiscussionResultCode(String discussionResultCode){
        super.setValue("discussionResultCode", discussionResultCode);
    }

    public String getDiscussionResultCode(){
        return super.getValueAsString("discussionResultCode");
    }

    //评议结果描述
    public void setDiscussionResultDesc(String discussionResultDesc){
        super.setValue("discussionResultDesc", discussionResultDesc);
    }

    public String getDiscussionResultDesc(){
        return super.getValueAsString("discussionResultDesc");
    }

    //评议内容
    public void setDiscussionContent(String discussionContent){
        super.setValue("discussionContent", discussionContent);
    }

    public String getDiscussionContent(){
        return super.getValueAsString("discussionContent");
    }

    //评议时间
    public void setDiscussionTime(Date discussionTime){
        // The Date is stored as given; only the getter converts it.
        super.setValue("discussionTime", discussionTime);
    }

    public Date getDiscussionTime(){
        // Read through getValueAsDate, so whatever is stored under discussionTime, for example a
        // value from a query row, must be something that accessor can turn into a Date.
        return super.getValueAsDate("discussionTime");
    }

    //附件分组ID
    public void setAttachmentGroupId(String attachmentGroupId){
        super.setValue("attachmentGroupId", attachmentGroupId);
    }

    public String getAttachmentGroupId(){
        return super.getValueAsString("attachmentGroupId");
    }

    //参与评议人员ID
    public void setDiscussionUserId(String discussionUserId){
        super.setValue("discussionUserId", discussionUserId);
    }

    public String getDiscussionUserId(){
        return super.getValueAsString("discussionUserId");
    }

}
