/*
 * MyBatis mapper for check records. It inserts, updates, deletes a batch by IDs, fetches one
 * record, and lists records filtered by a CheckBasicQuery bound under the name query. It can also
 * update the certificate counter on its own.
 */
package com.belvefen.pd.elearning.check.checkbasic.dao;

import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CheckBasicDao {

    public void addCheckBasic(CheckBasic checkBasic);

    public void updateCheckBasic(CheckBasic checkBasic);

    /**
     * Returns the number of rows removed; the array is bound as ids.
     */
    public int deleteCheckBasic(@Param("ids") String[] ids);

    public CheckBasic getCheckBasic(String checkID);

    public List<CheckBasic> listCheckBasic(@Param("query") CheckBasicQuery query);

    List<CheckBasic> listProgressCheckBasic(@Param("checkObjType") String checkObjType, @Param("currentTime") Date currentTime);

    public List<CheckBasic> listCheckBasicAndRange(@Param("query") CheckBasicQuery query);

    /**
     * The count is bound under the key certificatelastNum, with a lower-case l, and the SQL
     * mapping must use that exact key.
     */
    public void updateCertificateLastNum(@Param("checkID") String checkID, @Param("certificatelastNum") Integer certificateLastNum);
}
