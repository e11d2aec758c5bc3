/*
 * Serves the portal REST endpoints under /portal/classHomework: viewing class homework with the
 * caller's own submission, submitting work, and reporting which class or group members have
 * submitted. Handlers resolve the caller's class-user record from the authService.USERID header
 * through ClassUserService. They then query KClassUserHomeworkService by class-user ID and
 * homework ID. The two submission reports merge class members, head images from MsOuserFeignClient
 * and submission records into HomeworkFinishInfo entries. Members with a record in states 1, 2 or
 * 3 get finish state 2, and the remaining members get 1. The controller holds no per-request state
 * of its own, only the injected services and clients.
 */
package com.belvefen.pd.elearning.classes.classhomework.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.locale.LocaleMessageHolder;
import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.temp.file.FileFeignClient;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.web.model.HomeworkFinishInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Every handler builds fresh query objects per call, so the class carries no mutable state beyond
 * its injected collaborators.
 */
@RestController
@RequestMapping(value = "/portal/classHomework")
@Api(tags = "班级作业")
public class ClassHomeworkPortalController {

    @Autowired
    protected KClassHomeworkService kClassHomeworkService;
    @Autowired
    protected KClassUserHomeworkService kClassUserHomeworkService;
    @Autowired
    private ClassGroupService classGroupService;
    /**
     * Used only to fetch user organisation data, from which the two submission reports take each
     * member's head image.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    protected ClassUserService classUserService;
    /**
     * Used by the submit handler to delete attachment files and image groups named in the
     * submitted record.
     */
    @Autowired
    protected FileFeignClient fileFeignClient;

    @ApiOperation("根据班级作业ID查询班级作业信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "kClassHomeworkID", value = "班级作业ID", paramType = "path")
    )
    @GetMapping(value = "/homework/{kClassHomeworkID}")
    public JsonObject<KClassHomework> getKClassHomework(@PathVariable("kClassHomeworkID") String kClassHomeworkID,
                                                        @RequestHeader(name = "authService.USERID") @ApiParam(name = "authService.USERID", value = "用户ID", required = true) String userID) {
        // Looks up the homework first because its class ID is needed to find the caller's
        // class-user record. That record's ID then narrows the submission query to the caller
        // alone.
        KClassHomework kClassHomework = kClassHomeworkService.getKClassHomework(kClassHomeworkID);
        ClassUser classUser = classUserService.getClassUser(kClassHomework.getClassID(), userID);
        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
        userQuery.setSearchClassHomeworkID(kClassHomework.getClassHomeworkID());
        userQuery.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
        // When the caller has no submission, classUserHomework is left unset rather than given an
        // empty record. With several matches, only the first one returned is attached.
        if (!userHomework.isEmpty()) {
            kClassHomework.setClassUserHomework(userHomework.get(0));
        }
        return new JsonSuccessObject(kClassHomework);
    }

