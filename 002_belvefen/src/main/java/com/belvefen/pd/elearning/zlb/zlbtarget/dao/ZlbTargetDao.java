/*
 * MyBatis mapper for targets: insert, update, batch delete by an ID array, fetch one by ID, and
 * list by a query object; the service passes each call straight through.
 */
package com.belvefen.pd.elearning.zlb.zlbtarget.dao;

import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTarget;
import com.belvefen.pd.elearning.zlb.zlbtarget.service.ZlbTargetQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ZlbTargetDao {

   /**
    * 新增指标
    * @param zlbTarget
    */
   void addZlbTarget(ZlbTarget zlbTarget);

   /**
    * 更新指标
    * @param zlbTarget
    */
   void updateZlbTarget(ZlbTarget zlbTarget);

   /**
    * 批量删除指标
    * @param ids
    */
   int deleteZlbTarget(@Param("ids")String[] ids);

   /**
    * 根据指标ID查询指标信息
    * @param zlbTargetID
    */
   ZlbTarget getZlbTarget(String zlbTargetID);

   /**
    * 分页查询指标信息
    * @param query
    */
   List<ZlbTarget> listZlbTarget(@Param("query")ZlbTargetQuery query);

}
