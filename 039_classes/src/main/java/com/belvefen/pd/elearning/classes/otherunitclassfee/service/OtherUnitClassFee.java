/*
 * Carries one fee record between the mapper, the service and its callers: account, contact and
 * amount fields, review fields, and string copies of dates and review state. examineeState holds
 * an integer code from 0 to 3 whose label comes from STATE_STR_MAP, and the EXAMINEE_TYPE
 * constants name the same four codes. The class does no checking or conversion. Every field is
 * filled and read only through its plain setter and getter, so the string fields keep the value
 * they were given even when their source fields change.
 */
package com.belvefen.pd.elearning.classes.otherunitclassfee.service;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OtherUnitClassFee {

    /**
     * Keys are the review-state codes: for example, examineeState 3 (EXAMINEE_TYPE_REJECT) looks
     * up 驳回, and a code outside 0–3 yields null from get. Double-brace initialisation makes this
     * an anonymous HashMap subclass that is filled once when the class loads.
     */
    public static final Map<Integer, String> STATE_STR_MAP = new HashMap<Integer, String>() {{
        put(0, "未上报");
        put(1, "已上报");
        put(2, "通过");
        put(3, "驳回");
    }};

    /**
     * Compared with the isEnable field; 1 is the only enabled value this class names.
     */
    public static final int IS_ENABLE_TRUE = 1; //启用时的状态

    /**
     * The four EXAMINEE_TYPE codes 0 to 3 are the values written to examineeState, and they match
     * the keys of STATE_STR_MAP one for one.
     */
    public static final int EXAMINEE_TYPE_NOSUMBIT = 0; //未上报

    public static final int EXAMINEE_TYPE_SUMBIT = 1; //已上报

    public static final int EXAMINEE_TYPE_PASS = 2; //通过

    public static final int EXAMINEE_TYPE_REJECT = 3; //驳回

    public static final String FSM_PASS_CODE = "pass";      // 提交审批流程时对应的pass状态值code

    public static final String FSM_FEE_MODAL_CODE = "otherclassfeeaudit";      // 提交审批流程时对应的费用审核模型code



    /**
     * String key of the record: getOtherUnitClassFee takes one such key, and
     * deleteOtherUnitClassFee takes an array of them.
     */
    private String feeID;

    /**
     * Boxed Double, so an unset amount is null rather than 0.
     */
    private Double feeAmount;

    private String feeExplain;

    private String linkmanName;

    private String linkmanPhone;

    /**
     * Integer code with no constants in this class. The intoCard fields and the public fields
     * below hold two separate sets of payee details, and nothing here ties either set to a
     * paymentType value.
     */
    private Integer paymentType;

    private String intoCardLinkNumber;

    private String intoCardName;

    private String intoCardBankNumber;

    private String intoCardBankName;

    private String intoCardBankAddress;

    /**
     * Held apart from feeAmount, and no code here compares the two.
     */
    private Double intoCardAmount;

    private String publicPaymentUnit;

    private String publicBankName;

    private String publicBankNumber;

    private String appearUserName;

    private String appearUserID;

    private Date appearDate;

    /**
     * Expected to hold one of the EXAMINEE_TYPE codes 0 to 3, but it is a nullable Integer and its
     * setter stores any value.
     */
    private Integer examineeState;

    private String examineeUserID;

    private String examineeUserName;

    private String classID;

    /**
     * Compared with IS_ENABLE_TRUE; because it is boxed, it may also be null, which matches no
     * constant.
     */
    private Integer isEnable;

    private String remark;

    private String examineeMessage;

    private Date examineeDate;

    private Date createDate;

    private String createUser;

    /**
     * Stored apart from classID, and nothing here keeps the two consistent.
     */
    private String className;

    private Integer trainingType;

    //日期
    private String examineeDateStr;

    /**
     * String form of appearDate, filled by whoever sets it. Nothing here formats the Date, so the
     * two can disagree.
     */
    private String appearDateStr;

    //审核状态
    private String examineeStateStr;

    public String getExamineeDateStr() {
        return examineeDateStr;
    }

    public void setExamineeDateStr(String examineeDateStr) {
        this.examineeDateStr = examineeDateStr;
    }

    public String getAppearDateStr() {
        return appearDateStr;
    }

    public void setAppearDateStr(String appearDateStr) {
        this.appearDateStr = appearDateStr;
    }

    /**
     * Returns only what setExamineeStateStr stored. It is not derived from examineeState, so a
     * caller must fill it, for example with STATE_STR_MAP.get(1) for a submitted record.
     */
    public String getExamineeStateStr() {
        return examineeStateStr;
    }

    public void setExamineeStateStr(String examineeStateStr) {
        this.examineeStateStr = examineeStateStr;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(Integer trainingType) {
        this.trainingType = trainingType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }


    public void setFeeID(String feeID){
        this.feeID = feeID;
    }
    public String getFeeID(){
        return this.feeID;
    }


    public void setFeeAmount(Double feeAmount){
        this.feeAmount = feeAmount;
    }
    public Double getFeeAmount(){
        return this.feeAmount;
    }


    public void setFeeExplain(String feeExplain){
        this.feeExplain = feeExplain;
    }
    public String getFeeExplain(){
        return this.feeExplain;
    }


    public void setLinkmanName(String linkmanName){
        this.linkmanName = linkmanName;
    }
    public String getLinkmanName(){
        return this.linkmanName;
    }


    public void setLinkmanPhone(String linkmanPhone){
        this.linkmanPhone = linkmanPhone;
    }
    public String getLinkmanPhone(){
        return this.linkmanPhone;
    }


    public void setPaymentType(Integer paymentType){
        this.paymentType = paymentType;
    }
    public Integer getPaymentType(){
        return this.paymentType;
    }


    public void setIntoCardLinkNumber(String intoCardLinkNumber){
        this.intoCardLinkNumber = intoCardLinkNumber;
    }
    public String getIntoCardLinkNumber(){
        return this.intoCardLinkNumber;
    }


    public void setIntoCardName(String intoCardName){
        this.intoCardName = intoCardName;
    }
    public String getIntoCardName(){
        return this.intoCardName;
    }


    public void setIntoCardBankNumber(String intoCardBankNumber){
        this.intoCardBankNumber = intoCardBankNumber;
    }
    public String getIntoCardBankNumber(){
        return this.intoCardBankNumber;
    }


    public void setIntoCardBankName(String intoCardBankName){
        this.intoCardBankName = intoCardBankName;
    }
    public String getIntoCardBankName(){
        return this.intoCardBankName;
    }


    public void setIntoCardBankAddress(String intoCardBankAddress){
        this.intoCardBankAddress = intoCardBankAddress;
    }
    public String getIntoCardBankAddress(){
        return this.intoCardBankAddress;
    }


    public void setIntoCardAmount(Double intoCardAmount){
        this.intoCardAmount = intoCardAmount;
    }
    public Double getIntoCardAmount(){
        return this.intoCardAmount;
    }


    public void setPublicPaymentUnit(String publicPaymentUnit){
        this.publicPaymentUnit = publicPaymentUnit;
    }
    public String getPublicPaymentUnit(){
        return this.publicPaymentUnit;
    }


    public void setPublicBankName(String publicBankName){
        this.publicBankName = publicBankName;
    }
    public String getPublicBankName(){
        return this.publicBankName;
    }


    public void setPublicBankNumber(String publicBankNumber){
        this.publicBankNumber = publicBankNumber;
    }
    public String getPublicBankNumber(){
        return this.publicBankNumber;
    }


    public void setAppearUserName(String appearUserName){
        this.appearUserName = appearUserName;
    }
    public String getAppearUserName(){
        return this.appearUserName;
    }


    public void setAppearUserID(String appearUserID){
        this.appearUserID = appearUserID;
    }
    public String getAppearUserID(){
        return this.appearUserID;
    }


    public void setAppearDate(Date appearDate){
        this.appearDate = appearDate;
    }
    public Date getAppearDate(){
        return this.appearDate;
    }


    /**
     * Stores the code without a range check; with 5, STATE_STR_MAP.get(5) is null, so any label
     * lookup finds nothing.
     */
    public void setExamineeState(Integer examineeState){
        this.examineeState = examineeState;
    }
    public Integer getExamineeState(){
        return this.examineeState;
    }


    public void setExamineeUserID(String examineeUserID){
        this.examineeUserID = examineeUserID;
    }
    public String getExamineeUserID(){
        return this.examineeUserID;
    }


    public void setExamineeUserName(String examineeUserName){
        this.examineeUserName = examineeUserName;
    }
    public String getExamineeUserName(){
        return this.examineeUserName;
    }


    public void setClassID(String classID){
        this.classID = classID;
    }
    public String getClassID(){
        return this.classID;
    }


    /**
     * Any Integer is accepted, not only IS_ENABLE_TRUE.
     */
    public void setIsEnable(Integer isEnable){
        this.isEnable = isEnable;
    }
    public Integer getIsEnable(){
        return this.isEnable;
    }


    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return this.remark;
    }


    public void setExamineeMessage(String examineeMessage){
        this.examineeMessage = examineeMessage;
    }
    public String getExamineeMessage(){
        return this.examineeMessage;
    }


    /**
     * Sets only this Date; examineeDateStr keeps its old text until it is set as well.
     */
    public void setExamineeDate(Date examineeDate){
        this.examineeDate = examineeDate;
    }
    public Date getExamineeDate(){
        return this.examineeDate;
    }
}
