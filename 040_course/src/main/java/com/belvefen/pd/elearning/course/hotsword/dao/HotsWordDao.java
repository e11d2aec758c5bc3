/*
 * MyBatis mapper for hot-word records that can add, update, fetch by id, list by query and delete
 * in bulk.
 */
package com.belvefen.pd.elearning.course.hotsword.dao;

import com.belvefen.pd.elearning.course.hotsword.service.HotsWord;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HotsWordDao {

    public void addHotsWord(HotsWord hotsWord);

    public void updateHotsWord(HotsWord hotsWord);

    /**
     * The array is bound under the name ids, and the int result is the number of rows deleted.
     */
    public int deleteHotsWord(@Param("ids") String[] hotsWordID);

    public HotsWord getHotsWord(String hotsWordID);

    public List<HotsWord> listHotsWord(@Param("query")HotsWordQuery query);
}
