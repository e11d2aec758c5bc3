/*
 * Implements the course service by persisting courses through CourseDao and coordinating the link
 * rows kept by the category, organisation, teacher, chapter and assessment services. addCourse and
 * updateCourse both send the core record through saveCourse, which inserts or updates depending on
 * whether a course with the given ID is already stored. They then write the dependent rows keyed
 * by that course ID. Read paths add data fetched over the two Feign clients: user counts and
 * per-user learning records for the detail view, and child categories, supplier dictionary names
 * and category names for lists and exports.
 */
package com.belvefen.pd.elearning.course.vod.course.service.impl;

import com.belvefen.pd.elearning.course.vod.client.basic.BasicFeignClient;
import com.belvefen.pd.elearning.course.vod.client.basic.CategoryModel;
import com.belvefen.pd.elearning.course.vod.client.basic.DictModel;
import com.belvefen.pd.elearning.course.vod.client.basic.DictTypeModel;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseModel;
import com.belvefen.pd.elearning.course.vod.client.course.UserCourseResultModel;
import com.belvefen.pd.elearning.course.vod.course.dao.CourseDao;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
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

/**
 * Holds no mutable state beyond its injected collaborators, so each method works only on its
 * arguments and the stores behind them.
 */
@Service
public class CourseServieImpl implements CourseService {
    @Autowired
    private CourseDao courseDao;
    @Autowired
    private CourseCategoryService courseCategoryService;
    /**
     * Remote course client that supplies the enrolled-user count and the per-user or per-class
     * course records read by getCourseDetails.
     */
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

    /**
     * Remote basic-data client used for child category IDs, the SUPPLY_DEPT dictionary and the
     * courseCategory list.
     */
    @Autowired
    private BasicFeignClient basicFeignClient;

    /**
     * Its progress value is parsed as a double in getCourseDetails and acts as the
     * learning-progress threshold at which a user may evaluate a course.
     */
    @Autowired
    private AuthCourseServerProperties courseServerProperties;

    /**
     * Used directly only by updateCourse, to remove a course's existing category links before the
     * new one is saved.
     */
    @Autowired
    private CourseCategoryDao courseCategoryDao;


    @Override
    public void saveCourse(Course course) {
        // A non-empty ID whose course is found takes the update path. A missing or empty ID, or an
        // ID with no stored course, falls through to the insert path below, and any caller-set ID
        // stays on the object.
        if (course.getCourseID() != null && !"".equals(course.getCourseID())) {
            //更新方法
            Course dbCourse = getCourse(course.getCourseID());
            if(dbCourse!=null){
                // Spring's copyProperties copies every readable property, nulls included, so
                // fields the caller left null overwrite the stored values. Only courseID is
                // protected.
                BeanUtils.copyProperties(course,dbCourse,new String[]{"courseID"});
                // Any edit returns the course to state 0, the same state a new course gets;
                // editPublishState moves it on, with 5 marking it online.
                dbCourse.setState(0);
                courseDao.updateCourse(dbCourse);
                return ;
            }
        }
        //增加方法
        course.setState(0);
        course.setIsEnable(1);
        course.setCreateDate(new Date());

        //  设置课程排序
        Integer maxOrder = courseDao.getMaxOrder();
        // When the DAO returns no maximum, order 1 is used. Otherwise the returned maximum is
        // stored unchanged, e.g. a maximum of 12 gives the new course order 12.
        if (maxOrder == null){
            maxOrder = 1;
        }
        course.setOrderNum(maxOrder);
        courseDao.addCourse(course);
    }

