/*
 * A user as the user service gives it, with the sign-in account nested as its own object; unknown
 * JSON fields are ignored at both levels.
 */
package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    private String userId;
    private String name;
    private String email;
    private String mobileNumber;
    private Account account;
    private String headImg;

    /**
     * The user's sign-in account.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Account {
        private String userName;
    }
}
