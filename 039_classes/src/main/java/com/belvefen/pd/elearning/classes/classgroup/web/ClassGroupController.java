/*
 * REST endpoints under /workbench/classgroup that create, update, delete, read and list study
 * groups and their member links. Create and update first list groups by name and return an error
 * object on a clash; create then stores the group and links each submitted child as a non-leader
 * member. Listing fills in each member's organisation details, looked up member by member through
 * the class-user service and the user feign client. It also builds each group's leader-name string
 * from the members flagged as leaders. Delete removes the groups, then the member links for each
 * group ID.
 */
package com.belvefen.pd.elearning.classes.classgroup.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classgroup")
@Api(tags = "分组研讨")
public class ClassGroupController {
    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private ClassGroupService classGroupService;
    /**
     * Remote user service. Used only by the list endpoint to fetch a member's name, organisation,
     * position and mobile number.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Saves the group only when no group in the same class already has exactly this name. It
     * stamps the creator from the request header and the current date before saving.
     */
    @ApiOperation("新增分组研讨")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassGroupID", value = "分组ID", paramType = "query"),
            @ApiImplicitParam(name = "groupName", value = "组名", paramType = "query"),
            @ApiImplicitParam(name = "studySite", value = "研讨地点", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addClassGroup(@ApiIgnore ClassGroup classGroup,@RequestHeader(name = "authService.USERID") String userID) {
        boolean flag = true;//默认可以保存
        ClassGroupQuery query = new ClassGroupQuery();
        query.setSearchGroupName(classGroup.getGroupName());
        // The search is limited to the submitted class, so the same name may be reused in a
        // different class.
        query.setSearchClassID(classGroup.getClassID());
        List<ClassGroup> groupList = classGroupService.listClassGroup(query);
        for (ClassGroup group : groupList) {
            // Only an exact match with a non-null stored name blocks the save, whatever else the
            // search returns.
            if(group.getGroupName()!=null && group.getGroupName().equals(classGroup.getGroupName())){
                flag = false;
            }
        }
        if(flag){
            classGroup.setCreateDate(new Date());
            classGroup.setCreateUser(userID);
            classGroupService.addClassGroup(classGroup, new AuthUser(userID));
            // The ID is read after the service call and copied onto every child, so the members
            // point at the group that was just stored.
            String groupID = classGroup.getTrainingClassGroupID();
            //组员信息存入梆子关系表
            if(classGroup!=null && classGroup.getChildren()!=null){
                for (GroupUser user : classGroup.getChildren()) {
                    user.setTrainingClassGroupID(groupID);
                    // Every member added on create is a non-leader, so a new group starts with no
                    // leader.
                    user.setIsGrpLeader(GroupUser.GRPLEADER_NO );
                    classGroupService.addGroupUser(user);
                }
            }
            return new JsonSuccessObject(classGroup);
        }else {
            return new JsonErrorObject("组名已存在");
        }
    }

    /**
     * Blocks the update only when a group with a different ID already has this name. Unlike
     * create, the name search is not limited to a class. Example: saving group A with its
     * unchanged name finds only A, whose ID matches, so the update goes through. A submitted group
     * with no ID never triggers the clash.
     */
    @ApiOperation("更新分组研讨")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassGroupID", value = "分组ID", paramType = "query"),
            @ApiImplicitParam(name = "groupName", value = "组名", paramType = "query"),
            @ApiImplicitParam(name = "studySite", value = "研讨地点", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateClassGroup(@ApiIgnore ClassGroup classGroup) {
        boolean flag = true;//默认可以保存
        ClassGroupQuery query = new ClassGroupQuery();
        query.setSearchGroupName(classGroup.getGroupName());
        List<ClassGroup> groupList = classGroupService.listClassGroup(query);
        for (ClassGroup group : groupList) {
            if(group.getGroupName() !=null && group.getGroupName().equals(classGroup.getGroupName())
                    && classGroup!=null && classGroup.getTrainingClassGroupID()!=null && !classGroup.getTrainingClassGroupID().equals(group.getTrainingClassGroupID())){
                flag = false;
            }
        }
        if(flag){
            classGroupService.updateClassGroup(classGroup);
            return new JsonSuccessObject(classGroup);
        }else {
            return new JsonErrorObject("组名已存在");
        }
    }

    /**
     * Appends the submitted children to the group with the given ID as non-leader members. Nothing
     * already linked is removed, and the reply reports success even when no children were sent.
     */
    @ApiOperation("更新分组研讨")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "trainingClassGroupID", value = "分组ID", paramType = "query"),
            @ApiImplicitParam(name = "groupName", value = "组名", paramType = "query"),
            @ApiImplicitParam(name = "studySite", value = "研讨地点", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
    })
    @PutMapping("/addGroupUser")
    public JsonObject<Object> updateClassGroupUser(@ApiIgnore ClassGroup classGroup) {
        //组员信息存入梆子关系表
        if(classGroup!=null && classGroup.getChildren()!=null){
            for (GroupUser user : classGroup.getChildren()) {
                user.setTrainingClassGroupID(classGroup.getTrainingClassGroupID());
                user.setIsGrpLeader(GroupUser.GRPLEADER_NO );
                classGroupService.addGroupUser(user);
            }
        }
        return new JsonSuccessObject("添加成功");
    }

