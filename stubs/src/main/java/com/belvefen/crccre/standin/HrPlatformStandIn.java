// Stand-in for the group's HR platform that 004's CRCC link calls (crccre.* settings point at this
// program): it hands out OAuth tokens for the configured client credentials and answers, for a valid
// token, the list of second-level units, the organisation trees of a unit (with or without their
// people), a unit's root and a person's party-affairs record, from the records a test puts into it.
// Other calls of the platform are not answered (404).
package com.belvefen.crccre.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hr-standin")
public class HrPlatformStandIn {

    private static final List<Map<String, Object>> SECOND_UNITS = new ArrayList<>();
    private static final Map<String, Map<String, Object>> TREES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> PEOPLE = new ConcurrentHashMap<>();
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    @Value("${crccre.authorization}")
    private String authorization;

    /** A second-level unit: its provider id and the root organisation of its tree. */
    public static synchronized void putSecondUnit(String providerId, Map<String, Object> root) {
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("id", providerId);
        unit.put("root", root);
        SECOND_UNITS.add(unit);
    }

    /** The tree of a unit: organisations with "children", positions with "users". */
    public static void putTree(String providerId, String companyId, Map<String, Object> tree) {
        TREES.put(providerId + "/" + companyId, tree);
    }

    /** The party-affairs record of a person (name, gender, politicalStatus, contact, ...). */
    public static void putPerson(String providerId, String userId, Map<String, Object> person) {
        PEOPLE.put(providerId + "/" + userId, person);
    }

    public static synchronized void clear() {
        SECOND_UNITS.clear();
        TREES.clear();
        PEOPLE.clear();
    }

    @PostMapping("/oauth/token")
    public ResponseEntity<Map<String, Object>> token(@RequestHeader(value = "Authorization", required = false) String credentials) {
        if (credentials == null || !credentials.equals(authorization)) {
            return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
        }
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token);
        body.put("token_type", "bearer");
        body.put("expires_in", 43200);
        body.put("scope", "read");
        body.put("jti", UUID.randomUUID().toString());
        return ResponseEntity.ok(body);
    }

    private static boolean authorized(String bearer) {
        return bearer != null && bearer.startsWith("Bearer ") && TOKENS.contains(bearer.substring(7));
    }

    private static <T> ResponseEntity<T> answer(String bearer, T body) {
        if (!authorized(bearer)) {
            return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
        }
        return body == null ? new ResponseEntity<>(HttpStatus.NOT_FOUND) : ResponseEntity.ok(body);
    }

    @GetMapping("/api/secondunits")
    public synchronized ResponseEntity<List<Map<String, Object>>> secondUnits(@RequestHeader(value = "Authorization", required = false) String bearer) {
        return answer(bearer, new ArrayList<>(SECOND_UNITS));
    }

    @GetMapping("/api/org/{providerId}/root")
    public synchronized ResponseEntity<Object> root(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                    @PathVariable String providerId) {
        Object root = SECOND_UNITS.stream().filter(u -> providerId.equals(u.get("id"))).map(u -> u.get("root")).findFirst().orElse(null);
        return answer(bearer, root);
    }

    @GetMapping("/api/tree/{providerId}/{companyId}/users")
    public ResponseEntity<Map<String, Object>> treeWithUsers(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                             @PathVariable String providerId, @PathVariable String companyId) {
        return answer(bearer, TREES.get(providerId + "/" + companyId));
    }

    @GetMapping("/api/tree/{providerId}/{companyId}")
    public ResponseEntity<Map<String, Object>> tree(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                    @PathVariable String providerId, @PathVariable String companyId) {
        Map<String, Object> tree = TREES.get(providerId + "/" + companyId);
        return answer(bearer, tree == null ? null : withoutUsers(tree));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> withoutUsers(Map<String, Object> node) {
        Map<String, Object> copy = new LinkedHashMap<>(node);
        copy.remove("users");
        if (node.get("children") instanceof List) {
            List<Object> children = new ArrayList<>();
            for (Object child : (List<Object>) node.get("children")) {
                children.add(withoutUsers((Map<String, Object>) child));
            }
            copy.put("children", children);
        }
        return copy;
    }

    @GetMapping("/api/dangwu/{providerId}/user/{userId}")
    public ResponseEntity<Map<String, Object>> person(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                      @PathVariable String providerId, @PathVariable String userId) {
        return answer(bearer, PEOPLE.get(providerId + "/" + userId));
    }
}
