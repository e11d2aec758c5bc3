/*
 * REST endpoints for student scores on class assessment items. Simple create, update, delete and
 * fetch calls go straight to the score service. The two change endpoints take a list of assessment
 * items and, for each item and user, look up the existing score and update it or insert a new one.
 * The list endpoint pages the class's students through the class-user service, loads the
 * assessment's items once, fills each item's userScore for every student in turn, and returns one
 * model per student in a page shaped like the student query.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemService;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScore;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreQuery;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreService;
import com.belvefen.pd.elearning.classes.classassesuserscore.web.model.ClassAssesUserScoreModel;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.CopyListUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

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

/**
 * 班级考核学员得分
 */
@RestController
@RequestMapping("/workbench/classassesface/classAssesUserScore")
@Api(tags = "班级考核学员得分")
public class ClassAssesUserScoreController {

    @Autowired
    private ClassAssesUserScoreService classAssesUserScoreService;
    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private ClassAssesFaceItemService classAssesFaceItemService;

    /**
     * Binds request parameters into the score and inserts it without checks, echoing the bound
     * object back.
     */
    @ApiOperation("新增班级考核学员得分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userScoreID", value = "学员成绩ID", paramType = "query"),
            @ApiImplicitParam(name = "assesItemID", value = "考核项ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "得分", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addClassAssesUserScore(@ApiIgnore ClassAssesUserScore classAssesUserScore, @RequestHeader(name = "authService.USERID") String userID) {


        // Spring rejects a request lacking the authService.USERID header before this runs, since
        // header parameters are required by default.
        classAssesUserScoreService.addClassAssesUserScore(classAssesUserScore);

        return new JsonSuccessObject(classAssesUserScore);
    }

    /**
     * Passes the request-bound object to the update statement unchanged and echoes it back.
     */
    @ApiOperation("更新班级考核学员得分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userScoreID", value = "学员成绩ID", paramType = "query"),
            @ApiImplicitParam(name = "assesItemID", value = "考核项ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "score", value = "得分", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateClassAssesUserScore(@ApiIgnore ClassAssesUserScore classAssesUserScore) {


        classAssesUserScoreService.updateClassAssesUserScore(classAssesUserScore);

        return new JsonSuccessObject(classAssesUserScore);
    }

