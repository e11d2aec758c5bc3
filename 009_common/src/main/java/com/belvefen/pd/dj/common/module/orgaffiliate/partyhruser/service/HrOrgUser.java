/*
 * A map-backed record for one staff row. Its typed setters and getters write and read fixed
 * camel-case keys in the inherited ValueMap, and the public constants spell out the same keys. The
 * Excel import wraps each raw sheet row in one of these, reads the original column headers back
 * out of it, and copies them onto these keys. The service then passes the list to batchAdd.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class HrOrgUser extends ValueMap {

    /**
     * 行政人员id
     */
    public static final String ORG_USER_ID = "orgUserId";
    /**
     * 姓名
     */
    public static final String USER_NAME = "userName";
    /**
     * 性别
     */
    public static final String GENDER = "gender";
    /**
     * 手机号
     */
    public static final String PHONE = "phone";
    /**
     * 邮箱
     */
    public static final String EMAIL = "email";
    /**
     * 身份证号
     */
    public static final String ID_CARD_NUM = "idCardNum";
    /**
     * 行政机构id
     */
    public static final String ORG_ID = "orgId";
    /**
     * 树路径
     */
    public static final String DATA_PATH = "dataPath";

    /**
     * Key for the sort order. On import it is filled from the "序号" column, and it can be sorted
     * through "orderNumSort".
     */
    public static final String ORDER_NUM = "orderNum";

    public HrOrgUser(){}

    /**
     * A null source gives an empty record instead of failing; otherwise every entry of the source
     * is put in.
     */
    public HrOrgUser(ValueMap valueMap){
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    /**
     * Unlike the ValueMap constructor, this one has no null check and passes the map straight to
     * the parent. It is the form the import uses for each spreadsheet row.
     */
    public HrOrgUser(Map map) {
        super(map);
    }

    /**
     * 设置 行政人员id
     */
    public void setOrgUserId(String orgUserId){
        super.setValue("orgUserId", orgUserId);
    }

    /**
     * 获取 行政人员id
     */
    public String getOrgUserId(){
        return super.getValueAsString("orgUserId");
    }

    /**
     * 设置 姓名
     */
    public void setUserName(String userName){
        super.setValue("userName", userName);
    }

    /**
     * 获取 姓名
     */
    public String getUserName(){
        return super.getValueAsString("userName");
    }

    /**
     * 设置 性别
     */
    public void setGender(Integer gender){
        // Gender is stored as an Integer. The import writes 1 for "女" and 0 for any other
        // non-empty text.
        super.setValue("gender", gender);
    }

    /**
     * 获取 性别
     */
    public Integer getGender(){
        return super.getValueAsInteger("gender");
    }

    /**
     * 设置 手机号
     */
    public void setPhone(String phone){
        super.setValue("phone", phone);
    }

    /**
     * 获取 手机号
     */
    public String getPhone(){
        return super.getValueAsString("phone");
    }

    /**
     * 设置 邮箱
     */
    public void setEmail(String email){
        super.setValue("email", email);
    }

    /**
     * 获取 邮箱
     */
    public String getEmail(){
        return super.getValueAsString("email");
    }

    /**
     * 设置 身份证号
     */
    public void setIdCardNum(String idCardNum){
        super.setValue("idCardNum", idCardNum);
    }

    /**
     * 获取 身份证号
     */
    public String getIdCardNum(){
        return super.getValueAsString("idCardNum");
    }

    /**
     * 设置 行政机构id
     */
    public void setOrgId(String orgId){
        super.setValue("orgId", orgId);
    }

    /**
     * 获取 行政机构id
     */
    public String getOrgId(){
        return super.getValueAsString("orgId");
    }

    /**
     * 设置 树路径
     */
    public void setDataPath(String dataPath){
        super.setValue("dataPath", dataPath);
    }

    /**
     * 获取 树路径
     */
    public String getDataPath(){
        return super.getValueAsString("dataPath");
    }

    /**
     * 设置 排序
     */
    public void setOrderNum(Integer orderNum){
        // Stored as an Integer; the import fills it with getValueAsInteger on the "序号" column.
        super.setValue("orderNum", orderNum);
    }

    /**
     * 获取 排序
     */
    public Integer getOrderNum(){
        return super.getValueAsInteger("orderNum");
    }
}
