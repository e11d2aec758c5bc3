package com.belvefen.pd.elearning.basic.message.sender.service;

/**
 * 系统通知参数接口，实现类中带注解的字段用作占位符
 * 
 */
public interface INotifyParam {

}
