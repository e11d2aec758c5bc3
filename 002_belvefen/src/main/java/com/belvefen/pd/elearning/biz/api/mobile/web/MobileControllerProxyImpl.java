/*
 * Implements the mobile API operations by reading the caller's user ID from the authService.USERID
 * request header and querying class, arrangement, notice and remote user services. currentinfo
 * combines the user's classes in states 6 or 5 with a profile flag from the remote user service.
 * readyTask pages course arrangements for a class. classNoticeUnread counts the sent notices of a
 * class that are not in the user's notice list.
 */
package com.belvefen.pd.elearning.biz.api.mobile.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.utils.QueryPageUtils;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.BindEmailRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ClassNoticeUnreadRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.CurrentinfoRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ReadyTaskRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.SendCodeRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.model.BindEmailModel;
import com.belvefen.pd.elearning.biz.api.utls.ApiUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangementQuery;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.notice.service.ClassNotice;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeQuery;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeService;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileControllerProxyImpl implements  MobileControllerProxy {

    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;

    /**
     * Remote client for user data; currentinfo makes one call through it per request.
     */
    @Autowired
    protected MsOuserFeignClient msOuserFeignClient;

    @Autowired
    private CourseArrangementService courseArrangementService;

    @Autowired
    private ClassNoticeService classNoticeService;

    @Override
    public SendCodeRespones sendCode( String email, HttpServletRequest request, HttpServletResponse response) throws JsonException{
        SendCodeRespones result = new SendCodeRespones();
        return result;
    }

    @Override
    public CurrentinfoRespones currentinfo( HttpServletRequest request,HttpServletResponse response) throws JsonException{
        /**  1,当前用户所能参加的正在进行中的研讨班次ID列表，多个班次ID以英文逗号分割 */
        /**  2,当前用户是否已完善个人信息，未完成则返回1，否则返回2 */
        String userID = request.getHeader("authService.USERID");
        String currentClasses = "";
        TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<TrainingClass>();
        query.setSearchClassStates(new Integer[]{6,5});
        query.setSearchUserID(userID);
        //无分页
        List<TrainingClass> resultList = trainingClassPortalService.listUserTrainingClass(query);
        // Joins the class IDs with commas, e.g. classes c1 and c2 give "c1,c2"; with no classes
        // the field stays the empty string.
        if(resultList.size() > 0){
            String ids[] = resultList.stream().map(item ->item.getClassID()).toArray(String[]::new);
            currentClasses = StringUtils.join(ids, ",");
        }
        // 2，当前用户是否已完善个人信息，未完成则返回1，否则返回2
        User user = msOuserFeignClient.getUserInfo(userID).getData();
        // isForce defaults to 2 when null, and any non-null modify time forces 2: isForce 1 with
        // no modify time gives 1, while isForce 1 with a modify time gives 2.
        Integer isForceUpdate = user.getIsForce() == null? 2 : user.getIsForce();//是否完善了信息
        if(user.getUserModifyTime()!= null){
            isForceUpdate = 2;
        }
        CurrentinfoRespones result = new CurrentinfoRespones( currentClasses,isForceUpdate);
        return result;
    }

    @Override
    public List<ReadyTaskRespones> readyTask( String classID, Page page, HttpServletRequest request, HttpServletResponse response) throws JsonException{
        /* 分页 */
        String userID = request.getHeader("authService.USERID");
        TrainingArrangementQuery query = new TrainingArrangementQuery();
        // Paging moves from page into the query before the list call and from the query back to
        // page afterwards, so the controller's JsonPageObject reflects the query's paging results;
        // copying back before the list call would miss them.
        QueryPageUtils.copyPageProperties(page,query);
        query.setSearchClassID(classID);
        List<TrainingArrangement> list = courseArrangementService.listTrainingArrangement(query);
        // Any exception from handleCourseArrangement is only printed, so the list is still
        // converted and returned in whatever state that call left it.
        try{
            courseArrangementService.handleCourseArrangement(list, classID, userID);
        }catch (Exception e){
            e.printStackTrace();
        }
        QueryPageUtils.copyPageProperties(query,page);
        return  ApiUtils.getResultList(list,ReadyTaskRespones.class);
    }

    @Override
    public BindEmailRespones bindEmail( BindEmailModel bindEmailModel, HttpServletRequest request, HttpServletResponse response) throws JsonException{
        BindEmailRespones result = new BindEmailRespones();
        return result;
    }

    @Override
    public ClassNoticeUnreadRespones classNoticeUnread( String classID, HttpServletRequest request, HttpServletResponse response) throws JsonException{
        String userID = request.getHeader("authService.USERID");
        ClassNoticeQuery query = new ClassNoticeQuery();
        query.setSearchClassID(classID);
        query.setPageSize(-1);
        query.setSendState("1");
        List<ClassNotice> list = classNoticeService.listClassNotice(query);
        List<String> idList = list.stream().map(ClassNotice::getTrainingClassNoticeID).collect(Collectors.toList());
        List<String> exists = classNoticeService.listClassNoticeUser(userID);
        // The unread count is the sent notices of the class minus every ID found in the user's
        // list. For example, notices n1, n2, n3 and user list n2, n9 leave n1 and n3, giving 2,
        // while n9 from elsewhere has no effect.
        idList.removeAll(exists);
        return new ClassNoticeUnreadRespones(idList.size());
    }

}
