/*
 * Lets a bean declare the parameter names that ReprocessParameter will accept.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess;

public interface ReprocessParameterName {

    /**
     * 接收参数的名称
     * @return
     */
    String[] parameterNames();
}
