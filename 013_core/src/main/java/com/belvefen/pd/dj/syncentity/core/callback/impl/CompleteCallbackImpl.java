package com.belvefen.pd.dj.syncentity.core.callback.impl;

/**
 * 数据同步完成回调接口
 */
public interface CompleteCallbackImpl {
    /**
     * 在数据同步结束之后处理的业务逻辑
     */
    void callback();
}
