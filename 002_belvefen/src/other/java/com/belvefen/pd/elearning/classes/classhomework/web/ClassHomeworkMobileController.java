/*
 * Mobile endpoint for a student submitting class homework, reusing the services and file client it
 * inherits from the portal controller. A submission must carry an attachment group ID or an image
 * ID, and the homework must be open at the current time. The caller's class membership is resolved
 * from the user ID header. The record is inserted on first submission and updated afterwards, and
 * then any attachment group stored on it is passed to the file client's delete-by-group call and
 * unlinked.
 */
package com.belvefen.pd.elearning.classes.classhomework.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.locale.LocaleMessageHolder;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/classHomework")
@Api(tags = "班级作业移动端")
public class ClassHomeworkMobileController extends ClassHomeworkPortalController{

    @Override
    @ApiOperation(value = "用户提交作业")
    @ApiImplicitParams({})
    @PostMapping
    public JsonObject<Object> addKClassUserHomework(@ApiIgnore KClassUserHomework kClassUserHomework,
            @RequestParam(value = "timeZone", required = false) String timeZone,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // Rejects the request only when both IDs are null or empty; one of the two is enough.
        if ((kClassUserHomework.getHomeworkAttrID() == null || kClassUserHomework.getHomeworkAttrID().equals("")) && (kClassUserHomework.getHomeworkImageID() == null || kClassUserHomework.getHomeworkImageID().equals(""))) {
            return new JsonErrorObject("homeworkAttrID is null and homeworkImageID is null");
        } else {
            KClassHomework classHomework = kClassHomeworkService.getKClassHomework(kClassUserHomework.getClassHomeworkID());

            // The submission window is refused if the start date is still in the future or the end
            // date has already passed, checked in that order against the current time.
            if (classHomework.getStartDate().after(new Date())) {
                return new JsonErrorObject(LocaleMessageHolder.getMessage("classHomework.noStart"));
            }
            if (classHomework.getEndDate().before(new Date())) {
                return new JsonErrorObject(LocaleMessageHolder.getMessage("classHomework.end"));
            }

            // Maps the header user to their class-user record in this homework's class; that ID
            // keys the stored record below.
            ClassUser classUser = classUserService.getClassUser(classHomework.getClassID(), userID);
            kClassUserHomework.setClassUserID(classUser.getClassUserID());
            // The submitted state is "1", as opposed to the "0" the service uses for users with no
            // record.
            kClassUserHomework.setSumitDate(new Date());
            kClassUserHomework.setUserHomeworkState("1");
            KClassUserHomeworkQuery query = new KClassUserHomeworkQuery();
            query.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
            query.setSearchClassHomeworkID(kClassUserHomework.getClassHomeworkID());
            // Whether a record already exists for this class user and homework decides between an
            // insert and the portal update.
            List<KClassUserHomework> classUserList = kClassUserHomeworkService.listPortalKClassUserHomework(query);
            if (classUserList == null || classUserList.isEmpty()) {
                kClassUserHomeworkService.addKClassUserHomework(kClassUserHomework);
            } else {
                kClassUserHomeworkService.updateKClassUserHomeworkPortal(kClassUserHomework);
            }

            //重新查询作业记录，删除其附件文件及附件关联
            query = new KClassUserHomeworkQuery();
            query.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
            query.setSearchClassHomeworkID(kClassUserHomework.getClassHomeworkID());
            classUserList = kClassUserHomeworkService.listPortalKClassUserHomework(query);
            // Reads the attachment group ID from the first row of the re-query, which is the
            // record as stored after the add or update; a blank value skips the deletion.
            if (StringUtils.isNotBlank(classUserList.get(0).getHomeworkAttrID())) {
                fileFeignClient.deleteFileByGroupID(classUserList.get(0).getHomeworkAttrID());
                kClassUserHomeworkService.deleteHomeworkAttr(classUser.getClassUserID(), kClassUserHomework.getClassHomeworkID());
            }

            // Returns the submitted object with its class-user ID, submit date and state filled
            // in.
            return new JsonSuccessObject(kClassUserHomework);
        }
    }
}
