/*
 * Holds one HR user row as a map of named values, with typed accessors over the same keys as the
 * constants. Each setter writes its key with the given value, and each getter reads it back
 * through the map's typed helpers, so the map and the accessors see the same data. The key names
 * match the parameter keys HrUserQuery filters on, such as userId and orgPostId; orgPostId links a
 * user to an org post.
 */
package com.belvefen.pd.dj.common.module.hrdump.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class HrUser extends ValueMap {
     /**
      * The accessors below repeat these keys as string literals, so renaming a constant does not
      * change the stored key; both must change together.
      */
     final public static String ID = "id";
    //人员编码
     final public static String USER_ID = "userId";
    //名称
     final public static String NAME = "name";
     final public static String PROVIDER_ID = "providerId";
    //是否主职
     final public static String MAIN_CLASS = "mainClass";
    //职务
     final public static String POSITION = "position";
    //性别代码
     final public static String GENDER = "gender";
    //排序码
     final public static String ORDER_NUM = "orderNum";
    //职务级别
     final public static String CATEGORY = "category";
    //任职类型
     final public static String POSITION_STATUS = "positionStatus";
    //组织编号
     final public static String ORG_POST_ID = "orgPostId";
    //创建时间
     final public static String CREATE_TIME = "createTime";


     public HrUser(){
     }
    /**
     * A null map gives an empty user instead of an exception, while the Map constructor below
     * hands its argument straight to the parent.
     */
    public HrUser(ValueMap valueMap){
        if(valueMap != null)
            super.putAll(valueMap);
    }
    public HrUser(Map map){
        super(map);
    }

    public void setId(String id){
        super.setValue("id", id);
    }

        public String getId(){
         return super.getValueAsString("id");
    }



    public void setUserId(String userId){
        super.setValue("userId", userId);
    }

        public String getUserId(){
         return super.getValueAsString("userId");
    }



    public void setName(String name){
        super.setValue("name", name);
    }

        public String getName(){
         return super.getValueAsString("name");
    }



    public void setProviderId(String providerId){
        super.setValue("providerId", providerId);
    }

        public String getProviderId(){
         return super.getValueAsString("providerId");
    }



    /**
     * mainClass, gender, category and positionStatus are stored as Integer codes, and nothing here
     * fixes what each number means.
     */
    public void setMainClass(Integer mainClass){
        super.setValue("mainClass", mainClass);
    }

        public Integer getMainClass(){
         return super.getValueAsInteger("mainClass");
    }



    public void setPosition(String position){
        super.setValue("position", position);
    }

        public String getPosition(){
         return super.getValueAsString("position");
    }



    public void setGender(Integer gender){
        super.setValue("gender", gender);
    }

        public Integer getGender(){
         return super.getValueAsInteger("gender");
    }



    public void setOrderNum(Integer orderNum){
        super.setValue("orderNum", orderNum);
    }

        public Integer getOrderNum(){
         return super.getValueAsInteger("orderNum");
    }



    public void setCategory(Integer category){
        super.setValue("category", category);
    }

        public Integer getCategory(){
         return super.getValueAsInteger("category");
    }



    public void setPositionStatus(Integer positionStatus){
        super.setValue("positionStatus", positionStatus);
    }

        public Integer getPositionStatus(){
         return super.getValueAsInteger("positionStatus");
    }



    /**
     * This key ties a user to the HrOrgPost with the same orgPostId value.
     */
    public void setOrgPostId(String orgPostId){
        super.setValue("orgPostId", orgPostId);
    }

        public String getOrgPostId(){
         return super.getValueAsString("orgPostId");
    }



    public void setCreateTime(Date createTime){
        super.setValue("createTime", createTime);
    }

        public Date getCreateTime(){
         return super.getValueAsDate("createTime");
    }




}
