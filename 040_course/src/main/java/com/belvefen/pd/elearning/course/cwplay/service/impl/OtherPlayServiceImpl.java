/*
 * Fallback player strategy that returns the plain file record for any courseware type other than 2
 * and 3.
 */
package com.belvefen.pd.elearning.course.cwplay.service.impl;

import org.springframework.stereotype.Service;

@Service
public class OtherPlayServiceImpl extends AbstractCwPlayServiceImpl {

    public boolean supports(Integer type) {
        // 除AICC(2)、SCORM(3)以外的课件
        return type!=2 && type!=3;
    }
}
