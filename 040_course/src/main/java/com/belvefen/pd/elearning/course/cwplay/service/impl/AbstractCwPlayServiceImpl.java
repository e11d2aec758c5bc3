/*
 * Base player strategy that fetches the courseware's file record from the file service by its
 * source location and returns the record's data unchanged; subclasses add supports and may replace
 * the files list.
 */
package com.belvefen.pd.elearning.course.cwplay.service.impl;

import com.belvefen.pd.elearning.course.client.file.FileInfoFeignClient;
import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.client.file.FileResultModel;
import com.belvefen.pd.elearning.course.cwplay.service.CwPlayService;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractCwPlayServiceImpl  implements CwPlayService{
    @Autowired
    private FileInfoFeignClient fileFeignClient;

    /**
     * Subclasses call this first and then set files on the result, so a null data field would fail
     * in them.
     */
    public FileModel getCwPlayer(CoursewareModel courseware, String userID){
        FileResultModel data = fileFeignClient.getFileInfo("", courseware.getSourceLocation());
        return  data.getData();
    }


}
