/*
 * MyBatis mapper with one lookup. The four @Param names are the keys its SQL binds for table,
 * field, language and content, and the query returns a list of strings.
 */
package com.belvefen.pd.elearning.locale.dao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocaleFieldItemServiceDao {

    List<String> listPksByContent(@Param("tableName") String tableName,
                                  @Param("fieldName") String fieldName,
                                  @Param("language") String language,
                                  @Param("content") String content);
}
