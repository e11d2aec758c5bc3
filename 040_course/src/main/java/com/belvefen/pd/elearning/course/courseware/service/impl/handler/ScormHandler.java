/*
 * Recognises an unzipped SCORM package by reading imsmanifest.xml at the unzip root through the
 * file client and passing it to the SCORM import service under the courseware's id. The returned
 * command supplies the launch path and a total time, which is converted to seconds. A non-empty
 * message from the import counts as a parse failure. Every failure is logged at info level and
 * returned as false, so the caller can try another handler.
 */
package com.belvefen.pd.elearning.course.courseware.service.impl.handler;

import com.belvefen.pd.elearning.course.courseware.exception.CustomCoursewareException;
import com.belvefen.pd.elearning.course.courseware.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.CourseWareValidCommond;
import com.belvefen.pd.elearning.course.courseware.scorm.service.ScormImportService;
import com.belvefen.pd.elearning.course.courseware.service.ZipCourseWareHandler;
import com.belvefen.pd.elearning.course.courseware.utils.CommonUtils;
import com.belvefen.pd.elearning.course.courseware.utils.PropertyUtil;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import java.io.ByteArrayInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScormHandler implements ZipCourseWareHandler {
    Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private FileFeignClient fileFeignClient;

    @Autowired
    private ScormImportService importService;

    private final static String IMSMANIFEST_FILE = "/imsmanifest.xml";

    @Override
    public boolean handle(CoursewareModel courseware, String path) {
        try{
            byte[] byteArr = fileFeignClient.getFileInfoByPath(path+IMSMANIFEST_FILE);
            CourseWareValidCommond validCommond = new CourseWareValidCommond();
            validCommond.setCourseId(courseware.getVodCoursewareID());
            CourseWareValidCommond returnValidCommond =
                    importService.importScormCourse(validCommond, new ByteArrayInputStream(byteArr));

            String scormTotalTime = returnValidCommond.getScormTotalTime();
            // getSecond reads "hh:mm:ss" or "mm:ss", e.g. "00:12:30" gives 750; any other length
            // gives 0.
            long second = CommonUtils.getSecond(scormTotalTime);
            courseware.setCoursewareLocation(returnValidCommond.getPath());
            courseware.setCoursewareDuration(second);
            // Location and duration are already written before this check. The exception is caught
            // just below, so its message reaches only the log and the method returns false.
            if(PropertyUtil.objectNotEmpty(returnValidCommond.getMessage())){
                throw new CustomCoursewareException("Scorm解析失败，"+returnValidCommond.getMessage());
            }
            courseware.setCoursewareType(3);
            return true;
        }catch(Exception e){
            logger.info(e.getMessage());
            return false;
        }
    }
}
