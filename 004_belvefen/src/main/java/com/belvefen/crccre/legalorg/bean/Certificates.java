/*
 * Certificates is a map-backed record of one organisation's business-license details: credit code,
 * legal representative, capital, location, dates, staffing counts and status. Each typed setter
 * writes its value into the inherited ValueMap under one of the public key constants. Each getter
 * reads the same key back through the matching ValueMap conversion, so the constants are the only
 * link between the accessors and the underlying map.
 */
package com.belvefen.crccre.legalorg.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The class has no fields of its own and all state lives in the inherited map, so entries put into
 * the map directly are visible through these getters as long as they use the same key strings.
 */
public class Certificates extends ValueMap{
    /**
     * These strings double as map keys, so renaming one changes which entry the accessors and any
     * map passed to the constructor use. Data arriving under a different key spelling reads back
     * as whatever ValueMap returns for an absent key.
     */
    public static final String ID = "id";
    public static final String UNIFORM_SOCIAL_CREDIT_CODE = "uniformSocialCreditCode";//统一社会信用代码
    public static final String LEGAL_PERSON = "legalPerson";//法人代表
    public static final String REGISTERED_CAPITAL = "registeredCapital";//注册资本
    public static final String CURRENCY = "currency";//币种
    public static final String ENTERPRISE_TYPE = "enterpriseType";//企业类型
    public static final String REGISTRATION_INSTITUTE = "registrationInstitute";//登记机构
    public static final String COUNTRY = "country";//国家
    public static final String PROVINCE = "province";//省份
    public static final String CITY = "city";//城市
    public static final String COUNTY = "county";//区县
    public static final String ADDRESS = "address";//地址
    public static final String FOUNDED_DATE = "foundedDate";//成立日期
    public static final String STARTDATE = "startdate";//营业开始日期
    public static final String LINGDAODINGYUANZHISHU = "lingdaodingyuanzhishu";//领导定员职数
    public static final String LINGDAOZAIGANGZHISHU = "lingdaozaigangzhishu";//领导在岗职数
    public static final String JIGUANBIANZHIDINGYUANRENSHU = "jiguanbianzhidingyuanrenshu";//机关编制定员人数
    public static final String JIGUANSHIJIZAIGANGRENSHU = "jiguanshijizaigangrenshu";//机关实际在岗人数
    public static final String GUFENGONGSHIGUANMING = "gufengongshiguanming";//股份公司冠名
    public static final String BUSINESS_SCOPE = "businessScope";//经营范围
    public static final String STATUS = "status";//状态

    /**
     * This constructor starts with an empty map, so each getter depends on a setter or a direct
     * put having filled its key.
     */
    public Certificates(){

    }

    /**
     * The given map goes through the ValueMap constructor, so its existing entries become readable
     * through the typed getters by the key constants above.
     */
    public Certificates(Map<String, Object> valueMap){
        super(valueMap);
    }

    public void setId(String id) {
        super.setValue(ID, id);
    }

    /**
     * The string getters read through getValueAsString, so the result depends on how ValueMap
     * converts whatever object sits under the key.
     */
    public String getId() {
        return super.getValueAsString(ID);
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        super.setValue(UNIFORM_SOCIAL_CREDIT_CODE, uniformSocialCreditCode);
    }

    public String getUniformSocialCreditCode() {
        return super.getValueAsString(UNIFORM_SOCIAL_CREDIT_CODE);
    }

    public void setLegalPerson(String legalPerson) {
        super.setValue(LEGAL_PERSON, legalPerson);
    }

    public String getLegalPerson() {
        return super.getValueAsString(LEGAL_PERSON);
    }

    /**
     * Capital is kept as free text; nothing here parses it, checks that it is numeric or ties it
     * to the currency field.
     */
    public void setRegisteredCapital(String registeredCapital) {
        super.setValue(REGISTERED_CAPITAL, registeredCapital);
    }

    public String getRegisteredCapital() {
        return super.getValueAsString(REGISTERED_CAPITAL);
    }

    public void setCurrency(String currency) {
        super.setValue(CURRENCY, currency);
    }

    public String getCurrency() {
        return super.getValueAsString(CURRENCY);
    }

