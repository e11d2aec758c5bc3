/*
 * Builds a SCORM launch URL. The base file record is kept, but its files are replaced by the
 * courseware location plus userId, courseNumber and scormSessionId query parameters.
 */
package com.belvefen.pd.elearning.course.cwplay.service.impl;

import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.courseware.aicc.utils.StringUtil;
import com.belvefen.pd.elearning.course.courseware.scorm.ScormUtil;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import org.springframework.stereotype.Service;

@Service
public class ScormPlayServiceImpl extends AbstractCwPlayServiceImpl{
    @Override
    public boolean supports(Integer type) {
        // 3: SCORM课件
        return type == 3;
    }

    @Override
    public FileModel getCwPlayer(CoursewareModel courseware, String userID) {
       FileModel cwPlayer= super.getCwPlayer(courseware, userID);
        StringBuilder playPath = new StringBuilder(courseware.getCoursewareLocation());
        playPath.append("?userId=" + userID);
        playPath.append("&courseNumber=" + courseware.getVodCoursewareID());
        // String concatenation calls toString on the returned StringBuffer.
        playPath.append("&scormSessionId=" + fillScormID(userID,courseware.getVodCoursewareID()));
        cwPlayer.setFiles(new String[]{playPath.toString()});
        return  cwPlayer;
    }
    /**
     * The session id is user--courseware--five random
     * characters--ScormUtil.TERMINAL_WEB--courseware, for example u1--c1--xxxxx--T--c1, so the
     * courseware id appears twice.
     */
    private StringBuffer fillScormID(String userID,String cwID){
        StringBuffer scormSessionId = new StringBuffer();
        scormSessionId.append(userID);
        scormSessionId.append("--" + cwID);
        scormSessionId.append("--" + StringUtil.getRandomString(5));
        scormSessionId.append("--" + ScormUtil.TERMINAL_WEB);
        scormSessionId.append("--" + cwID);
        return scormSessionId;
    }
}
