/*
 * Recognises an unzipped AICC package by fetching a fixed zip inside it through the file client
 * and passing its bytes to the AICC import service under the courseware's id. On success it copies
 * the imported location and duration onto the courseware, marks it type 2, and asks the file
 * service to push two fixed media files to FTP. Any exception in fetching or importing is logged
 * at info level and returned as false, so the caller moves on to its next handler.
 */
package com.belvefen.pd.elearning.course.courseware.service.impl.handler;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccCourseware;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccImportService;
import com.belvefen.pd.elearning.course.courseware.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.course.courseware.service.ZipCourseWareHandler;
import com.belvefen.pd.elearning.course.courseware.utils.AuthServerProperties;
import com.belvefen.pd.elearning.course.courseware.utils.FtpProperties;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiccHandler implements ZipCourseWareHandler {
    Log logger = LogFactory.getLog(this.getClass());
    @Autowired
    private FileFeignClient fileFeignClient;

    @Autowired
    private FtpProperties ftpProps;

    @Autowired
    private AuthServerProperties coursewareProps;

    @Autowired
    private AiccImportService aiccImportService;

    /**
     * Appended to the unzip root, e.g. "/tmp/u1" gives "/tmp/u1/aicc-file/aicc-file.zip".
     */
    private final static String AICC_FILE = "/aicc-file/aicc-file.zip";

    @Override
    public boolean handle(CoursewareModel courseware, String path) {
        try{
            byte[] byteArr = fileFeignClient.getFileInfoByPath(path+AICC_FILE);
            AiccCourseware aicc = aiccImportService.importAiccInfo(courseware.getVodCoursewareID(), byteArr);

            courseware.setCoursewareLocation(aicc.getLocation());
            courseware.setCoursewareDuration(aicc.getDuration());
            courseware.setCoursewareType(2);
            // Media errors are caught per file inside importMediaToServer, so a missing video or
            // audio does not turn the result into false.
            importMediaToServer(path,courseware.getVodCoursewareID());
            return true;
        }catch (Exception e){
            logger.info(e.getMessage());
            return false;
        }
    }

    /**
     * Each source is path + aiccMediaPath + name, e.g. "/tmp/u1" + "/inchen/media/" + "video.wmv".
     * The target joins the courseware id with the name. Host, port, user, password and passive
     * flag follow in that order as the "toFtp" arguments.
     */
    private void importMediaToServer(String path,String coursewareID){
        String aiccMediaPath = coursewareProps.getAiccMediaPath();
        String names[] = new String[]{"video.wmv","audio.wma"};
        Arrays.stream(names).forEach(name->{
            String sourcePath = path + aiccMediaPath + name;
            String targetPath = PathUtils.appendPath(coursewareID,name);
            try{
                fileFeignClient.doCommand(
                        sourcePath,
                        "toFtp",
                        new String[]{
                                targetPath,
                                ftpProps.getHost(),
                                ftpProps.getPort().toString(),
                                ftpProps.getUserName(),
                                ftpProps.getPasswd(),
                                ftpProps.getPassiveMode().toString()});
            }catch (Exception e){
                logger.error(e);
            }
        });
    }
}
