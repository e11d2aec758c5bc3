/*
 * Manages courses and the records linked to them: category, organisations, teachers, assessment,
 * default chapter, exams and organisation visibility scopes. It also builds course views by
 * combining DAO rows with remote lookups for categories, dictionaries, learner counts, user
 * progress and user organisation data. saveCourse decides between insert and update and assigns
 * order numbers. addCourse and updateCourse call saveCourse first, then attach the linked records
 * under the ID left on the entity. The ordering methods move a course by shifting other order
 * numbers through the DAO. The only state is the injected collaborators.
 */
package com.belvefen.pd.elearning.course.vod.course.service.impl;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.course.vod.client.basic.BasicFeignClient;
import com.belvefen.pd.elearning.course.vod.client.basic.CategoryModel;
import com.belvefen.pd.elearning.course.vod.client.basic.DictModel;
import com.belvefen.pd.elearning.course.vod.client.basic.DictTypeModel;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseModel;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseResultModel;
import com.belvefen.pd.elearning.course.vod.course.dao.CourseDao;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourse;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseUser;
import com.belvefen.pd.elearning.course.vod.course.service.ArrangeCourseUserQuery;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.service.CourseOrgShow;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseExportQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.PcCourseModel;
import com.belvefen.pd.elearning.course.vod.coursecategory.dao.CourseCategoryDao;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategory;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategoryService;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterQuery;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.PlayInfoModel;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluate;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateQuery;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateService;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrg;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrgService;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;
import com.belvefen.pd.elearning.course.vod.utils.AuthCourseServerProperties;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CourseServieImpl implements CourseService {

	@Autowired
	private CourseDao courseDao;
	@Autowired
	private CourseCategoryService courseCategoryService;
	@Autowired
	private CourseFeignClientVod courseFeignClient;
	@Autowired
	private CourseEvaluateService courseEvaluateService;
	@Autowired
	private CourseChapterService courseChapterService;
	@Autowired
	private CourseOrgService courseOrgService;
	@Autowired
	private CourseTeacherService courseTeacherService;
	@Autowired
	private BasicFeignClient basicFeignClient;
	/**
	 * Supplies the progress string that getCourseDetails parses as the learning-progress threshold
	 * for evaluation.
	 */
	@Autowired
	private AuthCourseServerProperties courseServerProperties;
	/**
	 * Used directly, not through CourseCategoryService, to delete a course's category links before
	 * updateCourse writes the new one.
	 */
	@Autowired
	private CourseCategoryDao courseCategoryDao;
	/**
	 * Remote user service that listArrangeCourseUser queries once, in a batch, for names and user
	 * names.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	/**
	 * Inserts when the ID is null, empty or unknown to the DAO, and otherwise overwrites the
	 * stored row. Both paths force state to 0, so every save puts the course back into that state.
	 */
	@Override
	@Transactional
	public void saveCourse(Course course) {
		if (course.getCourseID() == null || "".equals(course.getCourseID())) {
			course.setState(0);
			course.setIsEnable(1);
			course.setCreateDate(new Date());
			// New courses go to the end of the ordering at max orderNum plus one. For example, max
			// 7 gives 8, and an empty table (null max) gives 1.
			Integer maxOrder = courseDao.getMaxOrder();
			if (maxOrder == null) {
				maxOrder = 0;
			}
			course.setOrderNum(maxOrder + 1);
			courseDao.addCourse(course);
		} else {
			Course dbCourse = getCourse(course.getCourseID());
			if (dbCourse != null) {
				// Spring's copyProperties copies every matching property, nulls included, so unset
				// fields on the incoming course clear the stored values. Only courseID is kept
				// from the database row.
				BeanUtils.copyProperties(course, dbCourse, new String[] { "courseID" });
				dbCourse.setState(0);
				courseDao.updateCourse(dbCourse);
			} else {
				// An ID that matches no row is still inserted as a new course, with the same
				// defaults as above and the caller's ID left on the entity.
				course.setState(0);
				course.setIsEnable(1);
				course.setCreateDate(new Date());
				Integer maxOrder = courseDao.getMaxOrder();
				if (maxOrder == null) {
					maxOrder = 0;
				}
				course.setOrderNum(maxOrder + 1);
				courseDao.addCourse(course);
			}
		}
	}

	@Override
	public void deleteCourse(String[] courseID) {
		courseDao.deleteCourse(courseID);
	}

	@Override
	public Course getCourse(String courseID) {
		return courseDao.getCourse(courseID);
	}

	@Override
	public List<Course> listCourse(CourseQuery<Course> courseQuery) {
		return courseDao.listCourse(courseQuery);
	}

	@Override
	public Course getCourseByCourseName(String courseName) {
		return courseDao.getCourseByCourseName(courseName);
	}

	@Override
	public void addCourseAssessment(CourseAssessment courseAssessment) {
		courseDao.addCourseAssessment(courseAssessment);
	}

	@Override
	public void deleteCourseAssessment(String courseID) {
		courseDao.deleteCourseAssessment(courseID);
	}

	@Override
	public void updateCourseAssessment(CourseAssessment courseAssessment) {
		courseDao.updateCourseAssessment(courseAssessment);
	}

	@Override
	public void editPublishState(String[] courseID, Integer state) {
		// Each ID is loaded and updated one at a time. State 5 stamps the online date, every other
		// state stamps the offline date, and the given state is written in both cases.
		for (String id : courseID) {
			Course course = courseDao.getCourse(id);
			if (state == 5) {
				course.setOnlineDate(new Date());
			} else {
				course.setOfflineDate(new Date());
			}
			course.setState(state);
			courseDao.updateCourse(course);
		}
	}

	@Override
	public String getCourseDetail(String courseID) {
		return courseDao.getCourseDetail(courseID);
	}

	@Override
	public CourseAssessment getCourseAssessmentByCourseID(String courseID) {
		return courseDao.getCourseAssessmentByCourseID(courseID);
	}

	@Override
	public PcCourseModel getCourseDetails(String courseID, String userID, Integer sourceType) {
		// First fills the view from the first chapter, the course row, the average score, the
		// category and the remote learner count. For a signed-in user it then adds progress, the
		// current courseware and the evaluation state.
		PcCourseModel cm = new PcCourseModel();
		PlayInfoModel firstChapter = courseChapterService.getFirstChapter(courseID);
		cm.setPlayInfoModel(firstChapter);
		// 课程信息
		Course course = courseDao.getCourse(courseID);
		BeanUtils.copyProperties(course, cm);
		// 获取平均分
		Double avgScore = courseEvaluateService.getAvgScore(courseID);
		cm.setAvgScore(avgScore);
		// 分类id
		CourseCategory courseCategory = courseCategoryService.getCategoryByCourseID(courseID);
		if (courseCategory != null) {
			cm.setCategoryID(courseCategory.getCategoryID());
		}
		// 学习人数
		Map<String, Object> courseUserNum = courseFeignClient.getCourseUserNum(courseID);
		// The learner count is the "data" entry of the remote map, parsed through toString, so
		// that entry must be present and numeric.
		cm.setUserNum(Integer.parseInt(courseUserNum.get("data").toString()));

		if (userID != null && !"".equals(userID)) {
			// 学习进度
			Double evalLearnProgress = Double.parseDouble(courseServerProperties.getProgress());
			UserCourseResultModel userCourseResultModel = null;
			// sourceType 1 asks for the user's own course record, and any other value asks for the
			// class-course record.
			if (sourceType == 1) {
				// 用户课程信息
				userCourseResultModel = courseFeignClient.getUserCourseInfo(userID, courseID);
			} else {// 来源可能是其它
				userCourseResultModel = courseFeignClient.getClassCourseInfo(userID, courseID);
			}
			UserCourseModel userCourse = userCourseResultModel.getData();
			// Progress stays 0 unless a record with a courseware and a non-null progress comes
			// back, so a record without courseware counts as no progress.
			Double learningProgress = 0D;
			if (userCourse != null) {
				cm.setUserCourseID(userCourse.getUserCourseID());
				CoursewareModel courseware = userCourse.getCourseware();
				if (courseware != null) {
					CourseChapterQuery ccQuery = new CourseChapterQuery();
					ccQuery.setSearchCourseID(courseID);
					ccQuery.setSearchCourseWareID(courseware.getCoursewareID());
					List<CourseChapter> ccList = courseChapterService.listCourseChapter(ccQuery);
					if (ccList != null && !ccList.isEmpty()) {
						// The courseware is shown under the name of the first chapter found for
						// this course and courseware ID.
						courseware.setCoursewareName(ccList.get(0).getChapterName());
					}
					cm.setCourseware(courseware);
					if (userCourse.getLearningProgress() != null) {
						learningProgress = userCourse.getLearningProgress();
					}
				}
			}
			// 课程评价
			CourseEvaluateQuery query = new CourseEvaluateQuery();
			query.setSearchCourseID(courseID);
			query.setSearchUserID(userID);
			List<CourseEvaluate> listCourseEvaluate = courseEvaluateService.listCourseEvaluate(query);
			// An existing evaluation sets evalState to 2 and exposes its score. Otherwise
			// evalState is 2 while progress is below the threshold and 1 once it reaches it. With
			// threshold 80, progress 50 gives 2, and progress 80 gives 1 because compareTo then
			// returns 0.
			if (!listCourseEvaluate.isEmpty()) {
				cm.setEvalScore(listCourseEvaluate.get(0).getScore());
				cm.setEvalState(2);
			} else {
				if (evalLearnProgress != null && evalLearnProgress.compareTo(learningProgress) > 0) {
					cm.setEvalState(2);
				} else {
					cm.setEvalState(1);
				}
			}
			cm.setLearningProgress(learningProgress);
		} else {
			// Without a user ID, no progress or evaluation lookup is made and evalState is 2.
			cm.setEvalState(2);
		}
		return cm;
	}

	@Override
	public void addCourse(CourseModel courseModel) throws CustomCourseException {
		Course course = new Course();
		BeanUtils.copyProperties(courseModel, course);
		Course courseByCourseName = this.getCourseByCourseName(course.getCourseName());
		if (courseByCourseName != null) {
			throw new CustomCourseException("课程名称为" + courseByCourseName.getCourseName() + "的课程已存在");
		}
		this.saveCourse(course);
		// The ID is written back so the caller's model carries the saved course's ID.
		courseModel.setCourseID(course.getCourseID());
		CourseCategory courseCategory = new CourseCategory();
		courseCategory.setCategoryID(courseModel.getCategoryID());
		courseCategory.setCourseID(course.getCourseID());
		courseCategoryService.saveCourseCategory(courseCategory);

		List<CourseOrg> courseOrgs = courseModel.getCourseOrgs();
		for (CourseOrg courseOrg : courseOrgs) {
			courseOrg.setCourseID(course.getCourseID());
			courseOrgService.saveCourseOrg(courseOrg);
		}

		List<CourseTeacher> courseTeachers = courseModel.getCourseTeachers();
		for (CourseTeacher courseTeacher : courseTeachers) {
			courseTeacher.setCourseID(course.getCourseID());
			courseTeacherService.saveCourseTeacher(courseTeacher);
		}
		CourseAssessment courseAssessment = courseModel.getCourseAssessment();
		courseAssessment.setCourseID(course.getCourseID());
		this.addCourseAssessment(courseAssessment);
		// 添加课程默认章节
		CourseChapter courseChapter = new CourseChapter();
		// Each new course gets one default chapter of type 1 at order 0, flagged as default.
		courseChapter.setChapterName("default");
		courseChapter.setChapterType(1);
		courseChapter.setIsDefault(1);
		courseChapter.setOrderNum(0);
		courseChapter.setCourseID(course.getCourseID());
		courseChapterService.addCourseChapterData(courseChapter);
	}

	@Override
	public void updateCourse(CourseModel courseModel) throws CustomCourseException {
		// The name check skips the course itself, so keeping its own name passes, while another
		// course with that name raises CustomCourseException. courseID must be non-null, since
		// equals is called on it.
		Course course = new Course();
		BeanUtils.copyProperties(courseModel, course);
		String courseID = course.getCourseID();
		Course courseByCourseName = this.getCourseByCourseName(course.getCourseName());
		if (courseByCourseName != null && !courseID.equals(courseByCourseName.getCourseID())) {
			throw new CustomCourseException("课程名称为" + courseByCourseName.getCourseName() + "的课程已存在");
		}
		this.saveCourse(course);
		courseModel.setCourseID(course.getCourseID());
		// The category link is replaced only when a non-empty categoryID is sent; otherwise the
		// old link stays.
		if (courseModel.getCategoryID() != null && !courseModel.getCategoryID().equals("")) {
			courseCategoryDao.deleteCourseCategory(new String[] { course.getCourseID() });
			CourseCategory courseCategory = new CourseCategory();
			courseCategory.setCategoryID(courseModel.getCategoryID());
			courseCategory.setCourseID(course.getCourseID());
			courseCategoryService.saveCourseCategory(courseCategory);
		}

		List<CourseOrg> courseOrgs = courseModel.getCourseOrgs();
		// An empty organisation list leaves the existing links untouched, while a non-empty one
		// clears and rewrites them all. Teachers follow the same rule below, and the assessment is
		// updated only when one is provided.
		if (!courseOrgs.isEmpty()) {
			courseOrgService.clearCourseOrg(courseID);
			for (CourseOrg courseOrg : courseOrgs) {
				courseOrg.setCourseID(courseID);
				courseOrgService.saveCourseOrg(courseOrg);
			}
		}

		List<CourseTeacher> courseTeachers = courseModel.getCourseTeachers();
		if (!courseTeachers.isEmpty()) {
			courseTeacherService.clearCourseTeacher(courseID);
			for (CourseTeacher courseTeacher : courseTeachers) {
				courseTeacher.setCourseID(courseID);
				courseTeacherService.saveCourseTeacher(courseTeacher);
			}
		}
		CourseAssessment courseAssessment = courseModel.getCourseAssessment();
		if (courseAssessment != null) {
			courseAssessment.setCourseID(courseID);
			this.updateCourseAssessment(courseAssessment);
		}

	}

	@Override
	public List<CourseModel> listCourseModel(CourseQuery<CourseModel> courseQuery) {
		Integer queryHasChild = courseQuery.getQueryHasChild();
		String categoryID = courseQuery.getQueryCategoryID();
		// With queryHasChild 1 and a category ID, the filter widens to the category and the child
		// IDs the basic service returns. If that list is null or empty, the single-category filter
		// stays.
		if (queryHasChild != null && queryHasChild == 1 && categoryID != null && !"".equals(categoryID)) {
			// 课程分类及其下级
			List<String> data = basicFeignClient.getChildCategoryID(categoryID).getData();
			if (data != null && !data.isEmpty()) {
				courseQuery.setQueryCategoryIDs(data.toArray(new String[data.size()]));
			}
		}

		List<CourseModel> listCourseModel = courseDao.listCourseModel(courseQuery);
		// Provider codes are resolved against the SUPPLY_DEPT dictionary as a code-to-name map,
		// where a later duplicate code overwrites an earlier one. A course whose provider code is
		// not in the map gets a null provider name.
		List<DictTypeModel> types = basicFeignClient.listDicts(new String[] { "SUPPLY_DEPT" }).getData();

		Map<String, String> dictsMap = new HashMap<>();
		types.stream().filter(item -> item.getDictTypeCode().equals("SUPPLY_DEPT")).collect(Collectors.toList())
				.forEach(item -> {
					List<DictModel> dicts = item.getDicts();
					dicts.stream().forEach(dict -> {
						String s = dictsMap.put(dict.getDictCode(), dict.getDictName());
					});
				});
		// 关联课程提供方名称
		listCourseModel.stream()
				.forEach(item -> item.setCourseProviderName(dictsMap.get(item.getCourseProvider())));

		return listCourseModel;
	}

	@Override
	public List<CourseModel> listCourseModelByTopics(CourseQuery<CourseModel> courseQuery) {

		// Category names are matched by scanning the whole category list for each course. If
		// several categories share the ID, the last one wins.
		List<CourseModel> listCourseModel = courseDao.listCourseModel(courseQuery);

		// 获取分类信息（课程，专题公用一个分类）
		List<CategoryModel> categoryList = basicFeignClient.listCategory("courseCategory").getData();

		// 关联课程分类名称
		listCourseModel.stream().forEach(course -> {
			categoryList.stream().forEach(item -> {
				if (course.getCategoryID().equals(item.getCategoryID())) {
					course.setCategoryName(item.getCategoryName());
				}
			});
		});

		return listCourseModel;
	}

	@Override
	public List<CourseModel> listExportCourseModel(CourseQuery<CourseModel> courseQuery) {
		// 不分页
		courseQuery.setPageSize(-1);
		// 有子级
		courseQuery.setQueryHasChild(1);
		// 获取课程信息
		List<CourseModel> listCourseModel = this.listCourseModel(courseQuery);
		// 获取分类信息
		List<CategoryModel> categoryList = basicFeignClient.listCategory("courseCategory").getData();

		DecimalFormat df = new DecimalFormat("0.00");

		listCourseModel.stream().forEach(course -> {
			// 处理课程时长至分，并保留两位小数
			Long courseDuration = course.getCourseDuration() == null ? 0L : course.getCourseDuration().longValue();
			course.setCourseTime(df.format(courseDuration.longValue() / 60.0F));

			// 设置课程类型
			course.setCourseFormsStr(getCourseFormsStr(course.getCourseForms()));

			// 设置分类
			Optional<CategoryModel> first = categoryList.stream()
					.filter(item -> course.getCategoryID().equals(item.getCategoryID())).findFirst();
			// The first matching category supplies the name. With no match, a new empty
			// CategoryModel is used instead.
			CategoryModel orElse = first.orElse(new CategoryModel());
			course.setCategoryName(orElse.getCategoryName());

			// 获取主讲老师 teachers
			List<CourseTeacher> courseTeachers = course.getCourseTeachers();
			// Teacher names are joined with commas in list order, and an empty list gives an empty
			// string.
			List<String> teacherNames = courseTeachers.stream().map(item -> item.getTeacherName())
					.collect(Collectors.toList());
			course.setTeachers(String.join(",", teacherNames));

			// 设置是否有考核
			if (course.getExamID() != null && !"".equals(course.getExamID())) {
				course.setAssessementType("有考核");
			} else {
				course.setAssessementType("无考核");
			}
		});

		return listCourseModel;
	}

	/**
	 * 课程类型数字转字符串
	 */
	public static String getCourseFormsStr(Integer courseForms) {
		// Maps forms 1 to 5 to their labels; null or any other number yields an empty string.
		String s = "";
		if (courseForms == null) {
			return s;
		}
		switch (courseForms) {
		case 1:
			s = "三分频课";
			break;
		case 2:
			s = "音频课";
			break;
		case 3:
			s = "视频课";
			break;
		case 4:
			s = "文档课";
			break;
		case 5:
			s = "混合课";
			break;
		}
		return s;
	}

	@Override
	public void batchUpdateCourse(CourseModel courseModel) throws CustomCourseException {
		// Writes the same course type, apply range and learning hours to every listed course. Each
		// DAO update gets a new Course holding only the ID and these three fields. A null or empty
		// ID array does nothing.
		String[] courseIDs = courseModel.getCourseIDs();
		if (courseIDs != null && courseIDs.length > 0) {
			for (String courseID : courseIDs) {
				Course course = new Course();
				course.setCourseID(courseID);
				course.setCourseType(courseModel.getCourseType());
				course.setApplyRange(courseModel.getApplyRange());
				course.setCourseLearningHour(courseModel.getCourseLearningHour());
				courseDao.updateCourse(course);
			}
		}
	}

	/**
	 * 关联试卷和课程
	 */
	@Override
	public void addCourseExam(String courseID, String examID) {
		courseDao.addCourseExam(courseID, examID);
	}

	/**
	 * 根据试卷id查询课程
	 */
	@Override
	public String getCourseByExamID(String examID) {
		return courseDao.getCourseByExamID(examID);
	}

	@Override
	public List<Course> listCourseByTeacher(String teacherID) {
		return courseDao.listCourseByTeacher(teacherID);
	}

	/**
	 * 根据课程id查询试卷id
	 */
	@Override
	public String getExamIDByCourseID(String courseID) {
		return courseDao.getCourseExam(courseID);
	}

	@Override
	public List<Course> listCourseExport(CourseExportQuery query) {
		return courseDao.listCourseExport(query);
	}

	@Override
	public String getCategoryByCourseID(String courseID) {
		return courseDao.getCategoryByCourseID(courseID);
	}

	@Override
	public List<String> listTeaNameByCourseID(String courseID) {
		return courseDao.listTeaNameByCourseID(courseID);
	}

	@Override
	public void deleteCourseExam(String examID) {
		courseDao.deleteCourseExam(examID);
	}

	@Override
	public Integer listTopicsCourseLink(String[] topicsID) {
		// A null or empty topic array returns 0 without querying.
		if (topicsID != null && topicsID.length > 0) {
			return courseDao.listTopicsCourseLink(topicsID);
		}
		return 0;
	}

	@Override
	public void updateOrderNum(String currentID, String targetID) {
		// Moving a course onto itself returns at once. Otherwise the target course's order number
		// is looked up and the move goes to the numeric overload.
		if (targetID != null && !"".equals(targetID) && targetID.equals(currentID)) {
			return;
		}
		Integer orderNum = courseDao.getOrderNum(targetID);
		this.updateOrderNum(currentID, orderNum);
	}

	@Override
	public void updateOrderNum(String currentID, Integer targetNum) {
		// Moves a course to a new order number and shifts the courses between the two positions.
		// Moving down from 3 to 6 calls increaseOrderNum(3, 6, -1), and moving up from 5 to 2
		// calls increaseOrderNum(2, 5, 1). Equal numbers shift nothing, and the course is then
		// written with the target number. A blank currentID or a null target throws
		// RuntimeException.
		if (!StringUtils.isEmpty(currentID) && targetNum != null) {
			Integer currentNum = courseDao.getOrderNum(currentID);

			if (targetNum > currentNum) {
				courseDao.increaseOrderNum(currentNum, targetNum, -1);
			} else if (targetNum < currentNum) {

				courseDao.increaseOrderNum(targetNum, currentNum, 1);
			}
			courseDao.updateOrderNum(currentID, targetNum);
		} else {
			throw new RuntimeException("缺少目标参数");
		}
	}

	@Override
	public List<ArrangeCourse> listArrangeCourse(ArrangeCourseQuery query) {
		return courseDao.listArrangeCourse(query);
	}

	@Override
	public List<ArrangeCourseUser> listArrangeCourseUser(ArrangeCourseUserQuery query) {
		// A null or empty user type becomes "1", type "3" becomes empty, and any other value
		// passes through unchanged.
		if (query.getUserType() == null || query.getUserType().equals("")) {
			query.setUserType("1");
		} else {
			if (query.getUserType().equals("3")) {
				query.setUserType("");
			}
		}

		List<ArrangeCourseUser> courseUsers = courseDao.listArrangeCourseUser(query);
		
		// Returns before the remote call when the DAO finds no users.
		if(courseUsers==null || courseUsers.isEmpty()) {
			return Collections.emptyList();
		}
		
		String[] userIDs = courseUsers.stream().map(item -> item.getUserID())
				.toArray(String[]::new);
		// One batched remote call fetches organisation info for all listed users. Each row then
		// takes the first entry with its user ID, and rows with no entry keep their own name
		// fields.
		List<UserOrgInfo> data = msOuserFeignClient.listUserOrg(userIDs).getData();
		courseUsers.stream().forEach(item -> {
			UserOrgInfo option = data.stream().filter(user -> item.getUserID().equals(user.getUserId()))
					.findFirst().orElse(null);
			if(option!=null) {
				item.setName(option.getName());
				item.setUserName(option.getUserName());
			}
		});

		return courseUsers;
	}

	@Override
	public List<CourseOrgShow> listCourseOrgShow(String[] courseIDs, String scopeCode) {
		return courseDao.listCourseOrgShow(courseIDs, scopeCode);
	}

	@Override
	public List<String> listCourseOrgShow(String scopeCode) {
		// Passes null course IDs to fetch every show entry for the scope, then keeps only their
		// course IDs.
		List<CourseOrgShow> showList = listCourseOrgShow(null, scopeCode);
		return showList.stream().map(CourseOrgShow::getCourseID).collect(Collectors.toList());
	}

	@Override
	public void addCourseOrgShow(CourseOrgShow courseOrgShow) {
		courseDao.addCourseOrgShow(courseOrgShow);
	}

	@Override
	public void delCourseOrgShow(String[] courseIDs, String scopeCode) {
		// Nothing is deleted when the ID array is null or empty.
		if(courseIDs!=null && courseIDs.length>0) {
			courseDao.delCourseOrgShow(courseIDs, scopeCode);
		}
	}

	@Override
	public List<ArrangeCourse> listTrainingCourse(ArrangeCourseQuery query) {
		// Fills each course's teacher names as a comma-separated list, with one teacher query per
		// course. listOnlineCourse does the same for its own rows.
		List<ArrangeCourse> arrangeCourses = courseDao.listTrainingCourse(query);
	    arrangeCourses.stream().forEach(item -> {
	    	List<CourseTeacher> courseTeachers = courseTeacherService.listCourseTeacherByCourseID(item.getCourseID());
	    	String[] strings = courseTeachers.stream().map(ct -> ct.getTeacherName()).toArray(String[]::new);
			item.setTeacherName(org.apache.commons.lang3.StringUtils.join(strings, ","));
	    });
		return arrangeCourses;
	}

	@Override
	public List<ArrangeCourse> listOnlineCourse(ArrangeCourseQuery query) {
		List<ArrangeCourse> arrangeCourses = courseDao.listOnlineCourse(query);
		arrangeCourses.stream().forEach(item -> {
	    	List<CourseTeacher> courseTeachers = courseTeacherService.listCourseTeacherByCourseID(item.getCourseID());
	    	String[] strings = courseTeachers.stream().map(ct -> ct.getTeacherName()).toArray(String[]::new);
			item.setTeacherName(org.apache.commons.lang3.StringUtils.join(strings, ","));
	    });
		return arrangeCourses;
	}

    @Override
    public void updateOrderNum(String currentID, String targetID, Integer targetNum) {

        // A blank target ID together with a null target number throws RuntimeException.
        if (StringUtils.isEmpty(targetID) && targetNum == null){
            throw new RuntimeException("缺少目标参数");
        }

        // With a target ID, the order numbers of the target and current courses are swapped. Both
        // are read before either is written, so neither write sees the other's new value.
        if (targetID != null){
            Course tcourse = courseDao.getCourse(targetID);
            Integer tnum = tcourse.getOrderNum();

            Course ccourse = courseDao.getCourse(currentID);
            Integer cnum = ccourse.getOrderNum();

            courseDao.updateOrderNum(targetID,cnum);
            courseDao.updateOrderNum(currentID,tnum);
            return;
        }
    }
}
