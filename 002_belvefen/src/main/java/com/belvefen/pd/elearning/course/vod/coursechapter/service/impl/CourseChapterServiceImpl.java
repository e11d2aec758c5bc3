/*
 * Manages a course's chapter tree and the courseware attached to its child chapters. It stores
 * data through CourseChapterDao and fills in results with data from the remote courseware and exam
 * clients. Adding a chapter or courseware entry builds a one-level tree path from the parent,
 * inserts the row, then places it last among its siblings through moveToRow, which rewrites
 * sibling order numbers. Adding or deleting courseware also recomputes the course's total
 * duration, learning hours and course form from the courseware still attached. Listing loads
 * top-level chapters with children, fetches courseware details for all IDs in one remote call, and
 * copies them onto the children by chapter ID; the per-user and PC variants also attach exams and
 * learn states.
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

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CourseChapterServiceImpl implements CourseChapterService {

    /**
     * Stores and reads chapters, chapter-courseware links, order numbers and per-course courseware
     * durations and types.
     */
    @Autowired
    private CourseChapterDao courseChapterDao;
    /**
     * Remote client for courseware details, the IE7 flag, user or class enrolment and learning
     * detail records.
     */
    @Autowired
    private CourseFeignClientVod courseFeignClient;
    @Autowired
    private CourseDao courseDao;

    @Autowired
    private TransitionHourRuleService transitionHourRuleService;

    /**
     * Local source of the links between courseware and exams; supplies each exam's courseware ID,
     * skip flag and exam time.
     */
    @Autowired
    private CoursewareExamService courseExamService;
    /**
     * Remote client queried for exam records that match a set of exam IDs and an examinee ID.
     */
    @Autowired
    private ExamFeignClient examService;

    /**
     * Stamps chapter type 1 on rows added here; addChapterCourseware stamps 2 on courseware
     * entries.
     */
    @Override
    public void addCourseChapter(CourseChapter courseChapter) {
        courseChapter.setChapterType(1);
        String parentID = courseChapter.getParentID();
        String courseID = courseChapter.getCourseID();
        // The path is "/" for a top-level chapter and "/" plus the parent's ID for a child, e.g.
        // parent "P1" gives "/P1". Only the direct parent is recorded, so the tree is one level
        // deep.
        String treePath = "/";
        if (parentID != null && !"".equals(parentID)) {
            CourseChapter parent = getCourseChapter(parentID);
            treePath = treePath + parent.getChapterID();
        }
        courseChapter.setTreePath(treePath);
        courseChapter.setIsDefault(0);
        // The insert must come first, because moveToRow reads this row's order number by the
        // chapterID that the entity carries after the insert.
        courseChapterDao.addCourseChapter(courseChapter);
        // Integer.MAX_VALUE asks for a row past the end. When no ID comes back, moveToRow uses the
        // sibling maximum order number plus one, so the new chapter lands last.
        moveToRow(parentID, Integer.MAX_VALUE, courseChapter.getChapterID(), courseID);
    }

    @Override
    public void updateCourseChapter(CourseChapterModel courseChapter) {
        // A non-null compatibleIe7 means the caller also wants the flag changed on the remote
        // courseware linked to this chapter, so that link must exist.
        Integer compatibleIe7 = courseChapter.getCompatibleIe7();
        CourseChapter cc = new CourseChapter();
        // Copies properties with matching names from the web model into the entity; properties
        // that only the model has are not persisted here.
        BeanUtils.copyProperties(courseChapter, cc);
        courseChapterDao.updateCourseChapter(cc);
        if (compatibleIe7 != null) {
            String chapterID = courseChapter.getChapterID();
            ChapterCourseware chapterCourseware = courseChapterDao.getChapterCourseware(chapterID);
            CoursewareModel courseware = new CoursewareModel();
            // Only the normal-slot courseware ID of the link is sent; a courseware in the high
            // slot is not updated by this path.
            courseware.setVodCoursewareID(chapterCourseware.getCoursewareID());
            courseware.setCompatibleIe7(courseChapter.getCompatibleIe7());
            updateCourseware(courseware);
        }
    }

    @Override
    public void deleteCourseChapter(String[] ids, String courseID) {
        // Chapter rows and their courseware links are removed before the recompute. Operation 2
        // filters these IDs out of the remaining list, and its duration and type arguments are
        // unused, hence the zeros.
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
        // Top-level chapters come with their children; courseware rows are loaded separately and
        // matched back by chapter ID below.
        List<CourseChapterModel> courseChapterlist = courseChapterDao.listCourseChapterWithChild(courseID);
        List<CourseChapterModel> coursewarelist = courseChapterDao.listChapterCourseware(courseID);
        // Normal and high courseware IDs go into one list so a single remote call fetches both;
        // blank IDs are skipped, so a chapter may contribute zero, one or two IDs.
        List<String> coursewareIDs = coursewarelist.stream()
                .filter(item -> StringUtils.isNotEmpty(item.getCoursewareID())).map(item -> item.getCoursewareID())
                .collect(Collectors.toList());
        coursewareIDs.addAll(coursewarelist.stream().filter(item -> StringUtils.isNotEmpty(item.getHighCoursewareID()))
                .map(item -> item.getHighCoursewareID()).collect(Collectors.toList()));
        CoursewareResultModel resultModel = courseFeignClient.listCourseware(coursewareIDs.toArray(new String[]{}));
        List<CoursewareModel> result = resultModel.getData();

        // Every pair is compared, so the cost is courseware rows times fetched models. One fetched
        // model can fill both the normal and the high slot of a row.
        for (CourseChapterModel model : coursewarelist) {
            for (CoursewareModel rs : result) {
                if (StringUtils.isNotEmpty(model.getCoursewareID())) {
                    if (model.getCoursewareID().equals(rs.getVodCoursewareID())) {
                        model.setCoursewareModel(rs);
                    }
                }
                if (StringUtils.isNotEmpty(model.getHighCoursewareID())) {
                    if (model.getHighCoursewareID().equals(rs.getVodCoursewareID())) {
                        model.setHighCoursewareModel(rs);
                    }
                }
            }
        }

        // Only children receive courseware models; top-level chapters are returned without them.
        for (CourseChapterModel cc : courseChapterlist) {
            List<CourseChapterModel> children = cc.getChildren();
            for (CourseChapterModel cl : children) {
                for (CourseChapterModel cw : coursewarelist) {
                    if (cl.getChapterID().equals(cw.getChapterID())) {
                        cl.setCoursewareModel(cw.getCoursewareModel());
                        cl.setHighCoursewareModel(cw.getHighCoursewareModel());
                    }
                }
            }
        }
        return courseChapterlist;
    }


    /**
     * Same listing as the one-argument overload, but each courseware model also gets its chapter
     * ID and the exams linked to it, filled with the given user's exam data.
     */
    public List<CourseChapterModel> listCourseChapterWithChild(String courseID, String userID) {
        List<CourseChapterModel> courseChapterlist = courseChapterDao.listCourseChapterWithChild(courseID);
        List<CourseChapterModel> coursewarelist = courseChapterDao.listChapterCourseware(courseID);
        List<String> coursewareIDs = coursewarelist.stream()
                .filter(item -> StringUtils.isNotEmpty(item.getCoursewareID())).map(item -> item.getCoursewareID())
                .collect(Collectors.toList());
        coursewareIDs.addAll(coursewarelist.stream().filter(item -> StringUtils.isNotEmpty(item.getHighCoursewareID()))
                .map(item -> item.getHighCoursewareID()).collect(Collectors.toList()));
        CoursewareResultModel resultModel = courseFeignClient.listCourseware(coursewareIDs.toArray(new String[]{}));
        List<CoursewareModel> result = resultModel.getData();

        // A failure here is printed and swallowed. `result` then keeps the list from the remote
        // call, and the listing continues without chapter IDs on the models.
        try {
            result = getCoursewareModelResult(result, courseID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取下课件里面的所有的试卷
        CoursewareExamQuery query = new CoursewareExamQuery();
        // Exams are searched for both normal and high courseware IDs collected above.
        query.setSearchCoursewareIDs(coursewareIDs.toArray(new String[]{}));
        List<CoursewareExam> examList = courseExamService.listCoursewareExam(query);
        if (!examList.isEmpty()) {
            // The map is keyed by exam ID; if one exam is linked to several courseware entries,
            // the last one read wins.
            Map<String, CoursewareExam> map = new HashMap<>();
            for (CoursewareExam coursewareExam : examList) {
                map.put(coursewareExam.getExamID(), coursewareExam);
            }
            String[] examIDs = examList.stream().map(CoursewareExam::getExamID).toArray(String[]::new);
            ExamQuery examquery = new ExamQuery();
            examquery.setSearchExamIDs(examIDs);
            examquery.setSearchExamineeAssociateID(userID);
            // The first argument is passed as null; only the query carries filters.
            FeignDate<ExamQuery> model = examService.listExamMs(null, examquery);
            if (model.getData() != null) {
                List<Exam> listExam = model.getData().getResultList();
                List<CoursewareExam> coursewareExamlist = new ArrayList<>();
                for (Exam exam : listExam) {
                    CoursewareExam coursewareExam = new CoursewareExam();
                    // Copies the remote exam's fields first, then overwrites the link-specific
                    // fields from the local record for the same exam ID.
                    BeanUtils.copyProperties(exam, coursewareExam);
                    coursewareExam.setCoursewareExamID(map.get(coursewareExam.getExamID()).getCoursewareExamID());
                    coursewareExam.setAllowSkipping(map.get(coursewareExam.getExamID()).getAllowSkipping());
                    coursewareExam.setExamTime(map.get(coursewareExam.getExamID()).getExamTime());
                    coursewareExam.setCoursewareID(map.get(coursewareExam.getExamID()).getCoursewareID());
                    coursewareExamlist.add(coursewareExam);
                    // Each matching courseware model gets the exam appended; its exam list is
                    // created the first time.
                    for (CoursewareModel rs : result) {
                        if (coursewareExam.getCoursewareID().equals(rs.getVodCoursewareID())) {
                            if (rs.getExamList() != null) {
                                rs.getExamList().add(coursewareExam);
                            } else {
                                List<CoursewareExam> coursewareExamList = new ArrayList<>();
                                coursewareExamList.add(coursewareExam);
                                rs.setExamList(coursewareExamList);
                            }
                        }
                    }
                }
            }
        }
        // Runs after chapter IDs and exams are set, so the models copied onto chapters already
        // carry them.
        for (CourseChapterModel model : coursewarelist) {
            for (CoursewareModel rs : result) {
                if (StringUtils.isNotEmpty(model.getCoursewareID())) {
                    if (model.getCoursewareID().equals(rs.getVodCoursewareID())) {
                        model.setCoursewareModel(rs);
                    }
                }
                if (StringUtils.isNotEmpty(model.getHighCoursewareID())) {
                    if (model.getHighCoursewareID().equals(rs.getVodCoursewareID())) {
                        model.setHighCoursewareModel(rs);
                    }
                }
            }
        }
        for (CourseChapterModel cc : courseChapterlist) {
            List<CourseChapterModel> children = cc.getChildren();
            for (CourseChapterModel cl : children) {
                for (CourseChapterModel cw : coursewarelist) {
                    if (cl.getChapterID().equals(cw.getChapterID())) {
                        cl.setCoursewareModel(cw.getCoursewareModel());
                        cl.setHighCoursewareModel(cw.getHighCoursewareModel());
                    }
                }
            }
        }
        return courseChapterlist;
    }

    /**
     * Mutates and returns the same list. A null or empty list, or a blank course ID, is returned
     * untouched. Example: a model with vodCoursewareID "W1" and a chapter row with coursewareID
     * "W1" and chapterID "C3" gives the model chapter ID "C3".
     */
    public List<CoursewareModel> getCoursewareModelResult(List<CoursewareModel> result, String courseID) {

        if (result == null || result.isEmpty() || org.springframework.util.StringUtils.isEmpty(courseID)) {
            return result;
        }

        String[] coursewareIDs = result.stream().map(CoursewareModel::getVodCoursewareID).toArray(String[]::new);

        List<CourseChapter> courseChapters = courseChapterDao.listCourseChapterByIDs(coursewareIDs, courseID);

        result.stream().forEach(item -> {
            // The first matching chapter wins; models with no matching chapter keep their existing
            // chapter ID.
            CourseChapter courseChapter = courseChapters.stream().filter(cc -> org.springframework.util.StringUtils.hasText(cc.getCoursewareID()) && cc.getCoursewareID().equals(item.getVodCoursewareID())).findFirst().orElse(null);
            if (courseChapter != null) {
                item.setChapterID(courseChapter.getChapterID());
            }
        });

        return result;
    }

    @Override
    @Transactional
    public void moveToRow(String parentID, int targetRow, String sourceID, String courseID) {
        // Resolves which sibling sits at targetRow under the parent, then delegates. The delegate
        // is a plain this-call, so it runs inside the transaction opened here.
        String id = courseChapterDao.getIdByRow(parentID, targetRow);
        moveToRow(parentID, id, sourceID, courseID);
    }

    @Override
    @Transactional
    public void moveToRow(String parentID, String targetID, String sourceID, String courseID) {
        // Moving a chapter onto itself changes nothing.
        if (targetID != null && !"".equals(targetID)) {
            if (targetID.equals(sourceID)) {
                return;
            }
        }
        // tn is the target's order number; with no target it is the highest order number among the
        // parent's children in this course.
        Integer tn = null;
        if (targetID != null && !"".equals(targetID)) {
            tn = courseChapterDao.getOrderNum(targetID);
        } else {
            tn = courseChapterDao.getMaxOrderNum(parentID, courseID);
        }
        // sn is null when the source has no order number yet, as for a freshly inserted row.
        Integer sn = courseChapterDao.getOrderNum(sourceID);
        if (sn == null) {
            // A new row goes right after tn, or gets 1 when there are no siblings. Example:
            // siblings numbered 1 to 3 give tn 3, so the new row gets 4.
            tn = tn == null ? 1 : tn + 1;
        } else if (tn > sn) {
            tn += 1;
            courseChapterDao.increaseOrderNum(parentID, tn, -1);
        } else if (tn < sn) {
            courseChapterDao.increaseOrderNum(parentID, tn, sn);
        }
        // When tn equals sn, no sibling is shifted and the same number is written back.
        courseChapterDao.updateOrderNum(sourceID, tn);
    }

    @Override
    public void updateCourseware(CoursewareModel courseware) {
        // Only the courseware ID and the IE7 flag are sent to the remote service.
        courseFeignClient.updateCourseware(courseware.getVodCoursewareID(), courseware.getCompatibleIe7());
    }

    @Override
    public void addChapterCourseware(CourseChapterModel courseChapter) throws CustomCourseException {
        String parentID = courseChapter.getParentID();
        String courseID = courseChapter.getCourseID();
        // The duplicate check covers only normal-slot courseware IDs already linked in this
        // course; high-slot IDs are not collected.
        List<CourseChapterModel> listChapterCourseware = courseChapterDao.listChapterCourseware(courseID);
        List<String> coursewareIDs = new ArrayList<>();
        for (CourseChapterModel model : listChapterCourseware) {
            coursewareIDs.add(model.getCoursewareID());
        }
        if (coursewareIDs.contains(courseChapter.getCoursewareID())) {
            throw new CustomCourseException("课件已存在！");
        }
        courseChapter.setChapterType(2);
        String treePath = "/";
        if (parentID != null && !"".equals(parentID)) {
            CourseChapter parent = getCourseChapter(parentID);
            treePath = treePath + parent.getChapterID();
        }
        courseChapter.setTreePath(treePath);
        CourseChapter cc = new CourseChapter();
        // The entity carries the chapter ID after the insert, so the ID is read from cc rather
        // than from the web model.
        BeanUtils.copyProperties(courseChapter, cc);
        courseChapterDao.addCourseChapter(cc);

        String chapterID = cc.getChapterID();
        ChapterCourseware chapterCourseware = new ChapterCourseware();
        chapterCourseware.setChapterID(chapterID);
        // The normal slot is always filled. When videoType is present and not "norm", the high
        // slot also receives the same ID, so both slots hold it.
        chapterCourseware.setCoursewareID(courseChapter.getCoursewareID());
        if (StringUtils.isNotEmpty(cc.getVideoType())) {
            if (cc.getVideoType().equals("norm")) {
                chapterCourseware.setCoursewareID(courseChapter.getCoursewareID());
            } else {
                chapterCourseware.setHighCoursewareID(courseChapter.getCoursewareID());
            }
        }
        courseChapterDao.addChapterCourseware(chapterCourseware);
        // Operation 1 adds this courseware's duration to the others still attached; the new
        // chapter's own ID is filtered out of the existing list, so it is counted once.
        updateCourseWithChapter(courseID, 1, new String[]{chapterID}, courseChapter.getCoursewareDuration(),
                courseChapter.getCoursewareType());
        // Placed last among its siblings, the same way as addCourseChapter.
        moveToRow(parentID, Integer.MAX_VALUE, chapterID, courseID);
    }

    @Override
    public void updateChapterCourseware(CourseChapterModel courseChapter) {
        // videoType must be non-null. "norm" keeps the ID in the normal slot; any other value
        // moves it to the high slot and clears the normal one.
        if (courseChapter.getVideoType().equals("norm")) {
            courseChapter.setCoursewareID(courseChapter.getCoursewareID());
        } else {
            courseChapter.setHighCoursewareID(courseChapter.getCoursewareID());
            courseChapter.setCoursewareID(null);
        }
        CourseChapter chapter = getCourseChapter(courseChapter.getChapterID());
        // The chapter's videoType is a comma-joined list. A new type is appended only when the
        // stored value is non-empty and does not contain it as a substring, e.g. "norm" plus
        // "high" gives "norm,high".
        if (StringUtils.isNotEmpty(chapter.getVideoType()) && !chapter.getVideoType().contains(courseChapter.getVideoType())) {
            chapter.setVideoType(chapter.getVideoType() + "," + courseChapter.getVideoType());
            updateCourseChapter(new CourseChapterModel(chapter));
        }
        courseChapterDao.updateChapterCourseware(courseChapter);
    }

    @Override
    public List<CourseChapterModel> listPcCourseChapter(String userID, String courseID, Integer sourceType) {
        List<CourseChapterModel> list = new ArrayList<>();

        if (userID == null || "".equals(userID)) {
            list = listCourseChapterWithChild(courseID);
        } else {
            list = listCourseChapterWithChild(courseID, userID);
            UserCourseModel userCourseModel = null;
            if (sourceType == 1) {
                userCourseModel = courseFeignClient.getUserCourseInfo(userID, courseID).getData();
            } else {
                userCourseModel = courseFeignClient.getClassCourseInfo(userID, courseID).getData();
            }
            // Without an enrolment record the list is returned with no learn states set.
            if (userCourseModel == null) return list;
            String userCourseID = userCourseModel.getUserCourseID();
            LearningDetailResultModel resultModel = courseFeignClient.listAllLearnDetail(userCourseID);
            List<LearningDetailModel> learnDetailList = resultModel.getData();

            // Only the normal-slot courseware model is checked. compareTo ignores scale, so a
            // progress of 1.00 also counts as finished. Courseware with no learning detail keeps
            // the learn state the remote model came with.
            for (CourseChapterModel model : list) {
                for (CourseChapterModel cc : model.getChildren()) {
                    CoursewareModel coursewareModel = cc.getCoursewareModel();
                    if (coursewareModel == null) {
                        continue;
                    }
                    String vodCoursewareID = coursewareModel.getVodCoursewareID();
                    for (LearningDetailModel learnDetail : learnDetailList) {
                        if (vodCoursewareID.equals(learnDetail.getCoursewareID())) {
                            if (new BigDecimal(1).compareTo(learnDetail.getLearningProgress()) == 0) {
                                //已完成
                                coursewareModel.setLearnState(2);
                            } else {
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

        if (!courseChapterlist.isEmpty()) {
            Optional<CourseChapterModel> firstOpt = courseChapterlist.stream().filter(cc -> cc.getChildren() != null && cc.getChildren().size() != 0).findFirst();
            if (firstOpt.isPresent()) {
                CourseChapterModel chapterModel = firstOpt.get().getChildren().get(0);
                PlayInfoModel model = new PlayInfoModel();
                String chapterID = chapterModel.getChapterID();
                model.setChapterID(chapterID);
                model.setPlayType(chapterModel.getChapterType());
                model.setCoursewareName(chapterModel.getChapterName());
                switch (chapterModel.getChapterType()) {
                    case 2:
                        ChapterCourseware chapterCourseware = courseChapterDao.getChapterCourseware(chapterID);
                        String coursewareID = chapterCourseware.getCoursewareID();
                        model.setCoursewareID(coursewareID);
                        CoursewareModel coursewareModel = courseFeignClient.getCoursewareModel(coursewareID).getData();
                        model.setCoursewareType(coursewareModel.getCoursewareType());
                        model.setCompatibleIe7(coursewareModel.getCompatibleIe7());
                        break;
                }
                return model;
            }
        }
        return null;
    }

    @Override
    public void deleteChapter(String[] ids) throws CustomCourseException {
        List<CourseChapterModel> listChapterWithChild = courseChapterDao.listChapterWithChild(ids);
        for (CourseChapterModel model : listChapterWithChild) {
            List<CourseChapterModel> children = model.getChildren();
            if (!children.isEmpty()) {
                throw new CustomCourseException("存在子章节，无法删除！");
            }
        }
        courseChapterDao.deleteCourseChapter(ids);
    }

    @Override
    public void addCourseChapterData(CourseChapter courseChapter) {
        // Raw insert: no tree path, chapter type, default flag, order number or course recompute
        // is applied.
        courseChapterDao.addCourseChapter(courseChapter);
    }

    /**
     * 操作课程中的时长和状态信息
     *
     * @param courseID       -课程ID
     * @param operate        -操作类型：1.添加 ;2.删除
     * @param chapterIDs     -要添加或要删除的章节IDs
     * @param wcDuration     -添加课件的时长
     * @param coursewareType -添加课件的类型
     */
    private void updateCourseWithChapter(String courseID, int operate, String[] chapterIDs, long wcDuration,
                                         int coursewareType) {
        // 存放课程中的章节列表
        List<CoursewareChapter> cclist = courseChapterDao.getCoursewareChapter(courseID);
        // Example add: the other courseware lasts 100 and 200 and the new one 50, giving 350. On
        // delete, the listed IDs are dropped and the rest is summed.
        long courseDuration = 0;
        // 计算课程时长
        if (operate == 1) {// 添加的时候
            if (cclist == null || cclist.isEmpty()) {
                courseDuration = wcDuration;
            } else {
                // A result of -1 from ArrayUtils.contain is what keeps a chapter, so only chapters
                // not in chapterIDs are summed.
                courseDuration = wcDuration + cclist.stream().filter(cc -> ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1)
                        .mapToLong(CoursewareChapter::getCoursewareDuration).sum();
            }
        } else if (operate == 2) {// 删除的时候
            courseDuration = cclist.stream().filter(cc -> ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1)
                    .mapToLong(CoursewareChapter::getCoursewareDuration).sum();
        }
        // 计算课程状态
        Integer courseForms = null;
        // Example add: existing type 2 and new type 3 differ, so the form is 5, although both
        // types map to form 1.
        if (operate == 1) {
            if (cclist == null || cclist.isEmpty()) {
                courseForms = getCourseForms(coursewareType);
            } else {
                // 混合课程
                if (cclist.stream().filter(cc -> cc.getCoursewareType() != coursewareType
                        && ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1).count() == 0) {// 不是混合课程
                    courseForms = getCourseForms(coursewareType);
                } else {
                    courseForms = 5;
                }
            }
        } else if (operate == 2) {
            // Walks the remaining types, keeping the form while each maps to the same one and
            // switching to 5 at the first difference. Example: types [2, 3] give 1, and types [1,
            // 4] give 4 and then 5. No remaining courseware leaves the form null.
            List<Integer> ccTypeList = cclist.stream()
                    .filter(cc -> ArrayUtils.contain(chapterIDs, cc.getChapterID()) == -1)
                    .map(CoursewareChapter::getCoursewareType).collect(Collectors.toList());
            if (ccTypeList != null && !ccTypeList.isEmpty()) {
                for (Integer ccType : ccTypeList) {
                    if (courseForms == null || courseForms == getCourseForms(ccType)) {
                        courseForms = getCourseForms(ccType);
                    } else {
                        courseForms = 5;
                        break;
                    }
                }
            }
        }
        // Hours come from the duration and the course year, rounded half-up to two decimals; e.g.
        // 1.235 becomes 1.24.
        Course course = courseDao.getCourse(courseID);
        course.setCourseDuration(courseDuration);
        Double l = transitionHourRuleService.transitionHour(courseDuration, course.getCourseYear());
        course.setCourseLearningHour(BigDecimal.valueOf(l).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        course.setCourseForms(courseForms);
        courseDao.updateCourse(course);
    }

    /**
     * 根据课件类型获取课程状态
     *
     * @param coursewareType -课件类型
     * @return 课程状态
     */
    private int getCourseForms(int coursewareType) {
        // Types outside 1 to 4 yield -1.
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
            default:
                break;
        }
        return forms;
    }


    @Override
    public String getLearningFlowCoursewareID(String id) {
        String learningFlowCoursewareID = courseChapterDao.getLearningFlowCoursewareID(id);
        if (org.springframework.util.StringUtils.hasText(learningFlowCoursewareID)) {
            return learningFlowCoursewareID;
        }
        return id;
    }
}
