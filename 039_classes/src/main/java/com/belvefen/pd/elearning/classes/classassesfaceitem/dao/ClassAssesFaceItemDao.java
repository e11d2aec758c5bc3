/*
 * MyBatis mapper for reading, writing and deleting assessment items; each @Param value is the name
 * the mapped statement uses for that argument.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.dao;

import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAssesFaceItemDao {

    void addClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem);

    void updateClassAssesFaceItem(ClassAssesFaceItem classAssesFaceItem);

    /**
     * Returns the number of rows removed for the given IDs.
     */
    int deleteClassAssesFaceItem(@Param("ids") String[] ids);

    void deleteAssesItemByClassAsses(@Param("classAssesID")String  classAssesID);

    ClassAssesFaceItem getClassAssesFaceItem(String assesItemID);

    List<ClassAssesFaceItem> listClassAssesFaceItem(@Param("query") ClassAssesFaceItemQuery query);

}
