/*
 * REST endpoints under /workbench/faceCourse create, update, delete, fetch and list face courses
 * and the teacher-link rows attached to them. Storage goes through FaceCourseService, teacher
 * names come from TeacherFeignClient, and a category is expanded into its whole subtree through
 * MsRoleauthFeignClient. Create and update first reject a course name that another course already
 * uses. They then save the course and sync its teacher links from two sources: the teacherID
 * request parameters and the teacher objects bound into the request. Listing narrows the query by
 * category subtree and by teacher name, then attaches each course's teacher rows; the controller
 * keeps no state beyond its injected collaborators.
 */
package com.belvefen.pd.elearning.classes.facecourse.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsRoleauthFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Tree;
import com.belvefen.pd.elearning.classes.facecourse.feignclient.TeacherFeignClient;
import com.belvefen.pd.elearning.classes.facecourse.feignclient.TeacherInfoData;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourse;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseQuery;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/workbench/faceCourse")
@Api(tags = "面授课信息")
public class FaceCourseController {

    /**
     * Every read and write of courses and teacher links goes through this service; the controller
     * itself never touches storage.
     */
    @Autowired
    private FaceCourseService faceCourseService;


    /**
     * Used only to turn a teacher ID into the teacher's display name before a link row is written.
     */
    @Autowired
    private TeacherFeignClient teacherFeignClient;


    /**
     * Supplies the category tree: treeByID resolves a category ID to its code, and listTree
     * returns every category under that code within the caller's scope.
     */
    @Autowired
    private MsRoleauthFeignClient msOuserFeignClient;