    /**
     * Deletes every listed ID in one mapper call.
     */
    @ApiOperation("批量删除班级考核学员得分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "班级考核学员得分ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteClassAssesUserScore(String[] ids) {

        classAssesUserScoreService.deleteClassAssesUserScore(ids);
        // Success is reported whatever number of rows was removed.
        return JsonSuccessObject.SUCCESS;
    }


    /**
     * Returns the stored score wrapped in a success object, even when the lookup returns null.
     */
    @ApiOperation("根据班级考核学员得分ID查询班级考核学员得分信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classAssesUserScoreID", value = "班级考核学员得分ID", paramType = "path")
    })
    @GetMapping("/{classAssesUserScoreID}")
    public JsonObject<ClassAssesUserScore> getClassAssesUserScore(@PathVariable("classAssesUserScoreID") String classAssesUserScoreID) {

        ClassAssesUserScore classAssesUserScore = classAssesUserScoreService.getClassAssesUserScore(classAssesUserScoreID);

        return new JsonSuccessObject(classAssesUserScore);
    }

    /**
     * Upserts scores for one student, model.getUserId(), across the item list; each item's
     * assesItemScore becomes that student's score.
     */
    @PutMapping("/changeScore")
    @ApiOperation("修改考核学员得分信息")
    @ApiImplicitParams({
    })
    public JsonObject<Object> changeScore(@Valid ClassAssesUserScoreModel model){
        List<ClassAssesFaceItem> list = model.getList();
        for (ClassAssesFaceItem classAssesFaceItem : list) {
            // One lookup keyed by user and item decides insert versus update, so repeating the
            // request updates what the first call inserted rather than adding another score.
            ClassAssesUserScore assesUserScore = classAssesUserScoreService.getByassesItemIDAndUserID(model.getUserId(),classAssesFaceItem.getAssesItemID());
            if (assesUserScore == null){//不存在得分
                assesUserScore = new ClassAssesUserScore(classAssesFaceItem.getAssesItemID(),model.getUserId(),classAssesFaceItem.getAssesItemScore());
                classAssesUserScoreService.addClassAssesUserScore(assesUserScore);
            }else{//存在得分
                // The fetched object keeps its userScoreID, which the update then carries.
                assesUserScore.setScore(classAssesFaceItem.getAssesItemScore());
                classAssesUserScoreService.updateClassAssesUserScore(assesUserScore);
            }
        }
        return new JsonSuccessObject();
    }

    /**
     * 批量修改考核学员得分
     */
    @PutMapping("/changeScoreBatch")
    @ApiOperation("批量修改考核学员得分信息")
    @ApiImplicitParams({
    })
    public JsonObject<Object> changeScoreBatch(@Valid ClassAssesUserScoreModel model){
        // Applies each item's userScore to every listed user; for example, 3 items and 4 user IDs
        // give up to 12 lookups and 12 writes, each its own service call.
        List<ClassAssesFaceItem> list = model.getList();
        String[] userIDs = model.getUserIDs();
        for (ClassAssesFaceItem classAssesFaceItem : list) {
            for (String userID : userIDs) {
                // Items with a null userScore are skipped, so existing scores for that item stay
                // untouched for all users.
                if (classAssesFaceItem.getUserScore() != null){
                    ClassAssesUserScore assesUserScore = classAssesUserScoreService.getByassesItemIDAndUserID(userID,classAssesFaceItem.getAssesItemID());
                    if (assesUserScore == null){//不存在得分
                        // Unlike changeScore, the value taken here is userScore, not
                        // assesItemScore.
                        assesUserScore = new ClassAssesUserScore(classAssesFaceItem.getAssesItemID(),userID,classAssesFaceItem.getUserScore());
                        classAssesUserScoreService.addClassAssesUserScore(assesUserScore);
                    }else{//存在得分
                        assesUserScore.setScore(classAssesFaceItem.getUserScore());
                        classAssesUserScoreService.updateClassAssesUserScore(assesUserScore);
                    }
                }
            }
        }
        return new JsonSuccessObject();
    }

    /**
     * Builds one row per student of the class page, each holding the assessment's items with that
     * student's scores filled in.
     */
    @GetMapping
    @ApiOperation("分页查询班级考核学员得分信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType = "query", required = true)
    })
    public JsonQueryObject<ClassAssesUserScoreModel> listClassAssesUserScore(@ApiIgnore ClassUserQuery query, @RequestParam(value = "classAssesID") String classAssesID) {
        //班级考核查询得分
        ClassAssesUserScoreQuery<ClassAssesUserScoreModel> scoreQuery = new ClassAssesUserScoreQuery<>();
        // Without a class ID nothing is queried and an empty, unpaged result is returned.
        if (query.getSearchClassID() == null || query.getSearchClassID().equals("")){//班级ID为空
            return new JsonQueryObject<>(scoreQuery);
        }
        query.setSearchClassUserState(1);
        //分页查询班级学员
        List<ClassUser> list = classUserService.listClassUser(query);
        //查询班级考核项
        ClassAssesFaceItemQuery faceItemQuery = new ClassAssesFaceItemQuery();
        faceItemQuery.setPageSize(-1);
        faceItemQuery.setSearchClassAssesID(classAssesID);
        // Items are fetched once and reused for every student, so their userScore fields are
        // overwritten on each pass.
        List<ClassAssesFaceItem> listClassAssesFaceItemCopy = classAssesFaceItemService.listClassAssesFaceItem(faceItemQuery);
        //循环查询学生的成绩
        List<ClassAssesUserScoreModel> modelList = new ArrayList<>();
        for (ClassUser classUser : list) {
            ClassAssesUserScoreModel model = new ClassAssesUserScoreModel();
            model.setUserOrgInfo(classUser.getUserOrgInfo());
            for (ClassAssesFaceItem classAssesFaceItem : listClassAssesFaceItemCopy) {
                // Cost is one score lookup per student per item; 20 students and 5 items mean 100
                // queries.
                ClassAssesUserScore byassesItemIDAndUserID = classAssesUserScoreService.getByassesItemIDAndUserID(classUser.getUserID(),classAssesFaceItem.getAssesItemID());
                //给考核项赋值学员得分
                if (byassesItemIDAndUserID != null){
                    classAssesFaceItem.setUserScore(byassesItemIDAndUserID.getScore());
                }else{
                    // Clearing is needed because the item objects are shared: without it a student
                    // with no stored score would show the previous student's value.
                    classAssesFaceItem.setUserScore(null);
                }
            }
            // Each model receives the list returned by deepCopyList rather than the shared list,
            // whose items the next student's pass overwrites; with the shared list every model
            // would show the last student's scores.
            List<ClassAssesFaceItem> listClassAssesFaceItem = CopyListUtils.deepCopyList(listClassAssesFaceItemCopy);
            model.setList(listClassAssesFaceItem);
            modelList.add(model);
        }
        // Paging values are read from the student query after listClassUser runs, so the reply's
        // count and pages describe students, not scores.
        scoreQuery.setCount(query.getCount());
        scoreQuery.setCurrentPage(query.getCurrentPage());
        scoreQuery.setFirstResult(query.getFirstResult());
        scoreQuery.setMaxPage(query.getMaxPage());
        scoreQuery.setMinPage(query.getMinPage());
        scoreQuery.setPageSize(query.getPageSize());
        // The result list holds score models, which is why scoreQuery is typed to
        // ClassAssesUserScoreModel.
        scoreQuery.setResultList(modelList);
        return new JsonQueryObject<>(scoreQuery);
    }

}