    @ApiOperation("用户提交作业")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "homeworkAttrID", value = "作业附件ID", paramType = "query")
    )
    @PostMapping
    public JsonObject<Object> addKClassUserHomework(@ApiIgnore KClassUserHomework kClassUserHomework,
                                                    @RequestParam(value = "timeZone", required = false) String timeZone,
                                                    @RequestHeader(name = "authService.USERID") @ApiParam(name = "authService.USERID", value = "用户ID", required = true) String userID) {
        // A submission must carry an attachment ID or an image ID; either one alone is enough.
        // Only null and the empty string count as missing here.
        if ((kClassUserHomework.getHomeworkAttrID() == null || kClassUserHomework.getHomeworkAttrID().equals(""))
                && (kClassUserHomework.getHomeworkImageID() == null || kClassUserHomework.getHomeworkImageID().equals("")))  {
            return new JsonErrorObject("homeworkAttrID is null and homeworkImageID is null");
        }
        // The time window is checked against the stored homework before anything is written. A
        // start date still in the future and an end date already past are both rejected with a
        // localized message. Both comparisons are strict, so a submission at exactly the start or
        // end instant is accepted.
        KClassHomework classHomework = kClassHomeworkService.getKClassHomework(kClassUserHomework.getClassHomeworkID());
        if(classHomework.getStartDate().after(new Date())){
            return new JsonErrorObject(LocaleMessageHolder.getMessage("classHomework.noStart"));
        }
        if( classHomework.getEndDate().before(new Date())){
            return new JsonErrorObject(LocaleMessageHolder.getMessage("classHomework.end"));
        }
        // The class-user ID, submit time and state "1" are set on the server and overwrite
        // whatever the request bound into these fields.
        ClassUser classUser =  classUserService.getClassUser(classHomework.getClassID(),userID);
        kClassUserHomework.setClassUserID(classUser.getClassUserID());
        kClassUserHomework.setSumitDate(new Date());
        kClassUserHomework.setUserHomeworkState("1");
        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
        userQuery.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
        userQuery.setSearchClassHomeworkID(kClassUserHomework.getClassHomeworkID());
        // Acts as an upsert keyed on class user plus homework. An existing record for that pair is
        // updated through the portal update, and otherwise a new record is added.
        List<KClassUserHomework> classUserList =  kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
        if(classUserList !=null && !classUserList.isEmpty()){
            kClassUserHomeworkService.updateKClassUserHomeworkPortal(kClassUserHomework);
        }else{
            kClassUserHomeworkService.addKClassUserHomework(kClassUserHomework);
        }
        // File deletion runs only after the record has been saved. A failed save therefore leaves
        // the listed attachments in place.
        if (kClassUserHomework.getDelAttrID() != null && kClassUserHomework.getDelAttrID().length > 0) {
            //删除文件
            fileFeignClient.deleteFile(kClassUserHomework.getDelAttrID());
        }
        // A delImage value of exactly 0 triggers image removal; null or any other value skips it.
        // The record is re-read after the save so the image group ID comes from storage rather
        // than the request. get(0) relies on the add or update above having produced a record.
        if (null != kClassUserHomework.getDelImage() && 0 == kClassUserHomework.getDelImage()) {
            userQuery = new KClassUserHomeworkQuery();
            userQuery.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
            userQuery.setSearchClassHomeworkID(kClassUserHomework.getClassHomeworkID());
           classUserList =  kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
            if (StringUtils.isNotBlank(classUserList.get(0).getHomeworkImageID())) {
                // Deletes the image file group first and then clears the image reference on the
                // record through the service.
                fileFeignClient.deleteFileByGroupID(classUserList.get(0).getHomeworkImageID());
                kClassUserHomeworkService.deleteHomeworkImage(classUser.getClassUserID(), kClassUserHomework.getClassHomeworkID());
            }
        }
        return new JsonSuccessObject(kClassUserHomework);
    }

    @GetMapping
    @ApiOperation("分页查询班级作业信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchUserHomeworkState", value = "用户作业状态  0未提交  1已提交", paramType = "query")
    })
    public JsonQueryObject<KClassHomework> listKClassHomework(@ApiIgnore KClassHomeworkQuery query,
                                                              @RequestHeader(name = "authService.USERID") @ApiParam(name = "authService.USERID", value = "用户ID", required = true) String userID) {
        // Without a class ID there is no class to find membership in. The query is echoed back
        // with no result list set.
        if (query.getSearchClassID() == null || query.getSearchClassID().equals("")) {
            return new JsonQueryObject((Query) query);
        }
        // If the caller is not a member of the class, the result list is never set, and the
        // response carries the query as received plus the class-user ID filter.
        ClassUser classUser = classUserService.getClassUser(query.getSearchClassID(), userID);
        if (classUser != null) {
            query.setSearchClassUserID(classUser.getClassUserID());
            // Narrows the listing to the caller's class-user ID and passes the state filter "2" to
            // the service.
            query.setSearchHomeworState("2");
            List<KClassHomework> list = kClassHomeworkService.listKClassHomework(query);

            // Moves each returned end date back by one calendar day, for display only, since
            // nothing here saves the change. Calendar is lenient, so the day rolls across months.
            // An end date of 1 March becomes 0 March and resolves to 28 or 29 February, while 10
            // June becomes 9 June.
            Calendar c = Calendar.getInstance();
            for (KClassHomework kClassHomework : list) {
                c.setTime(kClassHomework.getEndDate());
                c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
                kClassHomework.setEndDate(c.getTime());
            }
            // Makes two service calls per homework: the caller's own submission and the
            // submissions shared within the class. A page of N homework items therefore costs 2N
            // extra queries.
            for (KClassHomework work : list) {
                KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
                userQuery.setSearchClassHomeworkID(work.getClassHomeworkID());
                userQuery.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
                List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
                if (!userHomework.isEmpty()) {
                    work.setClassUserHomework(userHomework.get(0));
                }
                //获取共享的作业
                KClassUserHomeworkQuery hwquery = new KClassUserHomeworkQuery();
                hwquery.setSearchClassID(query.getSearchClassID());
                hwquery.setSearchClassHomeworkID(work.getClassHomeworkID());
                // Shared submissions are filtered by class and homework only, so they are not
                // limited to the caller.
                work.setSharedHworkwork(kClassUserHomeworkService.listSharedUserHomeworks(hwquery));
            }
            // The decorated list is stored on the query itself, and JsonQueryObject wraps that
            // query for the response.
            query.setResultList(list);
        }
        return new JsonQueryObject((Query) query);
    }

    @GetMapping("/listSubmitState")
    @ApiOperation("作业提交情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classHomeworkID", value = "班级作业ID", paramType = "query"),
            @ApiImplicitParam(name = "userHomeworkState", value = "提交状态：0：未提交     1：已提交", paramType = "query"),
    })
    public JsonObject<Object> listSubmitState(String classHomeworkID, String userHomeworkState) {
        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
        userQuery.setSearchClassHomeworkID(classHomeworkID);
        // Only the exact value "0" selects state 0. Any other value, including one outside the
        // documented pair, selects states 1, 2 and 3 together.
        if (userHomeworkState.equals("0")) {
            userQuery.setSearchHomeworkStates(new String[]{"0"});
        } else {
            userQuery.setSearchHomeworkStates(new String[]{"1", "2", "3"});
        }
        // A page size of -1 is set on this query and on the class-user lookup below, as in every
        // full-list query in this controller.
        userQuery.setPageSize(-1);
        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
        List<ClassUser> classUserList = new ArrayList<>();
        // With no matching submissions, an empty list is returned and listClassUser is never
        // called with an empty ID array.
        if(userHomework.size()>0){
            // Collects one class-user ID per submission record, in the order the records arrive,
            // to look up all those members in a single query.
            String[] searchClassUserIDs = new String[userHomework.size()];
            for(int i = 0;i < userHomework.size();i++){
                searchClassUserIDs[i] = userHomework.get(i).getClassUserID();
            }
            ClassUserQuery classUserQuery = new ClassUserQuery();
            classUserQuery.setPageSize(-1);
            classUserQuery.setSearchClassUserIDs(searchClassUserIDs);
            classUserList = classUserService.listClassUser(classUserQuery);

        }
        return new JsonSuccessObject(classUserList);
    }

    @GetMapping("/listSubmitStateByGroup")
    @ApiOperation("分组的作业提交情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classHomeworkID", value = "班级作业ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
    })
    public JsonObject<Object> listSubmitStateByGroup(@ApiIgnore ClassGroupQuery query,
                                                     @RequestHeader(name = "authService.USERID") @ApiParam(name = "authService.USERID", value = "用户ID", required = true) String userID,
                                                     String classHomeworkID) {
        // Finds the groups the calling user belongs to and uses only the first one returned. If
        // the caller is in no group, an empty success object is returned.
        query.setSearchUserID(userID);
        List<ClassGroup> list = classGroupService.listClassGroup(query);
        if (list == null || list.size() == 0) {
            return new JsonSuccessObject();
        }
        String groupID = list.get(0).getTrainingClassGroupID();
        GroupUserQuery<GroupUser> groupQuery  = new GroupUserQuery<>();
        groupQuery.setSearchGroupID(groupID);
        groupQuery.setPageSize(-1);
        List<GroupUser> userList = classGroupService.listGroupUser(groupQuery);
        // Class-user IDs of every member of that group. These IDs drive both the submission query
        // and the final pass that adds members who have not submitted.
        String[] classUserIDs = userList.stream().map(GroupUser::getClassUserID).toArray(String[]::new);

        ClassUserQuery classUserQuery1 = new ClassUserQuery();
        classUserQuery1.setPageSize(-1);
        classUserQuery1.setSearchClassUserIDs(classUserIDs);
        List<ClassUser> classUserList1 = classUserService.listClassUser(classUserQuery1);

        // Class-user records supply the platform user IDs needed to request organisation data for
        // the group.
        String[] userIDs = classUserList1.stream().map(ClassUser::getUserID).toArray(String[]::new);
        List<UserOrgInfo> userOrgList = this.msOuserFeignClient.listUserOrg(userIDs).getData();

        // Maps user ID to head image. A member missing from the organisation response gets a null
        // head image; with duplicate user IDs, the last entry wins.
        Map<String, String> userImgMap = new HashMap<>();
        for(UserOrgInfo orgInfo : userOrgList){
            userImgMap.put(orgInfo.getUserId(),orgInfo.getHeadImg());
        }


        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
        userQuery.setSearchClassHomeworkID(classHomeworkID);
        userQuery.setSearchClassUserIDs(classUserIDs);
        // Any of states 2, 1 or 3 counts as submitted for this report.
        userQuery.setSearchHomeworkStates(new String[]{"2", "1", "3"});
        userQuery.setPageSize(-1);
        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
        List<HomeworkFinishInfo> classUserList = new ArrayList<>();
        if (userHomework.size() > 0) {
            // Each submission record costs its own class-user lookup, and get(0) takes the first
            // match. Each record adds one entry with finish state 2, so the output has as many
            // submitted entries as records.
            for (KClassUserHomework work : userHomework) {
                ClassUserQuery classUserQuery = new ClassUserQuery();
                classUserQuery.setPageSize(-1);
                classUserQuery.setSearchClassUserIDs(new String[]{work.getClassUserID()});
                ClassUser classUser = classUserService.listClassUser(classUserQuery).get(0);
                HomeworkFinishInfo info = new HomeworkFinishInfo();
                info.setFinishState(2);
                info.setHomeworkID(classHomeworkID);
                info.setUserID(classUser.getUserID());
                info.setUserName(classUser.getName());
                info.setClassUserID(classUser.getClassUserID());
                info.setHeadImg(userImgMap.get(classUser.getUserID()));
                classUserList.add(info);
            }
        }
        // Adds members with no submitted entry with finish state 1, checking by linear scan, so
        // the work grows with members times entries. Example: members A, B and C with a record
        // only for A give A as 2, then B and C as 1 in member order.
        for (String id : classUserIDs) {
            boolean flag = true;
            for (HomeworkFinishInfo info : classUserList) {
                if (info.getClassUserID().equals(id)) {
                    flag = false;
                }

            }
            // The flag stays true only when no submitted entry shares this class-user ID. Each
            // such member costs one more class-user lookup.
            if (flag) {
                ClassUserQuery classUserQuery = new ClassUserQuery();
                classUserQuery.setPageSize(-1);
                classUserQuery.setSearchClassUserIDs(new String[]{id});
                ClassUser classUser = classUserService.listClassUser(classUserQuery).get(0);
                HomeworkFinishInfo info = new HomeworkFinishInfo();
                info.setFinishState(1);
                info.setHomeworkID(classHomeworkID);
                info.setUserID(classUser.getUserID());
                info.setUserName(classUser.getName());
                info.setClassUserID(classUser.getClassUserID());
                info.setHeadImg(userImgMap.get(classUser.getUserID()));
                classUserList.add(info);
            }
        }
        // Submitted entries come first in service order, followed by the members who have not
        // submitted, in group-member order.
        return new JsonSuccessObject(classUserList);
    }

    @GetMapping("/listSubmitStateByClass")
    @ApiOperation("班级的作业提交情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classHomeworkID", value = "班级作业ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
    })
    public JsonObject<Object> listSubmitStateByClassID(@ApiIgnore ClassUserQuery classUserQuery1,
                                                     @RequestHeader(name = "authService.USERID") @ApiParam(name = "authService.USERID", value = "用户ID", required = true) String userID,
                                                     String classHomeworkID) {
        // Forcing page size -1 overrides any paging values bound from the request, so the
        // class-user lookup is not limited to one page.
        classUserQuery1.setPageSize(-1);
        List<ClassUser> classUserList1 = classUserService.listClassUser(classUserQuery1);
        String[] classUserIDs = classUserList1.stream().map(ClassUser::getClassUserID).toArray(String[]::new);
        String[] userIDs = classUserList1.stream().map(ClassUser::getUserID).toArray(String[]::new);
        List<UserOrgInfo> userOrgList = this.msOuserFeignClient.listUserOrg(userIDs).getData();

        Map<String, String> userImgMap = new HashMap<>();
        for(UserOrgInfo orgInfo : userOrgList){
            userImgMap.put(orgInfo.getUserId(),orgInfo.getHeadImg());
        }
        // The submission query is restricted to this homework and to the class-user IDs found
        // above. A member with records from other homework therefore still counts as not submitted
        // here.
        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
        userQuery.setSearchClassHomeworkID(classHomeworkID);
        userQuery.setSearchClassUserIDs(classUserIDs);
        userQuery.setSearchHomeworkStates(new String[]{"2", "1", "3"});
        userQuery.setPageSize(-1);
        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
        List<HomeworkFinishInfo> classUserList = new ArrayList<>();
        // Each record becomes an entry with finish state 2, enriched through a per-record
        // class-user lookup and the head-image map.
        if (userHomework.size() > 0) {
            for (KClassUserHomework work : userHomework) {
                ClassUserQuery classUserQuery = new ClassUserQuery();
                classUserQuery.setPageSize(-1);
                classUserQuery.setSearchClassUserIDs(new String[]{work.getClassUserID()});
                ClassUser classUser = classUserService.listClassUser(classUserQuery).get(0);
                HomeworkFinishInfo info = new HomeworkFinishInfo();
                info.setFinishState(2);
                info.setHomeworkID(classHomeworkID);
                info.setUserID(classUser.getUserID());
                info.setUserName(classUser.getName());
                info.setClassUserID(classUser.getClassUserID());
                info.setHeadImg(userImgMap.get(classUser.getUserID()));
                classUserList.add(info);
            }
        }
        // Members of the listed class without a submitted entry are appended with finish state 1,
        // in the order the class-user listing returned them.
        for (String id : classUserIDs) {
            boolean flag = true;
            for (HomeworkFinishInfo info : classUserList) {
                if (info.getClassUserID().equals(id)) {
                    flag = false;
                }

            }
            if (flag) {
                ClassUserQuery classUserQuery = new ClassUserQuery();
                classUserQuery.setPageSize(-1);
                classUserQuery.setSearchClassUserIDs(new String[]{id});
                ClassUser classUser = classUserService.listClassUser(classUserQuery).get(0);
                HomeworkFinishInfo info = new HomeworkFinishInfo();
                info.setFinishState(1);
                info.setHomeworkID(classHomeworkID);
                info.setUserID(classUser.getUserID());
                info.setUserName(classUser.getName());
                info.setClassUserID(classUser.getClassUserID());
                info.setHeadImg(userImgMap.get(classUser.getUserID()));
                classUserList.add(info);
            }
        }
        // The response combines submitted and unsubmitted members in one list, distinguished only
        // by finishState.
        return new JsonSuccessObject(classUserList);
    }
}
