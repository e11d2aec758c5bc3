/*
 * Answers the course client interface from local services for courseware, user courses, learning
 * details and course collections. Each method builds a query or model, calls one or two of the
 * injected services, wraps the data in a JsonSuccessObject (a JsonQueryObject for collections) and
 * turns it into the method's result type by writing it to JSON and reading it back. The injected
 * services are the only state the methods share. Each conversion gets a fresh ObjectMapper. Any
 * conversion failure is rethrown unchecked as a RuntimeException.
 */
package com.belvefen.pd.elearning.course.vod.client.course.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollection;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionQuery;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionService;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareExt;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.client.FeignListDate;
import com.belvefen.pd.elearning.course.vod.client.course.CollectionCourseResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.course.CoursewareResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.CoursewareSingleResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.LearningDetailResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseResultModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseFeignClientVodImpl implements CourseFeignClientVod {

	@Autowired
	private CoursewareService<?> coursewareService;

	@Autowired
	private UserCourseService userCourseService;

	@Autowired
	private UserLearningDetailService userLearningDetailService;

	@Autowired
	protected CourseCollectionService courseCollectionService;

	/**
	 * A new mapper is built for each call. Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the
	 * wrapper's JSON carry fields the target model does not declare without failing the read.
	 */
	private ObjectMapper getObjectMapper() {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return objectMapper;
	}

	/**
	 * Looks up the courseware models for the given IDs and converts the wrapped list into
	 * CoursewareResultModel. The result made before the try is always replaced by the read value
	 * unless an exception is thrown.
	 */
	@Override
	public CoursewareResultModel listCourseware(String[] coursewareIDs) {
		List<CoursewareModel> coursewareList = coursewareService.listCoursewareWithType(coursewareIDs);
		CoursewareResultModel result = new CoursewareResultModel();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(coursewareList)),CoursewareResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Saves a model with only the VOD courseware ID and the IE7 flag set. How saveCourseware
	 * treats the other, unset fields is up to that service.
	 */
	@Override
	public void updateCourseware(String vodCoursewareID,Integer compatibleIe7) {
		CoursewareModel courseware = new CoursewareModel();
		courseware.setVodCoursewareID(vodCoursewareID);
		courseware.setCompatibleIe7(compatibleIe7);
		coursewareService.saveCourseware(courseware);
	}

	/**
	 * Keeps only the first row listMyCourse returns for the user and course. With no match, the
	 * wrapper carries a null payload and the method still returns a result instead of failing.
	 */
	@Override
	public UserCourseResultModel getUserCourseInfo(String searchUserID, String searchCourseID) {
		PcUserCourseQuery for_findUserCourse = new PcUserCourseQuery();
		for_findUserCourse.setSearchUserID(searchUserID);
		for_findUserCourse.setSearchCourseID(searchCourseID);
		List<PcUserCourse> userCourseList= userCourseService.listMyCourse(for_findUserCourse);
		PcUserCourse pcUserCourse = null;
		if(userCourseList.size()>0){
			pcUserCourse = userCourseList.get(0);
		}
		UserCourseResultModel result = new UserCourseResultModel();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(pcUserCourse)),UserCourseResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Works like getUserCourseInfo, but reads rows through listClassCourse instead of
	 * listMyCourse.
	 */
	@Override
	public UserCourseResultModel getClassCourseInfo(String searchUserID, String searchCourseID) {
		PcUserCourseQuery query = new PcUserCourseQuery();
		query.setSearchUserID(searchUserID);
		query.setSearchCourseID(searchCourseID);
		List<PcUserCourse> userCourseList= userCourseService.listClassCourse(query);
		PcUserCourse pcUserCourse = null;
		if(userCourseList.size()>0){
			pcUserCourse = userCourseList.get(0);
		}
		UserCourseResultModel result = new UserCourseResultModel();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(pcUserCourse)),UserCourseResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Counts the user-course rows for the course that match search state 1, with page size set to
	 * -1. The Integer count becomes the wrapper's payload.
	 */
	@Override
	public Map<String, Object> getCourseUserNum(String courseID) {
		UserCourseQuery query = new UserCourseQuery();
		query.setPageSize(-1);
		query.setSearchCourseID(courseID);
		query.setSearchState(1);
		List<UserCourse> listUserCourse = userCourseService.listUserCourse(query);
		Map<String, Object> result = new HashMap<String, Object>(); 
		try {
			ObjectMapper objectMapper = getObjectMapper();
			// Reading into a Map through a TypeReference keeps whatever keys JsonSuccessObject
			// writes. Callers therefore read the count from the map, not from a typed field.
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(listUserCourse.size())),new TypeReference<Map<String,Object>>(){});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Lists the learning-detail rows of one user course, with page size -1, and converts the
	 * wrapped list into LearningDetailResultModel.
	 */
	@Override
	public LearningDetailResultModel listAllLearnDetail(String queryUserCourseID) {
		UserLearningDetailQuery<UserLearningDetail> query = new UserLearningDetailQuery<UserLearningDetail>();
		query.setQueryUserCourseID(queryUserCourseID);
		query.setPageSize(-1);
		List<UserLearningDetail> userLearningDetailList = userLearningDetailService.listUserLearningDetail(query);
		LearningDetailResultModel result = new LearningDetailResultModel();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(userLearningDetailList)),LearningDetailResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Copies the base Courseware bean into a CoursewareModel. When the extension record exists, it
	 * then overwrites IE7 compatibility, linked courseware ID and location from that record. If no
	 * courseware is found, the model stays null and the result carries a null payload.
	 */
	@Override
	public CoursewareSingleResultModel getCoursewareModel(String id) {
		Courseware courseware = coursewareService.getCourseware(id);
		CoursewareModel model = null;
		if(courseware != null) {
			model = new CoursewareModel();
			BeanUtils.copyProperties(courseware, model);
			// The extension is found by ID together with the courseware's type, so the base record
			// has to be loaded first.
			CoursewareExt coursewareExt = coursewareService.getCoursewareExt(id, courseware.getCoursewareType());
			if(coursewareExt!=null) {
				model.setCompatibleIe7(coursewareExt.getCompatibleIe7());
				model.setLinkCoursewareID(coursewareExt.getLinkCoursewareID());
				model.setCoursewareLocation(coursewareExt.getCoursewareLocation());
			}
		}
		CoursewareSingleResultModel result = new CoursewareSingleResultModel();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(model)),CoursewareSingleResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Passes the service's course-forms value for the given IDs, wrapped, through the same map
	 * conversion as getCourseUserNum.
	 */
	@Override
	public Map<String, Object> getCourseForms(String[] coursewareIDs) {
		Integer courseForms = coursewareService.getCourseForms(coursewareIDs);
		Map<String, Object> result = new HashMap<String, Object>(); 
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(courseForms)),new TypeReference<Map<String,Object>>(){});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Serializes the query itself through JsonQueryObject, not a JsonSuccessObject. The service is
	 * called only when userID is non-null and non-empty. With a null or blank userID, the query
	 * goes out with its result list never set by this method.
	 */
	@Override
	public CollectionCourseResultModel courseCollection(String searchCourseID, String userID) {
		CourseCollectionQuery query = new CourseCollectionQuery();
		query.setSearchCourseID(searchCourseID);
		query.setSearchUserID(userID);
		
		CollectionCourseResultModel result = new CollectionCourseResultModel();
		if (userID != null && !userID.isEmpty()) {
			List<CourseCollection> list = courseCollectionService.listCourseCollection(query);
			// The list is attached to the query so it reaches the output inside the object passed
			// to JsonQueryObject.
			query.setResultList(list);
		}
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonQueryObject(query)),CollectionCourseResultModel.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Maps each user-course row of the course, with page size -1, to its user ID. The IDs keep the
	 * service's order, and duplicates are not removed. The wrapped list is then converted into
	 * FeignListDate<String>.
	 */
	@Override
	public FeignListDate<String> getAllUserCourse(String searchCourseID) {
		UserCourseQuery query = new UserCourseQuery();
		query.setSearchCourseID(searchCourseID);
		query.setPageSize(-1);
		List<UserCourse> userCourseList = userCourseService.listUserCourse(query);
		List<String> collect = userCourseList.stream().map(usercourse->usercourse.getUserID()).collect(Collectors.toList());
		FeignListDate<String> result = new FeignListDate<String>();
		try {
			ObjectMapper objectMapper = getObjectMapper();
			result = objectMapper.readValue(objectMapper.writeValueAsString(new JsonSuccessObject(collect)),new TypeReference<FeignListDate<String>>(){});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}
}
