/*
 * Declares the MyBatis queries that LearningHourExportServiceImpl picks between. One pair lists
 * user IDs and sums one user's hours for the current year, and the other pair does the same for
 * any other year.
 */
package com.belvefen.pd.elearning.operate.dao.learninghour;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LearningHourExportDao {



    List<String> listUserIDByYear(@Param("searchYear") String searchYear);

    Double countLHByUserIDAndYear(@Param("userID") String userID, @Param("searchYear") String searchYear);

    List<String> listUserIDCurrectYear(@Param("searchYear") String searchYear);

    Double countLHByUserIDCurrectYear(@Param("userID") String userID, @Param("searchYear") String searchYear);
}
