/*
 * Answers the AICC HACP requests of one learner's session and lists the AICC units of a
 * courseware. GetParam reads the stored preference row for user, resource and session and renders
 * it as an aicc_data block, with defaults when no row exists yet. PutParam parses the block the
 * content sends, merges its Core keys and Core_Lesson text into that row, then updates or inserts
 * the row through the DAO. Each HACP answer starts with the same error=0 header and is wrapped in
 * a RespData by resp.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.service.imp;

import com.belvefen.pd.elearning.course.courseware.aicc.dao.IAICCResourceDao;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsPrefEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.service.IAICCResourceService;
import com.belvefen.pd.elearning.course.courseware.aicc.soap.RespData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The AICC units of a courseware and the HACP answers (GetParam, PutParam, ExitAU) of a learner's
 * session.
 */
@Service
public class AICCResourceService implements IAICCResourceService {

    /**
     * Header shared by every HACP answer; it ends in CRLF so GetParam can append the aicc_data
     * lines directly after it.
     */
    private static final String OK = "error=0\r\nerror_text=Successful\r\n";

    @Autowired
    private IAICCResourceDao aiccResourceDao;

    public List<AiccAuSysInfoEntity> findAICCAuByResourceId(String resourceId) {
        return aiccResourceDao.findAICCAuByResourceId(resourceId);
    }

    @Override
    public RespData makeGetParamRespData(String userId, String resourceId, String sessionId) {
        // pref is null before the first PutParam of the session, so each field below falls back:
        // blank location, score and lesson text, status "not attempted", time 00:00:00.
        AiccCsPrefEntity pref = find(userId, resourceId, sessionId);
        StringBuilder sb = new StringBuilder(OK).append("aicc_data=[Core]\r\n");
        sb.append("Student_ID=").append(userId).append("\r\n");
        sb.append("Lesson_Location=").append(value(pref == null ? null : pref.getLessonLocation())).append("\r\n");
        sb.append("Lesson_Status=")
                .append(pref == null || pref.getLessonStatus() == null ? "not attempted" : pref.getLessonStatus())
                .append("\r\n");
        sb.append("Score=").append(value(pref == null ? null : pref.getScore())).append("\r\n");
        sb.append("Time=").append(pref == null || pref.getTime() == null ? "00:00:00" : pref.getTime()).append("\r\n");
        // Core_Lesson is free text kept as one string, so it is written raw under its heading
        // rather than as key=value pairs.
        sb.append("[Core_Lesson]\r\n").append(value(pref == null ? null : pref.getCoreLesson())).append("\r\n");
        return resp(sb.toString());
    }

    @Override
    public RespData makePutParamRespData(String userId, String resourceId, String sessionId, String aiccData) {
        AiccCsPrefEntity pref = find(userId, resourceId, sessionId);
        // stored decides below between update and insert; a new row gets a 32-character hex id (a
        // UUID without dashes) plus the three session keys.
        boolean stored = pref != null;
        if (!stored) {
            pref = new AiccCsPrefEntity();
            pref.setId(UUID.randomUUID().toString().replace("-", ""));
            pref.setResourceId(resourceId);
            pref.setStudentId(userId);
            pref.setSessionId(sessionId);
        }
        Map<String, String> core = new LinkedHashMap<>();
        StringBuilder coreLesson = new StringBuilder();
        String block = "";
        // Lines are split on LF or CRLF; block holds the current [section] name in lower case, so
        // [CORE] and [core] both match.
        for (String line : aiccData.split("\\r?\\n")) {
            String l = line.trim();
            if (l.startsWith("[") && l.endsWith("]")) {
                block = l.substring(1, l.length() - 1).toLowerCase();
            } else if ("core".equals(block) && l.contains("=")) {
                // The key is the text before the first '=', trimmed and lower-cased, and the value
                // is the rest, trimmed: "Lesson_Status = passed" gives lesson_status -> passed. A
                // repeated key keeps its last value.
                core.put(l.substring(0, l.indexOf('=')).trim().toLowerCase(), l.substring(l.indexOf('=') + 1).trim());
            } else if ("core_lesson".equals(block) && !l.isEmpty()) {
                // Core_Lesson lines keep their untrimmed text and are rejoined with CRLF; blank
                // lines are dropped.
                coreLesson.append(coreLesson.length() > 0 ? "\r\n" : "").append(line);
            }
        }
        // A key the content did not send keeps the value already in the row, so a PutParam that
        // omits a field leaves it unchanged.
        pref.setLessonLocation(core.getOrDefault("lesson_location", pref.getLessonLocation()));
        pref.setLessonStatus(core.getOrDefault("lesson_status", pref.getLessonStatus()));
        pref.setScore(core.getOrDefault("score", pref.getScore()));
        pref.setTime(core.getOrDefault("time", pref.getTime()));
        // Core_Lesson is replaced only when the new block has at least one non-blank line.
        if (coreLesson.length() > 0) {
            pref.setCoreLesson(coreLesson.toString());
        }
        if (stored) {
            aiccResourceDao.modifyAiccCsPref(pref);
        } else {
            aiccResourceDao.saveAiccCsPref(pref);
        }
        return resp(OK);
    }

    @Override
    public RespData makeExitAURespData(String userId, String resourceId, String sessionId) {
        // ExitAU reads and writes nothing; it only acknowledges.
        return resp(OK);
    }

    private AiccCsPrefEntity find(String userId, String resourceId, String sessionId) {
        List<AiccCsPrefEntity> list = aiccResourceDao.findAICCCsPrefByResourceId(resourceId, userId, sessionId);
        // If the DAO returns several rows for the same user, resource and session, the first is
        // used.
        return list.isEmpty() ? null : list.get(0);
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }

    private static RespData resp(String value) {
        RespData data = new RespData();
        data.setReturnValue(value);
        return data;
    }
}
