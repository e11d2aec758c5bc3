/*
 * Declares the MyBatis statements for class homework records: add, fetch one by ID, list by a
 * filter, update and delete. MyBatis builds the implementation from this @Mapper interface, so the
 * service calls these methods and never writes SQL itself.
 */
package com.belvefen.pd.elearning.classes.classhomework.dao;

import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import java.util.Date;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/classhomework/dao/KClassHomeworkDao.xml).
 */
@Mapper
public interface KClassHomeworkDao {

    void addKClassHomework(KClassHomework kClassHomework);

    /**
     * Both arguments are bound by name, so the statement sees them as ids and invalidDate. The
     * date comes from the caller.
     */
    void deleteKClassHomework(@Param("ids") String[] ids, @Param("invalidDate") Date invalidDate);

    KClassHomework getKClassHomework(@Param("id") String id);

    /**
     * The filter is bound as query, so the statement must prefix its fields with query. The single
     * unnamed entity in add and update instead exposes its properties directly.
     */
    List<KClassHomework> listKClassHomework(@Param("query") KClassHomeworkQuery query);

    void updateKClassHomework(KClassHomework kClassHomework);
}
