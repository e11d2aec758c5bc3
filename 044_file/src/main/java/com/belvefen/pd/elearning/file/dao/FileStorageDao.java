/*
 * MyBatis mapper for file metadata. addFile and updateFile bind the FileInfo bean's properties
 * directly; the others name their arguments with @Param.
 */
package com.belvefen.pd.elearning.file.dao;

import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileInfoQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Metadata of the stored files; addFile gives the file its new ID.
 */
@Mapper
public interface FileStorageDao {

    void addFile(FileInfo fileInfo);

    void updateFile(FileInfo fileInfo);

    /**
     * The array is bound as "ids", so the statement can iterate it to delete several files at
     * once.
     */
    void deleteFiles(@Param("ids") String[] ids);

    FileInfo getFile(@Param("fileID") String fileID);

    /**
     * Returns all files sharing the group ID.
     */
    List<FileInfo> getFilesByGroupID(@Param("groupID") String groupID);

    List<FileInfo> listFiles(@Param("query") FileInfoQuery query);
}
