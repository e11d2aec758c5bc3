/*
 * Holds one learner's hours and credit result for an online class; setting the assessment progress
 * JSON also fills the required and elective pass counts from it.
 */
package com.belvefen.pd.elearning.classes.classesonline.web.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线班学时学分对象
 */
public class OnLineLearningHourModel {

    private String organizationName;// 所属单位

    private String userName;// 用户名

    private String name;// 姓名

    private Integer isPass;// 是否通过

    private Double learningHour;// 学习学时

    private String assessmentProgress;//学时学分考核

    //必修课通过数量
    private String reqPassNum ;
    //选修课通过数量
    private String optPassNum ;

    public String getReqPassNum() {
        return reqPassNum;
    }

    public void setReqPassNum(String reqPassNum) {
        this.reqPassNum = reqPassNum;
    }

    public String getOptPassNum() {
        return optPassNum;
    }

    public void setOptPassNum(String optPassNum) {
        this.optPassNum = optPassNum;
    }

    public String getAssessmentProgress() {

        return assessmentProgress;
    }

    public void setAssessmentProgress(String assessmentProgress) {
        // A JSON object such as {"reqPassNum":"2","optPassNum":"1"} sets reqPassNum to "2" and
        // optPassNum to "1"; a key that is absent sets that field to null.
        ObjectMapper objectMapper = new ObjectMapper();

        try{
            Map<String, String> classAssesMap = objectMapper.readValue(assessmentProgress,new TypeReference<HashMap<String,String>>(){});
            reqPassNum = classAssesMap.get("reqPassNum");
            optPassNum = classAssesMap.get("optPassNum");
        } catch(Exception e){
            System.out.println(e.getMessage());
        }
        // The raw string is stored even when parsing failed, and a later setReqPassNum or
        // setOptPassNum call overrides the parsed counts, so call order decides which value wins.
        this.assessmentProgress = assessmentProgress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public Double getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }
}
