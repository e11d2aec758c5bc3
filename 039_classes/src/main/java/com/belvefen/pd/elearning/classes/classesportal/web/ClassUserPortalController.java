/*
 * Serves the learner-facing side of class enrolment: listing the approved members of a class,
 * signing the current user up or up again, cancelling a sign-up through the workflow service, and
 * a bulk pass that pushes assessment progress again for this year's type-1 classes. The caller's
 * identity comes from the authService.* request headers, which the sign-up methods wrap in an
 * AuthUser for the service layer. The sign-up endpoints run a validation step before writing and
 * send its exception message back as the error reply.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classuser")
@Api(tags = "班级学员前台")
public class ClassUserPortalController {
    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;
    @Autowired
    private TrainingClassPortalService trainingClassPortalService;

    /**
     * Query fields are bound from request parameters; when searchClassID is null or empty no
     * lookup runs, and the query is returned with whatever result list it already held.
     */
    @GetMapping
    @ApiOperation("分页查询班级学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
    })
    public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query){
        if (query.getSearchClassID() != null && !query.getSearchClassID().equals("")){
            //只查询审核状态为通过的
            query.setSearchClassUserState(1);
            List<ClassUser> list = classUserService.listClassUser(query);

            query.setResultList(list);
        }
        // The same query object carries the paging input in and the result list back out.
        return new JsonQueryObject(query);
    }

    /**
     * Takes classID from the request and the user from the headers; any userID bound into the
     * ClassUser is replaced by the header value after validation.
     */
    @ApiOperation("学员报名")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classID",value="班级ID",paramType="query"),
    })
    @PostMapping("/signUp")
    public JsonObject<Object> signUp(@ApiIgnore ClassUser classUser,
                                     @ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name = "authService.USERID") String userID,
                                     @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name = "authService.USERNAME") String userName,
                                     @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name = "authService.ROLES") String roles,
                                     @ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) throws Exception{
        try {
            try {
                // Validation receives the user as a one-element array together with the caller's
                // scope code; any exception it throws counts as a rejection, and its message is
                // sent back verbatim.
                classUserService.validateSignUp(classUser.getClassID(),new String[]{userID}, scopeCode);
            }catch (Exception e){
                return new JsonErrorObject(e.getMessage());
            }
            // This is set only after validation passes, replacing any userID bound from the
            // request.
            classUser.setUserID(userID);
            classUserService.signUp(classUser, new AuthUser(userID, userName, scopeCode,roles));
        }catch (Exception e){
            e.printStackTrace();
            // Failures inside signUp itself are printed and reported with a generic failure
            // message instead of their cause.
            return new JsonErrorObject("报名失败");
        }
        return new JsonSuccessObject();
    }

    /**
     * Enrols the user in classID again after validateSignUpOther passes; unlike signUp, the
     * AuthUser here is built with a null scope code, although the scope header is still used for
     * validation.
     */
    @ApiOperation("再次报名")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classID",value="班级ID",paramType="query"),
    })
    @PostMapping("/signUpAgain")
    public JsonObject<Object> signUpAgain(
            @RequestParam(value = "classID", required = true) String classID,
            @ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name = "authService.ROLES") String roles,
            @ApiParam(name="authService.SCOPECODE",value="用户管理范围",required=true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) throws Exception{
        try {
            try {
                classUserService.validateSignUpOther(classID,new String[]{userID}, scopeCode);
            }catch (Exception e){
                return new JsonErrorObject(e.getMessage());
            }
            classUserService.signUpAgain(classID,userID, new AuthUser(userID, userName, null, roles));
        }catch (Exception e){
            // Unlike signUp, this exception is not printed before the generic failure reply.
            return new JsonErrorObject("报名失败");
        }
        return new JsonSuccessObject();
    }

    @ApiOperation("撤销报名")
    @ApiImplicitParams({
            @ApiImplicitParam(name="classID",value="班级ID",paramType="query"),
            @ApiImplicitParam(name="cancelDesc",value="撤销原因",paramType="query"),
    })
    @PutMapping(value="/cancelSignUp")
    public JsonObject<Object> cancelSignUp(@ApiIgnore ClassUser classUser,
                                           @ApiParam(name="authService.USERID",value="当前用户ID",required=true) @RequestHeader(name = "authService.USERID") String userID,
                                           @ApiParam(name="authService.USERNAME",value="当前用户姓名(base64)",required=true) @RequestHeader(name = "authService.USERNAME") String userName,
                                           @ApiParam(name="authService.ROLES",value="当前用户角色列表",required=true) @RequestHeader(name = "authService.ROLES") String roles
    ) throws Exception{
        // Looks up the current user's membership row for the class; its classUserID identifies the
        // workflow instance to move.
        ClassUser cu = classUserService.getClassUser(classUser.getClassID(), userID);
        // Fires the cancelEnter transition of the trainingClassUserAudit workflow, passing the
        // cancel reason and the caller's identity as the actor.
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.transfer("trainingClassUserAudit",
                cu.getClassUserID(),"cancelEnter",classUser.getCancelDesc(),userID,userName,roles);
        // Any code other than "2000" becomes an exception carrying the service's message, so no
        // success body is returned.
        if(!fsmInstanceData.getCode().equals("2000")){
            throw new Exception(fsmInstanceData.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * Walks every approved member of each current-year class of type 1 and pushes their stored
     * assessment progress again; it returns nothing and reports progress only on standard output.
     */
    @GetMapping("/sync")
    @ApiOperation("分页查询班级学员信息")
    @ApiImplicitParams({
    })
    public void syncLearningHour(){
        ClassUserQuery query = new ClassUserQuery();

        // The year is a four-digit string taken from the server clock in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String nowYear = sdf.format(new Date());
        TrainingClassQuery trainingClassQuery = new TrainingClassQuery();
        trainingClassQuery.setPageSize(-1);
        trainingClassQuery.setSearchTrainingYear(nowYear);
        trainingClassQuery.setSearchTrainingClassType(1);
        List<TrainingClass> trainingClasses = trainingClassBasicService.listTrainingClass(trainingClassQuery);
        // One ClassUserQuery is reused for every class; its class ID and filters are set again on
        // each pass.
        List<String> classIDs = trainingClasses.stream().map(item -> item.getClassID()).collect(Collectors.toList());
        int i = 0;
        for (String classID : classIDs) {
            query.setSearchClassID(classID);
            //只查询审核状态为通过的
            query.setSearchClassUserState(1);
            query.setPageSize(-1);
            List<ClassUser> list = classUserService.listClassUser(query);
            i++;
            int j = 0;
            // i counts the classes already reached, so with 5 classes the first pass prints 4
            // remaining.
            System.out.println("还有"+(classIDs.size() - i)+"个班级");
            for(ClassUser classUser : list){
                j++;
                try {
                    // The remaining count includes the current member: with 3 members the first
                    // iteration prints 3 and the last prints 1.
                    System.out.println("还有"+(classIDs.size() - i)+"个班级. 班级还有 "+(list.size() - j + 1)+" 个学员需要同步");
                    // Members with null or empty progress are skipped, since there is nothing to
                    // push for them.
                    if (classUser.getAssessmentProgress() == null || "".equals(classUser.getAssessmentProgress())){
                        continue;
                    }
                    // Each member is pushed inside its own try, so a failure is printed and the
                    // loop moves on to the next member.
                    trainingClassPortalService.updateUserAssessment(classUser.getClassUserID(),
                            classID,
                            classUser.getUserID(),
                            classUser.getAssessmentProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
