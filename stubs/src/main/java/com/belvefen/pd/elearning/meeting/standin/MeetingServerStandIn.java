// Stand-in for the video meeting server's REST API that 002's meetings call through MeetingUtil (an
// outside server that cannot be had here; meeting.apiUrl points at this program). It keeps the
// meetings created in memory, answers them, and lists as participants of a meeting what its clients
// report (POST .../past_meetings/{id}/participants, or join() in a test); no meeting is held. As the
// form API that MeetingController posts to (meeting/get, user/create, user/updatepassword) it answers a
// meeting and keeps the accounts created.
package com.belvefen.pd.elearning.meeting.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/standin/meeting/v2")
public class MeetingServerStandIn {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 1000000000L * 10);
    private static final Map<String, Map<String, Object>> MEETINGS = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> PARTICIPANTS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();

    /** Reports that the account (email) took part in the meeting from joinTime to leaveTime (ISO times). */
    public static void join(String meetingID, String email, String joinTime, String leaveTime) {
        Map<String, Object> participant = new HashMap<>();
        participant.put("id", UUID.randomUUID().toString());
        participant.put("user_email", email);
        participant.put("join_time", joinTime);
        participant.put("leave_time", leaveTime);
        PARTICIPANTS.computeIfAbsent(meetingID, id -> Collections.synchronizedList(new ArrayList<>())).add(participant);
    }

    /** The meeting as the server keeps it (its id, uuid, urls and what it was created and changed with), or null. */
    public static Map<String, Object> meeting(String meetingID) {
        return MEETINGS.get(meetingID);
    }

    @PostMapping("/users/{email}/meetings")
    public Map<String, Object> create(@PathVariable("email") String email, @RequestBody Map<String, Object> body) {
        String id = String.valueOf(IDS.incrementAndGet());
        Map<String, Object> meeting = new HashMap<>(body);
        meeting.put("id", id);
        meeting.put("uuid", UUID.randomUUID().toString());
        meeting.put("host_id", email);
        meeting.put("start_url", "http://localhost/s/" + id + "?zak=" + UUID.randomUUID());
        meeting.put("join_url", "http://localhost/j/" + id + "?pwd=" + (body.get("password") == null ? "" : body.get("password")));
        MEETINGS.put(id, meeting);
        Map<String, Object> created = new HashMap<>();
        for (String key : new String[] {"id", "uuid", "host_id", "topic", "password", "start_url", "join_url"}) {
            created.put(key, meeting.get(key));
        }
        return created;
    }

    @PatchMapping("/meetings/{id}")
    public ResponseEntity<Object> update(@PathVariable("id") String id, @RequestBody Map<String, Object> body) {
        Map<String, Object> meeting = MEETINGS.get(id);
        if (meeting == null) {
            return notFound(id);
        }
        meeting.putAll(body);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping("/meetings/{id}")
    public ResponseEntity<Object> delete(@PathVariable("id") String id) {
        return MEETINGS.remove(id) == null ? notFound(id) : new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @GetMapping("/meetings/{id}")
    public ResponseEntity<Object> get(@PathVariable("id") String id) {
        Map<String, Object> meeting = MEETINGS.get(id);
        return meeting == null ? notFound(id) : ResponseEntity.ok(meeting);
    }

    @GetMapping("/past_meetings/{id}/participants")
    public Map<String, Object> participants(@PathVariable("id") String id) {
        Map<String, Object> page = new HashMap<>();
        page.put("participants", new ArrayList<>(PARTICIPANTS.getOrDefault(id, Collections.emptyList())));
        return page;
    }

    /** A meeting client reports that the account took part from join_time to leave_time (ISO times). */
    @PostMapping("/past_meetings/{id}/participants")
    public ResponseEntity<Object> reportParticipant(@PathVariable("id") String id, @RequestParam("user_email") String email,
            @RequestParam("join_time") String joinTime, @RequestParam("leave_time") String leaveTime) {
        if (!MEETINGS.containsKey(id)) {
            return notFound(id);
        }
        join(id, email, joinTime, leaveTime);
        return new ResponseEntity<>(HttpStatus.CREATED);
    }

    @PostMapping("/meeting/get")
    public ResponseEntity<Object> formGet(@RequestParam("meeting_id") String id) {
        return get(id);
    }

    @PostMapping("/user/create")
    public Map<String, Object> createUser(@RequestParam("email") String email, @RequestParam("username") String username) {
        Map<String, Object> user = new HashMap<>();
        user.put("zcode", "z" + IDS.incrementAndGet());
        user.put("email", email);
        user.put("username", username);
        USERS.put((String) user.get("zcode"), user);
        return user;
    }

    @PostMapping("/user/updatepassword")
    public ResponseEntity<Object> updatePassword(@RequestParam("zcode") String zcode, @RequestParam("password") String password) {
        Map<String, Object> user = USERS.get(zcode);
        if (user == null) {
            return new ResponseEntity<>(Collections.singletonMap("message", "User " + zcode + " not exist."), HttpStatus.NOT_FOUND);
        }
        user.put("password", password);
        return ResponseEntity.ok(Collections.singletonMap("zcode", zcode));
    }

    @GetMapping("/users/{email}/token")
    public Map<String, Object> token(@PathVariable("email") String email) {
        return Collections.singletonMap("token", "zak-" + UUID.randomUUID());
    }

    private static ResponseEntity<Object> notFound(String id) {
        Map<String, Object> error = new HashMap<>();
        error.put("code", 3001);
        error.put("message", "Meeting " + id + " is not found or has expired.");
        return new ResponseEntity<>(error, HttpStatus.NOT_FOUND);
    }
}
