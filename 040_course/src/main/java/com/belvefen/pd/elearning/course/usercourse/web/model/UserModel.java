/*
 * Carries a user's ID, account, name, post info ID and head image.
 */
package com.belvefen.pd.elearning.course.usercourse.web.model;

import com.belvefen.pd.elearning.course.client.user.Account;
import lombok.Data;

@Data
public class UserModel {
    private String userId;
    private Account account;
    private String name;
    private String postInfoID;
    private String headImg;
}
