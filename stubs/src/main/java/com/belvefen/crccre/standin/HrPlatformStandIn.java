// Stand-in for the group's HR platform that 004's CRCC link calls (crccre.* settings point at this
// program): it hands out OAuth tokens for the configured client credentials and answers, for a valid
// token, the list of second-level units, the organisation trees of a unit (with or without their
// people), a unit's root, the organisation above a position and its people, a person's positions, the path of
// an organisation, the organisations right below a unit or a department and the one above it,
// and a person's party-affairs record, from the records entered into it (PUT /hr-standin/records/..., or the
// put methods in a test); as the
// group's legal organisation service (crccre.orgurl), a group's tree of legal organisations and their
// business licences. Other calls of the platform are not answered (404).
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hr-standin")
public class HrPlatformStandIn {

    private static final List<Map<String, Object>> SECOND_UNITS = new ArrayList<>();
    private static final Map<String, Map<String, Object>> TREES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> PEOPLE = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> LEGAL_TREES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> LICENCES = new ConcurrentHashMap<>();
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

    /** The legal organisation tree of a group (id, name, jigouType, operationStatus, "children"). */
    public static void putLegalTree(String groupCode, Map<String, Object> tree) {
        LEGAL_TREES.put(groupCode, tree);
    }

    /** The business licences of a group's legal organisations, by organisation id. */
    public static void putLicences(String groupCode, Map<String, Object> licences) {
        LICENCES.put(groupCode, licences);
    }

    @PutMapping("/records/secondunit/{providerId}")
    public void enterSecondUnit(@PathVariable String providerId, @RequestBody Map<String, Object> root) {
        putSecondUnit(providerId, root);
    }

    @PutMapping("/records/tree/{providerId}/{companyId}")
    public void enterTree(@PathVariable String providerId, @PathVariable String companyId, @RequestBody Map<String, Object> tree) {
        putTree(providerId, companyId, tree);
    }

    @PutMapping("/records/person/{providerId}/{userId}")
    public void enterPerson(@PathVariable String providerId, @PathVariable String userId, @RequestBody Map<String, Object> person) {
        putPerson(providerId, userId, person);
    }

    @PutMapping("/records/legal/{groupCode}/tree")
    public void enterLegalTree(@PathVariable String groupCode, @RequestBody Map<String, Object> tree) {
        putLegalTree(groupCode, tree);
    }

    @PutMapping("/records/legal/{groupCode}/businesslicenses")
    public void enterLicences(@PathVariable String groupCode, @RequestBody Map<String, Object> licences) {
        putLicences(groupCode, licences);
    }

    public static synchronized void clear() {
        LEGAL_TREES.clear();
        LICENCES.clear();
        SECOND_UNITS.clear();
        TREES.clear();
        PEOPLE.clear();
    }

