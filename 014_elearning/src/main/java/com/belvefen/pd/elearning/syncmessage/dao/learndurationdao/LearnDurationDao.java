/*
 * MyBatis mapper that inserts or updates one learning-duration detail row per call. It passes the
 * whole object, so the statement binds the object's properties by name.
 */
package com.belvefen.pd.elearning.syncmessage.dao.learndurationdao;

import com.belvefen.pd.elearning.syncmessage.service.learndurationservice.LearnDuration;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LearnDurationDao {
    /**
     * 将学时明细数据入库
     *
     * @param learnDuration 学时明细对象
     */
    void addLearnDuration(LearnDuration learnDuration);

    /**
     * 更新学时明细数据
     *
     * @param learnDuration 学时明细对象
     */
    void updateLearnDuration(LearnDuration learnDuration);
}
