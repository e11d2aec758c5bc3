/*
 * Builds an AICC launch URL for a courseware. The file record from the base class is kept, but its
 * files are replaced by one URL: the courseware location plus aicc_sid, aicc_url and inimedia
 * query parameters. The session id joins user, courseware and the first AU system id with a random
 * suffix. The media and relay paths come from configuration.
 */
package com.belvefen.pd.elearning.course.cwplay.service.impl;

import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.service.imp.AICCResourceService;
import com.belvefen.pd.elearning.course.courseware.aicc.utils.StringUtil;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class AiccPlayServiceImpl extends AbstractCwPlayServiceImpl{
    @Autowired
    private AICCResourceService aiccResourceService;

    @Value("${courseware.aicc.media-path}")
    private String aiccMediaPath;

    @Value("${courseware.aicc.relay-path}")
    private String aiccRelayPath;

    public FileModel getCwPlayer(CoursewareModel courseware, String userID){
        FileModel fileModel = super.getCwPlayer(courseware, userID);
        StringBuilder playPath = new StringBuilder(courseware.getCoursewareLocation());
        // For user u1, courseware c1 and AU system id s1, the URL becomes
        // location?aicc_sid=u1--c1--s1--xxxxx&aicc_url=relayPath&inimedia=mediaPathc1; values are
        // appended without URL encoding.
        String aiccSid = fillAiccSid(userID,courseware.getVodCoursewareID());
        playPath.append("?aicc_sid=" + aiccSid);
        playPath.append("&aicc_url=" + aiccRelayPath);
        // The media path is joined directly to the courseware id, so any separator must already
        // end the configured path.
        playPath.append("&inimedia=" + aiccMediaPath + courseware.getVodCoursewareID());
        fileModel.setFiles(new String[]{playPath.toString()});
        return fileModel;
    }

    /**
     * 填充AICC参数
     */
    private String fillAiccSid(String userID,String cwID){
        StringBuffer aicc_sid = new StringBuffer();
        aicc_sid.append(userID);
        aicc_sid.append("--" + cwID);

        List<AiccAuSysInfoEntity> auList = aiccResourceService.findAICCAuByResourceId(cwID);
        // When no AU is found the segment stays empty, giving u1--c1----xxxxx, so the id keeps the
        // same number of separators either way.
        if(null!=auList&&!auList.isEmpty())
            aicc_sid.append("--" + auList.get(0).getAuSystemId());
        else
            aicc_sid.append("--");
        aicc_sid.append("--" + StringUtil.getRandomString(5));
        return aicc_sid.toString();
    }
    @Override
    public boolean supports(Integer type) {
        // 2: AICC课件
        return type == 2;
    }

}
