/*
 * Lombok data holder for one receiver of a notification; the all-arguments constructor takes
 * userId, userName, displayName, mobilePhone and email, in that order.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A receiver of a notification.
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
