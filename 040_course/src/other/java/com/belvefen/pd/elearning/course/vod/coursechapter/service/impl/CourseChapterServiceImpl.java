/*
 * Maintains a course's chapter tree: plain chapters (type 1) and courseware entries (type 2) are
 * stored through the chapter DAO, and moveToRow keeps their order numbers within a parent. Adding
 * a courseware entry or deleting chapters with deleteCourseChapter calls updateCourseWithChapter,
 * which recomputes the course's total duration, learning hours and course form and writes them
 * back through the course DAO. The listing methods load top-level chapters with their children,
 * fetch courseware details from the remote course client in one batch and attach them to children
 * by chapter ID. The per-user variant also merges the user's exams into each courseware, and
 * listPcCourseChapter adds a learn state. Both add methods insert the row first and then call
 * moveToRow, since ordering reads the stored row's order number.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service.impl;

import com.belvefen.kcloud.core.utils.ArrayUtils;
import com.belvefen.pd.elearning.course.client.FeignDate;
import com.belvefen.pd.elearning.course.client.exam.Exam;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamQuery;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamService;
import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.course.CoursewareModel;
import com.belvefen.pd.elearning.course.vod.client.course.CoursewareResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.LearningDetailModel;
import com.belvefen.pd.elearning.course.vod.client.course.LearningDetailResultModel;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseModel;
import com.belvefen.pd.elearning.course.vod.course.dao.CourseDao;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.coursechapter.dao.CourseChapterDao;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.ChapterCourseware;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterQuery;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CoursewareChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.CourseChapterModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.PlayInfoModel;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CourseChapterServiceImpl implements CourseChapterService {

	@Autowired
	private CourseChapterDao courseChapterDao;
	/**
	 * Remote client used for courseware details, the compatibility-flag update, user or class
	 * course info and learning details.
	 */
	@Autowired
	private CourseFeignClientVod courseFeignClient;
	@Autowired
	private CourseDao courseDao;
	@Autowired
	private TransitionHourRuleService transitionHourRuleService;
	@Autowired
	private CoursewareExamService courseExamService;
	/**
	 * Remote exam client; listExamMs returns exam records filtered by exam IDs and examinee.
	 */
	@Autowired
	private ExamFeignClient examService;
	
	
	
	@Override
	public void addCourseChapter(CourseChapter courseChapter) {
		// Type 1 marks a plain chapter; addChapterCourseware uses 2, and getFirstChapter loads
		// courseware only for type 2.
		courseChapter.setChapterType(1);
		String parentID = courseChapter.getParentID();
		String courseID = courseChapter.getCourseID();
		// The path holds only the direct parent's ID, not the parent's own path: a parent with ID
		// "abc" gives "/abc", and no parent gives "/".
		String treePath = "/";
		if(parentID != null && !"".equals(parentID)) {
			CourseChapter parent = getCourseChapter(parentID);
			treePath += parent.getChapterID();
		}
		courseChapter.setTreePath(treePath);
		courseChapter.setIsDefault(0);
		courseChapterDao.addCourseChapter(courseChapter);
		
		// Integer.MAX_VALUE asks for a row past the end, so the new chapter is placed after its
		// siblings; when no target ID comes back, the ID-based overload uses the parent's highest
		// order number.
		moveToRow(parentID, Integer.MAX_VALUE, courseChapter.getChapterID(), courseID);
	}

	@Override
	public void updateCourseChapter(CourseChapterModel courseChapter) {
		// The chapter row is always updated; the remote courseware is touched only when the
		// request carries this flag.
		Integer compatibleIe7 = courseChapter.getCompatibleIe7();
		CourseChapter cc = new CourseChapter();
		BeanUtils.copyProperties(courseChapter, cc);
		courseChapterDao.updateCourseChapter(cc);
		
		if(compatibleIe7 != null) {
			String chapterID = courseChapter.getChapterID();
			// The chapter's courseware link supplies the remote courseware ID that the flag update
			// needs.
			ChapterCourseware chapterCourseware = courseChapterDao.getChapterCourseware(chapterID);
			
			CoursewareModel courseware = new CoursewareModel();
			courseware.setVodCoursewareID(chapterCourseware.getCoursewareID());
			courseware.setCompatibleIe7(courseChapter.getCompatibleIe7());
			updateCourseware(courseware);
		}
	}

	@Override
	public void deleteCourseChapter(String[] ids, String courseID) {
		// Chapter rows and their courseware links are removed first, then operate 2 recomputes
		// course totals without these IDs; the duration and type arguments are ignored for
		// deletion.
		courseChapterDao.deleteCourseChapter(ids);
		courseChapterDao.deleteChapterCourseware(ids);
		
		updateCourseWithChapter(courseID, 2, ids, 0, 0);
	}

	@Override
	public CourseChapter getCourseChapter(String id) {
		return courseChapterDao.getCourseChapter(id);
	}

	@Override
	public List<CourseChapter> listCourseChapter(CourseChapterQuery query) {
		return courseChapterDao.listCourseChapter(query);
	}
	
	@Override
	public List<CourseChapterModel> listCourseChapterWithChild(String courseID) {
		List<CourseChapterModel> courseChapterlist = courseChapterDao.listCourseChapterWithChild(courseID);
		// One row per chapter-courseware link, carrying both the chapter ID and the courseware ID.
		List<CourseChapterModel> coursewarelist = courseChapterDao.listChapterCourseware(courseID);
		String[] coursewareIDs = new String[coursewarelist.size()];
		
		for(int i=0;i<coursewarelist.size();i++) {
			coursewareIDs[i]= coursewarelist.get(i).getCoursewareID();
		}
		// A single batch call fetches every linked courseware instead of one call per chapter.
		CoursewareResultModel resultModel = courseFeignClient.listCourseware(coursewareIDs);
		List<CoursewareModel> result = resultModel.getData();
		// Each link row gets the remote model with the same courseware ID; if the remote list
		// repeated an ID, the last match would win.
		for (CourseChapterModel model : coursewarelist) {
			for (CoursewareModel rs : result) {
				if(model.getCoursewareID().equals(rs.getVodCoursewareID())){
					model.setCoursewareModel(rs);
				}
			}
		}
		// Only one level of children is walked; children with no courseware link, such as plain
		// chapters, keep a null courseware model.
		for (CourseChapterModel cc : courseChapterlist) {
			List<CourseChapterModel> children = cc.getChildren();
			for (CourseChapterModel cl : children) {
				for (CourseChapterModel cw : coursewarelist) {
					if(cl.getChapterID().equals(cw.getChapterID())) {
						cl.setCoursewareModel(cw.getCoursewareModel());
					}
				}
			}
		}
		
		
		return courseChapterlist;
	}

	/**
	 * Same tree as the single-argument overload, but before attaching, each remote courseware
	 * model collects the given user's exams.
	 */
	public List<CourseChapterModel> listCourseChapterWithChild(String courseID,String userID) {
		List<CourseChapterModel> courseChapterlist = courseChapterDao.listCourseChapterWithChild(courseID);
		List<CourseChapterModel> coursewarelist = courseChapterDao.listChapterCourseware(courseID);
		String[] coursewareIDs = new String[coursewarelist.size()];
		
		for(int i=0;i<coursewarelist.size();i++) {
			coursewareIDs[i]= coursewarelist.get(i).getCoursewareID();
		}
		CoursewareResultModel resultModel = courseFeignClient.listCourseware(coursewareIDs);
		List<CoursewareModel> result = resultModel.getData();
		
		
		
		CoursewareExamQuery query = new CoursewareExamQuery();
		query.setSearchCoursewareIDs(coursewareIDs);
		// Exam links for all courseware of this course, looked up by the same ID array sent to the
		// remote client.
		List<CoursewareExam> examList = courseExamService.listCoursewareExam(query);
		if(!examList.isEmpty()) {
			//examID作为key存放
			Map<String, CoursewareExam> map = new HashMap<String, CoursewareExam>();
			// Keyed by exam ID, so if two links share one exam ID the later link replaces the
			// earlier, and that exam is attributed to one courseware only.
			for (CoursewareExam coursewareExam : examList) {
				map.put(coursewareExam.getExamID(), coursewareExam);
			}
			String[] examIDs =  examList.stream().map(CoursewareExam::getExamID).toArray(String[]::new);
			
			ExamQuery examquery = new ExamQuery();
			examquery.setSearchExamIDs(examIDs);
			// Restricts the remote result to exams where this user is the examinee.
			examquery.setSearchExamineeAssociateID(userID);
			
			FeignDate<ExamQuery> model = examService.listExamMs(examquery);
			if(model.getData()!=null) {
				
				List<Exam> listExam = model.getData().getResultList();
				
				List<CoursewareExam> coursewareExamlist = new ArrayList<>();
				
				for (Exam exam :listExam) {
					CoursewareExam coursewareExam = new CoursewareExam();
					// Exam fields come from the remote record, then the link fields (link ID,
					// skipping flag, exam time, courseware ID) are overwritten from the map entry
					// with the same exam ID.
					BeanUtils.copyProperties(exam, coursewareExam);
					coursewareExam.setCoursewareExamID(map.get(coursewareExam.getExamID()).getCoursewareExamID());
					coursewareExam.setAllowSkipping(map.get(coursewareExam.getExamID()).getAllowSkipping());
					coursewareExam.setExamTime(map.get(coursewareExam.getExamID()).getExamTime());
					coursewareExam.setCoursewareID(map.get(coursewareExam.getExamID()).getCoursewareID());
					coursewareExamlist.add(coursewareExam);
					
				// The exam is added to each remote courseware model with the matching ID, creating
				// its exam list on first use.
				for (CoursewareModel rs : result) {
					if(coursewareExam.getCoursewareID().equals(rs.getVodCoursewareID())){
						if(rs.getExamList()!=null) {
							rs.getExamList().add(coursewareExam);
						}else {
							
							List<CoursewareExam> coursewareExamList = new ArrayList<>();
							coursewareExamList.add(coursewareExam);
							rs.setExamList(coursewareExamList);
						}
						
						
					}
				}
				
				}
				
			}
		}
		
		
		// Attaching runs after the exam merge, so the models copied onto children already carry
		// their exam lists.
		for (CourseChapterModel model : coursewarelist) {
			for (CoursewareModel rs : result) {
				if(model.getCoursewareID().equals(rs.getVodCoursewareID())){
					model.setCoursewareModel(rs);
				}
			}
		}
		
		for (CourseChapterModel cc : courseChapterlist) {
			List<CourseChapterModel> children = cc.getChildren();
			for (CourseChapterModel cl : children) {
				for (CourseChapterModel cw : coursewarelist) {
					if(cl.getChapterID().equals(cw.getChapterID())) {
						cl.setCoursewareModel(cw.getCoursewareModel());
					}
				}
			}
		}
		
		
		return courseChapterlist;
	}
	
	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID, String courseID) {
		// Translates a row position into the chapter ID at that position, then delegates to the
		// ID-based overload.
		String id = courseChapterDao.getIdByRow(parentID, targetRow);
		moveToRow(parentID, id, sourceID, courseID);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID,String courseID) {
		// Moving a chapter onto itself changes nothing.
		if(targetID != null && !"".equals(targetID) && targetID.equals(sourceID)) {
			return;
		}
		// tn is the target order number: the target's own, or with no target the highest order
		// number under the parent within the course.
		Integer tn = null;
		if(targetID != null && !"".equals(targetID)) {
			tn = courseChapterDao.getOrderNum(targetID);
		} else {
			tn = courseChapterDao.getMaxOrderNum(parentID,courseID);
		}
		Integer sn = courseChapterDao.getOrderNum(sourceID);
		// A source without an order number goes right after the target: a target at 4 gives 5, and
		// no number at all gives 1.
		if(sn == null) {
			tn = (tn == null) ? 1 : tn + 1;
		} else if(tn > sn) {
			tn = tn + 1;
			courseChapterDao.increaseOrderNum(parentID, tn, -1);
		} else if(tn < sn) {
			courseChapterDao.increaseOrderNum(parentID, tn, sn);
		}
		
		// Runs in every branch; when tn equals sn the source is written back with its unchanged
		// number.
		courseChapterDao.updateOrderNum(sourceID, tn);
	}

	@Override
	public void updateCourseware(CoursewareModel courseware) {
		// Only the courseware ID and the compatibility flag are sent; other fields of the model
		// are not used.
		courseFeignClient.updateCourseware(courseware.getVodCoursewareID(), courseware.getCompatibleIe7());
	}

	@Override
	public void addChapterCourseware(CourseChapterModel courseChapter) throws CustomCourseException {
		String parentID = courseChapter.getParentID();
		String courseID = courseChapter.getCourseID();
		
		// A courseware may be linked only once per course, under any chapter; a repeat raises
		// CustomCourseException before anything is written.
		List<CourseChapterModel> listChapterCourseware = courseChapterDao.listChapterCourseware(courseID);
		List<String> coursewareIDs = new ArrayList<>(); 
		for (CourseChapterModel model : listChapterCourseware) {
			coursewareIDs.add(model.getCoursewareID());
		}
		if(coursewareIDs.contains(courseChapter.getCoursewareID())) {
			throw new CustomCourseException("课件已存在！");
		}
		
		courseChapter.setChapterType(2);
		String treePath = "/";
		if(parentID != null && !"".equals(parentID)) {
			CourseChapter parent = getCourseChapter(parentID);
			treePath += parent.getChapterID();
		}
		courseChapter.setTreePath(treePath);
		CourseChapter cc = new CourseChapter();
		// The insert receives the copy cc, so the new chapter ID is read from cc rather than from
		// the request model.
		BeanUtils.copyProperties(courseChapter, cc);
		courseChapterDao.addCourseChapter(cc);
		
		String chapterID = cc.getChapterID();
		ChapterCourseware chapterCourseware = new ChapterCourseware();
		chapterCourseware.setChapterID(chapterID);
		chapterCourseware.setCoursewareID(courseChapter.getCoursewareID());
		// The link row is written before the course totals are recomputed, which read the course's
		// courseware links.
		courseChapterDao.addChapterCourseware(chapterCourseware);
		
		//更新课程的总课时以及课程形式
		updateCourseWithChapter(courseID, 1, new String[] {chapterID},
				courseChapter.getCoursewareDuration(), courseChapter.getCoursewareType());
		
		// Placement runs last, after the chapter row, its link and the course totals are stored.
		moveToRow(parentID, Integer.MAX_VALUE, chapterID, courseID);
	}

	@Override
	public void updateChapterCourseware(CourseChapterModel courseChapter) {
		courseChapterDao.updateChapterCourseware(courseChapter);
	}
	
	
	@Override
	public List<CourseChapterModel> listPcCourseChapter(String userID, String courseID, Integer sourceType) {
		List<CourseChapterModel> list = new ArrayList<CourseChapterModel>();
		// Without a user, the plain tree is returned with no exams and no learn state.
		if(userID == null || "".equals(userID)) {
			list = listCourseChapterWithChild(courseID);
			return list;
		}
		list = listCourseChapterWithChild(courseID,userID);
		UserCourseModel userCourseModel = null;
		// sourceType 1 reads the user's own course record; any other value reads the class course
		// record. With no record, the list is returned without learn states.
		if(sourceType == 1) {
			userCourseModel = courseFeignClient.getUserCourseInfo(userID, courseID).getData();
		}else {
			userCourseModel = courseFeignClient.getClassCourseInfo(userID,courseID).getData();
		}
		if(userCourseModel == null) {
			return list;
		}
		String userCourseID = userCourseModel.getUserCourseID();
		LearningDetailResultModel resultModel = courseFeignClient.listAllLearnDetail(userCourseID);
		List<LearningDetailModel> learnDetailList = resultModel.getData();
		for (CourseChapterModel model : list) {
			for (CourseChapterModel cc : model.getChildren()) {
				CoursewareModel coursewareModel = cc.getCoursewareModel();
				if(coursewareModel != null) {
					String vodCoursewareID = coursewareModel.getVodCoursewareID();
					for (LearningDetailModel learnDetail : learnDetailList) {
						if(vodCoursewareID.equals(learnDetail.getCoursewareID())) {
							// compareTo ignores scale, so a progress of 1.00 counts as 1 and gives
							// state 2; any other progress on a matching detail gives 1, and
							// coursewares with no detail keep the state from the remote model.
							if(new BigDecimal(1).compareTo(learnDetail.getLearningProgress()) == 0) {
								coursewareModel.setLearnState(2);
							}else {
								coursewareModel.setLearnState(1);
							}
						}
					}
				}
			}
		}
		return list;
	}
	
	
	@Override
	public PlayInfoModel getFirstChapter(String courseID) {
		List<CourseChapterModel> courseChapterlist = courseChapterDao.listCourseChapterWithChild(courseID);
		if(!courseChapterlist.isEmpty()) {
			// The play target is the first child of the first top-level chapter that has children;
			// null is returned when no such chapter exists.
			Optional<CourseChapterModel> firstOpt = courseChapterlist.stream().filter(cc->cc.getChildren()!=null && cc.getChildren().size() != 0).findFirst();
			if(firstOpt.isPresent()) {
				CourseChapterModel chapterModel = firstOpt.get().getChildren().get(0);
				PlayInfoModel model = new PlayInfoModel();
				String chapterID = chapterModel.getChapterID();
				model.setPlayType(chapterModel.getChapterType());
				model.setCoursewareName(chapterModel.getChapterName());
				int intValue = chapterModel.getChapterType();
				// Only courseware entries (type 2) load the remote type and compatibility flag;
				// other types return just the name and play type.
				switch (intValue) {
				case 2:
					ChapterCourseware chapterCourseware = courseChapterDao.getChapterCourseware(chapterID);
					String coursewareID = chapterCourseware.getCoursewareID();
					model.setCoursewareID(coursewareID);
					CoursewareModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID).getData();
					model.setCoursewareType(coursewareModel.getCoursewareType());
					model.setCompatibleIe7(coursewareModel.getCompatibleIe7());
					break;
				default:
					break;
				}
	 			return model;
			}
		}
		return null;
	}

	@Override
	public void deleteChapter(String[] ids) throws CustomCourseException {
		// All listed chapters are checked before anything is deleted, so one chapter with children
		// rejects the whole batch; unlike deleteCourseChapter, only the chapter rows are removed
		// here.
		List<CourseChapterModel> listChapterWithChild = courseChapterDao.listChapterWithChild(ids);
		for (CourseChapterModel model : listChapterWithChild) {
			List<CourseChapterModel> children = model.getChildren();
			if(!children.isEmpty()) {
				throw new CustomCourseException("存在子章节，无法删除！");
			}
		}
		courseChapterDao.deleteCourseChapter(ids);
	}
	
	@Override
	public void addCourseChapterData(CourseChapter courseChapter) {
		// Inserts the entity as given, without setting type, tree path, default flag or order
		// number.
		courseChapterDao.addCourseChapter(courseChapter);
	}
	
	/**
	 * 更新课程的课时 以及 课程类型
	 * @param operate 1：添加，2：删除
	 * @param wcDuration 添加时 课件的学习时长
	 * @param coursewareType 课件类型
	 */
	private void updateCourseWithChapter(String courseID,int operate,String[] chapterIDs,long wcDuration,int coursewareType) {
		// The course's current courseware links with their durations and types; rows whose chapter
		// ID is in chapterIDs are left out of every sum and type check below.
		List<CoursewareChapter> cclist = courseChapterDao.getCoursewareChapter(courseID);
		long courseDuration = 0L;
		// On add, the new duration is added to all other rows: existing 300 and 600 plus a new 120
		// gives 1020, and excluding the new chapter ID keeps it from being counted twice.
		if(operate == 1) {
			if(cclist == null || cclist.isEmpty()) {
				courseDuration = wcDuration;
			}else {
				courseDuration = wcDuration +  cclist.stream().filter(cc->ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1).
					mapToLong(CoursewareChapter::getCoursewareDuration).sum();
			}
		}else if(operate == 2) {
			// On delete, only remaining rows count: rows A=300 and B=600 with A deleted give 600.
			courseDuration = cclist.stream().filter(cc->ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1).
					mapToLong(CoursewareChapter::getCoursewareDuration).sum();
		}
		//获取课程形式
		Integer courseForms = null;
		if(operate == 1) {
			//当前新增课件类型 和 其他的课件类型是否一样，一样就是当前课件类型，不一样就是混合
			if(cclist == null || cclist.isEmpty()) {
				courseForms = getCourseForms(coursewareType);
			}else {
				// On add, if no other row has a different courseware type, the form follows the
				// new type; otherwise it is 5. Adding type 2 next to type 3 rows gives 5, even
				// though both types map to form 1.
				if(cclist.stream().filter(cc->cc.getCoursewareType().intValue() != coursewareType && ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1).count()==0) {
					// 将课件类型转为课程形式
					courseForms = getCourseForms(coursewareType);
				}else {
					courseForms = 5;
				}
			}
		}else if(operate == 2){
			// On delete, the first remaining row sets the form and any later row mapping to a
			// different form sets 5; types 2 and 3 both map to 1 and stay 1, types 1 and 4 give 5,
			// and no remaining rows leave the form null.
			List<Integer> ccTypeList = cclist.stream().filter(cc->ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1)
					.map(CoursewareChapter::getCoursewareType).collect(Collectors.toList());
			if(ccTypeList != null && !ccTypeList.isEmpty()) {
				for (Integer ccType : ccTypeList) {
					if(courseForms != null && (courseForms != getCourseForms(ccType))) {
						courseForms = 5;
						break;
					}
					courseForms = getCourseForms(ccType);
				}
			}
		}
		Course course = courseDao.getCourse(courseID);
		course.setCourseDuration(courseDuration);
		// Learning hours come from the transition rule for this duration and the course's year,
		// rounded half-up to two decimals, e.g. 1.235 becomes 1.24.
		Double l = transitionHourRuleService.transitionHour(courseDuration, course.getCourseYear());
		course.setCourseLearningHour(BigDecimal.valueOf(l).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		course.setCourseForms(courseForms);
		courseDao.updateCourse(course);
	}
	
	/**
	 * 根据课件类型获取到课程的形式
	 * @param coursewareType 课件类型 
	 */
	private int getCourseForms(int coursewareType) {
		// Types 2 and 3 share form 1, type 1 gives 4 and type 4 gives 3; any other type returns
		// -1.
		int forms = -1;
		switch (coursewareType) {
		case 1:
			forms = 4;
			break;
		case 2:
		case 3:
			forms = 1;
			break;
		case 4:
			forms = 3;
			break;
		}
		return forms;
	}

}
