/*
 * MyBatis mapper that inserts per-person learning records: a learning-hours entry and overviews of
 * offline and online learning. Each insert takes the whole object and binds its properties by
 * name.
 */
package com.belvefen.pd.elearning.syncmessage.dao.personleadao;

import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonLeaTime;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonOnlineLearn;

import org.apache.ibatis.annotations.Mapper;

/**
 * Each insert returns void, so a failed statement surfaces only as an exception thrown by MyBatis.
 */
@Mapper
public interface PersonLeaDao {
    /**
     * 个人学时信息入库
     *
     * @param personLeaTime 个人学时对象
     */
    void addPersonLeaTime(PersonLeaTime personLeaTime);

    /**
     * 个人线下学习概览信息入库
     *
     * @param personFaceLearn 个人线下学习概览对象
     */
    void addPersonFaceLearn(PersonFaceLearn personFaceLearn);

    /**
     * 个人线上学习概览信息入库
     *
     * @param personOnlineLearn 个人线上学习概览对象
     */
    void addPersonOnlineLearn(PersonOnlineLearn personOnlineLearn);

}
