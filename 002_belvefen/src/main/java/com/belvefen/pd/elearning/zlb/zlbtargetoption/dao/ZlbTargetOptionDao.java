/*
 * MyBatis mapper that the service calls to insert, update, batch delete, fetch and list target
 * option rows. MyBatis builds its implementation from mapping statements matched to these method
 * names.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.dao;

import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOption;
import com.belvefen.pd.elearning.zlb.zlbtargetoption.service.ZlbTargetOptionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ZlbTargetOptionDao {
    
    public void addZlbTargetOption(ZlbTargetOption zlbTargetOption);
    
    public void updateZlbTargetOption(ZlbTargetOption zlbTargetOption);

    public int deleteZlbTargetOption(@Param("ids")String[] ids);

    public ZlbTargetOption getZlbTargetOption(String zlbTargetOption);

    public List<ZlbTargetOption> listZlbTargetOption(@Param("query")ZlbTargetOptionQuery query);

}
