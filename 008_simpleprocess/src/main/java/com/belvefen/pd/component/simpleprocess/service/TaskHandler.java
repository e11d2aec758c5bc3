package com.belvefen.pd.component.simpleprocess.service;

/**
 * 任务处理器。
 * 在处理任务的前后加入自定义处理代码。
 *
 */
public interface TaskHandler {

    /**
     *  任务处理前的处理动作。
     */
    default void before(SimpleInstanceTask task){

    }

    /**
     * 任务处理后的处理动作。
     */
    void after(SimpleInstanceTask task);

}
