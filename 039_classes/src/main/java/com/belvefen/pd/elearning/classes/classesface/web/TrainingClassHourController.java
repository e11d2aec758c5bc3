/*
 * Serves a class's roster with learning-hour details, lets staff edit a member's hours or reset
 * every member to the class default, and returns a user's hours for several classes. The listing
 * endpoint works in stages. It loads active class users and labels their special requirements from
 * a dictionary. It then fetches attendance, questionnaire participation and exam pass rates in
 * bulk, one remote call each. Finally it copies each user's figures onto that user's probability
 * record. Inherited fields from ClassUserController supply the class-user, class and basic-data
 * services used alongside the ones declared here.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.ExamPassRate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsExamFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserAttendanceRate;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.web.ClassUserController;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassFaceService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassHour;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/trainingclassHour")
@Api(tags = "班级学时信息")
public class TrainingClassHourController extends ClassUserController{

    /**
     * Works out each user's probability record (findClassUserThroughRate) and the per-user hour
     * list for getTrainingClassHour.
     */
    @Autowired
    protected  TrainingClassFaceService trainingClassFaceService;
    @Autowired
    private ClassExamService classExamService;
    /**
     * Remote client that returns per-user attendance rates for one class.
     */
    @Autowired
    private MsAttendanceClient attendanceFeign;
    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;
    /**
     * Remote client that returns per-user questionnaire participation for a set of questionnaire
     * IDs.
     */
    @Autowired
    private MsQuestionnaireFeignClient questionFeign;
    /**
     * Remote client that returns per-user exam pass rates for a set of exam IDs.
     */
    @Autowired
    private MsExamFeignClient examFeign;

    @GetMapping("/listClassUserHours")
    @ApiOperation(value = "分页查询班级学员的学时信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
    })
    public JsonQueryObject<ClassUser> listClassUserHour(@ApiIgnore ClassUserQuery query) {
        // Limits the roster to class users whose state is 1; updateClassUsersLearnHour applies the
        // same filter.
        query.setSearchClassUserState(1);
        List<ClassUser> list=classUserService.listClassUser(query);

        //获取特殊要求字典数据
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", 1);
        // Maps dictionary code to display name so that each user's comma-separated codes can be
        // translated below.
        Map<String, String> dictMap = new HashMap<>();
        for (Dict dict : dictData.getData()) {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        }

        //添加班级特殊要求属性
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());

        for(ClassUser classUser:list){
            //若有特殊要求,处理前台显示
            if(classUser.getSpecialRequirement()!=null && !classUser.getSpecialRequirement().equals("")){
                // Builds a "name," piece for each code and then trims the final comma; codes "A,B"
                // become "nameA,nameB," and then "nameA,nameB".
                String specialRequirementName = "";
                for(String sr:classUser.getSpecialRequirement().split(",")){
                    specialRequirementName=specialRequirementName+dictMap.get(sr)+",";
                }
                classUser.setSpecialRequirementName(specialRequirementName.substring(0,specialRequirementName.length()-1));
            }
            // Every user receives the class-level requirement from the single class lookup made
            // before the loop.
            classUser.setClassSpecialRequirement(trainingClass.getSpecialRequirement());
        }

        //获得实际班级到课率-UserID
      List<UserAttendanceRate> userAttendRateList= attendanceFeign.getAttendanceRateByClass(query.getSearchClassID()).getData();
      //班级问卷参与人数-userID
      ClassQuestionnaireQuery classQuery = new ClassQuestionnaireQuery();
      classQuery.setSearchClassID(query.getSearchClassID());
      // A page size of -1 is also what updateClassUsersLearnHour uses when it loads a whole class.
      classQuery.setPageSize(-1);
      List<ClassQuestionnaire> questionList = classQuestionnaireService.listClassQuestionnaire(classQuery);//拿到班级对应的问卷集合

      List<String> ids=new ArrayList<>();//问卷ID集合
      List<QuestionnaireJoinExtend> quesJoinList=new ArrayList<>();
      // The remote call runs only when the class has questionnaires, so with none the list stays
      // empty and the matching loop below does nothing.
      if(questionList.size()!=0){
          for(ClassQuestionnaire ques:questionList){
              ids.add(ques.getQuestionnaireID());
          }
          quesJoinList= questionFeign.getJoinExtendByQuestion(ids.toArray(new String[0])).getData();
      }


      List<String> searchExamIDs=new ArrayList<>();
        ClassExamQuery examQuery = new ClassExamQuery();
        examQuery.setSearchClassID(query.getSearchClassID());
        List<ClassExam> classExamList = classExamService.listClassExam(examQuery);//拿到班级对应的考试集合

        List<ExamPassRate> rateList=new ArrayList<>();
        // Same guard as for questionnaires: with no exams, rateList stays empty and no pass rate
        // is set.
        if(classExamList.size()!=0){
            for(ClassExam exam:classExamList){
                searchExamIDs.add(exam.getExamID());
            }
            rateList = examFeign.getAttendanceRateByClass(searchExamIDs.toArray(new String[0])).getData();

        }


        // For each user, each of the three lists is scanned linearly and the first entry with a
        // matching userID wins because of break. Without a match, the field keeps whatever
        // findClassUserThroughRate put there.
        for (ClassUser classUser:list){//用户
            //从possibility表中获取比率-------------------用户实际的到课率
            classUser = trainingClassFaceService.findClassUserThroughRate(classUser);

            for(UserAttendanceRate rate:userAttendRateList){

                if(rate.getUserID().equals(classUser.getUserID())){
                  classUser.getClassUserProbability().setAttendencePro(rate.getAttendanceRate());//这样获得了实际到课率
                  break;
                }
            }
            for(QuestionnaireJoinExtend join:quesJoinList){
                if(join.getUserID().equals(classUser.getUserID())){
                    classUser.getClassUserProbability().setQuestionPartPro(join.getJoinExtend());//实际问卷参与率
                    break;
                }
            }

            for(ExamPassRate rate:rateList){
                if(rate.getUserID().equals(classUser.getUserID())){
                    classUser.getClassUserProbability().setExamPassPro(rate.getPassRate());//实际考试通过率
                    break;
                }
            }

        }

        // The enriched list goes back onto the incoming query, which also carries the paging
        // criteria, and that query is wrapped as the response.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }




    @Override
    @ApiOperation(value = "更新班级学员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query")
    })
    @PutMapping("/listClassUserHours")
    public JsonObject<Object> updateClassUser(@ApiIgnore ClassUser classUser) {
        // The class's training hours are the ceiling for one member's hours.
        Double defLearning = trainingClassBasicService.getTrainingClass(classUser.getClassID()).getLearningHour();
        // Both Doubles are unboxed, so a missing hour value on either side throws. With a class of
        // 40 hours, an input of 42 is rejected while 40 is accepted, because equality passes.
        if( defLearning < classUser.getLearningHour()){
            return (JsonObject) new JsonErrorObject("输入的学时不能大于培训学时");
        }
        classUserService.updateClassUser(classUser);
        return new JsonSuccessObject(classUser);
    }



    @Override
    @ApiOperation(value = "班级学员默认分配学时")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query")
    })
    @PutMapping("/defLearningHour")
    public JsonObject<Object> updateClassUsersLearnHour(String[] userIDs,String classID){//这个只用传递的班级ID
        Double defLearning = trainingClassBasicService.getTrainingClass(classID).getLearningHour();
        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        // Uses a -1 page size with state 1, so the update covers the class's active members.
        query.setPageSize(-1);
        query.setSearchClassUserState(1);
        List<ClassUser> list=classUserService.listClassUser(query);
        // One instance is reused for every update. Each call sends an object with just classUserID
        // and learningHour set, overwritten per member.
        ClassUser classUser = new ClassUser();
        for(ClassUser user: list){
            classUser.setClassUserID(user.getClassUserID());
            classUser.setLearningHour(defLearning);
            classUserService.updateClassUser(classUser);
        }
        return new JsonSuccessObject();
   }




    @ApiOperation(value = "根据班级ID和用户ID查询获得的班级学时")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classIDs", value = "班级信息ID", paramType = "path"),
    })
    @GetMapping("/getClassHour")
    public JsonObject<List<TrainingClassHour>> getTrainingClassHour(@ApiParam()String[] classIDs,
                                                                    @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // The service builds one entry per hour record it finds for this user within the given
        // classes.
        List<TrainingClassHour> hourList = trainingClassFaceService.listHour(userID,classIDs);
        return new JsonSuccessObject(hourList);
    };
}
