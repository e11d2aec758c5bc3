/*
 * MyBatis mapper for contributor rows. It offers create, read, update and delete, a list filtered
 * by ContributorQuery, and order-number calls that ContributorServiceImpl combines to move one
 * contributor to another's position. The @Param names are the keys the mapped statements use to
 * reach each argument.
 */
package com.belvefen.pd.elearning.course.vod.contributor.dao;

import com.belvefen.pd.elearning.course.vod.contributor.service.Contributor;
import com.belvefen.pd.elearning.course.vod.contributor.service.ContributorQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ContributorDao {

    void addContributor(Contributor contributor);

    void updateContributor(Contributor contributor);

    int deleteContributor(@Param("ids") String[] ids);

    Contributor getContributor(String contributorID);

    List<Contributor> listContributor(@Param("query") ContributorQuery query);

    Integer getOrderNum(@Param("id") String id);

    /**
     *
     * @param from 开始增长的序号
     * @param to 结束增长的序号
     */
    void increaseOrderNum(@Param("parentID")String parentID, @Param("from") int from, @Param("to") int to);

    void updateOrderNum(@Param("id") String id, @Param("orderNum") int orderNum);

    Integer getMaxOrderNum(@Param("parentID") String parentID);

    /**
     * Resolves a row number within a parent group to the ID stored there; moveToRow uses it to
     * turn a row into a target ID.
     */
    String getIdByRow(@Param("parentID")String parentID, @Param("row") Integer row);

}
