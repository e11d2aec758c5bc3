/*
 * Generic reply wrapper used by several list calls of the basic, workflow, classes and user
 * clients. T is the row type, for example Dict, DictTypeModel, FsmFlowdetail, GroupUser,
 * ClassUserRole or User.
 */
package com.belvefen.pd.elearning.attendance.feignclient.zkem;

import java.util.List;

/**
 * Reply of a list call: success "0" and code "2000" when it worked.
 */
public class FeignListDate<T> {
    /**
     * success and code are Strings, so checks compare them as text with equals, not as numbers.
     */
    private String success;
    private String code;
    private String message;
    private List<T> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
