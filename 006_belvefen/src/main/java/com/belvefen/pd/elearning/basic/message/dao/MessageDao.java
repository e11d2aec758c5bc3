/*
 * MyBatis mapper with a single lookup that returns the GlobalSendWay record matching the given
 * type string.
 */
package com.belvefen.pd.elearning.basic.message.dao;

import com.belvefen.kduck.module.message.service.valuemap.GlobalSendWay;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MessageDao {
   
    public GlobalSendWay getSendWayByType(@Param("type")String type);
  
}