    /**
     * Groups are deleted first; then, for each group ID, deleteGroupUser is called with null user
     * ids.
     */
    @ApiOperation("批量删除分组研讨")
    @ApiImplicitParams({
            @ApiImplicitParam(name="ids",value = "分组研讨ID",paramType ="query",allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteClassGroup(String[] ids) {
        classGroupService.deleteClassGroup(ids);
        String[] userID= null;
        for (String groupID : ids) {
            classGroupService.deleteGroupUser(userID, groupID );
        }
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Returns the stored group as it is, without the member array or leader names that only the
     * list endpoint fills in.
     */
    @ApiOperation("根据分组研讨ID查询分组研讨信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classGroupID",value = "分组研讨ID",paramType = "path")
    })
    @GetMapping("/{classGroupID}")
    public JsonObject<ClassGroup> getClassGroup(@PathVariable("classGroupID") String classGroupID) {
        ClassGroup classGroup = classGroupService.getClassGroup(classGroupID);
        return new JsonSuccessObject(classGroup);
    }


    /**
     * For each group it makes two member lookups, plus two calls per member (the class-user record
     * and the feign lookup). A group with n members therefore costs 2 + 2n calls.
     */
    @GetMapping
    @ApiOperation(value = "分页查询分组研讨信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchGroupName",value = "查询组名",paramType = "query")
    })
    public JsonQueryObject<ClassGroup> listClassGroup(@ApiIgnore ClassGroupQuery query) {
        List<ClassGroup> list = classGroupService.listClassGroup(query);
        // One query object is reused for every group. Both search fields are set again on each
        // pass, so no filter carries over from the previous group.
        GroupUserQuery userQuery = new GroupUserQuery<>();
        for (ClassGroup grp : list) {
            userQuery.setSearchGroupID(grp.getTrainingClassGroupID());
            // Clears the leader filter left over from the previous group's leader lookup.
            userQuery.setSearchIsGrpLeader(null);
            //查询组成员id
            List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
            for (GroupUser user : userList) {
                //再根据id查人员机构岗位
                //通过班级学员取出用户id，按人员查询机构信息
                ClassUser userInfo = classUserService.getClassUser(user.getClassUserID());
                String[] userID ={userInfo.getUserID()};
                FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(userID );
                // Only the first entry returned is used. When nothing comes back, the member keeps
                // its own fields.
                if(userOrgInfoData!=null && userOrgInfoData.getData()!=null && !userOrgInfoData.getData().isEmpty()){
                    UserOrgInfo userOrgInfo = userOrgInfoData.getData().get(0);
                    user.setName(userOrgInfo.getName());
                    user.setUserName(userOrgInfo.getUserName());
                    user.setOrganizationName(userOrgInfo.getOrganizationName());
                    user.setPosition(userOrgInfo.getPosition());
                    user.setPositionClass(userOrgInfo.getPositionClass());
                    user.setMobileNumber(userOrgInfo.getMobileNumber());
                }
            }
            // The children are set after enrichment, so the array holds the same member objects
            // whose names the leader matching reads below.
            grp.setChildren(userList.toArray(new GroupUser[userList.size()]));
            //给小组长赋值
            userQuery.setSearchIsGrpLeader(GroupUser.GRPLEADER_YES );
            List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
            //查出姓名，然后组中查出对应id
            for (GroupUser groupUser : leaderList) {
                for (GroupUser user : userList) {
                    // Leader rows are matched to the enriched members by class-user ID, because
                    // the leader list itself was not enriched; leader rows with an empty ID are
                    // skipped.
                    if(groupUser.getClassUserID()!=null && !groupUser.getClassUserID().isEmpty() && groupUser.getClassUserID().equals(user.getClassUserID()) ){
                        // Several leaders are joined with one space; for example, leaders named A
                        // and B give "A B".
                        if(grp.getGrpLeaderName()!=null){
                            grp.setGrpLeaderName(grp.getGrpLeaderName()+" "+user.getName());
                        }else{
                            grp.setGrpLeaderName(user.getName());
                        }
                    }
                }
            }
        }
        // The enriched list is put back on the query, so the response wraps the query together
        // with its results.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
