/*
 * Builds a RespData answer for each of the AICC ExitAU, GetParam and PutParam commands; the
 * PutParam builder takes one argument more.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.service;

import com.belvefen.pd.elearning.course.courseware.aicc.soap.RespData;

public interface IAICCResourceService {
    RespData makeExitAURespData(String p0, String p1, String p2);
    RespData makeGetParamRespData(String p0, String p1, String p2);
    RespData makePutParamRespData(String p0, String p1, String p2, String p3);
}
