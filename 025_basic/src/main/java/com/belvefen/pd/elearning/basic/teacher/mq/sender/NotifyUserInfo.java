package com.belvefen.pd.elearning.basic.teacher.mq.sender;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A receiver of a system message, in the shape the message service reads.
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
