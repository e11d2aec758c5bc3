package com.belvefen.pd.elearning.classes.classesbasic.feignclient.message;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A receiver of a notification, as the message service's notify records take it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotifyUserInfo {
    private String userId;
    private String userName;
    private String displayName;
    private String mobilePhone;
    private String email;
}
