/*
 * Consumes learning-duration messages from a RabbitMQ queue and recomputes one learner's
 * assessment progress in a class. onReceive parses the message, looks up the class user, and
 * passes its stored progress JSON to updateUserAssessment. That method loads the class's courses,
 * fetches the user's durations through the course client and converts them to hours. It then
 * counts passed required and elective courses, checks the totals against the class's type-1
 * thresholds, and saves the new progress and a pass flag on the class user.
 */
package com.belvefen.pd.elearning.classes.classesportal.message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CourseFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.course.UserCourseFeign;
import com.belvefen.pd.elearning.classes.classesbasic.message.course.LearnDurationMessage;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 学习统计消费-处理更新班级考核进度
 */
@Component
public class LearnDurationPortalReceiver extends MessageReceiver {
    private Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private CourseFeignClient courseFeignClient;
    @Autowired
	protected OnlineCourseService onlineCourseService;
    @Autowired
    private ClassAssesService classAssesService;

    @Autowired
    private TransitionHourRuleService transitionHourRuleService;

    @Override
    @RabbitListener(queues = "queueClassLearnDoration")
    @RabbitHandler
    public void receive(KMessage kMessage){
        super.receive(kMessage);
    }

    @Override
    protected void onReceive(String s) {

        try{

            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so extra fields in the message do not fail
            // parsing.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
            LearnDurationMessage readValue = objectMapper.readValue(s, LearnDurationMessage.class);

            // A message without a source ID names no class, so it is dropped without any update.
            if(readValue.getSourceID() ==null || readValue.getSourceID().equals("")){
                return;
            }
            String userID = readValue.getUserID();
            String classID = readValue.getSourceID();



            // A missing class user, or any failure in the update below such as a JSON or number
            // parse error, ends in the catch block.
            ClassUser classUser = classUserService.getClassUser(classID, userID);
            updateUserAssessment(classUser.getClassUserID(), classID, userID,classUser.getAssessmentProgress());
        }catch (Exception e) {
            // The raw message is logged, and the exception stops here instead of leaving
            // onReceive.
            logger.error(s);
            e.printStackTrace();
        }
    }

    /**
     * 更新用户学时学分考核进度
     */
    private String updateUserAssessment(String classUserID,String classID,String userID,String assessmentProgress) throws Exception {

        // The stored progress is parsed first, so an unreadable or null string throws before any
        // course lookup. Keys already present in it, such as examIsPass, are kept and written back
        // on save.
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, String> classAssesMap = objectMapper.readValue(assessmentProgress,new TypeReference<HashMap<String,String>>(){});

        long time_1 = System.currentTimeMillis();
        OnlineCourseQuery<OnlineCourse> query= new OnlineCourseQuery<>();
        query.setPageSize(-1);
        query.setSearchClassID(classID);

        //查询班级所有课程
        List<OnlineCourse> onlineCourseList = onlineCourseService.listOnlineCourse(query);
        // A class with no courses leaves the progress untouched: nothing is written and the pass
        // flag is not changed.
        if(onlineCourseList.isEmpty()){
        	return assessmentProgress;
        }
        long time_2 = System.currentTimeMillis();

        // Elapsed milliseconds for each phase are written at error level.
        logger.error("查询班级课程：" + (time_2 - time_1));

        //查询用户在班级课程上的学习时长
        List<UserCourseFeign> tmpList = courseFeignClient.getUserCourseTotalDurationNew(userID, onlineCourseList.stream().map(OnlineCourse::getCourseID).toArray(String[]::new),classID).getData();

        // Two maps are built in one pass. durationMap sums converted hours per user-course ID, and
        // map keeps the first record seen for each course ID. For example, two records with the
        // same user-course ID whose durations convert to 1.5 and 0.75 give 2.25.
        Map<String,UserCourseFeign> map = new HashMap<>();
        Map<String, Double> durationMap = new HashMap<>();
        for(UserCourseFeign userCourse: tmpList){
        	if(userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())){
				if(!durationMap.containsKey(userCourse.getUserCourseID())){
					durationMap.put(userCourse.getUserCourseID(),0.00D);
				}
				// The raw duration and its year are turned into hours. Records without a
				// user-course ID add nothing here but can still be the record kept for their
				// course.
				Double learningDuration = transitionHourRuleService.transitionHour(userCourse.getLearningDuration().longValue(), userCourse.getLearningDurationYear());

				durationMap.put(userCourse.getUserCourseID(),durationMap.get(userCourse.getUserCourseID()) + learningDuration);
			}
        	if(!map.containsKey(userCourse.getCourseID())){
        		map.put(userCourse.getCourseID(), userCourse);
        	}
        }
        // Only one record per course is evaluated below, and it uses the summed hours of that
        // record's own user-course ID.
        List<UserCourseFeign> userCourseList = new ArrayList<>(map.values());

