/*
 * Service contract for punishment records: single-record create, update, fetch and list, batch
 * delete by ids, and a spreadsheet import that returns a PunishmentResult of stored and refused
 * rows.
 */
package com.belvefen.pd.elearning.teacherpunishment.service;

import com.belvefen.pd.elearning.teacherpunishment.web.model.PunishmentResult;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public interface TeacherPunishmentService {

    void addTeacherPunishment(TeacherPunishment arg0);

    void updateTeacherPunishment(TeacherPunishment arg0);

    void deleteTeacherPunishment(String[] arg0);

    TeacherPunishment getTeacherPunishment(String arg0);

    List<TeacherPunishment> listTeacherPunishment(TeacherPunishmentQuery arg0);

    PunishmentResult importPunishment(InputStream arg0, String arg1, String arg2, String arg3);

}
