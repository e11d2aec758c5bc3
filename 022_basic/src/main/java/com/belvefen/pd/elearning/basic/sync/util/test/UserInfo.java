package com.belvefen.pd.elearning.basic.sync.util.test;

import lombok.Data;

/**
 * The target of the Student mapping sample: uname and uage.
 */
@Data
public class UserInfo {

    private String uname;
    private String uage;
}
