/*
 * Service contract for focus-on records: single-record create, update, fetch and list, batch
 * delete by ids, and an import from a spreadsheet stream that reports stored and refused rows.
 */
package com.belvefen.pd.elearning.teacherfocuson.service;

import com.belvefen.pd.elearning.teacherfocuson.web.model.FocusOnResult;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public interface TeacherFocusOnService {

    void addTeacherFocusOn(TeacherFocusOn arg0);

    void updateTeacherFocusOn(TeacherFocusOn arg0);

    void deleteTeacherFocusOn(String[] arg0);

    TeacherFocusOn getTeacherFocusOn(String arg0);

    List<TeacherFocusOn> listTeacherFocusOn(TeacherFocusOnQuery arg0);

    FocusOnResult importFocusOn(InputStream arg0, String arg1, String arg2, String arg3);

}