        long time_3 = System.currentTimeMillis();
        logger.error("查询课程学时：" + (time_3 - time_2));
        //已通过的课程ID
        List<String> passCourseIDs = new ArrayList<>();
		//课程及学时
        Map<String, Map<String, Double>> courseLearningHourMap = new HashMap<>();
        // Buckets "1" and "2" are keyed by course type as text, and each maps a course ID to its
        // hours.
        courseLearningHourMap.put("1", new HashMap<>());
		courseLearningHourMap.put("2", new HashMap<>());

		Integer reqPassNum = 0;
		Double reqLearningHour = 0D;
		Integer optPassNum = 0;
		Double optLearningHour = 0D;

        for(UserCourseFeign userCourse: userCourseList){
        	if(userCourse.getLearningDuration() == null){
        		userCourse.setLearningDuration(0L);
			}
        	// Only pass state 1 counts as passed, and any course that is not elective counts
        	// toward the required tally.
        	if(userCourse.getPassState() !=null && userCourse.getPassState() == 1){
                passCourseIDs.add(userCourse.getCourseID());
				if(userCourse.getCourseType() == OnlineCourse.COURSE_TYPE_OPT){
					optPassNum++;
				}else{
					reqPassNum++;
				}
            }

			Double learningDuration = 0.0D;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        	// A course without a user-course ID contributes 0 hours but still gets an entry in its
        	// type bucket.
        	if(userCourse != null && userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())){
        		learningDuration = durationMap.get(userCourse.getUserCourseID());
        	}

            if(userCourse.getCourseType() == OnlineCourse.COURSE_TYPE_OPT){
                optLearningHour += learningDuration;
            }else{
                reqLearningHour += learningDuration;
            }

            // Hours per course are rounded half-up to four decimals, so 2.123456 becomes 2.1235.
            // The type totals keep full precision until they are rounded to two decimals below.
            courseLearningHourMap.get(userCourse.getCourseType().toString()).put(userCourse.getCourseID(), BigDecimal.valueOf(learningDuration).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        }


        // The ID list and the per-type hour map are stored as JSON strings nested inside the
        // string-valued progress map.
        classAssesMap.put("passCourseIDs",objectMapper.writeValueAsString(passCourseIDs));
		classAssesMap.put("courseLearningHour",objectMapper.writeValueAsString(courseLearningHourMap));

