package com.belvefen.crccre.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the CRCC part (prefix crccre): where the group's HR and organisation platforms answer, the
 * token request and the code tables that map the HR platform's values.
 */
@Component
@ConfigurationProperties(prefix = "crccre")
public class CrccreProperties {

    /** Provider (HR organisation) code of the group's HR platform. */
    private String hrOrgCode;

    /** Code of the legal organisation tree on the organisation platform. */
    private String legalOrgCode;

    /** URL of the HR platform's OAuth token endpoint. */
    private String tokenurl;

    /** Authorization header of the token request (client credentials). */
    private String authorization;

    /** Grant_type of the token request. */
    private String grantType;

    /** Base URL of the HR platform's organisation API. */
    private String appip;

    /** Path of the list of second-level units below appip. */
    private String secondBlocList;

    /** Base URL of the HR platform's personnel API. */
    private String userappip;

    /** Base URL of the legal organisation API. */
    private String orgurl;

    /** Database type of the queries: mysql or oracle. */
    private String linkdbtype;

    /** Political status of the HR platform -> party member category code. */
    private Map<String, String> partyMemberPoliticalCodes = new LinkedHashMap<>();

    /** Political statuses that count as party members where only one is allowed -> category code. */
    private Map<String, String> partyMemberPoliticalCodesOnlyOne = new LinkedHashMap<>();

    /** Operation status code of a legal organisation -> its text. */
    private Map<String, String> operationStatusMap = new LinkedHashMap<>();

    public String getHrOrgCode() {
        return hrOrgCode;
    }

    public void setHrOrgCode(String hrOrgCode) {
        this.hrOrgCode = hrOrgCode;
    }

    public String getLegalOrgCode() {
        return legalOrgCode;
    }

    public void setLegalOrgCode(String legalOrgCode) {
        this.legalOrgCode = legalOrgCode;
    }

    public String getTokenurl() {
        return tokenurl;
    }

    public void setTokenurl(String tokenurl) {
        this.tokenurl = tokenurl;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getAppip() {
        return appip;
    }

    public void setAppip(String appip) {
        this.appip = appip;
    }

    public String getSecondBlocList() {
        return secondBlocList;
    }

    public void setSecondBlocList(String secondBlocList) {
        this.secondBlocList = secondBlocList;
    }

    public String getUserappip() {
        return userappip;
    }

    public void setUserappip(String userappip) {
        this.userappip = userappip;
    }

    public String getOrgurl() {
        return orgurl;
    }

    public void setOrgurl(String orgurl) {
        this.orgurl = orgurl;
    }

    public String getLinkdbtype() {
        return linkdbtype;
    }

    public void setLinkdbtype(String linkdbtype) {
        this.linkdbtype = linkdbtype;
    }

    public Map<String, String> getPartyMemberPoliticalCodes() {
        return partyMemberPoliticalCodes;
    }

    public void setPartyMemberPoliticalCodes(Map<String, String> partyMemberPoliticalCodes) {
        this.partyMemberPoliticalCodes = partyMemberPoliticalCodes;
    }

    public Map<String, String> getPartyMemberPoliticalCodesOnlyOne() {
        return partyMemberPoliticalCodesOnlyOne;
    }

    public void setPartyMemberPoliticalCodesOnlyOne(Map<String, String> partyMemberPoliticalCodesOnlyOne) {
        this.partyMemberPoliticalCodesOnlyOne = partyMemberPoliticalCodesOnlyOne;
    }

    public Map<String, String> getOperationStatusMap() {
        return operationStatusMap;
    }

    public void setOperationStatusMap(Map<String, String> operationStatusMap) {
        this.operationStatusMap = operationStatusMap;
    }
}