    /**
     * Creates a course, then links teachers to it; the whole request fails with an error object,
     * and nothing is saved, when any stored course has exactly the same name.
     */
    @ApiOperation("新增面授课管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "faceCourseID", value = "面授课ID", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类Id", paramType = "query"),
            @ApiImplicitParam(name = "courseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "courseType", value = "课程类型", paramType = "query"),
            @ApiImplicitParam(name = "coverImageID", value = "封面图", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "描述", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addFaceCourse(
            @ApiIgnore FaceCourse faceCourse,
            @RequestHeader(name = "authService.USERID") String userID,
            @RequestParam("teacherID") String[] teacherIDs) {
        if (faceCourse.getTeacherList() != null) {
            // Copies the bound teacher array into the list that the second sync loop below walks,
            // so teachers sent as objects are linked as well as those sent as IDs.
            faceCourse.setFaceCourseTeacher(Arrays.asList(faceCourse.getTeacherList()));
        }
        ;
        Boolean flag = true;
        FaceCourseQuery query = new FaceCourseQuery();
        query.setSearchCourseName(faceCourse.getCourseName());
        // The name search may return several rows, so only an exact equals match on courseName
        // counts as a clash; other search results are ignored.
        List<FaceCourse> list = faceCourseService.listFaceCourse(query);
        for (FaceCourse f : list) {
            if (f.getCourseName() != null && (f.getCourseName().equals(faceCourse.getCourseName()))) {
                flag = false;
            }
        }
        if (flag == true) {
            // Creator, enabled state and creation date are set on the server and overwrite
            // whatever the request bound for them.
            faceCourse.setCreateUserID(userID);
            faceCourse.setIsEnable(1);
            faceCourse.setCreateDate(new Date());
            faceCourseService.addFaceCourse(faceCourse);
            // The new ID is recovered by rerunning the same name query and taking the first row;
            // if that returns nothing, faceCourseID keeps the value bound from the request.
            List<FaceCourse> listAfter = faceCourseService.listFaceCourse(query);
            if (listAfter.size() != 0) {
                String id = listAfter.get(0).getFaceCourseID();
                faceCourse.setFaceCourseID(id);
            }
            // Upserts one link per teacher ID keyed by (teacher, course). IDs whose remote lookup
            // has no data are skipped. Example: teacherIDs ["t1","t2"], where t1 already has a
            // link row: t1's row is updated with its existing courseTeacherID and t2 gets a new
            // row.
            if (teacherIDs != null && teacherIDs.length > 0) {
                for (String teacherID : teacherIDs) {
                    TeacherInfoData teacherData = teacherFeignClient.getTeacherInfo(teacherID);
                    if (teacherData != null && teacherData.getData() != null) {
                        String name = teacherData.getData().getName();
                        FaceCourseTeacher f = new FaceCourseTeacher();
                        f.setTeacherName(name);
                        f.setTeacherUserID(teacherID);
                        f.setFaceCourseID(faceCourse.getFaceCourseID());
                        FaceCourseTeacherQuery courseQuery = new FaceCourseTeacherQuery();
                        courseQuery.setSearchTeacherID(teacherID);
                        courseQuery.setSearchFaceCourseID(faceCourse.getFaceCourseID());
                        List<FaceCourseTeacher> teacherList = faceCourseService.listFaceCourseTeacher(courseQuery);
                        if (teacherList.isEmpty()) {
                            faceCourseService.addFaceCourseTeacher(f);
                        } else {
                            f.setCourseTeacherID(teacherList.get(0).getCourseTeacherID());
                            faceCourseService.updateFaceCourseTeacher(f);
                        }
                    }
                }
            }
            // Second sync source: bound teacher objects with a blank or null name are skipped; a
            // non-blank courseTeacherID means update, otherwise a new row is inserted, always
            // pointed at this course's ID.
            if (faceCourse != null && faceCourse.getFaceCourseTeacher() != null) {
                for (FaceCourseTeacher f : faceCourse.getFaceCourseTeacher()) {
                    if (f.getTeacherName() == null || f.getTeacherName().equals("")) {
                        continue;
                    } else {
                        f.setFaceCourseID(faceCourse.getFaceCourseID());
                        if (f.getCourseTeacherID() != null && !f.getCourseTeacherID().trim().equals("")) {
                            faceCourseService.updateFaceCourseTeacher(f);
                        } else {
                            faceCourseService.addFaceCourseTeacher(f);
                        }
                    }
                }
            }

            return new JsonSuccessObject(faceCourse);
        } else {
            return new JsonErrorObject("该课程已经存在");
        }
    }

    /**
     * Updates a course and resyncs its teacher links; unlike create, it leaves creator, date and
     * enabled flag as bound from the request.
     */
    @ApiOperation("更新面授课管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "faceCourseID", value = "面授课ID", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类Id", paramType = "query"),
            @ApiImplicitParam(name = "courseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "courseType", value = "课程类型", paramType = "query"),
            @ApiImplicitParam(name = "coverImageID", value = "封面图", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "描述", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateFaceCourse(
            @ApiIgnore FaceCourse faceCourse,
            @RequestParam("teacherID") String[] teacherIDs) {
        Boolean flag = true;
        if (faceCourse.getTeacherList() != null) {
            faceCourse.setFaceCourseTeacher(Arrays.asList(faceCourse.getTeacherList()));
        }
        ;
        FaceCourseQuery query = new FaceCourseQuery();
        query.setSearchCourseName(faceCourse.getCourseName());
        List<FaceCourse> list = faceCourseService.listFaceCourse(query);
        for (FaceCourse f : list) {
            // A clash needs the same name on a row with a different, non-null ID, so a course may
            // keep its own name. Example: saving course A as "Math" passes when only A is named
            // "Math", but fails if course B is also "Math".
            if (f.getCourseName() != null && (f.getCourseName().equals(faceCourse.getCourseName())) && f.getFaceCourseID() != null && !(f.getFaceCourseID().equals(faceCourse.getFaceCourseID()))) {
                flag = false;
            }
        }
        if (flag == true) {
            faceCourseService.updateFaceCourse(faceCourse);

            if (teacherIDs != null) {
                // Used as a set of the requested teacher IDs; the value is never read, only
                // whether a key is present.
                Map<String, String> teacherIDMap = new HashMap<String, String>();
                // Every requested ID is put in the set before its lookup, so an existing link for
                // a teacher whose lookup fails is not pruned below.
                for (String teacherID : teacherIDs) {
                    teacherIDMap.put(teacherID, "");
                    TeacherInfoData teacherData = teacherFeignClient.getTeacherInfo(teacherID);
                    if (teacherData != null && teacherData.getData() != null) {
                        String name = teacherData.getData().getName();
                        FaceCourseTeacher f = new FaceCourseTeacher();
                        f.setTeacherName(name);
                        f.setTeacherUserID(teacherID);
                        f.setFaceCourseID(faceCourse.getFaceCourseID());
                        FaceCourseTeacherQuery courseQuery = new FaceCourseTeacherQuery();
                        courseQuery.setSearchTeacherID(teacherID);
                        courseQuery.setSearchFaceCourseID(faceCourse.getFaceCourseID());
                        List<FaceCourseTeacher> teacherList = faceCourseService.listFaceCourseTeacher(courseQuery);
                        if (teacherList.isEmpty()) {
                            faceCourseService.addFaceCourseTeacher(f);
                        } else {
                            f.setCourseTeacherID(teacherList.get(0).getCourseTeacherID());
                            faceCourseService.updateFaceCourseTeacher(f);
                        }
                    }
                }
                // Prunes after the upsert: every link of this course whose teacherUserID is not in
                // the requested set is deleted one row at a time, while rows with a null
                // teacherUserID are kept. Example: existing t1 and t3, request t1 and t2: t1 is
                // updated, t2 is inserted and t3 is deleted.
                FaceCourseTeacherQuery teacher = new FaceCourseTeacherQuery();
                teacher.setSearchFaceCourseID(faceCourse.getFaceCourseID());
                List<FaceCourseTeacher> teacherlist = faceCourseService.listFaceCourseTeacher(teacher);
                for (FaceCourseTeacher f : teacherlist) {
                    if (f.getTeacherUserID() != null && teacherIDMap.get(f.getTeacherUserID()) == null) {
                        faceCourseService.deleteFaceCourseTeacher(new String[]{f.getCourseTeacherID()});
                    }
                }
            }
            // Runs after the pruning, so links written here from bound teacher objects survive
            // even when their teacher ID was not in teacherIDs.
            if (faceCourse != null && faceCourse.getFaceCourseTeacher() != null) {
                for (FaceCourseTeacher f : faceCourse.getFaceCourseTeacher()) {
                    if (f.getTeacherName() == null || f.getTeacherName().equals("")) {
                        continue;
                    } else {
                        f.setFaceCourseID(faceCourse.getFaceCourseID());
                        if (f.getCourseTeacherID() != null && !f.getCourseTeacherID().trim().equals("")) {
                            faceCourseService.updateFaceCourseTeacher(f);
                        } else {
                            faceCourseService.addFaceCourseTeacher(f);
                        }
                    }
                }
            }
            return new JsonSuccessObject(faceCourse);
        } else {
            return new JsonErrorObject("该课程已经存在");
        }
    }

    /**
     * Hands the IDs straight to the service and reports success without checking how many rows
     * were removed.
     */
    @ApiOperation("批量删除面授课管理")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "ids", value = "面授课管理ID", paramType = "query", allowMultiple = true)
            }
    )
    @DeleteMapping
    public JsonObject<Object> deleteFaceCourse(String[] ids) {
        faceCourseService.deleteFaceCourse(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Wraps whatever the service returns for the path ID in a success object, with no existence
     * check here.
     */
    @ApiOperation("根据面授课管理ID查询面授课管理信息")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "faceCourseID", value = "面授课管理ID", paramType = "path")
            }
    )
    @GetMapping(value = "/{faceCourseID}")
    public JsonObject<FaceCourse> getFaceCourse(@PathVariable("faceCourseID") String faceCourseID) {
        FaceCourse faceCourse = faceCourseService.getFaceCourse(faceCourseID);
        return new JsonSuccessObject(faceCourse);
    }

