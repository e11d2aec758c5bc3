/*
 * Implements the learning-detail service by combining rows from the local DAO with user and
 * organisation data fetched through the user Feign client, courseware from the course client, and
 * course evaluations. Save, delete, get, topic listing, last play length and the yearly learning
 * methods mostly hand their work to the DAO with little or no change. The course list, course
 * detail and ranking methods first load their rows from the DAO, then collect the user IDs from
 * those rows. They fetch the related data in batches or one row at a time and write it back onto
 * the same model objects. The yearly-learning methods turn DAO rows into maps keyed by year,
 * course, source or user.
 */
package com.belvefen.pd.elearning.course.learningdetail.service.impl;

import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.user.Account;
import com.belvefen.pd.elearning.course.client.user.OrgUser;
import com.belvefen.pd.elearning.course.client.user.OrgUserModel;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserQuery;
import com.belvefen.pd.elearning.course.learningdetail.dao.UserLearningDetailDao;
import com.belvefen.pd.elearning.course.learningdetail.service.UserCountSummary;
import com.belvefen.pd.elearning.course.learningdetail.service.UserCourseSummary;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear;
import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserCourseModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;
import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluate;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateQuery;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserLearningDetailServieImpl implements UserLearningDetailService{
	
	@Autowired
	private UserLearningDetailDao userLearningDetailDao;
	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	private CourseFeignClient courseFeignClient;
	@Autowired
	private CourseEvaluateService courseEvaluateService;
	/**
	 * Converts raw learning time into the hour values shown in the ranking and returned by the
	 * per-class map.
	 */
	@Autowired
	private TransitionHourRuleService transitionHourRuleService;
	



	/**
	 * Works as an upsert. When the ID is non-empty and a stored row exists, the incoming values
	 * are copied onto that row and it is updated. Otherwise, including when an ID is given but no
	 * row is found, the object is inserted as it is.
	 */
	@Override
	public void saveUserLearningDetail(UserLearningDetail userLearningDetail) {
		if(userLearningDetail.getUserLearningDetailID() != null && !"".equals(userLearningDetail.getUserLearningDetailID())){
			UserLearningDetail dbUserLearningDetail = getUserLearningDetail(userLearningDetail.getUserLearningDetailID());
			if(dbUserLearningDetail != null){
				// Spring's copyProperties also copies null values, so any null on the incoming
				// object overwrites the stored value. The ID is excluded so the stored row keeps
				// its own key.
				BeanUtils.copyProperties(userLearningDetail, dbUserLearningDetail, new String[] {"userLearningDetailID"});
				userLearningDetailDao.updateUserLearningDetail(dbUserLearningDetail);
				return;
			}
		}
		userLearningDetailDao.addUserLearningDetail(userLearningDetail);
	}

	@Override
	public void deleteUserLearningDetail(String[] userLearningDetailIDs) {		
		userLearningDetailDao.deleteUserLearningDetail(userLearningDetailIDs);
	}

	@Override
	public UserLearningDetail getUserLearningDetail(String userLearningDetailID) {
		
		return userLearningDetailDao.getUserLearningDetail(userLearningDetailID);
	}

	@Override
	public List<UserLearningDetail> listUserLearningDetail(UserLearningDetailQuery userLearningDetailQuery) {
		// Without a user-course ID the DAO is never queried, so a null or unfiltered query returns
		// an empty list instead of every detail row.
		if(userLearningDetailQuery == null || userLearningDetailQuery.getQueryUserCourseID() == null
				|| "".equals(userLearningDetailQuery.getQueryUserCourseID())){
			return Collections.emptyList();
		}
		return userLearningDetailDao.listUserLearningDetail(userLearningDetailQuery);
	}

	@Override
	public List<UserCourseModel> listUserCourseList(UserLearningDetailQuery<UserCourseModel> query) {
		// A single login name or a list of names is first turned into user IDs, so the DAO filters
		// by ID rather than by name.
		if((query.getQueryLoginName() != null && !"".equals(query.getQueryLoginName())) ||
				(query.getQueryLoginNames() != null && query.getQueryLoginNames().length != 0)) {
			String[] userIDs = this.listByUserName(query.getQueryLoginName(), query.getQueryLoginNames());
			query.setQueryUserIDs(userIDs);
		}
		List<UserCourseModel> listUserCourseList = userLearningDetailDao.listUserCourseList(query);
		
		// The IDs come from the rows on this page, so each remote client and count query below
		// runs once for the whole batch rather than once per row.
		String[] ids = listUserCourseList.stream().map(UserCourseModel::getUserID).toArray(String[]::new);
		if(ids.length > 0) {
	        UserQuery userQuery = new UserQuery();
	        userQuery.setSearchUserIds(ids);
	        userQuery.setPageSize(-1);
	        userQuery.setSearchScopeCode(query.getQueryScopeCode());
	        List<OrgUser> userList = userFeignClient.getOrgUser(userQuery).getData();
	        List<OrgUserModel> orgUsers = userFeignClient.listOrgUser(ids).getData();
	        
	        List<UserCountSummary> commentCountList = userLearningDetailDao.countCourseComment(ids);
	        List<UserCountSummary> noteCountList = userLearningDetailDao.countCourseNote(ids);
	        List<UserCourseSummary> courseCountList = userLearningDetailDao.getUserCourseSummary(ids);
	        listUserCourseList.stream().forEach(item -> {
	        	String userID = item.getUserID();
	        	// Either remote result may be null, in which case that field is left untouched.
	        	// Users without an account get the user name of an empty Account.
	        	if(userList != null) {
		        	Optional<Account> findFirst = userList.stream().filter(u -> userID.equals(u.getUserId())).map(OrgUser::getAccount).filter(Objects::nonNull).findFirst();
	        		Account orElse = findFirst.orElse(new Account());
	        		item.setLoginName(orElse.getUserName());
	        	}
	        	if(orgUsers != null) {
	        		Optional<String> deptName = orgUsers.stream().filter(ou -> userID.equals(ou.getUserID())).map(OrgUserModel::getDeptName).filter(Objects::nonNull).findFirst();
	        		// A missing department or organisation becomes an empty string rather than
	        		// null.
	        		item.setDeptName(deptName.orElse(""));
	        	}
	        	if(orgUsers != null) {
	        		Optional<String> organizationName = orgUsers.stream().filter(ou -> userID.equals(ou.getUserID())).map(OrgUserModel::getOrganizationName).filter(Objects::nonNull).findFirst();
	        		item.setOrganizationName(organizationName.orElse(""));
	        	}
	        	// Users with no comment or note rows get the count of a fresh UserCountSummary
	        	// built for that user.
	        	item.setCommentCount(commentCountList.stream().filter(c -> userID.equals(c.getUserID())).findFirst().orElse(new UserCountSummary(userID)).getCount());
	        	item.setNoteCount(noteCountList.stream().filter(c -> userID.equals(c.getUserID())).findFirst().orElse(new UserCountSummary(userID)).getCount());
                // Course type 2 is passed as the first summary and type 1 as the second. For
                // example, a user with only type-1 rows gets an empty type-2 summary, so
                // calculateCount always receives two objects.
                UserCourseSummary reqSummary = courseCountList.stream().filter(c -> userID.equals(c.getUserID()) && c.getCourseType() == 2).findFirst().orElse(new UserCourseSummary(userID,2));
                UserCourseSummary unreqSummary = courseCountList.stream().filter(c -> userID.equals(c.getUserID()) && c.getCourseType() == 1).findFirst().orElse(new UserCourseSummary(userID,1));
                item.calculateCount(reqSummary,unreqSummary);
	        });
		}
		return listUserCourseList;
	}
	
	/**
	 * Resolves user names to IDs through the user client. The result is empty when no user
	 * matches.
	 */
	public String[] listByUserName(String userName, String[] userNames) {
		UserLearningDetailQuery<UserCourseModel> query = new UserLearningDetailQuery<UserCourseModel>();
		query.setPageSize(-1);
		List<UserModel> users = userFeignClient.listUser(null,userName, userNames).getData();
    	return users.stream().map(UserModel::getUserId).toArray(String[]::new);
	}

	@Override
	public List<LearningDetailModel> listUserCourseDetail(UserLearningDetailQuery query) {
		List<LearningDetailModel> userCourseDetail = userLearningDetailDao.listUserCourseDetail(query);
		String[] userIDs = userCourseDetail.stream().map(LearningDetailModel::getUserID).toArray(String[]::new);
		// Exam states are only applied when a map comes back, and each row looks up its state by
		// user ID.
		Map<String,Integer> examStates = getExamState(userIDs);
		if(examStates != null) {
			userCourseDetail.stream().forEach(item -> item.setExamState(examStates.get(item.getUserID())));
		}
		// Runs one evaluation query per detail row. Only the first evaluation's score is used, and
		// rows with no evaluation keep their existing score.
		for(LearningDetailModel detail: userCourseDetail) {
			CourseEvaluateQuery evalQuery = new CourseEvaluateQuery();
			evalQuery.setSearchUserID(detail.getUserID());
			evalQuery.setSearchCourseID(detail.getCourseID());
			List<CourseEvaluate> evalList = courseEvaluateService.listCourseEvaluate(evalQuery);
			if(evalList.size() > 0) {
				Double score = evalList.get(0).getScore();
				detail.setScore(score);
			}
		}
		return userCourseDetail;
	}
	
	public Map<String,Integer> getExamState(String[] userIDs) {
		return null;
	}

	@Override
	public List<UserLearningRankingModel> listUserLearningRanking() {
		// The year is formatted as four-digit text in the JVM's default time zone and is used as
		// the DAO's year filter.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// 查询当前年度排名
		List<UserLearningRankingModel> listUserLearningRanking = userLearningDetailDao.listUserLearningRankingYear(sdf.format(new Date()));
		
		// A null or empty result is returned as it is, which skips all remote lookups.
		if(listUserLearningRanking == null || listUserLearningRanking.isEmpty()) {
			return listUserLearningRanking;
		}
		// 查询前5名
		if(listUserLearningRanking.size() > 5) {
			// Takes the first five rows in the order the DAO returns them. The result is a subList
			// view of the DAO's list, not a copy.
			listUserLearningRanking = listUserLearningRanking.subList(0, 5);
		}
		// 头像、组织部门名称、学习时长
		List<String> userIDs = new ArrayList<String>();
		for(UserLearningRankingModel model: listUserLearningRanking) {
			userIDs.add(model.getUserID());
		}
		// These are the IDs of the top five rows only, so the remote calls fetch at most five
		// users.
		String[] ids = userIDs.toArray(new String[0]);
		List<UserModel> listUser = userFeignClient.listUser(ids,null,null).getData();
		List<OrgUserModel> listOrgUser = userFeignClient.listOrgUser(ids).getData();
		
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		
		for(UserLearningRankingModel model: listUserLearningRanking) {
			String userID = model.getUserID();
			// 头像、真实姓名
			if(listUser != null) {
				// The loop does not stop at the first match, so if the same user appears twice,
				// the last match supplies the head image and name.
				for(UserModel user: listUser) {
					if(userID.equals(user.getUserId())) {
						model.setHeadImg(user.getHeadImg());
						model.setUserName(user.getName());
					}
				}
			}
			// 组织部门名称
			if(listOrgUser != null) {
				for(OrgUserModel orgUser: listOrgUser) {
					if(userID.equals(orgUser.getUserID())) {
						model.setOrgName(orgUser.getOrganizationName());
					}
				}
			}
			// 学习时长展示
			String learnHour = new BigDecimal(transitionHourRuleService.transitionHour(model.getLearnTime().intValue(), null).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			model.setLearnShowTime(learnHour);
		}

		return listUserLearningRanking;
	}
	
	

	@Override
	public LearningDetailModel getLastLearnInfo(String userID) {
		
		// Takes the first row as the last learning record, which depends on the order the DAO
		// returns. It returns null when the user has no rows.
		List<LearningDetailModel> list =  userLearningDetailDao.getLastLearnInfo(userID);
		if(list == null || list.isEmpty()) {
			return null;
		}
		
		LearningDetailModel learningDetailModel = list.get(0);
		String coursewareID = learningDetailModel.getCoursewareID();
		// The courseware is fetched remotely for that one record and attached, so callers get both
		// the detail and its courseware in a single object.
		CoursewareModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID).getData();
		
		learningDetailModel.setCourseware(coursewareModel); 
		return learningDetailModel;
	}

	@Override
	public List<LearningDetailModel> listUserCourseDetailByTopics(@Param("query") UserLearningDetailQuery query) {
		return userLearningDetailDao.listUserCourseDetailByTopics(query);
	}

    @Override
    public long getLastPlayLength(String userID, String courseID, String courseWareID,String sourceID) {
		Long lastPlayLength = userLearningDetailDao.getLastPlayLength(userID,courseID,courseWareID ,sourceID);
    	// A user with no recorded playback gets 0 rather than null, so callers can always use the
    	// value as a starting position.
    	return lastPlayLength == null ? 0 : lastPlayLength;
    }

	@Override
	public void addUserLearningYear(UserLearningYear userLearningYear) {
		userLearningDetailDao.addUserLearningYear(userLearningYear);
	}

	@Override
	public void updateUserLearningYear(UserLearningYear userLearningYear) {
		userLearningDetailDao.updateUserLearningYear(userLearningYear);
	}

	@Override
	public UserLearningYear getUserLearningYear(String userID, String courseID, Integer year,String sourceID) {
		return userLearningDetailDao.getUserLearningYear(userID, courseID, year,sourceID);
	}

	@Override
	public Map<Integer, Long> listUserLearningYear(String userID, Boolean isSource) {
		// Each row becomes a map entry keyed by year. If two rows share a year, the later one
		// overwrites the earlier.
		Map<Integer, Long> learnMap = new HashMap<>();
		List<UserLearningYear> list = userLearningDetailDao.listUserLearningYear(userID, isSource);
		for(UserLearningYear userLearningYear: list) {
			learnMap.put(userLearningYear.getYear(), userLearningYear.getLearningDuration());
		}
		return learnMap;
	}

	@Override
	public Map<String, Long> listUserLearningCourse(String userID, Integer year,String sourceID) {
		// Keys are course IDs, with the learning duration as the value. A duplicate course ID
		// keeps the last row's duration.
		Map<String, Long> learnMap = new HashMap<>();
		List<UserLearningYear> list = userLearningDetailDao.listUserLearningCourse(userID, year,sourceID);
		for(UserLearningYear userLearningYear: list) {
			learnMap.put(userLearningYear.getCourseID(), userLearningYear.getLearningDuration());
		}
		return learnMap;
	}
	
	@Override
	public Map<String, Double> listUserLearningClass(String userID, Integer year) {
		Map<String, Double> learnMap = new HashMap<>();
		List<UserLearningYear> list = userLearningDetailDao.listUserLearningClass(userID, year);
		for(UserLearningYear userLearningYear: list) {
			// Each source's hour value is converted using the year as text. A null year reaches
			// the rule service as the string "null" because of string concatenation.
			learnMap.put(userLearningYear.getSourceID(),transitionHourRuleService.transitionHour(userLearningYear.getHour(),year+"") );
		}
		return learnMap;
	}

	@Override
	public Map<String, Long> listUserLearningCheck(List<String> userIDs, Integer year) {
		// Builds a map from user ID to learning duration for the given users and year. Users with
		// no row are simply absent from the map.
		Map<String, Long> learnMap = new HashMap<>();
		List<UserLearningYear> list = userLearningDetailDao.listUserLearningCheck(userIDs, year);
		for(UserLearningYear userLearningYear: list) {
			learnMap.put(userLearningYear.getUserID(), userLearningYear.getLearningDuration());
		}
		return learnMap;
	}

}
