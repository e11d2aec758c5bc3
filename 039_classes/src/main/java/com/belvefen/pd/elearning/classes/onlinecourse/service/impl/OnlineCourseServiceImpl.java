/*
 * Manages the courses attached to a class, where each row's order number fixes its position in the
 * list. Writes go straight through the DAO one row at a time, and addOnlineCourse and
 * changeOrderNum shift the existing order numbers before writing the new or moved row. Reads fill
 * in each row with course details from a remote course service. The portal listing gathers a
 * class's course IDs locally, then asks a second remote service for per-user course data.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Course;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CourseFeignClient;
import com.belvefen.pd.elearning.classes.onlinecourse.dao.OnlineCourseDao;
import com.belvefen.pd.elearning.classes.onlinecourse.feign.CoursePortalFeignClient;
import com.belvefen.pd.elearning.classes.onlinecourse.feign.PcUserCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OnlineCourseServiceImpl implements OnlineCourseService {

	@Autowired
	private OnlineCourseDao onlineCourseDao;

	@Autowired
	private CourseFeignClient courseFeign;

	@Autowired
	private CoursePortalFeignClient coursePortalFeignClient;

	@Override
	public void addOnlineCourse(String[] courseIDs, String[] courseNames, String classID) {
		Date now = new Date();
		int i = 0;
		// New courses go to the front. Every existing row is first pushed down by the batch size,
		// then the new rows take 1 to n. With orders 1, 2, 3 and two new IDs, the old rows become
		// 3, 4, 5 and the new ones 1 and 2.
		List<OnlineCourse> onlineCourses = this.onlineCourseDao.listOnlineCourseGetAll(classID);
		for (OnlineCourse online : onlineCourses) {
			online.setOrderNum(online.getOrderNum() + courseIDs.length);
			this.onlineCourseDao.updateOnlineCourse(online);
		}
		for (String id : courseIDs) {
			OnlineCourse onlineCourse = new OnlineCourse();
			onlineCourse.setClassID(classID);
			onlineCourse.setCourseID(id);
			// courseNames is read in step with courseIDs, so it must be at least as long, or this
			// throws ArrayIndexOutOfBoundsException.
			onlineCourse.setCourseName(courseNames[i]);
			onlineCourse.setOrderNum(i + 1);
			onlineCourse.setCreateDate(now);
			onlineCourse.setIsEnable(1);
			this.onlineCourseDao.addOnlineCourse(onlineCourse);
			i++;
		}
	}

	@Override
	public void changeOrderNum(String beginID, String endID) {
		OnlineCourse beginOnline = this.onlineCourseDao.getOnlineCourse(beginID);
		OnlineCourse endOnline = this.onlineCourseDao.getOnlineCourse(endID);
		// This moves begin to end's position and shifts the rows in between by one toward begin's
		// old slot. Moving up, with begin at 5 and end at 2, each row the DAO returns for orders 2
		// to 5 gets +1 and begin becomes 2. Moving down does the same with -1. Equal order numbers
		// change nothing.
		if (beginOnline.getOrderNum() > endOnline.getOrderNum()) {
			List<OnlineCourse> endOnlineCourses = this.onlineCourseDao.listOnlineCourseByOrder(endOnline.getOrderNum(),
					beginOnline.getOrderNum(), beginOnline.getClassID());
			for (OnlineCourse online : endOnlineCourses) {
				online.setOrderNum(online.getOrderNum() + 1);
				onlineCourseDao.updateOnlineCourse(online);
			}
			beginOnline.setOrderNum(endOnline.getOrderNum());
			this.onlineCourseDao.updateOnlineCourse(beginOnline);
		} else if (beginOnline.getOrderNum() < endOnline.getOrderNum()) {
			List<OnlineCourse> endOnlineCourses = this.onlineCourseDao.listOnlineCourseByOrder(beginOnline.getOrderNum(),
					endOnline.getOrderNum(), beginOnline.getClassID());
			for (OnlineCourse online : endOnlineCourses) {
				online.setOrderNum(online.getOrderNum() - 1);
				onlineCourseDao.updateOnlineCourse(online);
			}
			beginOnline.setOrderNum(endOnline.getOrderNum());
			this.onlineCourseDao.updateOnlineCourse(beginOnline);
		}
	}

	@Override
	public void updateOnlineCourse(OnlineCourse onlineCourse) {
		this.onlineCourseDao.updateOnlineCourse(onlineCourse);
	}

	@Override
	public void deleteOnlineCourse(String[] ids) {
		this.onlineCourseDao.deleteOnlineCourse(ids, new Date());
	}

	@Override
	public OnlineCourse getOnlineCourse(String id) {

		return this.onlineCourseDao.getOnlineCourse(id);
	}

	@Override
	public List<OnlineCourse> listOnlineCourse(OnlineCourseQuery<OnlineCourse> query) {
		List<OnlineCourse> onlineCourses = this.onlineCourseDao.listOnlineCourse(query);
		// Each row costs one remote course lookup, and any type other than COURSE_TYPE_OPT counts
		// as required. The totals cover only the rows this query returned and are copied onto
		// every row. With types opt, req, req, each row reports 2 required and 1 optional.
		int optNum = 0;
		int reqNum = 0;
		for (OnlineCourse onlineCourse : onlineCourses) {
			Course course = (Course) this.courseFeign.getCourseInfo(onlineCourse.getCourseID()).getData();
			onlineCourse.setCourse(course);
			if (course.getCourseType() == OnlineCourse.COURSE_TYPE_OPT) {
				optNum++;
			} else {
				reqNum++;
			}
		}
		for (OnlineCourse online : onlineCourses) {
			online.setReqCourseNum(reqNum);
			online.setOptCourseNum(optNum);
		}
		return onlineCourses;
	}

	@Override
	public OnlineCourseQuery<PcUserCourse> listOnlinePortalCourse(OnlineCourseQuery<PcUserCourse> query) {
		// A separate query holding only the class ID and a page size of -1 collects the class's
		// course IDs, so the caller's paging fields are not changed here.
		OnlineCourseQuery<OnlineCourse> onlineCourseQuery = new OnlineCourseQuery<OnlineCourse>();
		onlineCourseQuery.setPageSize(-1);
		onlineCourseQuery.setSearchClassID(query.getSearchClassID());
		List<OnlineCourse> onlineCourses = this.onlineCourseDao.listOnlineCourse(onlineCourseQuery);
		// If the class has no courses, the remote call is skipped and the caller's query comes
		// back as given.
		if (onlineCourses.size() > 0) {
			String[] searchCourseIDs = new String[onlineCourses.size()];
			for (int i = 0; i < onlineCourses.size(); i++) {
				searchCourseIDs[i] = onlineCourses.get(i).getCourseID();
			}
			query.setSearchCourseIDs(searchCourseIDs);
			query.setSearchSourceID(query.getSearchClassID());
			// The portal service returns a replacement query object, and that object becomes the
			// result.
			query = (OnlineCourseQuery) this.coursePortalFeignClient.listClassCourse(query).getData();
		}
		return query;
	}

	@Override
	public Integer getClassCourseNum(String classID) {
		return this.onlineCourseDao.getClassCourseNum(classID);
	}

	@Override
	public List<OnlineCourse> listClassCourseByCourseID(String courseID) {

		return this.onlineCourseDao.listClassCourseByCourseID(courseID);
	}

	@Override
	public String getNumByCourseID(String courseID) {

		return this.onlineCourseDao.getNumByCourseID(courseID);
	}
}
