package com.belvefen.pd.elearning.draw.service;

/**
 * 随机抽取服务类
 *
 */
public interface UserService {
    /**
     * 开始抽取
     * @param jsonFilePath JSON规则内容
     * @param questionnaireID 问卷ID
     */
    void startDraw(String jsonFilePath,String questionnaireID);
}
