// Stand-in for the kduck framework's to-do value object FunctionOperate: an operation offered on a
// to-do item (its name and the address that performs it).
package com.belvefen.kduck.domain.todo.entity.valueobject;

public class FunctionOperate {

    private final String operateName;
    private final String operateUrl;

    public FunctionOperate(String operateName, String operateUrl) {
        this.operateName = operateName;
        this.operateUrl = operateUrl;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getOperateUrl() {
        return operateUrl;
    }
}
