package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import lombok.Data;

/**
 * An imported user next to the stored user with the same e-mail, in import row order.
 */
@Data
public class OldUserAndNewUserModel {

    private Integer sequenceNumber;
    private User oldUser;
    private User newUser;
}
