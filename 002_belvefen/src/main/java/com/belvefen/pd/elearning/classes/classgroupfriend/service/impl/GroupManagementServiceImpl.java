/*
 * Assigns and removes class group admins, keeping the admin table, the friend table and the
 * class's group-member rows in step, and mirrors membership remotely through MsBasicFeignClient.
 * addGroupManagement takes one of two paths depending on whether listRongGroupUser returns rows
 * for the class. With none, it writes rows for every class user and creates the remote group. With
 * some, it writes rows for the class users returned by a query given the existing member ids, and
 * those users join the group. deleteGroupManagement undoes this for chosen admin ids, and both
 * methods run in a transaction that rolls back on any Exception.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classgroupfriend.dao.GroupManagementDao;
import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GoodFriends;
import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GroupManagement;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GoodFriendsQuery;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GoodFriendsService;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GroupManagementQuery;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GroupManagementService;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.rongcloud.dao.RongCloudDao;
import com.belvefen.pd.elearning.classes.rongcloud.service.RongGroupUser;
import com.belvefen.pd.elearning.classes.rongcloud.service.RongGroupUserQuery;
import com.belvefen.pd.elearning.exception.ResultException;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class GroupManagementServiceImpl implements GroupManagementService {

    @Autowired
    protected RongCloudDao rongCloudDao;

    @Autowired
    private GroupManagementDao groupManagementDao;

    @Autowired
    protected ClassUserService classUserService;

    @Autowired
    private GoodFriendsService goodFriendsService;

    /**
     * This remote client mirrors membership: adding calls createUsers and then createGroup or
     * joinGroup, and removing calls quitGroup.
     */
    @Autowired
    protected MsBasicFeignClient msBasicFeignClient;

    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    /**
     * Inserts the admin row first and only then checks that the class exists. Each branch writes
     * friend rows and group-member rows and ends with two remote calls that take the same users
     * array.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addGroupManagement(GroupManagement groupManagement) {
        // Any state the caller set is overwritten, so new admins are always stored with 0.
        groupManagement.setDeleteState(GroupManagement.NOT_DELETE_OVER);
        groupManagementDao.addGroupManagement(groupManagement);
        RongGroupUserQuery query = new RongGroupUserQuery();
        query.setSearchClassID(groupManagement.getClassId());
        // This result chooses the path: a non-empty list takes the join branch, and a null or
        // empty list takes the create branch.
        List<RongGroupUser> rongGroupUsers = rongCloudDao.listRongGroupUser(query);
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(groupManagement.getClassId());
        // Throwing here rolls back the insert above, because the transaction rolls back on any
        // Exception.
        if (trainingClass == null) {
            throw new ResultException("班级不存在");
        }
         // Collects the ids sent to createUsers and then to joinGroup or createGroup; 16 is only
         // the initial capacity.
         List<String> userIds = Lists.newArrayListWithCapacity(16);

        if (rongGroupUsers != null && !rongGroupUsers.isEmpty()) {
            //有班级成员
            String [] userIDs = rongGroupUsers.stream().map(item -> item.getUserID()).toArray(String[]::new);
            // The existing member ids are passed as searchNoUserIDs, and each class user this
            // query returns is handled below as a new member.
            ClassUserQuery cuquery = new ClassUserQuery();
            cuquery.setSearchClassID(groupManagement.getClassId());
            cuquery.setPageSize(-1);
            cuquery.setSearchNoUserIDs(userIDs);
            List<ClassUser> classUsers = classUserService.listClassUser(cuquery);
            List<GoodFriends> goodFriendsList = Lists.newArrayListWithCapacity(classUsers.size());
            if (!CollectionUtils.isEmpty(classUsers)) {
                // Each class user gets two friend rows, one with the admin as zuserId and one with
                // the admin as fuserId, plus a group-member row. For example, 2 class users and 3
                // existing members give 2×2 + 3 = 7 friend rows.
                classUsers.forEach(classUser -> {
                    GoodFriends zgoodFriends = new GoodFriends();
                    zgoodFriends.setClassId(groupManagement.getClassId());
                    zgoodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    zgoodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    zgoodFriends.setZuserId(groupManagement.getUserId());
                    zgoodFriends.setFuserId(classUser.getUserID());
                    goodFriendsList.add(zgoodFriends);

                    GoodFriends fgoodFriends = new GoodFriends();
                    fgoodFriends.setClassId(groupManagement.getClassId());
                    fgoodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    fgoodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    fgoodFriends.setZuserId(classUser.getUserID());
                    fgoodFriends.setFuserId(groupManagement.getUserId());
                    goodFriendsList.add(fgoodFriends);

                    RongGroupUser groupUser1 = new RongGroupUser();
                    groupUser1.setClassID(groupManagement.getClassId());
                    groupUser1.setUserID(classUser.getUserID());
                    rongCloudDao.addRongGroupUser(groupUser1);
                    userIds.add(classUser.getUserID());
                });
                // Each existing member gets one friend row, with the admin as zuserId only.
                for (String userID : userIDs) {
                    GoodFriends goodFriends = new GoodFriends();
                    goodFriends.setClassId(groupManagement.getClassId());
                    goodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    goodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    goodFriends.setZuserId(groupManagement.getUserId());
                    goodFriends.setFuserId(userID);
                    goodFriendsList.add(goodFriends);
                }
            } else {
                // When the query returns no class users, only these one-way rows from the admin to
                // each existing member are written.
                for (String userID : userIDs) {
                    GoodFriends goodFriends = new GoodFriends();
                    goodFriends.setClassId(groupManagement.getClassId());
                    goodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    goodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    goodFriends.setZuserId(groupManagement.getUserId());
                    goodFriends.setFuserId(userID);
                    goodFriendsList.add(goodFriends);
                }
            }
            if (!CollectionUtils.isEmpty(goodFriendsList)) {
                goodFriendsService.batchAddGoodFriends(goodFriendsList);
            }
            // The admin's own group-member row is added after the others, and the admin id goes
            // last in users.
            RongGroupUser groupUser = new RongGroupUser();
            groupUser.setClassID(groupManagement.getClassId());
            groupUser.setUserID(groupManagement.getUserId());
            rongCloudDao.addRongGroupUser(groupUser);
            // In this path users holds the newly added members and the new admin, not the existing
            // members.
            userIds.add(groupManagement.getUserId());
            // For example, 2 returned class users plus the admin give a 3-element array, which is
            // sent first to createUsers and then to joinGroup.
            String[] users = userIds.toArray(new String[0]);
            // An exception from either remote call rolls back the writes made in this transaction.
            msBasicFeignClient.createUsers(users);
            msBasicFeignClient.joinGroup(groupManagement.getClassId(), trainingClass.getClassForeignLanguageName(), users);
        } else {
            //第一次指定管理员
            ClassUserQuery cuquery = new ClassUserQuery();
            // Here every class user is fetched, with no searchNoUserIDs filter.
            cuquery.setSearchClassID(groupManagement.getClassId());
            cuquery.setPageSize(-1);
            List<ClassUser> classUsers = classUserService.listClassUser(cuquery);
            // On this path the admin is added first, so users starts with the admin id.
            userIds.add(groupManagement.getUserId());
            if (!CollectionUtils.isEmpty(classUsers)) {
                List<GoodFriends> goodFriendsList = Lists.newArrayListWithCapacity(classUsers.size());
                // Each class user gets the same two-way friend rows and group-member row as in the
                // other branch. For example, 4 class users give 8 friend rows and a 5-element
                // users array.
                classUsers.forEach(classUser -> {
                    GoodFriends zgoodFriends = new GoodFriends();
                    zgoodFriends.setClassId(groupManagement.getClassId());
                    zgoodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    zgoodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    zgoodFriends.setZuserId(groupManagement.getUserId());
                    zgoodFriends.setFuserId(classUser.getUserID());
                    goodFriendsList.add(zgoodFriends);

                    GoodFriends fgoodFriends = new GoodFriends();
                    fgoodFriends.setClassId(groupManagement.getClassId());
                    fgoodFriends.setBlackState(GoodFriends.NOT_BLACK_OVER);
                    fgoodFriends.setDeleteState(GoodFriends.NOT_DELETE_OVER);
                    fgoodFriends.setZuserId(classUser.getUserID());
                    fgoodFriends.setFuserId(groupManagement.getUserId());
                    goodFriendsList.add(fgoodFriends);
                    userIds.add(classUser.getUserID());

                    RongGroupUser groupUser1 = new RongGroupUser();
                    groupUser1.setClassID(groupManagement.getClassId());
                    groupUser1.setUserID(classUser.getUserID());
                    rongCloudDao.addRongGroupUser(groupUser1);
                });
                goodFriendsService.batchAddGoodFriends(goodFriendsList);
            }
            // The admin's group-member row is written even when classUsers is empty or null.
            RongGroupUser groupUser = new RongGroupUser();
            groupUser.setClassID(groupManagement.getClassId());
            groupUser.setUserID(groupManagement.getUserId());
            rongCloudDao.addRongGroupUser(groupUser);
            String[] users = userIds.toArray(new String[0]);
            msBasicFeignClient.createUsers(users);
            // Creates the remote group rather than joining it, passing the class id and the
            // class's foreign-language name.
            msBasicFeignClient.createGroup(groupManagement.getClassId(), trainingClass.getClassForeignLanguageName(), users);
        }
    }

    @Override
    public List<GroupManagement> findGroupManagementListByPage(GroupManagementQuery query) {

        // A pass-through to the DAO with no checks of its own.
        return  groupManagementDao.findGroupManagementListByPage(query);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteGroupManagement(String[]  ids,String classId) {
        GroupManagementQuery  groupManagementQuery = new GroupManagementQuery();
        groupManagementQuery.setQueryGroupManagementId(ids);
        groupManagementQuery.setQueryClassId(classId);
        groupManagementQuery.setPageSize(-1);
        List<GroupManagement> groupManagementListByPage = groupManagementDao.findGroupManagementListByPage(groupManagementQuery);
        // If no admin row matches the ids and class, it returns before any remote call or delete.
        if (CollectionUtils.isEmpty(groupManagementListByPage)) {
            return;
        }
        // User ids come only from the matched rows, while the final delete uses the ids exactly as
        // passed.
        String[] userIds = groupManagementListByPage.stream().map(GroupManagement::getUserId).collect(Collectors.toList()).toArray(new String[0]);
        // Runs before the friend, member and admin deletes below.
        msBasicFeignClient.quitGroup(userIds,classId);
        GoodFriendsQuery goodFriendsQuery = new GoodFriendsQuery();
        goodFriendsQuery.setQueryClassId(classId);
        goodFriendsQuery.setQueryZuserId(userIds);
        goodFriendsQuery.setPageSize(-1);
        // Finds friend rows by class and with the admins as queryZuserId; their goodFriendsId
        // values feed the delete.
        List<GoodFriends> goodFriendsListByPage = goodFriendsService.findGoodFriendsListByPage(goodFriendsQuery);
        if (!CollectionUtils.isEmpty(goodFriendsListByPage)) {
            String[] goodFriendsIds = goodFriendsListByPage.stream().map(GoodFriends::getGoodFriendsId).collect(Collectors.toList()).toArray(new String[0]);
            goodFriendsService.deleteGoodFriends(goodFriendsIds);
        }
        // Removes the group-member rows for these users in this class before the admin rows go.
        rongCloudDao.deleteRongGroupUserByUserClass(classId, userIds);
        // Runs last because userIds were read from these rows.
        groupManagementDao.deleteGroupManagement(ids);
    }
}
