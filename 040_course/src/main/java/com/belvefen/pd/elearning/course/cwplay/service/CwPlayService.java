/*
 * Strategy contract: supports picks the implementation for a courseware type, and getCwPlayer
 * builds that courseware's playable file model for a user.
 */
package com.belvefen.pd.elearning.course.cwplay.service;

import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

public interface CwPlayService {
    
    boolean supports(Integer coursewareType);
    
    FileModel getCwPlayer(CoursewareModel courseware, String userID);
    
    
}
