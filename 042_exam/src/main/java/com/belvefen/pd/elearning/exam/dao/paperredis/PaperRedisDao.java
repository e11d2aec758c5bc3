/*
 * MyBatis mapper that adds, updates, deletes and reads PaperRedis rows by codeID. getPaperRedis
 * returns null when no row matches.
 */
package com.belvefen.pd.elearning.exam.dao.paperredis;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaperRedisDao {
    void addPaperRedis(PaperRedis paperRedis);

    void updatePaperRedis(PaperRedis paperRedis);

    void deletePaperRedis(@Param("codeID") String codeID);

    PaperRedis getPaperRedis(@Param("codeID") String codeID);
}
