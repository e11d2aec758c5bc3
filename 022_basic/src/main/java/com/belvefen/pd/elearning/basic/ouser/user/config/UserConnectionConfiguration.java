package com.belvefen.pd.elearning.basic.ouser.user.config;


import lombok.Data;

@Data
public class UserConnectionConfiguration {

    private String token;
}
