/*
 * Serves the portal's group-discussion views: the requester's groups with their members and leader
 * names, a class roster with each member's group-leader flag, and a class directory. The directory
 * appends one extra group holding every class member of state 1, sorted by the first letter of
 * their name. Group and role data come from ClassGroupService, class membership from
 * ClassUserService, and personal details such as name, organization, position and avatar from
 * MsOuserFeignClient. Each handler fills the incoming query object's result list and wraps that
 * query in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.classgroup.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.PinYinUtil;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRole;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classgroup")
@Api(tags = "分组研讨")
public class ClassGroupPortalController {

    /**
     * Role code given to the group-leader role that listAllClassGroup builds for a requester who
     * has a group record in the class.
     */
    public static final String GROUP_LEADER_CODE = "group_leader";

    @Autowired
    private ClassUserService classUserService;

    @Autowired
    private ClassGroupService classGroupService;

    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Lists groups for the query and the requester's header user ID, then fills in each group's
     * members and leader names. Personal details are fetched with one remote call per member, so
     * cost grows with the total member count across the returned groups.
     */
    @GetMapping
    @ApiOperation(value = "当前用户所在分组")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchGroupName", value = "查询组名", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")})
    public JsonQueryObject<ClassGroup> listClassGroup(@ApiIgnore ClassGroupQuery query,
                                                      @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                      @RequestHeader(name = "authService.USERID") String userID) {

        // The header value overrides any searchUserID bound from the query string.
        query.setSearchUserID(userID);

        List<ClassGroup> list = classGroupService.listClassGroup(query);
        // One query object is reused for every group; its group ID and leader filter are reset at
        // the top of each pass.
        GroupUserQuery userQuery = new GroupUserQuery();
        for (ClassGroup grp : list) {
            userQuery.setSearchGroupID(grp.getTrainingClassGroupID());
            // Clearing the leader filter is required because the previous pass left it at
            // GRPLEADER_YES; without this, every group after the first would list only its leaders
            // as members.
            userQuery.setSearchIsGrpLeader(null);
            List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
            for (GroupUser user : userList) {
                ClassUser userInfo = classUserService.getClassUser(user.getClassUserID());
                String[] userIDs = {userInfo.getUserID()};
                // Each member gets its own remote lookup with a single-element ID array, and only
                // the first returned entry is used.
                FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(userIDs);

                // When the lookup returns nothing, the member keeps whatever fields the group
                // service filled, including its name.
                if (userOrgInfoData != null && userOrgInfoData.getData() != null && !userOrgInfoData.getData().isEmpty()) {
                    UserOrgInfo userOrgInfo = userOrgInfoData.getData().get(0);
                    user.setUserID(userOrgInfo.getUserId());
                    user.setName(userOrgInfo.getName());
                    user.setUserName(userOrgInfo.getUserName());
                    user.setOrganizationName(userOrgInfo.getOrganizationName());
                    user.setPosition(userOrgInfo.getPosition());
                    user.setPositionClass(userOrgInfo.getPositionClass());
                    user.setMobileNumber(userOrgInfo.getMobileNumber());
                    user.setHeadImg(userOrgInfo.getHeadImg());
                }
            }
            // The array holds the same GroupUser objects as userList. The leader loop below reads
            // names from userList, so the enrichment above must come first.
            grp.setChildren(userList.toArray(new GroupUser[userList.size()]));
            // A second query on the same group, now limited to leaders, finds which members lead
            // it.
            userQuery.setSearchIsGrpLeader(GroupUser.GRPLEADER_YES);
            List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
            //拼接姓名
            for (GroupUser groupUser : leaderList) {
                for (GroupUser user : userList) {
                    // Leaders are matched to members by classUserID, and a leader with a null or
                    // empty ID is skipped. A leader who does not appear in userList adds no name.
                    if (groupUser.getClassUserID() != null && !groupUser.getClassUserID().isEmpty() && groupUser.getClassUserID().equals(user.getClassUserID())) {
                        // Several leaders are joined with a space: leaders A then B give "A B". A
                        // name the service already set on the group is kept and extended.
                        if (grp.getGrpLeaderName() != null) {
                            grp.setGrpLeaderName(grp.getGrpLeaderName() + " " + user.getName());
                        } else {
                            grp.setGrpLeaderName(user.getName());
                        }
                    }
                }
            }
        }
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }

    /**
     * Searches class members and marks each with its group-leader flag, using one batched group
     * lookup for all of them instead of one per member.
     */
    @GetMapping("/listClassUser")
    @ApiOperation(value = "通讯录搜索")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query")})
    public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query) {
        // The state filter is forced to 1 whatever the request sent.
        query.setSearchClassUserState(1);
        List<ClassUser> resultList = classUserService.listClassUser(query);
        // IDs are collected in result order; an empty result gives an empty array for the group
        // query.
        String[] searchClassUserIDs = new String[resultList.size()];
        for (int i = 0; i < resultList.size(); i++) {
            searchClassUserIDs[i] = resultList.get(i).getClassUserID();
        }
        GroupUserQuery userQuery = new GroupUserQuery();
        userQuery.setSearchClassUserIDs(searchClassUserIDs);

        List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);

        // For each member, the first group record with the same classUserID supplies isGrpLeader.
        // Members with no group record keep the flag the class user service returned.
        for (ClassUser cu : resultList) {
            for (GroupUser gu : leaderList) {
                if (cu.getClassUserID().equals(gu.getClassUserID())) {
                    cu.setIsGrpLeader(gu.getIsGrpLeader());
                    break;
                }
            }
        }
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Builds the class directory: all groups of the class, followed by one extra ClassGroup whose
     * children are the class's members, each with role names and a first-letter key for
     * alphabetical display.
     */
    @GetMapping("/listAllClassGroup")
    @ApiOperation(value = "通讯录")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")})
    public JsonQueryObject<ClassGroup> listAllClassGroup(@ApiIgnore ClassGroupQuery query, @RequestHeader(name = "authService.USERID") String userID) {

        query.setPageSize(-1);
        List<ClassGroup> list = classGroupService.listClassGroup(query);

        ClassUserQuery classUserQuery = new ClassUserQuery();
        classUserQuery.setSearchClassID(query.getSearchClassID());
        classUserQuery.setSearchClassUserState(1);
        classUserQuery.setPageSize(-1);
        // Despite its name, noGroupList holds every class member of state 1 in the class; the
        // query sets no group filter.
        List<ClassUser> noGroupList = classUserService.listClassUserBasic(classUserQuery);
        // With no such members, the group list is returned without the extra group.
        if (noGroupList.size() > 0) {
            String[] noGroupIds = new String[noGroupList.size()];
            for (int i = 0; i < noGroupList.size(); i++) {
                // The batch remote lookup below is given platform user IDs, not classUserIDs.
                noGroupIds[i] = noGroupList.get(i).getUserID();
            }
            List<UserOrgInfo> userList = msOuserFeignClient.listUserOrgs(noGroupIds).getData();
            List<GroupUser> groupUserList = new ArrayList<>();
            // Entries are built from the remote result, so the extra group holds one GroupUser per
            // returned record.
            for (UserOrgInfo userOrgInfo : userList) {
                GroupUser user = new GroupUser();
                user.setUserID(userOrgInfo.getUserId());
                user.setGender(userOrgInfo.getGender());
                user.setName(userOrgInfo.getName());
                user.setUserName(userOrgInfo.getUserName());
                user.setOrganizationName(userOrgInfo.getOrganizationName());
                user.setPosition(userOrgInfo.getPosition());
                user.setPositionClass(userOrgInfo.getPositionClass());
                user.setMobileNumber(userOrgInfo.getMobileNumber());
                user.setHeadImg(userOrgInfo.getHeadImg());
                user.setOriginalName(userOrgInfo.getOriginalName());
                //查询班级角色列表
                ClassRoleQuery classRoleQuery = new ClassRoleQuery();
                // The role lookup uses the requester's header userID, not the listed user's ID, so
                // every entry gets the same role names; the query is repeated on each pass.
                classRoleQuery.setSearchUserID(userID);
                classRoleQuery.setSearchClassID(query.getSearchClassID());
                List<ClassRole> resultList = classGroupService.listClassRole(classRoleQuery);
                // With a non-empty requester ID, the group-leader role is appended when the first
                // class user record for the requester in this class has any group-user record.
                if (null != userID && !"".equals(userID)) {
                    //当前用户如已在本班级分组中，追加小组长角色
                    ClassUserQuery classUserQuery2 = new ClassUserQuery();
                    classUserQuery2.setSearchClassID(query.getSearchClassID());
                    classUserQuery2.setSearchUserID(userID);
                    List<ClassUser> classUserList = classUserService.listClassUserBasic(classUserQuery2);
                    if (!classUserList.isEmpty()) {
                        String classUserID = classUserList.get(0).getClassUserID();
                        GroupUserQuery groupUserQuery = new GroupUserQuery();
                        groupUserQuery.setSearchClassUserIDs(new String[]{classUserID});
                        List<GroupUser> groupUserList2 = classGroupService.listGroupUser(groupUserQuery);
                        if (!groupUserList2.isEmpty()) {
                            ClassRole role = new ClassRole();
                            role.setCreateDate(new Date());
                            role.setClassID(query.getSearchClassID());
                            role.setCreateUser(userID);
                            // The role is built in memory only; nothing here saves it.
                            role.setRoleName("小组长");
                            role.setRoleCode(GROUP_LEADER_CODE);
                            resultList.add(role);
                        }
                    }
                }

                // Role names are joined with single spaces and trimmed: roles X and Y give "X Y",
                // and no roles give an empty string.
                StringBuffer sb = new StringBuffer();
                resultList.stream().forEach(item -> {
                    sb.append(item.getRoleName() + " ");
                });
                user.setClassRoleName(sb.toString().trim());

                //获取首字母拼音
                String firstChat = PinYinUtil.getPinYinFirstToUpperCase(userOrgInfo.getName());
                if (PinYinUtil.checkIsAZ(firstChat)) {
                    user.setFirstChat(firstChat);
                } else {
                    user.setFirstChat("其他");
                }

                groupUserList.add(user);
            }


            // String.compareTo on the first-letter key puts the "其他" entries after A–Z, because
            // its characters have higher code points than the Latin capitals.
            groupUserList.sort(new Comparator<GroupUser>() {
                @Override
                public int compare(GroupUser o1, GroupUser o2) {
                    return o1.getFirstChat().compareTo(o2.getFirstChat());
                }
            });

            ClassGroup otherGroup = new ClassGroup();
            otherGroup.setClassID(query.getSearchClassID());
            // userList.size() equals groupUserList.size(), since one GroupUser is added per remote
            // record.
            otherGroup.setChildren(groupUserList.toArray(new GroupUser[userList.size()]));
            // The TreeMap orders keys the same way as the sort, for example "A", "B", then "其他".
            // Each bucket keeps the sorted list order, which the stable sort leaves in
            // remote-result order within a letter.
            if (list.size() == 0) {//如果当前班级暂无班级分组，那么直接将数据按照首字母分组返回给前端
                Map<String, List<GroupUser>> childrenMap = new TreeMap<String, List<GroupUser>>();
                for (GroupUser user : groupUserList) {
                    if (!childrenMap.containsKey(user.getFirstChat())) {
                        childrenMap.put(user.getFirstChat(), new ArrayList<GroupUser>());
                    }
                    childrenMap.get(user.getFirstChat()).add(user);
                }
                otherGroup.setChildrenMap(childrenMap);
            }
            // The extra group always goes last in the list; here it gets a class ID but no group
            // ID or name.
            list.add(otherGroup);
        }

        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }


}
