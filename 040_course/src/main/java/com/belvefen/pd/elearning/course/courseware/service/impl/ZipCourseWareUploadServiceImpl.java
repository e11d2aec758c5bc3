/*
 * Turns an uploaded, already unzipped AICC or SCORM package into a courseware record.
 * handleCourseware saves a new CoursewareModel, then offers it with the unzip path to each
 * injected ZipCourseWareHandler until one reports success and fills in location, duration and
 * type. If the upload has no file id, the source file is referenced asynchronously through the
 * file client, and the method polls a shared cache under a fresh UUID key for the stored file's
 * id. reverse builds the upload model from request parameters, and support decides whether a type
 * string belongs to this service.
 */
package com.belvefen.pd.elearning.course.courseware.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.course.courseware.exception.CustomCoursewareException;
import com.belvefen.pd.elearning.course.courseware.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.course.courseware.feignclient.FileInfo;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.courseware.service.ZipCourseWareHandler;
import com.belvefen.pd.elearning.course.courseware.utils.AuthServerProperties;
import com.belvefen.pd.elearning.course.courseware.web.model.AiccScormUploadModel;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.courseware.web.model.UploadModel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZipCourseWareUploadServiceImpl extends AbstractCoursewareUploadServiceImpl<AiccScormUploadModel> {
    @Autowired
    private AuthServerProperties authServerProperties;

    @Autowired
    private CoursewareService<?> coursewareService;

    @Autowired
    private List<ZipCourseWareHandler> handlerList;

    @Autowired
    private FileFeignClient fileFeignClient;


    @Override
    public boolean support(String type) {
        // indexOf makes this a substring test on the configured value, so "scorm" matches a
        // configured "aicc,scorm", and an empty type always matches.
        return authServerProperties.getCoursewareType().indexOf(type)>=0;
    }

    @Override
    public CoursewareModel handleCourseware(AiccScormUploadModel uploadModel) {
        String path = uploadModel.getPath();
        try {
            CoursewareModel courseware = new CoursewareModel();
            courseware.setCoursewareName(uploadModel.getFileName());
            courseware.setCreateUser("");

            // Saved before the handlers run; the shown handlers read the courseware's id from this
            // same object.
            coursewareService.saveCourseware(courseware);
            boolean handleSuccess = false;
            // The first handler to return true wins. The shown AICC and SCORM handlers return
            // false on any exception rather than throwing.
            for (ZipCourseWareHandler handler : handlerList) {
                if (handler.handle(courseware, uploadModel.getUnzipPath())) {
                    handleSuccess = true;
                    break;
                }
            }

            if (!handleSuccess) {
                throw new CustomCoursewareException("未找到aicc或scorm课件");
            }

            String fileId = uploadModel.getFileId();
            if (fileId == null || "".equals(fileId)) {
                String asyncID = UUID.randomUUID().toString();
                //异步引用源文件
                fileFeignClient.saveDocToServerAsync(uploadModel.getPath(), true + "", false + "", asyncID);
                FileInfo fileInfo = null;
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
                try {
                    long time = System.currentTimeMillis();
                    // Polls every 5 seconds for at most 1000*60*30 ms (30 minutes, about 360
                    // checks), blocking this thread. A cached value is JSON parsed into FileInfo,
                    // ignoring unknown properties.
                    while (fileInfo == null && System.currentTimeMillis() - time < 1000 * 60 * 30) {
                        Thread.sleep(1000 * 5);
                        if (CacheHolder.exist(asyncID)) {
                            fileInfo = objectMapper.readValue(CacheHolder.get(asyncID).toString(), FileInfo.class);
                        }

                    }
                    if(fileInfo != null){
                        fileId = fileInfo.getFileID();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A timeout or any polling or parsing error leaves fileInfo null, so it ends
                    // here as a RuntimeException.
                    if(fileInfo == null){
                        throw new RuntimeException("上传课件失败");
                    }
                }
            }
            courseware.setSourceLocation(fileId);
            return courseware;
        } catch (Exception e) {
            // Every failure, including no matching handler, is rethrown as
            // CustomCoursewareException carrying only the message.
            throw new CustomCoursewareException(e.getMessage());
        }
    }

    @Override
    public AiccScormUploadModel reverse(UploadModel base, Map<String, String[]> paramMap) {
        // Takes the first unzipPath value; if that parameter is absent, the null array causes a
        // NullPointerException.
        return new AiccScormUploadModel(base, paramMap.get("unzipPath")[0]);
    }
}