		classAssesMap.put("reqPassNum",reqPassNum.toString());
		// Totals are rounded half-up to two places and stored as text, so 3.14159 hours is saved
		// as "3.14".
		classAssesMap.put("reqLearningHour",String.valueOf(BigDecimal.valueOf(reqLearningHour).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
		classAssesMap.put("optPassNum",optPassNum.toString());
		classAssesMap.put("optLearningHour",String.valueOf(BigDecimal.valueOf(optLearningHour).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
		
		long time_4 = System.currentTimeMillis();
        logger.error("处理班级学习进度：" + (time_4 - time_3));

		Map<String,String> assesMap = new HashMap<>();

		// Only assessment entries of type 1 become thresholds, keyed by field code; a later entry
		// with the same code replaces an earlier one.
		List<ClassAsses> assesList = classAssesService.getClassAsses(classID);
		assesList.stream().forEach(t->{
			if(t.getAssesType() == 1) {
				assesMap.put(t.getFieldCode(), t.getFieldValue());
			}
		});
        // The learner passes unless a check fails, so a class with no type-1 thresholds, or only
        // unknown field codes, passes everyone. For example, a reqPassNum threshold of "3" with
        // two required courses passed gives false.
        boolean isPass = true;
		for(Object obj : assesMap.keySet()) {
			String key = obj.toString();
			switch (key) {
				case "reqPassNum":
					int reqPassNumInt = Integer.parseInt(classAssesMap.get(obj.toString()));
					String reqPassNumClass = assesMap.get(obj.toString());
					// An empty or null threshold value skips that check.
					if(reqPassNumClass != null && !reqPassNumClass.equals("")) {
						int reqPassNumClassInt = Integer.parseInt(reqPassNumClass);
						if(reqPassNumInt < reqPassNumClassInt) {
							isPass = false;
						}
					}
					break;
				case "optPassNum":
					int optPassNumInt = Integer.parseInt(classAssesMap.get(obj.toString()));
					String optPassNumClass = assesMap.get(obj.toString());
					if(optPassNumClass != null && !optPassNumClass.equals("")) {
						int optPassNumClassInt = Integer.parseInt(optPassNumClass);
						if(optPassNumInt < optPassNumClassInt) {
							isPass = false;
						}
					}
					break;
				case "reqLearningHour":
					double reqLearningHourDouble = Double.parseDouble(classAssesMap.get(obj.toString()));
					String reqLearningHourClass = assesMap.get(obj.toString());
					if(reqLearningHourClass != null && !reqLearningHourClass.equals("")) {
						double reqLearningHourClassDouble = Double.parseDouble(reqLearningHourClass);
						// Hours are compared as the rounded two-place values, and a total equal to
						// the threshold passes.
						if(Double.compare(reqLearningHourDouble,reqLearningHourClassDouble)<0) {
							isPass = false;
						}
					}
					break;
				case "optLearningHour":
					double optLearningHourDouble = Double.parseDouble(classAssesMap.get(obj.toString()));
					String optLearningHourClass = assesMap.get(obj.toString());
					if(optLearningHourClass != null && !optLearningHourClass.equals("")) {
						double optLearningHourClassDouble = Double.parseDouble(optLearningHourClass);
						if(Double.compare(optLearningHourDouble,optLearningHourClassDouble)<0) {
							isPass = false;
						}
					}
					break;
				case "examIsPass":
					String examIsPassClass = assesMap.get("examIsPass");
					if(examIsPassClass != null && !examIsPassClass.equals("")) {
						int examIsPassClassInt = Integer.parseInt(examIsPassClass);
						// The exam check applies only when the class sets examIsPass to 1. The
						// learner's examIsPass comes from the progress already stored, not from
						// this recomputation, and it must be "1".
						if(examIsPassClassInt == 1) {
							String examIsPass = classAssesMap.get("examIsPass");
							if(!examIsPass.equals("1")) {
								isPass = false;
							}
						}
					}
					break;
				default:
					break;
			}
		}

        // A new ClassUser carrying only the ID, the pass flag and the progress is sent to the
        // update; 1 means passed and 2 means not passed.
        ClassUser classUser = new ClassUser();
		classUser.setClassUserID(classUserID);
        if(isPass) {
			classUser.setIsPass(1);
		}else{
			classUser.setIsPass(2);
		}
		String writeValueAsString = objectMapper.writeValueAsString(classAssesMap);
		classUser.setAssessmentProgress(writeValueAsString);
        classUserService.updateClassUser(classUser);
		long time_5 = System.currentTimeMillis();

		logger.error("更新班级考核进度：" + (time_5 - time_4));

		// The saved JSON is returned, and onReceive ignores it.
		return writeValueAsString;

    }
}
