/*
 * Main recommendation service. Writes go straight to the mapper, with addRecommend numbering new
 * rows after the current maximum for the label. Listing either dispatches to the injected business
 * services by search type or, for the course variant, reads rows and attaches per-user course
 * records fetched in one remote call. moveToRow shifts order numbers through the mapper, and the
 * two system-data methods top up a label's stored picks with remote courses up to its configured
 * count.
 */
package com.belvefen.pd.elearning.basic.information.recommend.service.impl;

import com.belvefen.pd.elearning.basic.information.recommend.client.course.Course;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.PcUserCourse;
import com.belvefen.pd.elearning.basic.information.recommend.dao.RecommendDao;
import com.belvefen.pd.elearning.basic.information.recommend.service.Recommend;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusinessCourse;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusinessService;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendQuery;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendService;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RecommendServiceImpl implements  RecommendService{


    @Autowired
    private RecommendDao recommendDao;
    /** 课程，班级推荐服务 **/
    @Autowired
    private List<RecommendBusinessService> businessServices;

    @Autowired
    private CourseFeignClient courseFeignClient ;


    @Override
    public void addRecommend(String[] businessIDs, String userID, String recommendLabelID) {
        // One timestamp shared by every row in the batch.
        Date now = new Date();
        // getMaxOrderNum may return null for a label with no rows, which counts as 0. Example: max
        // 5 and IDs [a, b] give order numbers 6 and 7; an empty label gives 1 and 2.
        Optional<Integer> max = Optional.ofNullable(recommendDao.getMaxOrderNum(recommendLabelID));
        Integer maxRow = max.orElse(0);
        for (String id : businessIDs) {
            maxRow++;
            Recommend recommend = new Recommend();
            recommend.setBusinessID(id);
            recommend.setAddUserID(userID);
            recommend.setAddTime(now);
            recommend.setOrderNum(maxRow);
            recommend.setRecommendLabelID(recommendLabelID);
            // One insert per ID, so a repeated ID yields two rows with consecutive numbers; an
            // empty array inserts nothing.
            recommendDao.addRecommend(recommend);
        }
    }

    @Override
    public void updateRecommend(Recommend recommend) {
        recommendDao.updateRecommend(recommend);
    }
    @Override
    public void deleteRecommend(String[] ids) {
        recommendDao.deleteRecommend(ids);
    }

    @Override
    public void deleteByBusinessID(String[] ids) {
        recommendDao.deleteByBusinessID(ids);
    }

    @Override
    public Recommend getRecommend(String id) {
        return recommendDao.getRecommend(id);
    }

    @Override
    public List<RecommendBusiness> listRecommend(RecommendQuery<RecommendBusiness> query) {
    //持久化实现类分开

        List<RecommendBusiness> listRecommend = new ArrayList<>();
        // The loop does not stop at the first match, so if several services accept the search type
        // the last one's result is kept; if none accept it, the empty list is returned.
        for (RecommendBusinessService service : businessServices) {
            if (service.isSupport(query.getSearchType())) {
                listRecommend = service.listRecommend(query);
            }
        }

        return listRecommend;
    }

    @Override
    public List<RecommendBusinessCourse> listRecommendCourse(RecommendQuery<RecommendBusinessCourse> query) {

        List<RecommendBusinessCourse> listRecommend = recommendDao.listRecommendCourse(query);

        // Enrichment only runs when rows came back; otherwise the mapper's result is returned as
        // is, possibly null.
        if(listRecommend != null && !listRecommend.isEmpty()){
            // 通过班级，课程Id，推荐类型分开获取
            List<String> businessIDs = listRecommend.stream().map(RecommendBusinessCourse::getBusinessID).collect(Collectors.toList());

            // One remote call for all business IDs with the searching user's ID, passing null and
            // -1 as the remaining arguments.
            List<PcUserCourse> courses = courseFeignClient.listUsercourse(query.getSearchUserID(),businessIDs.toArray(new String[businessIDs.size()]),null,-1).getData();

            listRecommend.stream().forEach(recommend ->{
                Optional<PcUserCourse> findFirst = courses.stream()
                    .filter(course -> course.getCourseID().equals(recommend.getBusinessID())).findFirst();
                // A row with no matching course gets an empty PcUserCourse; content type 1 marks
                // courses from stored rows, as opposed to 2 for courses added by getSystemDataNew.
                PcUserCourse orElse = findFirst.orElse(new PcUserCourse());
                orElse.setContentType(1);
                recommend.setCourse(orElse);
            });

        }

        return listRecommend;

    }

    @Override
    @Transactional
    public void moveToRow(String parentID, int targetRow, String sourceID) {
        // Resolves which recommendation sits at targetRow; if none, targetID is null and the
        // delegate throws NullPointerException on its first check.
        String id = recommendDao.getIdByRow(parentID, targetRow);
        moveToRow(parentID, id, sourceID);
    }

    @Override
    public void moveToRow(String parentID, String targetID, String sourceID) {
        // targetID must not be null, since it is dereferenced here.
        if (targetID.equals(sourceID)) {
            //目标行和源行相同，不修改
            return;
        }
        // Both numbers are unboxed in the comparisons below, so a row with no stored number throws
        // NullPointerException; equal numbers fall through both branches and change nothing.
        Integer tn = recommendDao.getOrderNum(targetID);
        Integer sn = recommendDao.getOrderNum(sourceID);
        //源序号小于目标序号（往后移）
        if (tn > sn) {
            // Moving down: increaseOrderNum gets tn+1 as from and -1 as to, then the source takes
            // tn+1, just after the target. Example: target 5, source 2 puts the source at 6.
            recommendDao.increaseOrderNum(parentID, tn + 1, (int) -1);
            recommendDao.updateOrderNum(sourceID, tn + 1);
            //源序号大于目标序号（往前移）
        } else if (tn < sn) {
            // Moving up: increaseOrderNum gets tn as from and sn as to, then the source takes tn.
            // Example: target 2, source 5 passes from 2, to 5 and sets the source to 2.
            recommendDao.increaseOrderNum(parentID, tn, sn);
            recommendDao.updateOrderNum(sourceID, tn);
        }
    }

    @Override
    public List<String> getBusinessIDs(String[] ids) {
        return recommendDao.getBusinessIDs(ids);
    }

    @Override
    public List<RecommendBusiness>  getSystemData(RecommendLabel recommendLabel,
      List<RecommendBusiness> recommends, RecommendQuery query, String userID) {
        //如果是系统
         if(recommendLabel.getRecommendContentType() == 2){
             //如果收到的数大于推荐个数,不需要去查询系统自行推荐的
             if (recommends.size() < recommendLabel.getRecommendContentNum() ){

                 // Only when the label is system-filled (content type 2) and short of its count:
                 // the course IDs already present are collected so the remote calls exclude them,
                 // and each entry must carry a course here.
                 List<String> notSelectID = new ArrayList<>();
                 for (RecommendBusiness recommendBusiness : recommends) {
                     notSelectID.add(recommendBusiness.getCourse().getCourseID());
                 }
                 String[] noSelects = notSelectID.toArray(new String[0]);
                 //系统最新课程推荐
                 if(recommendLabel.getRecommendLabelCode().contains("NEW")){
                     if("classes".equals(query.getSearchType())){
                     }
                     else if("course".equals(query.getSearchType())){
                         // Takes the remote list, then keeps at most the number still needed.
                         // Example: count 5 with 2 present and 10 returned keeps 3; only 1
                         // returned keeps 1.
                         List<Course> courseList = courseFeignClient.courseInfos(null, noSelects).getData();
                         courseList = courseList.subList(0,courseList.size()>recommendLabel.getRecommendContentNum()-recommends.size()?recommendLabel.getRecommendContentNum()-recommends.size():courseList.size());
                         for (Course course : courseList) {
                            // Content type 2 marks courses added here; setCourse must precede
                            // setCourseID, which writes into the course.
                            course.setContentType(2);
                             RecommendBusiness recommendBusiness = new RecommendBusiness();
                             recommendBusiness.setCourse(course);
                             recommendBusiness.setCourseID(course.getCourseID());
                             recommends.add(recommendBusiness);
                         }
                     }
                 }
                 //最热课程推荐
                 else if(recommendLabel.getRecommendLabelCode().contains("HOT")){
                     if("classes".equals(query.getSearchType())){

                     }else if("course".equals(query.getSearchType())){
                         // Hot courses for this user, excluding those already present, cut the
                         // same way to the number still needed.
                         List<Course> courseList = courseFeignClient.getHotCourseIDs( userID,noSelects).getData();
                         courseList = courseList.subList(0,courseList.size()>recommendLabel.getRecommendContentNum()-recommends.size()?recommendLabel.getRecommendContentNum()-recommends.size():courseList.size());

                         for (Course course : courseList) {
                            course.setContentType(2);
                             RecommendBusiness recommendBusiness = new RecommendBusiness();
                             recommendBusiness.setCourse(course);
                             recommends.add(recommendBusiness);
                         }
                     }
                 }
             }
             //如果大于推荐个数，推荐个数为准
             recommends = recommends.subList(0,recommends.size()>recommendLabel.getRecommendContentNum()?recommendLabel.getRecommendContentNum():recommends.size());
         }
        // Entries are appended to the caller's list in place; when content type is 2 the result is
        // a subList view over that list cut to the label's count, otherwise the list comes back
        // unchanged.
        return recommends;
    }

    @Override
    public List<RecommendBusinessCourse> getSystemDataNew(RecommendLabel recommendLabel,
        List<RecommendBusinessCourse> recommends, RecommendQuery query, String userID) {
        //如果是系统
        if(recommendLabel.getRecommendContentType() == 2){
            //如果收到的数大于推荐个数,不需要去查询系统自行推荐的
            if (recommends.size() < recommendLabel.getRecommendContentNum() ){

                // Same fill as getSystemData, restricted to the NEW label code and using per-user
                // course records; course IDs already present are excluded.
                List<String> notSelectID = new ArrayList<>();
                for (RecommendBusinessCourse recommendBusiness : recommends) {
                    notSelectID.add(recommendBusiness.getCourse().getCourseID());
                }
                String[] noSelects = notSelectID.toArray(new String[0]);
                //系统最新课程推荐
                if(recommendLabel.getRecommendLabelCode().contains("NEW")){
                    if("classes".equals(query.getSearchType())){
                    }
                    else if("course".equals(query.getSearchType())){
                        // Here the exclusions go in the third argument, with null for the ID list
                        // and -1 last, whereas listRecommendCourse passes IDs second.
                        List<PcUserCourse> courseList = courseFeignClient.listUsercourse( userID,null,noSelects,-1).getData();
                        // Kept to recommendContentNum minus the current size; for example count 4,
                        // 1 present and 6 returned gives 3.
                        courseList = courseList.subList(0,courseList.size()>recommendLabel.getRecommendContentNum()-recommends.size()?recommendLabel.getRecommendContentNum()-recommends.size():courseList.size());
                        for (PcUserCourse course : courseList) {
                            course.setContentType(2);
                            RecommendBusinessCourse recommendBusiness = new RecommendBusinessCourse();
                            recommendBusiness.setCourse(course);
                            recommendBusiness.setCourseID(course.getCourseID());
                            recommends.add(recommendBusiness);
                        }
                    }
                }
            }
            //如果大于推荐个数，推荐个数为准
            recommends = recommends.subList(0,recommends.size()>recommendLabel.getRecommendContentNum()?recommendLabel.getRecommendContentNum():recommends.size());
        }
        // A subList view cut to the label's count when content type is 2; otherwise the input list
        // itself.
        return recommends;
    }
}
