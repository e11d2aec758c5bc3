/*
 * Serves the course collection endpoints under /portal/courseCollection, inheriting add, update,
 * delete and get from CourseCollectionController and replacing the list so each collection carries
 * the user's course record. The list runs two queries, first the caller's collections and then the
 * caller's user courses limited to those course ids, and joins them in memory by courseID.
 * MobileCourseCollectionController extends this class and so gets the same enriched list.
 */
package com.belvefen.pd.elearning.course.coursecollection.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollection;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionQuery;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/courseCollection")
@Api(tags = "PC课程收藏")
public class PcCourseCollectionController extends CourseCollectionController {

    @Override
    @GetMapping
    @ApiOperation("分页查询课程收藏信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseID", value = "查询课程Id", paramType = "query")
    })
    public JsonQueryObject<CourseCollection> listCourseCollection(@ApiIgnore CourseCollectionQuery query,
                                                                  @RequestHeader(name = "authService.USERID") String userID) {
        query.setSearchUserID(userID);
        if(userID!=null&&!userID.isEmpty()){
            List<CourseCollection> list = courseCollectionService.listCourseCollection(query);
            // Course ids are gathered in list order, so collections for courses A and B give [A,
            // B], and only the matching user course rows are fetched.
            String[] searchCourseIDs = new String[list.size()];
            for (int i = 0; i < list.size(); i++){
                searchCourseIDs[i] = list.get(i).getCourseID();
            }
            PcUserCourseQuery userCourseQuery = new PcUserCourseQuery();
            userCourseQuery.setSearchUserID(userID);
            userCourseQuery.setSearchCourseIDs(searchCourseIDs);
            userCourseQuery.setPageSize(-1);
            // An empty collection list still calls the service, passing an empty course id array.
            List<PcUserCourse> userCourseList = userCourseService.listClassCourse(userCourseQuery);
            // attach the user's course record to each collected course
            for (CourseCollection c : list) {
                for (PcUserCourse uc : userCourseList) {
                    // The first matching user course wins, and a collection with no match keeps a
                    // null userCourse. Each collection needs a non-null courseID at this point,
                    // and the scan costs the number of collections times the number of user
                    // courses.
                    if(c.getCourseID().equals(uc.getCourseID())){
                        c.setUserCourse(uc);
                        break;
                    }
                }

            }
            query.setResultList(list);
        }
        return new JsonQueryObject<>(query);
    }
}
