/*
 * Exposes REST endpoints for temporary sign-ins of a training class. Creating one is a chain of
 * four steps: check that the class has no active sign-in, create an attendance group in the remote
 * attendance service, store the sign-in under that group's ID, then register the initiating user
 * as signed in both locally and remotely. Each step feeds the next: the group ID from step A
 * becomes the sign-in ID used by step C and the object ID used by step D. The update, delete, get
 * and list endpoints pass straight through to TempSignService.
 */
package com.belvefen.pd.elearning.classes.tempsign.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.AttendanceRuleItem;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.UserSigninFlow;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.tempsign.service.KTempSignUser;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSign;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignQuery;
import com.belvefen.pd.elearning.classes.tempsign.service.TempSignService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 临时签到表控制层
 */
@RestController
@RequestMapping("/workbench/tempSign")
@Api(tags = "临时签到")
public class TempSignController {

    /**
     * Protected so the mobile subclass can reuse it in its own list query.
     */
    @Autowired
    protected TempSignService tempSignService;

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    /**
     * Protected for the same reason: the mobile subclass counts class members through it.
     */
    @Autowired
    protected ClassUserService classUserService;

    /**
     * Feign client for the remote attendance service, used only by addTempSign.
     */
    @Autowired
    private MsAttendanceClient msAttendanceClient;

