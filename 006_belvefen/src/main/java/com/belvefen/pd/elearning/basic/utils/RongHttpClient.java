/*
 * Answers RongCloud-style calls in process. Three static concurrent maps, shared by every caller
 * in the JVM, hold the registered users, the group names and the group members. Each method
 * replies with an SdkHttpResult carrying a status code and a JSON body. getToken must come before
 * refreshUser for the same user; createGroup resets a group, while joinGroupBatch adds to it.
 * Nothing is persisted, so all state is lost when the JVM stops.
 */
package com.belvefen.pd.elearning.basic.utils;

import io.rong.models.FormatType;
import io.rong.models.SdkHttpResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the RongCloud chat server (an outside service that cannot be had here): keeps the
 * registered users, their tokens and the chat groups with their members in memory, and answers
 * like the server does (code 200 and a JSON body).
 */
public class RongHttpClient {

    /**
     * Each value is an array of name, portrait URI and token, at indexes 0, 1 and 2; refreshUser
     * reads the token from index 2.
     */
    private static final Map<String, String[]> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> GROUP_NAMES = new ConcurrentHashMap<>();
    /**
     * Member sets come from ConcurrentHashMap.newKeySet, so concurrent joins and quits need no
     * locks.
     */
    private static final Map<String, Set<String>> GROUP_MEMBERS = new ConcurrentHashMap<>();

    /** Registers the user (id, name, portrait) and gives the user's chat token. */
    public static SdkHttpResult getToken(String userId, String name, String portraitUri) {
        // The token is a random UUID without its hyphens, 32 hex characters. Calling again for the
        // same user replaces the entry, so the earlier token no longer matches the stored one.
        String token = UUID.randomUUID().toString().replace("-", "");
        USERS.put(userId, new String[] {name, portraitUri, token});
        return ok("{\"code\":200,\"userId\":\"" + userId + "\",\"token\":\"" + token + "\"}");
    }

    public static SdkHttpResult refreshUser(String userId, String name, String portraitUri) {
        String[] user = USERS.get(userId);
        // An unregistered user gets status 404, and the user is not added.
        if (user == null) {
            return new SdkHttpResult(404, "{\"code\":404,\"errorMessage\":\"user not registered\"}");
        }
        // Keeps the token at index 2 and replaces only the name and portrait.
        USERS.put(userId, new String[] {name, portraitUri, user[2]});
        return ok("{\"code\":200}");
    }

    public static SdkHttpResult createGroup(List<?> userIds, String groupId, String groupName) {
        GROUP_NAMES.put(groupId, groupName);
        // Puts in a fresh empty member set, which drops the members of any existing group with
        // this id before the given users join.
        GROUP_MEMBERS.put(groupId, ConcurrentHashMap.newKeySet());
        return joinGroupBatch(userIds, groupId, groupName);
    }

    public static SdkHttpResult joinGroupBatch(List<?> userIds, String groupId, String groupName) {
        // putIfAbsent keeps the name of an existing group, so groupName counts only for a group
        // not seen before.
        GROUP_NAMES.putIfAbsent(groupId, groupName);
        Set<String> members = GROUP_MEMBERS.computeIfAbsent(groupId, id -> ConcurrentHashMap.newKeySet());
        // Ids are stored through String.valueOf, so the Integer 7 and the string "7" are the same
        // member.
        userIds.forEach(id -> members.add(String.valueOf(id)));
        return ok("{\"code\":200}");
    }

    public static SdkHttpResult quitGroupBatch(List<?> userIds, String groupId) {
        Set<String> members = GROUP_MEMBERS.get(groupId);
        // An unknown group is not an error: nothing changes and the reply is still 200.
        if (members != null) {
            userIds.forEach(id -> members.remove(String.valueOf(id)));
        }
        return ok("{\"code\":200}");
    }

    /**
     * userId is not looked at; the group is removed whoever asks, and removing an unknown group
     * also answers 200.
     */
    public static SdkHttpResult dismissGroup(String userId, String groupId) {
        GROUP_NAMES.remove(groupId);
        GROUP_MEMBERS.remove(groupId);
        return ok("{\"code\":200}");
    }

    public static SdkHttpResult refreshGroupInfo(String groupId, String groupName, FormatType format) {
        // Unlike joinGroupBatch, this does not create a missing group.
        if (!GROUP_NAMES.containsKey(groupId)) {
            return new SdkHttpResult(404, "{\"code\":404,\"errorMessage\":\"group not found\"}");
        }
        GROUP_NAMES.put(groupId, groupName);
        return ok("{\"code\":200}");
    }

    public static SdkHttpResult queryGroupUserList(String groupId) {
        List<String> users = new ArrayList<>();
        // An unknown group yields {"code":200,"users":[]}. For members 7 and 9 the body lists
        // {"id":"7"},{"id":"9"} in the set's own order, not in join order.
        for (String id : GROUP_MEMBERS.getOrDefault(groupId, new LinkedHashSet<>())) {
            users.add("{\"id\":\"" + id + "\"}");
        }
        return ok("{\"code\":200,\"users\":[" + String.join(",", users) + "]}");
    }

    private static SdkHttpResult ok(String body) {
        return new SdkHttpResult(200, body);
    }
}
