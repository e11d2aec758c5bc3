/*
 * MyBatis mapper whose methods bind to SQL statements by name; the @Param names are the
 * placeholders those statements use.
 */
package com.belvefen.pd.elearning.file.dao;

import com.belvefen.pd.elearning.file.service.BizFile;
import com.belvefen.pd.elearning.file.service.BizFileQuery;
import com.belvefen.pd.elearning.file.service.FileBizType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Business types and the stored files imported under them.
 */
@Mapper
public interface BizFileDao {

    List<FileBizType> listBizType();

    /**
     * Records that a file, by ID and MD5, was imported under the business type code.
     */
    void addBizFile(@Param("bizTypeCode") String bizTypeCode, @Param("fileID") String fileID,
                    @Param("fileMd5") String fileMd5);

    /**
     * The query object is bound as "query", so its fields are reached as query.field in the
     * statement.
     */
    List<BizFile> listBizFile(@Param("query") BizFileQuery query);
}
