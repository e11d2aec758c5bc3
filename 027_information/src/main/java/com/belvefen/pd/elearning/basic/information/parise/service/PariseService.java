package com.belvefen.pd.elearning.basic.information.parise.service;

import java.util.List;

/**
 * 资讯点赞
 *
 */
public interface PariseService {

    /**
     * 进行点赞操作
     * @param parise
     */
    void addParise(PcParise parise) throws Exception;

    /**
     * 取消点赞操作
     * @param userId
     * @param informationId
     */
    void deleteParise(String userId,String informationId);

    /**
     * 查询点赞数据
     * @param query
     * @return
     */
    List<PcParise> listParise(PcPariseQuery query);

    /**
     * 更新资讯点赞信息
     * @param informationId
     */
    void updatePraiseNumber(String informationId);
}
