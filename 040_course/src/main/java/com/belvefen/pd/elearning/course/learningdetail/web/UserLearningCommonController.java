/*
 * Serves a user-course list paged in memory: the page size is set aside, the service is called
 * unpaged, rows with a null or empty login name are dropped, and the page is cut from what
 * remains. Subclasses inherit the endpoint under their own base paths.
 */
package com.belvefen.pd.elearning.course.learningdetail.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserCourseModel;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;

import springfox.documentation.annotations.ApiIgnore;

public class UserLearningCommonController {
    @Autowired
    private UserLearningDetailService userLearningDetailService;

    @ApiOperation("分页查询用户课程列表")
    @GetMapping("/usercourse")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "queryUserName", value = "学员名称", paramType = "query"),
        @ApiImplicitParam(name = "queryLoginName", value = "用户名", paramType = "query"),
        @ApiImplicitParam(name = "queryLoginNames", value = "用户名数组", paramType = "query", allowMultiple = true)
    })
    public JsonQueryObject<UserCourseModel> userCourseList(@ApiIgnore UserLearningDetailQuery<UserCourseModel> query) {
        // Kept so that the slice and the response use the caller's size after the query is
        // switched to unpaged.
        int pageSize = query.getPageSize();
        query.setPageSize(-1);
        //先不分页查询出数据
        List<UserCourseModel> listUserCourseList = userLearningDetailService.listUserCourseList(query);
        //数据去空处理
        for (int i = 0; i < listUserCourseList.size(); i++) {
            if(listUserCourseList.get(i).getLoginName()==null||"".equals(listUserCourseList.get(i).getLoginName())) {
                listUserCourseList.remove(i);
                // Stepping back rechecks the row that shifted into this slot, so adjacent blank
                // rows are all removed.
                i--;
            }
        }
        //进行分页处理
        int count = listUserCourseList.size();
        // Example: 23 kept rows, page 3 and size 10 give subList(20, 23), with the end capped at
        // the list size.
        listUserCourseList = listUserCourseList.subList((query.getCurrentPage() - 1) * pageSize,
                query.getCurrentPage() * pageSize > listUserCourseList.size() ? listUserCourseList.size()
                        : query.getCurrentPage() * pageSize);
        query.setPageSize(pageSize);
        // The total counts the filtered rows, not the length of the page.
        query.setCount(count);
        query.setResultList(listUserCourseList);
        return new JsonQueryObject<>(query);
    }
}
