package com.belvefen.pd.elearning.ecommerce.commodity.dao;

import com.belvefen.pd.elearning.ecommerce.commodity.service.Commodity;
import com.belvefen.pd.elearning.ecommerce.commodity.service.CommodityQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>商品信息Dao<p>
 */
@Mapper
public interface CommodityDao {

    /**
     * 添加商品信息
     *
     * @param commodity 待添加的对象
     */
    public void addCommodity(Commodity commodity);

    /**
     * 更新商品信息
     *
     * @param commodity 待更新的对象
     */
    public void updateCommodity(Commodity commodity);

    /**
     * 删除商品信息
     *
     * @param ids 待删除对象主键
     */
    int deleteCommodity(@Param("ids") String[] ids);

    /**
     * 获取商品信息
     *
     * @param commodityID 待获取的对象的主键
     * @return 获取的对象
     */
    public Commodity getCommodity(String commodityID);

    /**
     * 分页查询商品信息
     *
     * @param query 分页和条件对象
     * @return 查询结果列表
     */
    public List<Commodity> listCommodity(@Param("query") CommodityQuery query);

}