    @ApiOperation("新增临时签到")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "tempSignID", value = "临时签到ID" , paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建日期" , paramType = "query"),
        @ApiImplicitParam(name = "objectID", value = "签到工作项ID" , paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户" , paramType = "query"),
        @ApiImplicitParam(name = "signState", value = "签到状态" , paramType = "query"),
        @ApiImplicitParam(name = "isEnable", value = "是否为启用" , paramType = "query"),
        @ApiImplicitParam(name = "classID", value = "班级ID" , paramType = "query"),
        @ApiImplicitParam(name = "longitude", value = "经度" , paramType = "query"),
        @ApiImplicitParam(name = "latitude", value = "纬度" , paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addTempSign(@ApiIgnore TempSign tempSign, @RequestHeader(name = "authService.USERID") String userID,
                                          @RequestParam("longitude") String longitude, @RequestParam("latitude") String latitude,
                                          @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                              @RequestHeader(name = "authService.USERNAME") String userName) {

        // The user name header arrives Base64 encoded and is rebuilt from the decoded bytes with
        // the platform default charset; a null or empty header is left as it is.
        if (userName != null && !"".equals(userName)) {
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userName = new String(buffer);
        }

        // Without a class ID neither the duplicate check nor the class lookup can run, so the
        // request stops here before anything is written.
        if (Objects.isNull(tempSign.getClassID())) {
            return new JsonErrorObject("无班级信息，无法新增");
        }

        //判断班级中是否存在有效的临时签到
        TempSignQuery tempSignQuery = new TempSignQuery();
        tempSignQuery.setPageSize(-1);
        tempSignQuery.setSearchClassID(tempSign.getClassID());
        // Filters to state 1 so only the active sign-ins of this class come back.
        tempSignQuery.setSearchSignState(1);
        List<TempSign> tempSigns = tempSignService.listTempSign(tempSignQuery);
        // Any returned row still in state 1 blocks a second active sign-in; an empty list lets
        // creation go on.
        for (TempSign sign : tempSigns) {
            if (sign.getSignState() == 1) {
                return new JsonErrorObject("当前班级已有活动的临时签到");
            }
        }

        //A新增考勤组
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(tempSign.getClassID());
        AttendanceRuleItem attendanceRuleItem = new AttendanceRuleItem();
        // The group name is the current time as yyyy-MM-dd HH:mm:ss, then the class name, then the
        // suffix, with no separator between the time and the class name.
        attendanceRuleItem.setRuleItemName(sdf.format(new Date()) + trainingClass.getClassName() + "临时签到");
        attendanceRuleItem.setCreateUserID(userID); //考勤组创建人为发起临时签到的人
        attendanceRuleItem.setCreateUserName(userName);
        attendanceRuleItem.setCreateTime(new Date());
        attendanceRuleItem.setIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
        // The group returned by the attendance service carries the ID that the local record is
        // keyed on, so this call has to come before step B.
        AttendanceRuleItem data = msAttendanceClient.addAttendance(attendanceRuleItem, tempSign.getClassID(), "").getData();

        //B新增临时签到数据
        tempSign.setCreateDate(new Date());
        // Server-side values overwrite whatever the request bound for creator, enable flag and
        // state, so a new sign-in always starts enabled and active.
        tempSign.setCreateUser(userID);
        tempSign.setIsEnable(TempSign.IS_ENABLE);
        tempSign.setSignState(TempSign.SIGN_STATE_ACTIVE);
        // The attendance group ID serves as both the sign-in ID and its object ID, which ties the
        // local row to the remote group; any tempSignID sent by the client is replaced.
        tempSign.setTempSignID(data.getAttendanceRuleItemID());
        tempSign.setObjectID(data.getAttendanceRuleItemID());
        tempSignService.addTempSign(tempSign);

        //C新增临时签到用户信息（发起临时签到的人）
        String tempSignID = tempSign.getTempSignID();
        // Looks up the initiator's membership in this class, because the link row stores the class
        // user ID rather than the user ID.
        ClassUserQuery classUserQuery = new ClassUserQuery();
        classUserQuery.setSearchClassID(tempSign.getClassID());
        classUserQuery.setSearchUserID(userID);
        List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);
        if(!Objects.isNull(classUserList) && !classUserList.isEmpty()){
            // When several rows match, only the first one is used.
            String classUserID = classUserList.get(0).getClassUserID();
            KTempSignUser kTempSignUser = new KTempSignUser();
            kTempSignUser.setClassUserID(classUserID);
            kTempSignUser.setTempSignID(tempSignID);
            tempSignService.addKTempSignUser(kTempSignUser);

            //D新增考勤签到记录（临时签到发起人自动新增的）
            UserSigninFlow userSigninFlow = new UserSigninFlow();
            userSigninFlow.setUserID(userID);
            // Records the initiator's own sign-in against the new group with the coordinates from
            // the request, so the initiator counts as signed from the start.
            msAttendanceClient.addUserSignFlow(userSigninFlow, tempSign.getObjectID(), tempSign.getClassID(), longitude, latitude);
            return new JsonSuccessObject(tempSign);
        }

        // An initiator who is not a class member gets no link row and no sign-in flow, yet the
        // sign-in is still created and returned as a success.
        return new JsonSuccessObject(tempSign);
    }

    @ApiOperation("更新临时签到")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "tempSignID", value = "临时签到ID" , paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建日期" , paramType = "query"),
        @ApiImplicitParam(name = "objectID", value = "签到工作项ID" , paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户" , paramType = "query"),
        @ApiImplicitParam(name = "signState", value = "签到状态" , paramType = "query"),
        @ApiImplicitParam(name = "isEnable", value = "是否为启用" , paramType = "query"),
        @ApiImplicitParam(name = "classID", value = "班级ID" , paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateTempSign(@ApiIgnore TempSign tempSign) {
        // The bound object goes to the service unchecked; unlike addTempSign, no state or class
        // validation is applied here.
        tempSignService.updateTempSign(tempSign);
        return new JsonSuccessObject(tempSign);
    }

    @ApiOperation("批量删除临时签到")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "ids", value = "临时签到ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteTempSign(String[] ids) {
        // IDs arrive as repeated query parameters, and the fixed success result is returned
        // whatever number of rows is removed.
        tempSignService.deleteTempSign(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据临时签到ID查询临时签到信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "tempSignID", value = "临时签到ID", paramType = "path")
    })
    @GetMapping("/{tempSignID}")
    public JsonObject<TempSign> getTempSign(@PathVariable("tempSignID") String tempSignID) {
        TempSign tempSign = tempSignService.getTempSign(tempSignID);
        return new JsonSuccessObject(tempSign);
    }

    @GetMapping
    @ApiOperation("分页查询临时签到信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchObjectID", value = "查询签到工作项ID", paramType = "query"),
        @ApiImplicitParam(name = "searchSignState", value = "查询签到状态", paramType = "query"),
        @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
    })
    public JsonQueryObject<TempSign> listTempSign(@ApiIgnore TempSignQuery query) {
        List<TempSign> list = tempSignService.listTempSign(query);
        // The result list is stored back on the query so the paging fields and the rows are
        // returned together.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