    /**
     * Tries each given category in order: it expands the category to its subtree, queries courses
     * in that subtree, and stops at the first category that yields any course. If none does, the
     * result is the last category's empty list, or an empty list when no IDs are given.
     */
    @GetMapping(value = "/getCategoryData")
    @ApiOperation("分页查询面授课管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryIDs", value = "分类IDs", paramType = "query")
    })
    public JsonQueryObject<FaceCourse> listFaceCourseCategory(String[] searchCategoryIDs, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        FaceCourseQuery query = new FaceCourseQuery();
        List<FaceCourse> list = new ArrayList<FaceCourse>();
        for (String id : searchCategoryIDs) {
            // The same query object is reused, so each pass overwrites the previous category and
            // subtree filter.
            query.setSearchCategoryID(id);
            // The category ID is resolved to its code because listTree takes a code plus the
            // caller's scope header, not an ID.
            String cateCode = ((Tree) msOuserFeignClient.treeByID(query.getSearchCategoryID()).getData()).getCategoryCode();
            List<Tree> treeList = msOuserFeignClient.listTree(cateCode, scopeCode).getData();
            // The subtree's category IDs are copied into an array that matches the list size; the
            // index advances once per tree node.
            String[] categoryIDs = new String[treeList.size()];
            int i = 0;
            for (Tree tree : treeList) {
                categoryIDs[i] = tree.getCategoryID();
                i += 1;
            }
            query.setSearchCategoryIDs(categoryIDs);
            list = faceCourseService.listFaceCourse(query);
            if (list.size() != 0) {
                break;
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Paged course listing that applies the optional category and teacher-name filters before
     * querying, then fills in each returned course's teacher rows.
     */
    @GetMapping
    @ApiOperation("分页查询面授课管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseName", value = "查询课程名称", paramType = "query")
    })
    public JsonQueryObject<FaceCourse> listFaceCourse(@ApiIgnore FaceCourseQuery query, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        Tree mainTree = null;
        // Subtree expansion happens only when a category ID is given and treeByID returns a tree;
        // otherwise any bound searchCategoryIDs are left untouched.
        if (query.getSearchCategoryID() != null) {
            mainTree = (Tree) msOuserFeignClient.treeByID(query.getSearchCategoryID()).getData();
        }
        ;
        if (mainTree != null) {
            String mainCode = mainTree.getCategoryCode();
            List<Tree> allTree = msOuserFeignClient.listTree(mainCode, scopeCode).getData();
            String[] allTreeIDs = new String[allTree.size()];
            int i = 0;
            for (Tree t : allTree) {
                allTreeIDs[i] = t.getCategoryID();
                i += 1;
            }
            query.setSearchCategoryIDs(allTreeIDs);
        }
        List<String> courseIDs = new ArrayList<>();
        boolean flag = false;
        // The teacher-name filter becomes a list of course IDs taken from the matching link rows,
        // and flag records that the filter was applied. A course with several matching links
        // appears more than once in the list.
        if (query.getSearchTeacherName() != null && !query.getSearchTeacherName().equals("")) {
            FaceCourseTeacherQuery teacherQuery = new FaceCourseTeacherQuery();
            teacherQuery.setSearchTeacherName(query.getSearchTeacherName());
            List<FaceCourseTeacher> teacherList = faceCourseService.listFaceCourseTeacher(teacherQuery);
            for (FaceCourseTeacher f : teacherList) {
                courseIDs.add(f.getFaceCourseID());
            }
            flag = true;
            query.setSearchFaceCourseIDs(courseIDs);
        }
        List<FaceCourse> list = new ArrayList<>();
        // The query runs when there is a non-empty ID list, or when no teacher filter was applied
        // and no ID list was bound. A teacher name that matches nothing therefore returns an empty
        // result without querying courses at all.
        if ((query.getSearchFaceCourseIDs() != null && !query.getSearchFaceCourseIDs().isEmpty()) || (!flag && query.getSearchFaceCourseIDs() == null)) {
            list = faceCourseService.listFaceCourse(query);
            // Each course costs one extra service call to load its teacher rows, so the response
            // carries the full teacher list per course.
            for (FaceCourse f : list) {
                FaceCourseTeacherQuery teacher = new FaceCourseTeacherQuery();
                teacher.setSearchFaceCourseID(f.getFaceCourseID());
                List<FaceCourseTeacher> teacherlist = faceCourseService.listFaceCourseTeacher(teacher);
                f.setFaceCourseTeacher(teacherlist);
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Deletes link rows by their courseTeacherID as given and always reports success.
     */
    @ApiOperation("批量删除面授课教师")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "ids", value = "面授课教师ID", paramType = "query", allowMultiple = true)
            }
    )
    @DeleteMapping(value = "/teacher")
    public JsonObject<Object> deleteFaceCourseTeacher(String[] ids) {
        faceCourseService.deleteFaceCourseTeacher(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Lists teacher links for one course only.
     */
    @GetMapping(value = "/teacher")
    @ApiOperation("分页查询面授课教师信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTeacherName", value = "查询教师名称", paramType = "query")
    })
    public JsonQueryObject<FaceCourseTeacher> listFaceCourseTeacher(@ApiIgnore FaceCourseTeacherQuery query) {
        // A missing or empty course ID returns an empty page without calling the service, so this
        // endpoint never lists every link at once.
        if (query.getSearchFaceCourseID() == null || query.getSearchFaceCourseID().equals("")) {
            query.setResultList(new ArrayList<FaceCourseTeacher>());
            return new JsonQueryObject<>(query);
        }
        List<FaceCourseTeacher> list = faceCourseService.listFaceCourseTeacher(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Returns a fresh random UUID on each call; nothing is stored or checked against existing
     * codes.
     */
    @GetMapping(value = "/faceCourseCategoryCode")
    @ApiOperation("分页查询面授课教师信息")
    @ApiImplicitParams({

    })
    public JsonObject<Object> faceCourseCategoryCode() {
        return new JsonSuccessObject(UUID.randomUUID());
    }

    /**
     * Passes the bound query, including searchTeacherID, straight to the service and returns its
     * rows as the page content.
     */
    @GetMapping(value = "/listTeacherFaceCourse")
    @ApiOperation("分页查询教师授课列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTeacherID", value = "教师ID", paramType = "query")
    })
    public JsonQueryObject<FaceCourse> listTeacherFaceCourse(@ApiIgnore FaceCourseQuery query) {
        List<FaceCourse> resultList = faceCourseService.listTeacherFaceCourse(query);
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }


    /**
     * Returns the service's map from teacher ID to a count computed in the service.
     */
    @GetMapping(value = "/ms/teacherFaceCourseNum")
    @ApiOperation("教师授课数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "teacherIDs", value = "教师ID", paramType = "query",allowMultiple = true)
    })
    public JsonObject<Map<String, Integer>> teacherFaceCourseNum(String[] teacherIDs) {
        Map<String, Integer> map=faceCourseService.teacherFaceCourseNum(teacherIDs);
        return new JsonSuccessObject(map);
    }
}
