/*
 * MyBatis mapper for Information records, with SQL kept in mapped statements that are not in this
 * interface. It inserts, updates and deletes rows, fetches single items by ID, and lists items
 * through filters held in an InformationQuery.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.dao;

import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InformationDao {

    void addInformation(Information information);

    void updateInformation(Information information);

    int deleteInformation(@Param("ids") String[] ids);

    Information getInformation(String informationID);
    Information getInformationNoCategory(@Param("id") String informationID);

    /**
     * The three list queries bind their argument as query, so mapped SQL reads its fields by names
     * such as query.searchTitle.
     */
    List<Information> listInformation(@Param("query") InformationQuery query);
    List<Information> listInformationNoCategory(@Param("query") InformationQuery query);
    List<Information> listInformationChild(@Param("query") InformationQuery query);

    void updateInformationOrderNum(Information information);

    /**
     * The most viewed items first.
     */
    List<Information> hotInformationList(@Param("query") InformationQuery query);
}
