package com.belvefen.pd.elearning.basic.information.basic.information.service;

import java.util.List;

public interface InformationService {

    /**
     * 添加
     * @param information
     * @param user
     */
    void addInformation(Information information, AuthUser user) throws Exception;

    /**
     * 更新
     * @param information
     */
    void updateInformation(Information information);

    /**
     * 更新排序值
     * @param information
     */
    void updateInformationPrderNum(Information information);

    /**
     * 删除
     * @param ids
     */
    void deleteInformation(String[] ids);

    /**
     * 获取
     * @param informationID
     * @return
     */
    Information getInformation(String informationID);
    Information getInformationNoCategory(String informationID);

    /**
     * 列表
     * @param query
     * @return
     */
    List<Information> listInformation(InformationQuery query);
    List<Information> listInformationNoCategory(InformationQuery query);



    /**
     * Called by the message receiver with the state machine's target state, for example a STATE_
     * code.
     */
    void updateInformationRecommendState(String informationID, String toState);

    /**
     * 查询树下的资讯信息
     * @param query
     * @return
     */
    List<Information> listInformationHasChild(InformationQuery query);
}
