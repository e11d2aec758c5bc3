/*
 * A user's login account: name, ID, login way, password, activation and registration dates, and
 * state.
 */
package com.belvefen.pd.elearning.course.client.user;

import lombok.Data;
import java.util.*;

@Data
public class Account {
    private String userName;
    private String accountId;
    private Date activeTime;
    private Integer loginWay;
    private String passwd;
    private Date registDate;
    private Integer state;
}
