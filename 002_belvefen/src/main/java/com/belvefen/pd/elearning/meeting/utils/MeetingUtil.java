/*
 * Sends each request through call(), which adds a bearer token and an optional JSON body, opens a
 * new HTTP client per request and raises IOException on any status of 300 or more. apiUrl and
 * hoster are static but are filled by Spring through instance setters, so a call made before the
 * bean exists builds a URL starting with the text null. Delete and getZak sign with JwtUtil's
 * default account rather than a passed token.
 */
package com.belvefen.pd.elearning.meeting.utils;

import com.alibaba.fastjson.JSON;
import com.belvefen.pd.elearning.meeting.service.Meeting;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Client of the video meeting server's REST API (meeting.apiUrl): meetings of a room's account are
 * created, changed, read and deleted there, it lists who took part, and it gives the host's start
 * token (zak). Each call answers the server's JSON; a change answers nothing when it succeeds.
 */
@Component
public class MeetingUtil {

    /** The default host account (meeting.hoster). */
    public static String hoster;

    private static String apiUrl;

    @Value("${meeting.apiUrl}")
    public void setApiUrl(String apiUrl) {
        MeetingUtil.apiUrl = apiUrl;
    }

    @Value("${meeting.hoster}")
    public void setHoster(String hoster) {
        MeetingUtil.hoster = hoster;
    }

    /**
     * Posts to the account's meetings path with the email placed into the URL as given, and
     * returns the raw JSON answer.
     */
    public static String createMeeting(String email, String jwt, Meeting meeting) throws IOException {
        return call(new HttpPost(apiUrl + "/users/" + email + "/meetings"), jwt, meetingBody(meeting));
    }

    public static String updateMeeting(String meetingID, String jwt, Meeting meeting) throws IOException {
        return call(new HttpPatch(apiUrl + "/meetings/" + meetingID), jwt, meetingBody(meeting));
    }

    public static void deleteMeeting(String meetingID) throws IOException {
        call(new HttpDelete(apiUrl + "/meetings/" + meetingID), JwtUtil.getJwt(), null);
    }

    public static String getMeeting(String meetingID, String jwt) throws IOException {
        return call(new HttpGet(apiUrl + "/meetings/" + meetingID), jwt, null);
    }

    public static String getMeetingParticipants(String meetingID, String jwt) throws IOException {
        // Asks for a single page of up to 300 entries; no further page is requested here.
        return call(new HttpGet(apiUrl + "/past_meetings/" + meetingID + "/participants?page_size=300"), jwt, null);
    }

    /** The interpreters of the meeting (their accounts and languages). */
    public static String addInterpretation(String meetingID, List<Translaters> translaters, String jwt) throws IOException {
        // Nests the list as settings.language_interpretation.interpreters with enable set to true;
        // fastjson writes each Translaters through its getters as email and language.
        Map<String, Object> interpretation = new HashMap<>();
        interpretation.put("enable", true);
        interpretation.put("interpreters", translaters);
        Map<String, Object> settings = new HashMap<>();
        settings.put("language_interpretation", interpretation);
        Map<String, Object> body = new HashMap<>();
        body.put("settings", settings);
        return call(new HttpPatch(apiUrl + "/meetings/" + meetingID), jwt, body);
    }

    /** The start token of the account, with which its meetings are started as host. */
    public static String getZak(String email) throws IOException {
        String token = call(new HttpGet(apiUrl + "/users/" + email + "/token?type=zak"), JwtUtil.getJwt(), null);
        // Returns only the token field of the answer, or null when that field is absent.
        return JSON.parseObject(token).getString("token");
    }

    private static Map<String, Object> meetingBody(Meeting meeting) {
        Map<String, Object> body = new HashMap<>();
        body.put("topic", meeting.getTitle());
        body.put("type", 2);
        // A null or empty password is left out of the body instead of being sent as an empty
        // value.
        if (meeting.getPassword() != null && !meeting.getPassword().isEmpty()) {
            body.put("password", meeting.getPassword());
        }
        if (meeting.getStartDate() != null) {
            // SimpleDateFormat uses the JVM's default time zone and writes no offset.
            body.put("start_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(meeting.getStartDate()));
            if (meeting.getEndDate() != null) {
                // Whole minutes, truncated: 10:00:00 to 11:29:59 is 5,399,000 ms, and 5,399,000 /
                // 60000 = 89. The duration is sent only when both dates are set.
                body.put("duration", (meeting.getEndDate().getTime() - meeting.getStartDate().getTime()) / 60000);
            }
        }
        Map<String, Object> settings = new HashMap<>();
        // true unless the option is exactly 1, so both null and 0 keep video on.
        settings.put("host_video", meeting.getOptionNoVideoHost() == null || meeting.getOptionNoVideoHost() != 1);
        settings.put("participant_video", meeting.getOptionNoVideoParticipants() == null || meeting.getOptionNoVideoParticipants() != 1);
        body.put("settings", settings);
        return body;
    }

    private static String call(HttpRequestBase request, String jwt, Object body) throws IOException {
        request.setHeader("Authorization", "Bearer " + jwt);
        // The cast works for POST and PATCH; every GET and DELETE caller here passes null, which
        // skips it.
        if (body != null) {
            ((org.apache.http.client.methods.HttpEntityEnclosingRequestBase) request)
                    .setEntity(new StringEntity(JSON.toJSONString(body), ContentType.APPLICATION_JSON));
        }
        // try-with-resources closes the response and then the client on every path, including the
        // thrown IOException.
        try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse response = client.execute(request)) {
            // An answer with no entity, such as an empty success, becomes the empty string.
            String answer = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            if (response.getStatusLine().getStatusCode() >= 300) {
                throw new IOException(response.getStatusLine() + " " + answer);
            }
            return answer;
        }
    }
}
