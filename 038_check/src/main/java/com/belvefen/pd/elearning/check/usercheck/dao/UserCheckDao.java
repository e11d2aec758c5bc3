/*
 * MyBatis mapper for user check rows, looked up by one object and date ranges, by check ID, or by
 * many user IDs, plus per-year class hour rows.
 */
package com.belvefen.pd.elearning.check.usercheck.dao;

import com.belvefen.pd.elearning.check.usercheck.service.UserCheck;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserCheckDao {

    List<UserCheck> getUserCheckList(@Param("objID")String objID, @Param("objType")String objType, @Param("checkDateArr") Date[][] checkDateArr);

    List<UserCheck> getUserCheckListByCheckID(@Param("objID")String objID, @Param("objType")String objType, @Param("checkID") String checkID);

    List<UserCheck> getAllUserCheckList(@Param("userIds")String[] userIds, @Param("objType")String objType, @Param("checkDateArr") Date[][] checkDateArr);

    /**
     * Each row comes back as a map keyed by column name, so callers read values by key.
     */
    List<HashMap<String,Object>> otherClassHour(@Param("year")String year , @Param("userIDs")String[] userIDs );
}
