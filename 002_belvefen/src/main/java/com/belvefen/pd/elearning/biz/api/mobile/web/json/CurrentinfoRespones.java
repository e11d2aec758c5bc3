package com.belvefen.pd.elearning.biz.api.mobile.web.json;

/**
 * The ongoing classes the user takes part in (IDs, comma separated) and whether the user has still to
 * complete the personal information (1) or not (2).
 */
public class CurrentinfoRespones {

    private String currentClasses;

    private Integer isForceUpdate;

    public CurrentinfoRespones(String currentClasses, Integer isForceUpdate) {
        this.currentClasses = currentClasses;
        this.isForceUpdate = isForceUpdate;
    }

    public String getCurrentClasses() {
        return currentClasses;
    }

    public Integer getIsForceUpdate() {
        return isForceUpdate;
    }
}
