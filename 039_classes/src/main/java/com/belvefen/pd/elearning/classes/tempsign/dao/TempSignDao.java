/*
 * Maps temp sign rows and their signed-user rows to MyBatis statements by method name; inserts and
 * updates take the bean itself, so its property names are the statement's parameter names.
 */
package com.belvefen.pd.elearning.classes.tempsign.dao;

import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUserQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSign;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignQuery;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/tempsign/dao/TempSignDao.xml).
 */
@Mapper
public interface TempSignDao {

    void addKTempSignUser(KTempSignUser kTempSignUser);

    void addTempSign(TempSign tempSign);

    /**
     * The array is named ids, so the statement iterates over ids.
     */
    void deleteTempSign(@Param("ids") String[] ids);

    TempSign getTempSign(@Param("id") String id);

    /**
     * Wrapped as query, so the statement reads the filters as query.searchTempSignID rather than
     * as bare names.
     */
    List<KTempSignUser> listKTempSignUser(@Param("query") KTempSignUserQuery query);

    List<TempSign> listTempSign(@Param("query") TempSignQuery query);

    void updateTempSign(TempSign tempSign);
}