    public void setEnterpriseType(String enterpriseType) {
        super.setValue(ENTERPRISE_TYPE, enterpriseType);
    }

    public String getEnterpriseType() {
        return super.getValueAsString(ENTERPRISE_TYPE);
    }

    public void setRegistrationInstitute(String registrationInstitute) {
        super.setValue(REGISTRATION_INSTITUTE, registrationInstitute);
    }

    public String getRegistrationInstitute() {
        return super.getValueAsString(REGISTRATION_INSTITUTE);
    }

    public void setCountry(String country) {
        super.setValue(COUNTRY, country);
    }

    public String getCountry() {
        return super.getValueAsString(COUNTRY);
    }

    public void setProvince(String province) {
        super.setValue(PROVINCE, province);
    }

    public String getProvince() {
        return super.getValueAsString(PROVINCE);
    }

    public void setCity(String city) {
        super.setValue(CITY, city);
    }

    public String getCity() {
        return super.getValueAsString(CITY);
    }

    public void setCounty(String county) {
        super.setValue(COUNTY, county);
    }

    public String getCounty() {
        return super.getValueAsString(COUNTY);
    }

    public void setAddress(String address) {
        super.setValue(ADDRESS, address);
    }

    public String getAddress() {
        return super.getValueAsString(ADDRESS);
    }

    /**
     * The two date fields store Date objects, and their getters go through getValueAsDate, so a
     * value put into the map by other means is handed to ValueMap's conversion rather than
     * returned as is.
     */
    public void setFoundedDate(Date foundedDate) {
        super.setValue(FOUNDED_DATE, foundedDate);
    }

    public Date getFoundedDate() {
        return super.getValueAsDate(FOUNDED_DATE);
    }

    public void setStartdate(Date startdate) {
        super.setValue(STARTDATE, startdate);
    }

    public Date getStartdate() {
        return super.getValueAsDate(STARTDATE);
    }

    /**
     * The four staffing counts are stored as Integer and read back through getValueAsInteger; a
     * null argument is passed to setValue unchanged.
     */
    public void setLingdaodingyuanzhishu(Integer lingdaodingyuanzhishu) {
        super.setValue(LINGDAODINGYUANZHISHU, lingdaodingyuanzhishu);
    }

    public Integer getLingdaodingyuanzhishu() {
        return super.getValueAsInteger(LINGDAODINGYUANZHISHU);
    }

    public void setLingdaozaigangzhishu(Integer lingdaozaigangzhishu) {
        super.setValue(LINGDAOZAIGANGZHISHU, lingdaozaigangzhishu);
    }

    public Integer getLingdaozaigangzhishu() {
        return super.getValueAsInteger(LINGDAOZAIGANGZHISHU);
    }

    public void setJiguanbianzhidingyuanrenshu(Integer jiguanbianzhidingyuanrenshu) {
        super.setValue(JIGUANBIANZHIDINGYUANRENSHU, jiguanbianzhidingyuanrenshu);
    }

    public Integer getJiguanbianzhidingyuanrenshu() {
        return super.getValueAsInteger(JIGUANBIANZHIDINGYUANRENSHU);
    }

    public void setJiguanshijizaigangrenshu(Integer jiguanshijizaigangrenshu) {
        super.setValue(JIGUANSHIJIZAIGANGRENSHU, jiguanshijizaigangrenshu);
    }

    public Integer getJiguanshijizaigangrenshu() {
        return super.getValueAsInteger(JIGUANSHIJIZAIGANGRENSHU);
    }

    public void setGufengongshiguanming(String gufengongshiguanming) {
        super.setValue(GUFENGONGSHIGUANMING, gufengongshiguanming);
    }

    public String getGufengongshiguanming() {
        return super.getValueAsString(GUFENGONGSHIGUANMING);
    }

    public void setBusinessScope(String businessScope) {
        super.setValue(BUSINESS_SCOPE, businessScope);
    }

    public String getBusinessScope() {
        return super.getValueAsString(BUSINESS_SCOPE);
    }

    /**
     * Status is free text here; the class does not restrict it to any set of values.
     */
    public void setStatus(String status) {
        super.setValue(STATUS, status);
    }

    public String getStatus() {
        return super.getValueAsString(STATUS);
    }
}
