/*
 * Carries an operation's outcome: a code, a token, a total count, a success count and a list of
 * error messages. Lombok @Data adds the accessors, equals, hashCode and toString.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import java.util.List;

import lombok.Data;

@Data
public class ExcelResult {
    private String code;

    private String token;

    private int count;

    private int successCount;

    private List<String> errorList;

    public ExcelResult(String code, String token, int count, int successCount, List<String> errorList) {
        this.code = code;
        this.token = token;
        this.count = count;
        this.successCount = successCount;
        this.errorList = errorList;
    }

    /**
     * This constructor leaves errorList null.
     */
    public ExcelResult(String code, String token, int count,int successCount) {
        this.code = code;
        this.token = token;
        this.count = count;
        this.successCount = successCount;
    }

    /**
     * This constructor leaves token null and both counts at 0.
     */
    public ExcelResult(String code, List<String> errorList) {
        this.code = code;
        this.errorList = errorList;
    }
}