    @PostMapping("/oauth/token")
    public ResponseEntity<Map<String, Object>> token(@RequestHeader(value = "Authorization", required = false) String credentials) {
        if (credentials == null || !credentials.equals(authorization)) {
            return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
        }
        // Each token stays valid for the life of the process, and clear() does not remove it. An
        // OAuth 2.0 server treats expires_in as the token's lifetime in seconds; this stub never
        // lets a token lapse.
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
        // Only the exact prefix "Bearer " is accepted, whereas HTTP treats the scheme name as
        // case-insensitive, so a header starting with "bearer " is refused here.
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

    /** The organisation (without its children and people) whose children hold the position. */
    @GetMapping("/api/org/{providerId}/position/{positionId}/parent")
    public ResponseEntity<Map<String, Object>> positionParent(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                              @PathVariable String providerId, @PathVariable String positionId) {
        Map<String, Object> parent = null;
        for (Map.Entry<String, Map<String, Object>> tree : TREES.entrySet()) {
            if (parent == null && tree.getKey().startsWith(providerId + "/")) {
                parent = parentOf(tree.getValue(), positionId);
            }
        }
        if (parent != null) {
            parent = new LinkedHashMap<>(parent);
            parent.remove("children");
            parent.remove("users");
        }
        return answer(bearer, parent);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parentOf(Map<String, Object> node, String childId) {
        if (!(node.get("children") instanceof List)) {
            return null;
        }
        for (Object child : (List<Object>) node.get("children")) {
            Map<String, Object> childNode = (Map<String, Object>) child;
            if (childId.equals(String.valueOf(childNode.get("id")))) {
                return node;
            }
            Map<String, Object> found = parentOf(childNode, childId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The people of a position (its "users" in the unit trees). */
    @SuppressWarnings("unchecked")
    @GetMapping("/api/org/{providerId}/position/{positionId}/users")
    public ResponseEntity<Object> positionUsers(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                @PathVariable String providerId, @PathVariable String positionId) {
        Object users = null;
        for (Map.Entry<String, Map<String, Object>> tree : TREES.entrySet()) {
            Map<String, Object> parent = tree.getKey().startsWith(providerId + "/") ? parentOf(tree.getValue(), positionId) : null;
            if (users == null && parent != null) {
                for (Object child : (List<Object>) parent.get("children")) {
                    if (positionId.equals(String.valueOf(((Map<String, Object>) child).get("id")))) {
                        Object people = ((Map<String, Object>) child).get("users");
                        users = people == null ? new ArrayList<>() : people;
                    }
                }
            }
        }
        return answer(bearer, users);
    }

    private static Map<String, Object> bare(Map<String, Object> node) {
        Map<String, Object> copy = new LinkedHashMap<>(node);
        copy.remove("children");
        copy.remove("users");
        return copy;
    }

    /** Collects the nodes from the node down to the one of the id; true when found. */
    @SuppressWarnings("unchecked")
    private static boolean pathTo(Map<String, Object> node, String id, List<Map<String, Object>> path) {
        path.add(node);
        if (id.equals(String.valueOf(node.get("id")))) {
            return true;
        }
        if (node.get("children") instanceof List) {
            for (Object child : (List<Object>) node.get("children")) {
                if (pathTo((Map<String, Object>) child, id, path)) {
                    return true;
                }
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    /** The nodes from the root of the provider's tree that holds the organisation down to it; empty when none does. */
    private static List<Map<String, Object>> pathIn(String providerId, String orgId) {
        List<Map<String, Object>> path = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> tree : TREES.entrySet()) {
            if (path.isEmpty() && tree.getKey().startsWith(providerId + "/")) {
                pathTo(tree.getValue(), orgId, path);
            }
        }
        return path;
    }

    /** The organisations from the organisation (or position) up to the unit's root, leaf first as the platform gives them. */
    @GetMapping("/api/org/{providerId}/path/{orgId}")
    public ResponseEntity<Object> path(@RequestHeader(value = "Authorization", required = false) String bearer,
                                       @PathVariable String providerId, @PathVariable String orgId) {
        List<Object> path = new ArrayList<>();
        for (Map<String, Object> node : pathIn(providerId, orgId)) {
            path.add(0, bare(node));
        }
        return answer(bearer, path.isEmpty() ? null : path);
    }

    /** The positions (bare) whose people include the person. */
    @SuppressWarnings("unchecked")
    @GetMapping("/api/org/{providerId}/user/{userId}/positions")
    public ResponseEntity<Object> userPositions(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                @PathVariable String providerId, @PathVariable String userId) {
        List<Object> positions = new ArrayList<>();
        List<Map<String, Object>> pending = new ArrayList<>();
        TREES.forEach((key, tree) -> {
            if (key.startsWith(providerId + "/")) {
                pending.add(tree);
            }
        });
        while (!pending.isEmpty()) {
            Map<String, Object> node = pending.remove(0);
            if (node.get("users") instanceof List) {
                for (Object user : (List<Object>) node.get("users")) {
                    if (userId.equals(String.valueOf(((Map<String, Object>) user).get("id")))) {
                        positions.add(bare(node));
                    }
                }
            }
            if (node.get("children") instanceof List) {
                for (Object child : (List<Object>) node.get("children")) {
                    pending.add((Map<String, Object>) child);
                }
            }
        }
        return answer(bearer, positions);
    }

    /** The units, departments and positions right below a unit or a department (bare). */
    @SuppressWarnings("unchecked")
    @GetMapping("/api/org/{providerId}/{kind:company|department}/{orgId}/children")
    public ResponseEntity<Object> children(@RequestHeader(value = "Authorization", required = false) String bearer,
                                           @PathVariable String providerId, @PathVariable String orgId) {
        List<Map<String, Object>> path = pathIn(providerId, orgId);
        Map<String, Object> node = path.isEmpty() ? null : path.get(path.size() - 1);
        List<Object> children = node == null ? null : new ArrayList<>();
        if (node != null && node.get("children") instanceof List) {
            for (Object child : (List<Object>) node.get("children")) {
                children.add(bare((Map<String, Object>) child));
            }
        }
        return answer(bearer, children);
    }

    /** The organisation above a department; above a unit, the nearest unit (none for a unit at the top). */
    @GetMapping("/api/org/{providerId}/{kind:company|department}/{orgId}/parent")
    public ResponseEntity<Object> parent(@RequestHeader(value = "Authorization", required = false) String bearer,
                                         @PathVariable String providerId, @PathVariable String kind, @PathVariable String orgId) {
        List<Map<String, Object>> path = pathIn(providerId, orgId);
        Map<String, Object> parent = null;
        for (Map<String, Object> node : path.subList(0, Math.max(path.size() - 1, 0))) {
            if ("department".equals(kind) || "1".equals(String.valueOf(node.get("type")))) {
                parent = node;
            }
        }
        return answer(bearer, parent == null ? null : bare(parent));
    }

    @GetMapping("/legal/{groupCode}/tree")
    public ResponseEntity<Map<String, Object>> legalTree(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                         @PathVariable String groupCode) {
        return answer(bearer, LEGAL_TREES.get(groupCode));
    }

    @GetMapping("/legal/{groupCode}/businesslicenses")
    public ResponseEntity<Map<String, Object>> licences(@RequestHeader(value = "Authorization", required = false) String bearer,
                                                        @PathVariable String groupCode) {
        return answer(bearer, LICENCES.get(groupCode));
    }
}
