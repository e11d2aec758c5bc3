/*
 * Manages users' course enrolment records and prepares them for display by combining the local DAO
 * with remote course, user, file, category and exam clients. Saving and enrolling first look for
 * an existing record and update it, otherwise insert one whose source type is 2 when a source ID
 * is given and 1 when it is not. The personal and class course listings recompute each record's
 * progress from summed courseware learning time and write back any record whose stored progress
 * differs. The playback methods fetch the courseware, replace standard types 2 and 3 with their
 * linked mobile courseware for mobile clients, and let the first CwPlayService that supports the
 * type build the file model. Learning events with a positive time add that time to a per-user,
 * per-course and per-year total.
 */
package com.belvefen.pd.elearning.course.usercourse.service.impl;

import com.belvefen.pd.elearning.course.client.basic.BasicFeignClient;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.course.CourseTeacherModel;
import com.belvefen.pd.elearning.course.client.course.CourseTeacherResultModel;
import com.belvefen.pd.elearning.course.client.course.CoursewareResultModel;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.file.FileInfoFeignClient;
import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.client.file.FileResultModel;
import com.belvefen.pd.elearning.course.client.user.TeacherModel;
import com.belvefen.pd.elearning.course.client.user.TeacherResultModel;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.coursewareexam.dao.CoursewareExamDao;
import com.belvefen.pd.elearning.course.cwplay.service.CwPlayService;
import com.belvefen.pd.elearning.course.event.LearningEvent;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear;
import com.belvefen.pd.elearning.course.usercourse.dao.UserCourseDao;
import com.belvefen.pd.elearning.course.usercourse.service.CourseClass;
import com.belvefen.pd.elearning.course.usercourse.service.CouseClassQuery;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningQueryModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningResultModel;
import com.belvefen.pd.elearning.course.utils.UserCourseProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserCourseServieImpl implements UserCourseService {

	/**
	 * Used only to warn when a stored course progress differs from the recomputed one in the two
	 * progress listings.
	 */
	Log logger = LogFactory.getLog(UserCourseServieImpl.class);
	@Autowired
	private UserCourseDao userCourseDao;

	@Autowired
	private CourseFeignClient courseFeignClient;

	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	private FileInfoFeignClient fileFeignClient;

	@Autowired
	private UserLearningDetailService userLearningDetailService;

	@Autowired
	private BasicFeignClient basicFeignClient;//basicService

	/**
	 * Spring injects every CwPlayService bean here; the playback methods stop at the first one
	 * whose supports() accepts the courseware type, so list order decides between overlapping
	 * players.
	 */
	@Autowired
	private List<CwPlayService> cwPlayServiceList;

	@Autowired
	private UserCourseProperties userCourseProperties;

	@Autowired
	private AmqpTemplate amqpTemplate;

	/**
	 * Maps a course to its linked exam IDs, so that enrolment can register the user as an examinee
	 * on each exam.
	 */
	@Autowired
	private CoursewareExamDao coursewareExamDao;

	@Autowired
	private ExamFeignClient examFeignClient;


	/**
	 * Updates when a stored record matches the given ID, otherwise inserts; the update path keeps
	 * the stored source type unless the caller's object carries one.
	 */
	@Override
	public void saveUserCourse(UserCourse userCourse) {
		if (userCourse.getUserCourseID() != null && !"".equals(userCourse.getUserCourseID())) {
			UserCourse dbUserCourse = getUserCourse(userCourse.getUserCourseID());
			if (dbUserCourse != null) {
				// Spring's copyProperties copies every readable property, nulls included, so null
				// fields on the incoming object overwrite stored values; only the key is excluded.
				BeanUtils.copyProperties(userCourse, dbUserCourse, new String[]{"userCourseID"});
				userCourseDao.updateUserCourse(dbUserCourse);
				return;
			}
		}
		// Reached for new records and for IDs with no stored match; a non-empty source ID marks
		// the record as type 2, and anything else makes it type 1.
		if(userCourse.getSourceID()!=null && !userCourse.getSourceID().equals("")) {
			userCourse.setSourceType(2);
		}else {
			userCourse.setSourceType(1);
		}
		userCourseDao.addUserCourse(userCourse);
	}

	@Override
	public void deleteUserCourse(String[] userCourseIDs) {
		userCourseDao.deleteUserCourse(userCourseIDs);
	}

	@Override
	public UserCourse getUserCourse(String userCourseID) {
		return userCourseDao.getUserCourse(userCourseID);
	}

	@Override
	public List<UserCourse> listUserCourse(UserCourseQuery userCourseQuery) {
		return userCourseDao.listUserCourse(userCourseQuery);
	}

	@Override
	public List<PcUserCourse> listPcUserCourse(PcUserCourseQuery userCourseQuery) {

		Integer queryHasChild = userCourseQuery.getSearchHasChild();
		String categoryID = userCourseQuery.getSearchCategoryID();
		// Child-category expansion only happens when searchHasChild is exactly 1 and a category ID
		// is present.
		if( queryHasChild!=null && queryHasChild == 1 ){//查询课程包含子类
			if(categoryID!=null&&!"".equals(categoryID)) {
				List<String> data = basicFeignClient.getChildCategoryID(categoryID).getData();
				if(data != null && !data.isEmpty()) {
					// An empty or null child list leaves searchCategoryIDs unset, so the query
					// runs with just the single category ID.
					userCourseQuery.setSearchCategoryIDs(data.toArray(new String[data.size()]));
				}
			}
		}
		// 查询课程列表
		List<PcUserCourse> listPcUserCourse = userCourseDao.listPcUserCourse(userCourseQuery);
		// Returning early keeps the teacher lookup from sending an empty course ID array to the
		// remote course service.
		if (listPcUserCourse.isEmpty()) {
			return listPcUserCourse;
		}
		List<String> courseIDs = new ArrayList<String>();
		for (PcUserCourse ucourse : listPcUserCourse) {
			Double evalScore = ucourse.getEvalScore();
			if (evalScore == null) {
				// Courses without a rating get 0.0 here, before any early return, so every
				// returned row has a non-null score.
				ucourse.setEvalScore(0.0);
			}
			courseIDs.add(ucourse.getCourseID());
		}
		CourseTeacherResultModel result = courseFeignClient.listCourseTeacher(courseIDs.toArray(new String[courseIDs.size()]));
		List<CourseTeacherModel> ctList = result.getData();
		// The set merges teachers shared by several courses, e.g. A with [t1,t2] and B with [t2]
		// yields {t1,t2}, so each teacher is requested once.
		Set<String> teacherSet = new HashSet<String>();
		for (CourseTeacherModel model : ctList) {
			if (model != null) {
				List<String> tIDs = model.getTeacherIDs();
				teacherSet.addAll(tIDs);
			}
		}
		List<String> teacherList = new ArrayList<String>(teacherSet);
		if (teacherList.isEmpty()) {
			// With no teachers linked, the courses come back with their default scores and no
			// teacher data, and the user service is not called.
			return listPcUserCourse;
		}
		TeacherResultModel resultModel = userFeignClient.listTeacher(teacherList.toArray(new String[teacherList.size()]));
		List<TeacherModel> teachers = resultModel.getData();

		// Each course-teacher link collects the fetched teachers whose sysIdentityId is in its ID
		// list, adding them to the list returned by getTeachers().
		for (CourseTeacherModel ct : ctList) {
			List<String> teacherIDs = ct.getTeacherIDs();
			if (teachers != null) {
				for (TeacherModel t : teachers) {
					if ( teacherIDs.contains( t.getSysIdentityId() ) ) {
						ct.getTeachers().add(t);
					}
				}
			}
		}

		// Matches by course ID; if several links share one course ID, the last one's teacher list
		// wins, and courses with no link keep their loaded teachers.
		for (PcUserCourse uc : listPcUserCourse) {
			String courseID = uc.getCourseID();
			for (CourseTeacherModel ct : ctList) {
				if (courseID.equals(ct.getCourseID())) {
					uc.setTeachers( ct.getTeachers() );
				}
			}
		}

		return listPcUserCourse;
	}

	/**
	 * For each category key, counts courses over its child IDs plus the key itself, e.g. {"A":
	 * ["A1","A2"]} counts [A1,A2,A] under "A".
	 */
	@Override
	public Map<String, Integer> listCourseNum(Map<String, List<String>> categoryMap) {

		Map<String, Integer> courseNumMap = new HashMap<String, Integer>();
		for (Map.Entry<String, List<String>> map : categoryMap.entrySet()) {
			List<String> ids = map.getValue();
			// Adds to the caller's list, so each value list must be mutable and grows by one entry
			// on each call.
			ids.add(map.getKey());
			courseNumMap.put(map.getKey(), userCourseDao.listCourseNum(ids.toArray(new String[ids.size()])));
		}
		return courseNumMap;
	}

	@Override
	public List<UserCourse> getUserCourseTotalDuration(String[] userCourseIDs) {
		return userCourseDao.getUserCourseTotalDuration(userCourseIDs);
	}

	/**
	 * Recomputes progress as summed courseware learning time divided by course duration, rounded
	 * half-up to two places and capped at 1. For example, 450 over 600 gives 0.75, and 650 over
	 * 600 gives 1.08, which is capped to 1 with the duration set to 600.
	 */
	@Override
	public List<PcUserCourse> listMyCourse(PcUserCourseQuery userCourseQuery) {
		List<PcUserCourse> myCourseList = userCourseDao.listMyCourse(userCourseQuery);
        // 计算实际的课程进度
		if (myCourseList != null && !myCourseList.isEmpty()) {
			List<String> userCourseIDList = myCourseList.stream().map(c -> c.getUserCourseID())
					.collect(Collectors.toList());
			// One batched DAO call covers all listed records rather than a call per course.
			List<UserCourse> ucTotalList = userCourseDao
					.getUserCourseTotalDuration(userCourseIDList.toArray(new String[0]));
			myCourseList.forEach(c -> {
				// Sums every total row for this record, giving 0 when none match, which produces
				// progress 0.
				double userCwLearningDuration = ucTotalList.stream()
						.filter(uc -> c.getUserCourseID().contentEquals(uc.getUserCourseID()))
						.mapToDouble(uc -> uc.getTotalLearningDuration()).sum();
				double courseDuration = c.getCourseDuration() == null ? 0d : c.getCourseDuration();
				// Courses with a null or zero duration skip the recomputation and are returned
				// with their stored progress unchanged.
				if (courseDuration > 0) {
					// The double quotient is converted exactly and then rounded, so 2/3 becomes
					// 0.67.
					double actualProgress = new BigDecimal(
							userCwLearningDuration / c.getCourseDuration()).setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
					// The long conversion drops the fraction, so 450.9 seconds are stored as 450.
					Long learningDuration = new Double(userCwLearningDuration).longValue();
                    if(actualProgress>1){
                        actualProgress = 1d;
                        learningDuration = c.getCourseDuration();//如果大于课程总时长时，userCourse的累计课程时长即为 视频总时长
                    }
					// A null stored progress counts as 0, so any positive actual progress triggers
					// a write.
					if(c.getLearningProgress()==null){//默认值为0
						c.setLearningProgress(0d);
					}
					double courseProgress = c.getLearningProgress();
					// Any exact difference, even in rounding, logs a warning and persists the
					// recomputed duration and progress.
					if (actualProgress != courseProgress) {
						logger.warn(">>> userCourseProgress <> userCourseWareProgress, userCourseID:"
								+ c.getUserCourseID() + ", courseProgress=" + courseProgress + ", actualProgress="
								+ actualProgress);

						userCourseDao.updateUserCourseProgress(c.getUserCourseID(),learningDuration, actualProgress);
					}
					// The returned row always shows the recomputed progress, whether or not a
					// write happened.
					c.setLearningProgress(actualProgress);
				}
			});
		}
		return myCourseList;
	}

	/**
	 * Works like listMyCourse, but only for class-sourced records and only for rows that have a
	 * user course ID.
	 */
	@Override
	public List<PcUserCourse> listClassCourse(PcUserCourseQuery userCourseQuery) {
		// Overwrites any source type the caller set, so this listing only covers type 2 records.
		userCourseQuery.setSearchSourceType(2);
		List<PcUserCourse> myCourseList = userCourseDao.listClassCourse(userCourseQuery);
        // 计算实际的课程进度
		if (myCourseList != null && !myCourseList.isEmpty()) {
			List<String> userCourseIDList = myCourseList.stream().map(c -> c.getUserCourseID())
					.collect(Collectors.toList());
			List<UserCourse> ucTotalList = userCourseDao
					.getUserCourseTotalDuration(userCourseIDList.toArray(new String[0]));
			
			
			
			myCourseList.forEach(c -> {
				// Rows without a user course ID are returned as loaded, with no progress
				// recomputation.
				if(c.getUserCourseID() != null) {
					double userCwLearningDuration = ucTotalList.stream()
							.filter(uc -> c.getUserCourseID().contentEquals(uc.getUserCourseID()))
							.mapToDouble(uc -> uc.getTotalLearningDuration()).sum();
					double courseDuration = c.getCourseDuration() == null ? 0d : c.getCourseDuration();
					if (courseDuration > 0) {
						double actualProgress = new BigDecimal(
								userCwLearningDuration / c.getCourseDuration()).setScale(2, BigDecimal.ROUND_HALF_UP)
										.doubleValue();
						Long learningDuration = new Double(userCwLearningDuration).longValue();
	                    if(actualProgress>1){
	                        actualProgress = 1d;
	                        learningDuration = c.getCourseDuration();//如果大于课程总时长时，userCourse的累计课程时长即为 视频总时长
	                    }
						if(c.getLearningProgress()==null){//默认值为0
							c.setLearningProgress(0d);
						}
						double courseProgress = c.getLearningProgress();
						if (actualProgress != courseProgress) {
							logger.warn(">>> userCourseProgress <> userCourseWareProgress, userCourseID:"
									+ c.getUserCourseID() + ", courseProgress=" + courseProgress + ", actualProgress="
									+ actualProgress);
	
							userCourseDao.updateUserCourseProgress(c.getUserCourseID(),learningDuration, actualProgress);
						}
						c.setLearningProgress(actualProgress);
					}
				}				
			});
		}
		return myCourseList;
	}

	@Override
	public List<PcUserCourse> listUserCourseTotalDuration(PcUserCourseQuery userCourseQuery) {
		return userCourseDao.listUserCourseTotalDuration(userCourseQuery);
	}

	@Override
	public UserCourse addUserCourse(String courseID, String userID, String userName) {
		// Passing a null source ID makes the enrolment a type 1 record.
		return addUserCourse(courseID, userID,userName,null);
	}
	
	@Override
	public UserCourse addUserCourse(String courseID, String userID, String userName,String sourceID) {
		// The initial 0 is always replaced: 2 with a non-empty source ID, 1 otherwise.
		Integer sourceType=0;
		if(sourceID!=null&&!sourceID.equals("")) {
			sourceType=2;
		}else {
			sourceType=1;
		}
		// Existing enrolments are matched by user, course, source type and source ID together.
		String userCourseID = userCourseDao.getUserCourseID(userID,courseID,sourceType,sourceID);
		UserCourse userCourse = new UserCourse();
		if (userCourseID != null && !"".equals(userCourseID)) {
			userCourse.setUserCourseID(userCourseID);
			userCourse.setState(1);
			// Re-enrolment sends an object holding only the ID and state 1, and the returned
			// object carries just those two values.
			userCourseDao.updateUserCourse(userCourse);
		} else {
			userCourse.setJoinDate(new Date());
			userCourse.setState(1);
			userCourse.setUserID(userID);
			userCourse.setCourseID(courseID);
			userCourse.setLearningProgress(0d);
			userCourse.setUserName(userName);
			userCourse.setSourceID(sourceID);
			userCourse.setSourceType(sourceType);			
			userCourseDao.addUserCourse(userCourse);
		}
		// 同时加入课程关联考试的考生
		List<String> examIds = coursewareExamDao.getExamIDByCourseID(userCourse.getCourseID());
		for(String examId:examIds){
			examFeignClient.addCourseExaminee(examId,userID);
		}
		return userCourse;
	}

	@Override
	public FileModel getPlayInfo(String courseID, String coursewareID, String userID, String client) {
		// Delegates with a null source ID for the resume-position lookup.
		return getPlayInfo(courseID, coursewareID, userID, client,null);
	}
	
	@Override
	public FileModel getPlayInfo(String courseID, String coursewareID, String userID, String client,String sourceID) {
		FileModel fileInfo = new FileModel();
		CoursewareResultModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID);
		CoursewareModel courseware = coursewareModel.getData();
		// equalsIgnoreCase returns false for a null client, so a missing client is treated as
		// non-mobile.
		if ("mobile".equalsIgnoreCase(client)) {
			Integer coursewareType = courseware.getCoursewareType();
			boolean standardCW = coursewareType != null && (coursewareType == 2 || coursewareType == 3);
			if (standardCW) {
				String linkCoursewareID = courseware.getLinkCoursewareID();
				if (linkCoursewareID == null || "".equals(linkCoursewareID)) {
					// Mobile playback of a type 2 or 3 courseware requires a linked courseware,
					// and the request fails without one.
					throw new RuntimeException("该课件没有关联移动端课件");
				}
				// From here on the linked courseware supplies the player and the type, name and
				// link fields.
				courseware = courseFeignClient.getCoursewareModel(linkCoursewareID).getData();
			}
		}
		// When no player supports the type, fileInfo stays the empty model created above and only
		// gets the courseware fields.
		for (CwPlayService playService : cwPlayServiceList) {
			if (playService.supports(courseware.getCoursewareType())) {
				fileInfo = playService.getCwPlayer(courseware, userID);
				break;
			}
		}
		fileInfo.setCoursewareType(courseware.getCoursewareType());
		fileInfo.setCoursewareName(courseware.getCoursewareName());
		fileInfo.setCompatibleIe7(courseware.getCompatibleIe7());
		fileInfo.setLinkCoursewareID(courseware.getLinkCoursewareID());
		if (userID != null && !"".equals(userID)) {
			// The resume position is looked up under the requested courseware ID, not the linked
			// mobile one.
			long lastPlayLength = userLearningDetailService.getLastPlayLength(userID, courseID, coursewareID,sourceID);
			fileInfo.setLastPlayLength(lastPlayLength);
		}
		
		return fileInfo;
	}
	
	/**
	 * Resolves playback like getPlayInfo but without a user: the player gets a null user ID and no
	 * resume position is set.
	 */
	@Override
	public FileModel getOpenPlayInfo(String courseID, String coursewareID, String client,String sourceID) {
		FileModel fileInfo = new FileModel();
		CoursewareResultModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID);
		CoursewareModel courseware = coursewareModel.getData();
		if ("mobile".equalsIgnoreCase(client)) {
			Integer coursewareType = courseware.getCoursewareType();
			boolean standardCW = coursewareType != null && (coursewareType == 2 || coursewareType == 3);
			if (standardCW) {
				String linkCoursewareID = courseware.getLinkCoursewareID();
				if (linkCoursewareID == null || "".equals(linkCoursewareID)) {
					throw new RuntimeException("该课件没有关联移动端课件");
				}
				courseware = courseFeignClient.getCoursewareModel(linkCoursewareID).getData();
			}
		}
		for (CwPlayService playService : cwPlayServiceList) {
			if (playService.supports(courseware.getCoursewareType())) {
				fileInfo = playService.getCwPlayer(courseware, null);
				break;
			}
		}
		fileInfo.setCoursewareType(courseware.getCoursewareType());
		fileInfo.setCoursewareName(courseware.getCoursewareName());
		fileInfo.setCompatibleIe7(courseware.getCompatibleIe7());
		fileInfo.setLinkCoursewareID(courseware.getLinkCoursewareID());
		
		return fileInfo;
	}

	/**
	 * Unlike getPlayInfo, this does no mobile substitution and returns null when the courseware
	 * has no storage location. When no player matches, it falls back to the file service.
	 */
	@Override
	public FileModel getFileInfo(String courseID, String coursewareID, String userID) {
		CoursewareResultModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID);
		CoursewareModel courseware = coursewareModel.getData();
		String sourceLocation = courseware.getSourceLocation(); // 课件资源表中服务器存储地址字段
		if (sourceLocation == null || "".equals(sourceLocation)) { // 如果服务器存储地址字段为空，返回null
			return null;
		}
		// Starting at null lets the fallback below detect that no player matched.
		FileModel fileInfo = null;
		
		for (CwPlayService playService : cwPlayServiceList) {
			if (playService.supports(courseware.getCoursewareType())) {
				fileInfo = playService.getCwPlayer(courseware, userID);
				break;
			}
		}
		// 没有支持的播放服务时，去文件服务查找文件信息
		if (fileInfo == null) {
			// The file service is queried by the courseware's storage location with an empty first
			// argument.
			FileResultModel data = fileFeignClient.getFileInfo("", courseware.getSourceLocation());
			fileInfo = data.getData();
		}
		fileInfo.setCoursewareType(courseware.getCoursewareType());
		fileInfo.setCoursewareName(courseware.getCoursewareName());
		fileInfo.setCompatibleIe7(courseware.getCompatibleIe7());
		fileInfo.setLinkCoursewareID(courseware.getLinkCoursewareID());
		// 去学习明细查找上次播放位置（没有就不查，直接返回fileInfo）
		if (userID != null && !"".equals(userID)) {
			// 先去查询userCourseID
			UserCourseQuery userCourseQuery = new UserCourseQuery();
			userCourseQuery.setSearchUserID(userID);
			userCourseQuery.setSearchCourseID(courseID);
			// The query does not filter by source, so a user with several records for this course
			// gets the resume position from whichever record the DAO returns first.
			List<UserCourse> listUserCourse = userCourseDao.listUserCourse(userCourseQuery);
			if (listUserCourse.isEmpty()) {
				return fileInfo;
			}
			String userCourseID = listUserCourse.get(0).getUserCourseID();
			// 再根据userCourseID、coursewareID查询学习明细
			UserLearningDetailQuery<UserLearningDetail> userLearningDetailQuery = new UserLearningDetailQuery<UserLearningDetail>();
			userLearningDetailQuery.setQueryUserCourseID(userCourseID);
			userLearningDetailQuery.setQueryCoursewareID(coursewareID);
			List<UserLearningDetail> listUserLearningDetail = userLearningDetailService
					.listUserLearningDetail(userLearningDetailQuery);
			if (listUserLearningDetail.isEmpty()) {
				return fileInfo;
			}
			// 取上次播放位置
			Long lastPlayLength = listUserLearningDetail.get(0).getLastPlayLength();
			// 然后再写进fileInfo中去
			fileInfo.setLastPlayLength(lastPlayLength);
			return fileInfo;
		}

		return fileInfo;
	}

	@Override
	public List<PcUserCourse> listUserInfo(String[] ids, String userID) {
		// The default overload covers type 1 records, the ones without a source.
		return this.listUserInfo(ids, userID, 1);
	}

	@Override
	public List<PcUserCourse> listUserInfo(String[] ids, String userID,Integer sourceType) {
		return userCourseDao.listUserInfo(ids, userID,sourceType);
	}

	@Override
	public List<PcUserCourse> listClassUserInfo(String[] ids, String userID, String sourceID) {
		return userCourseDao.listClassUserInfo(ids, userID, sourceID);
	}

	@Override
	public List<PcUserCourse> listSelectCourseRanking() {
		return userCourseDao.listSelectCourseRanking();
	}

	@Override
	public List<PcUserCourse> listSelectCourseRankingNew() {
		return userCourseDao.listSelectCourseRankingNew();
	}

	@Override
	public void asyncSendLearningNotice(LearningEvent event) {
		// Events with a null or non-positive learning time change nothing.
		if (event.getCurrentLearnTime() != null && event.getCurrentLearnTime() > 0) {
			// The year comes from the server clock in the default time zone when the event is
			// handled, not from any time on the event.
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			UserLearningYear uly = userLearningDetailService.getUserLearningYear(event.getUserID(), event.getCourseID(),
					year,event.getSourceID());
			if (uly != null) {
				// Adds to the existing yearly total, e.g. a stored 300 plus an event of 120 stores
				// 420.
				uly.setLearningDuration(uly.getLearningDuration() + event.getCurrentLearnTime());
				userLearningDetailService.updateUserLearningYear(uly);
			} else {
				UserLearningYear userLearningYear = new UserLearningYear();
				userLearningYear.setLearningDuration(event.getCurrentLearnTime());
				userLearningYear.setUserID(event.getUserID());
				userLearningYear.setCourseID(event.getCourseID());
				userLearningYear.setYear(year);
				userLearningYear.setSourceID(event.getSourceID());
				userLearningDetailService.addUserLearningYear(userLearningYear);
			}
		}
	}

	@Override
	public List<String> getCourseIDsByHot() {
		return userCourseDao.getCourseIDsByHot();
	}

	@Override
	public List<UserCourseLearningResultModel> listTotalUserLearning(UserCourseLearningQueryModel queryModel) {
		// A missing or empty user list both reach the DAO as null.
		if(queryModel.getUserIDs()==null || queryModel.getUserIDs().isEmpty()) {
			queryModel.setUserIDs(null);
		}
		return userCourseDao.listTotalUserLearning(queryModel);
	}
	
	@Override
	public void updateUserCourseProgress(String userCourseID,Long learningDuration, Double progress) {
		userCourseDao.updateUserCourseProgress(userCourseID,learningDuration,progress);
	}
	
	@Override
	public String getUserCourseID(String userID,String courseID,Integer sourceType) {
		// Delegates with a null source ID to the four-argument lookup.
		return getUserCourseID(userID,courseID,sourceType,null);
	}
	
	@Override
	public String getUserCourseID(String userID,String courseID,Integer sourceType,String sourceID) {
		return userCourseDao.getUserCourseID(userID,courseID,sourceType,sourceID);
	}

	@Override
	public List<UserCourse> listUserCoursePassNum(String[] userIDs, Integer courseType, Date startDate, Date endDate) {
		return userCourseDao.listUserCoursePassNum(userIDs, courseType, startDate, endDate);
	}

	@Override
	public List<UserCourse> getUserCourseLearnHour(String[] userIDs, Integer courseType, Date startDate, Date endDate) {
		return userCourseDao.getUserCourseLearnHour(userIDs, courseType, startDate, endDate);
	}

	@Override
	public List<CourseClass> listCourseClass(CouseClassQuery query) {
		List<CourseClass> courseClasses = userCourseDao.listCourseClass(query);
		courseClasses.stream().forEach(item->{
			// Only type 3 items are recomputed; their hours and duration are reset to 0 and
			// rebuilt from the class's course rows, while other types are returned as loaded.
			if(3==item.getCourseType().intValue()) {
				item.setLearningHour(0d);
				item.setDuration(0d);
				List<Map<String, Object>> courses = userCourseDao.getCourseIDsByClassID(item.getId());
				if(courses!=null&&!courses.isEmpty()) {
					// The course count is the number of rows returned, including rows whose hour
					// or duration values are null.
					item.setCourseNum(courses.size());
					courses.stream().forEach(course->{
						Object courseLearningHour = course.get("courseLearningHour");
						if(courseLearningHour!=null) {
							// Parsing through toString accepts any numeric or text value the row
							// map holds, e.g. rows with hours 1.5 and 2 give 3.5; non-numeric text
							// throws NumberFormatException.
							item.setLearningHour(item.getLearningHour()+Double.valueOf(courseLearningHour.toString()));
						}
						Object courseDuration = course.get("courseDuration");
						if(courseDuration!=null) {
							item.setDuration(item.getDuration()+Double.valueOf(courseDuration.toString()));
						}
					});
				}else {
					item.setCourseNum(0);
				}
			}
		});
		return courseClasses;
	}

	/**
	 * Splits each comma-separated label string and keeps the distinct pieces in first-seen order,
	 * e.g. ["a,b","b,c"] gives [a,b,c].
	 */
	@Override
	public List<String> listCourseLabel() {
		List<String> courseLabel = userCourseDao.listCourseLabel();
		List<String> result=new ArrayList<>();
		courseLabel.stream().forEach(item->{
			// Pieces are not trimmed, so "a, b" yields "a" and " b" as separate labels.
			String[] split = item.split(",");
			for(String s:split) {
				// The contains check scans the result list for each piece, so the time grows with
				// the square of the number of distinct labels.
				if(!result.contains(s)) {
					result.add(s);
				}
			}
		});
		return result;
	}

}
