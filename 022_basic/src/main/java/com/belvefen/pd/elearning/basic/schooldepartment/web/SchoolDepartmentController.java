/*
 * Exposes a POST endpoint that accepts an uploaded spreadsheet under the multipart field "file".
 * It hands the upload's input stream and file-name extension to SchoolDepartmentService and wraps
 * the returned counts and errors in a JsonSuccessObject.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartmentService;
import com.belvefen.pd.elearning.basic.schooldepartment.web.model.SchoolDepartmentResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/workbench/schoolDepartment")
@Api(tags = "\u9662\u7cfb\u6559\u5e08\u5173\u7cfb")
public class SchoolDepartmentController {

    /**
     * Used only to log the message of an IOException raised while reading the upload.
     */
    Log logger=LogFactory.getLog(getClass());
    @Autowired
    private SchoolDepartmentService schoolDepartmentService;

    /**
     * Row-level import problems still return as a success wrapper, with the errors inside the
     * result; only an IOException yields JsonErrorObject.ERROR.
     */
    @PostMapping("/importSchoolDepartment")
    @ApiOperation(value = "\u9662\u7cfb\u5173\u7cfb\u6570\u636e",notes = "\u6309\u7167\u6a21\u7248\u4e25\u683c\u586b\u5199\uff0c\u6a21\u7248\u6587\u4ef6\u5fc5\u987b\u4e3a*.xlsx")
    public JsonObject<Object> importSchoolDepartment(@ApiParam(value = "\u9662\u6821\u6559\u5e08XLSX\u6587\u4ef6",required = true)@RequestParam("file")MultipartFile  file) {
        try {
            String fileName = file.getOriginalFilename();
            // FilenameUtils.getExtension returns the part after the last dot without the dot, so
            // "teachers.xlsx" gives "xlsx".
            SchoolDepartmentResult schoolDepartmentResult=schoolDepartmentService.importSchoolDepartment(file.getInputStream(),FilenameUtils.getExtension(fileName));
            return new JsonSuccessObject(schoolDepartmentResult);
        } catch (IOException e) {
            e.printStackTrace();
            logger.info(e.getMessage());
        }
        return JsonErrorObject.ERROR;
    }

}
