/*
 * Sample source for CopyUtil.copy mapped to UserInfo: GH goes to uname and AGE to uage.
 */
package com.belvefen.pd.elearning.basic.sync.util.test;

import com.belvefen.pd.elearning.basic.sync.util.AimField;
import com.belvefen.pd.elearning.basic.sync.util.AimObject;

@AimObject(UserInfo.class)
public class Student {
    @AimField(
        value = "uname",
        type = String.class
    )
    private String GH;

    /**
     * AGE is Integer but the target type is String, so copy turns 18 into "18".
     */
    @AimField(
        value = "uage",
        type = String.class
    )
    private Integer AGE;

    public String getGH() {
        return GH;
    }

    public void setGH(String GH) {
        this.GH = GH;
    }

    public Integer getAGE() {
        return AGE;
    }

    public void setAGE(Integer AGE) {
        this.AGE = AGE;
    }
}
