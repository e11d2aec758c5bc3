package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import lombok.Data;

/**
 * A user as ms-ouser's user list gives it.
 */
@Data
public class UserModel {
    private String userId;
    private String userName;
    private String name;
    private String headImg;
}