    @Override
    public void deleteCourse(String[] courseIDs) {
        courseDao.deleteCourse(courseIDs);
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
    public void editPublishState(String[] courseIDs, Integer state) {
        // Each ID must name an existing course, since the loaded course is dereferenced without a
        // null check. state must be non-null because it is unboxed.
        for (String courseID:courseIDs){
            Course course = courseDao.getCourse(courseID);
            // State 5 stamps onlineDate. Any other value, e.g. 0, stamps offlineDate instead and
            // leaves the other date as stored.
            if(state.intValue()==5){
                //上线需要重新对上线时间赋值,否则记录下线时间
                course.setOnlineDate(new Date());
            }else{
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

    /**
     * Builds the course detail view. Course fields, first chapter, average score, category and
     * user count are filled for every caller. A userID adds the user's record, progress and
     * evaluation state, while a request without a userID always gets evalState 2.
     */
    @Override
    public PcCourseModel getCourseDetails(String courseID, String userID,Integer sourceType) {
        PcCourseModel cm = new PcCourseModel();
        //设置第一个章节的信息
        PlayInfoModel firstChapter = this.courseChapterService.getFirstChapter(courseID);
        cm.setPlayInfoModel(firstChapter);
        Course course = courseDao.getCourse(courseID);
        // The course must exist, because copyProperties fails on a null source.
        BeanUtils.copyProperties(course,cm);
        //平均分
        Double avgScore = this.courseEvaluateService.getAvgScore(courseID);
        cm.setAvgScore(avgScore);
        //课程分类
        CourseCategory courseCategory = this.courseCategoryService.getCategoryByCourseID(courseID);
        if(courseCategory!=null){
            cm.setCategoryID(courseCategory.getCategoryID());
        }
        //用戶数
        Map<String, Object> courseUserNum = this.courseFeignClient.getCourseUserNum(courseID);
        // The remote response is a map whose data entry is converted with toString and parsed as
        // an int, e.g. data 42 gives userNum 42. A missing or non-integer entry throws.
        cm.setUserNum(Integer.parseInt(courseUserNum.get("data").toString()));

        //用戶相关信息
        if(userID!=null&&!"".equals(userID)){
            // The threshold is read on each call and must parse as a double, otherwise parseDouble
            // throws.
            Double evalLearnProgress = Double.parseDouble(this.courseServerProperties.getProgress());
            // sourceType 1 reads the user's own course record and any other value reads the class
            // record. sourceType is unboxed, so it must be non-null whenever a userID is given.
            UserCourseResultModel userCourseResultModel = null;
            //根据需求sourceType决定远程调用方法
            if(sourceType==1) {
                //根据用戶ID，课程ID查询用户课程信息
                 userCourseResultModel = this.courseFeignClient.getUserCourseInfo(userID, courseID);
            }else{
                 userCourseResultModel = this.courseFeignClient.getClassCourseInfo(userID, courseID);
            }
            // The result wrapper must be non-null. Its data may be null when there is no record,
            // which leaves progress at 0.0.
            UserCourseModel userCourse = userCourseResultModel.getData();
            Double learningProgress = 0.0;
            if (userCourse != null) {
                cm.setUserCourseID(userCourse.getUserCourseID());
                //课件信息
                CoursewareModel courseware = userCourse.getCourseware();
                // Progress is taken only when the record carries courseware, so a record without
                // courseware keeps progress at 0.0 even if it holds a stored progress.
                if (courseware != null) {
                    //获取查找课件的第一个章节的名称
                    CourseChapterQuery ccQuery = new CourseChapterQuery();
                    ccQuery.setSearchCourseID(courseID);
                    ccQuery.setSearchCourseWareID(courseware.getCoursewareID());
                    List<CourseChapter> ccList = this.courseChapterService.listCourseChapter(ccQuery);
                    // The courseware name is replaced with the name of the first matching chapter,
                    // in the order listCourseChapter returns them. With no match, the remote name
                    // is kept.
                    if (ccList != null && ccList.isEmpty() == false) {
                        courseware.setCoursewareName(ccList.get(0).getChapterName());
                    }
                    cm.setCourseware(courseware);
                    if(userCourse.getLearningProgress() != null) {
                        learningProgress = userCourse.getLearningProgress();
                    }
                }
            }
            //评价分数及状态
            CourseEvaluateQuery query = new CourseEvaluateQuery();
            query.setSearchCourseID(courseID);
            query.setSearchUserID(userID);
            List<CourseEvaluate> listCourseEvaluate = courseEvaluateService.listCourseEvaluate(query);
            // An existing evaluation by this user takes precedence: its first score is shown and
            // evalState is 2 regardless of progress.
            if(!listCourseEvaluate.isEmpty()){
                cm.setEvalScore(listCourseEvaluate.get(0).getScore());
                //已评价
                cm.setEvalState(2);
            }else{
                //判断评价规则
                if (evalLearnProgress != null&&evalLearnProgress.compareTo(learningProgress)>0) {
                    // With no evaluation yet, evalState is 1 only when progress reaches the
                    // threshold. With a threshold of 0.8, progress 0.5 compares lower and gives 2,
                    // while progress 0.8 or 1.0 gives 1.
                    cm.setEvalState(2);
                } else {
                    cm.setEvalState(1);
                }
            }
            cm.setLearningProgress(learningProgress);
        }else{
            cm.setEvalState(2);
        }
        return cm;
    }

    /**
     * Creates a course and its dependent rows in order: core record, category link, organisations,
     * teachers, assessment, then a default chapter. Any name already in use is rejected.
     * courseOrgs, courseTeachers and courseAssessment must be non-null because they are iterated
     * or dereferenced directly; empty lists just add no links.
     */
    @Override
    public void addCourse(CourseModel courseModel) throws CustomCourseException {
        Course course = new Course();
        BeanUtils.copyProperties(courseModel,course);
        //校验课程名称
        Course courseByCourseName = getCourseByCourseName(course.getCourseName());
        if(courseByCourseName!=null){
            throw new CustomCourseException("课程名称为"+courseByCourseName.getCourseName()+"的课程已存在");
        }
        //保存课程数据
        saveCourse(course);
        // The ID read back from course after saveCourse is the key for every dependent row below,
        // and it is copied to the model for the caller.
        courseModel.setCourseID(course.getCourseID());
        //保存课程分类
         CourseCategory courseCategory = new CourseCategory();
         courseCategory.setCategoryID(courseModel.getCategoryID());
         courseCategory.setCourseID(course.getCourseID());
         this.courseCategoryService.saveCourseCategory(courseCategory);
        //保存适用机构
        List<CourseOrg> courseOrgs = courseModel.getCourseOrgs();
        for (CourseOrg courseOrg : courseOrgs) {
            //通过课程ID
            courseOrg.setCourseID(course.getCourseID());
            this.courseOrgService.saveCourseOrg(courseOrg);
        }
        //保存老师
        List<CourseTeacher> courseTeachers = courseModel.getCourseTeachers();
        for (CourseTeacher courseTeacher : courseTeachers) {
            courseTeacher.setCourseID(course.getCourseID());
            this.courseTeacherService.saveCourseTeacher(courseTeacher);
        }
        //课程考核
        CourseAssessment courseAssessment = courseModel.getCourseAssessment();
        courseAssessment.setCourseID(course.getCourseID());
        // A passConditionNum above 1 sets examPass to 1, and null, 0 or 1 set 0. For example, 2
        // gives 1 and 1 gives 0.
        if(courseAssessment.getPassConditionNum()!=null&&courseAssessment.getPassConditionNum().intValue()>1){
            //是否参与即达标
            courseAssessment.setExamPass(1);
        }else{
            courseAssessment.setExamPass(0);
        }
        this.addCourseAssessment(courseAssessment);

        //章节
        CourseChapter courseChapter = new CourseChapter();
        // Every new course gets one chapter named default, with type 1, isDefault 1 and order 0.
        courseChapter.setChapterName("default");
        courseChapter.setChapterType(1);
        courseChapter.setIsDefault(1);
        courseChapter.setOrderNum(0);
        courseChapter.setCourseID(course.getCourseID());
        this.courseChapterService.addCourseChapterData(courseChapter);

    }

    /**
     * Updates a course and replaces its links selectively. A blank category, an empty organisation
     * or teacher list, or a null assessment leaves the stored rows unchanged instead of clearing
     * them.
     */
    @Override
    public void updateCourse(CourseModel courseModel) throws CustomCourseException {
        Course course = new Course();
        BeanUtils.copyProperties(courseModel,course);
        String courseID = course.getCourseID();
        //校验课程名称，名称被其他课程占用时不允许修改
        Course courseByCourseName = getCourseByCourseName(course.getCourseName());
        if(courseByCourseName!=null){
            // A name already held by this same course passes, so edits that keep the name succeed,
            // while a name held by another ID is rejected. courseID must be non-null whenever the
            // name is found, since equals is called on it.
            if(!courseID.equals(courseByCourseName.getCourseID()))
                    throw new CustomCourseException("课程名称为"+courseByCourseName.getCourseName()+"的课程已存在");
        }
        //保存基础数据，课程信息
        saveCourse(course);
        // If no course existed for the ID, saveCourse inserted a new one instead of failing, and
        // the model takes whatever ID course now holds.
        courseModel.setCourseID(course.getCourseID());
        //保存课程分类
        if(courseModel.getCategoryID()!=null&&!courseModel.getCategoryID().equals("")){
            // Existing category links are deleted first, so the course ends with exactly the one
            // saved next.
            this.courseCategoryDao.deleteCourseCategory(new String[]{course.getCourseID()});
            CourseCategory courseCategory = new CourseCategory();
            courseCategory.setCategoryID(courseModel.getCategoryID());
            courseCategory.setCourseID(course.getCourseID());
            this.courseCategoryService.saveCourseCategory(courseCategory);
        }

        //保存适用机构
        List<CourseOrg> courseOrgs = courseModel.getCourseOrgs();
        // courseOrgs must be non-null. An empty list skips the clear, so organisations are
        // replaced here but never removed entirely.
        if(!courseOrgs.isEmpty()) {
            //先清理多余机构
            this.courseOrgService.clearCourseOrg(courseID);

            for (CourseOrg courseOrg : courseOrgs) {
                courseOrg.setCourseID(courseID);
                this.courseOrgService.saveCourseOrg(courseOrg);
            }
        }

        //保存老师
        List<CourseTeacher> courseTeachers = courseModel.getCourseTeachers();
        // Same rule as the organisations: the teacher list must be non-null, and only a non-empty
        // list replaces the existing links.
        if(!courseTeachers.isEmpty()) {
            //先清理关系表
            this.courseTeacherService.clearCourseTeacher(courseID);
            for (CourseTeacher courseTeacher : courseTeachers) {
                courseTeacher.setCourseID(courseID);
                this.courseTeacherService.saveCourseTeacher(courseTeacher);
            }
        }
        //课程考核
        CourseAssessment courseAssessment = courseModel.getCourseAssessment();
        if(courseAssessment!=null ){
            if(courseAssessment.getPassConditionNum()!=null&&courseAssessment.getPassConditionNum().intValue()>1){
                //是否参与即达标
                courseAssessment.setExamPass(1);
            }else{
                // Same examPass rule as addCourse, e.g. a passConditionNum of 3 gives examPass 1.
                courseAssessment.setExamPass(0);
            }
            courseAssessment.setCourseID(courseID);
            this.updateCourseAssessment(courseAssessment);
        }
    }

    @Override
    public List<CourseModel> listCourseModel(CourseQuery<CourseModel> courseQuery) {
        Integer queryHasChild = courseQuery.getQueryHasChild();
        String categoryID = courseQuery.getQueryCategoryID();
        //是否查询子级,查询子级id集
        if(queryHasChild!=null&&queryHasChild.intValue()==1&&categoryID!=null&&!"".equals(categoryID)){
            // Child category IDs are fetched only when queryHasChild is 1 and a category is given.
            // A null or empty result leaves queryCategoryIDs as the caller set it.
            List<String> data = this.basicFeignClient.getChildCategoryID(categoryID).getData();
            if(data!=null&&!data.isEmpty()){
                courseQuery.setQueryCategoryIDs(data.toArray(new String[data.size()]));
            }
        }
        List<CourseModel> listCourseModel = courseDao.listCourseModel(courseQuery);

        // 将供应商名称赋值给实体类
        List<DictTypeModel> types = basicFeignClient.listDicts(new String[]{"SUPPLY_DEPT"}).getData();
        Map<String,String> dictsMap = new HashMap<>();
        types.stream().filter(item -> item.getDictTypeCode().equals("SUPPLY_DEPT")).collect(Collectors.toList())
                .forEach(item -> {
                    List<DictModel> dicts = item.getDicts();
                    dicts.stream().forEach(dict -> {
                        // When the same dictCode appears more than once, later entries overwrite
                        // earlier ones in the map.
                        String s = dictsMap.put(dict.getDictCode(), dict.getDictName());
                    });
                });
        // A courseProvider code with no dictionary entry, or a null code, yields a null provider
        // name.
        listCourseModel.stream().forEach(item -> item.setCourseProviderName(dictsMap.get(item.getCourseProvider())));
        return listCourseModel;
    }

    @Override
    public List<CourseModel> listCourseModelByTopics(CourseQuery<CourseModel> courseQuery) {
        List<CourseModel> listCourseModel = courseDao.listCourseModel(courseQuery);
        // 把获取到的课程信息中的类目名称赋值进去
        List<CategoryModel> categoryList = basicFeignClient.listCategory("courseCategory").getData();
        // Each course is compared with every category, so the last match sets the name, and no
        // match leaves categoryName as the DAO returned it. Each course needs a non-null
        // categoryID because equals is called on it.
        listCourseModel.stream().forEach(course -> categoryList.stream().forEach(item ->{
            if (course.getCategoryID().equals(item.getCategoryID())){
                course.setCategoryName(item.getCategoryName()) ;
            }
        }));
        return listCourseModel;
    }

    @Override
    public List<CourseModel> listExportCourseModel(CourseQuery<CourseModel> courseQuery) {
        // Sets pageSize to -1 and forces child-category expansion on the caller's own query
        // object. It then reuses listCourseModel, so exported rows also carry supplier names.
        courseQuery.setPageSize(-1);
        courseQuery.setQueryHasChild(1);
        List<CourseModel> listCourseModel = this.listCourseModel(courseQuery);
        List<CategoryModel> categoryList = basicFeignClient.listCategory("courseCategory").getData();
        DecimalFormat df = new DecimalFormat("0.00");
        listCourseModel.stream().forEach(course ->{
            Long courseDuration = (course.getCourseDuration() == null ? 0L :
                    course.getCourseDuration());
            // Duration is divided by 60 as a float and formatted with two decimals, e.g. 90 gives
            // 1.50 and a null duration gives 0.00.
            course.setCourseTime(df.format(courseDuration / 60f));
            course.setCourseFormsStr(getCourseFormsStr(course.getCourseForms()));
            Optional<CategoryModel> first = categoryList.stream()
                    .filter(item -> course.getCategoryID().equals(item.getCategoryID()))
                    .findFirst();
            // A course whose category is not in the list gets the name of an empty CategoryModel.
            // Each course needs a non-null categoryID.
            CategoryModel orElse = first.orElse(new CategoryModel());
            course.setCategoryName(orElse.getCategoryName());

            // courseTeachers must be non-null. An empty list gives an empty teachers string, and
            // two teachers give their names joined by a comma with no space.
            List<CourseTeacher> courseTeachers = course.getCourseTeachers();
            List<String> teacherNames = courseTeachers.stream().map(item -> item.getTeacherName())
                    .collect(Collectors.toList());
            course.setTeachers(String.join(",", teacherNames));
            // 有考核就显示有考核,无考核就显示无考核,有无考核根据课程考核id判断
            if(course.getExamID() != null && !"".equals(course.getExamID())) {
                // The assessment label depends only on whether examID is non-empty.
                course.setAssessementType("有考核");
            }else {
                course.setAssessementType("无考核");
            }
        });
        return listCourseModel;
    }

    /**
     * Maps courseForms values 1 to 5 to display labels used by the export. Null or any other value
     * returns the empty string.
     */
    public static  String getCourseFormsStr(Integer courseForms){
        String s = "";
        if(courseForms==null){
            return s;
        }
        switch(courseForms){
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

    /**
     * Applies course type, apply range and learning hours to each listed ID. The Course passed to
     * updateCourse has only these three values and the ID set, with every other field left at its
     * default. A null or empty ID array does nothing.
     */
    @Override
    public void batchUpdateCourse(CourseModel courseModel) throws CustomCourseException {
        String[] courseIDs = courseModel.getCourseIDs();
        if(courseIDs!=null&&courseIDs.length>0) {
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

    @Override
    public void addCourseExam(String courseID,String examID) {
        courseDao.addCourseExam(courseID, examID);
    }

    @Override
    public String getCourseByExamID(String examID) {
        return courseDao.getCourseByExamID(examID);
    }

    @Override
    public List<Course> listCourseByTeacher(String teacherID) {
        return courseDao.listCourseByTeacher(teacherID);
    }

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
        this.courseDao.deleteCourseExam(examID);
    }

    @Override
    public Integer listTopicsCourseLink(String[] courseIDs) {
        // A null or empty array returns 0 without querying the DAO.
        if (courseIDs != null && courseIDs.length>0){
            return courseDao.listTopicsCourseLink(courseIDs);
        }else {
            return 0;
        }
    }

    /**
     * Throws when both targetID and targetNum are absent. With a targetID, the two courses swap
     * order numbers, e.g. current 3 and target 7 end as current 7 and target 3. Both IDs must name
     * existing courses, since their order numbers are read without a null check.
     */
    @Override
    public void updateOrderNum(String currentID, String targetID, Integer targetNum) {

        if (StringUtils.isEmpty(targetID) && targetNum == null){
            throw new RuntimeException("缺少目标参数");
        }

        if (targetID != null){
            Course tcourse = courseDao.getCourse(targetID);
            Integer tnum = tcourse.getOrderNum();

            Course ccourse = courseDao.getCourse(currentID);
            Integer cnum = ccourse.getOrderNum();

            // Both numbers are read before either write, so the second update still uses the
            // target's original value.
            courseDao.updateOrderNum(targetID,cnum);
            courseDao.updateOrderNum(currentID,tnum);
            return;
        }
    }
}
