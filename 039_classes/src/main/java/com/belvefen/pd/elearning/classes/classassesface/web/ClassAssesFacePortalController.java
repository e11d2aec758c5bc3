/*
 * Serves the learner-facing endpoints for class assessments, taking the caller's user ID from the
 * "authService.USERID" request header. One endpoint pages through assessments for that user. The
 * other builds one detailed result by chaining four services: it finds the published assessment,
 * then loads the user's theses, the assessment items and, item by item, the user's score. Each
 * later result is attached to the assessment object found first, so that object becomes the single
 * response body.
 */
package com.belvefen.pd.elearning.classes.classassesface.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFace;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceQuery;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceService;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemQuery;
import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItemService;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScore;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreQuery;
import com.belvefen.pd.elearning.classes.classassesuserscore.service.ClassAssesUserScoreService;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisQuery;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classassesface")
@Api(tags = "班级考核前台接口")
public class ClassAssesFacePortalController {

    @Autowired
    private ClassAssesFaceService classAssesFaceService;
    @Autowired
    private ClassAssesUserThesisService classAssesUserThesisService;
    @Autowired
    private ClassAssesFaceItemService classAssesFaceItemService;
    /**
     * Score lookups go through this field; it is the only service called once per item rather than
     * once per request.
     */
    @Autowired
    private ClassAssesUserScoreService ClassAssesUserScoreService;

    @GetMapping
    @ApiOperation(value = "分页查询班级考核信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassAssesName", value = "查询考核名称", paramType = "query")
    })
    public JsonQueryObject<ClassAssesFace> listUserClassAssesFace(@ApiIgnore ClassAssesFaceQuery query, @RequestHeader(name = "authService.USERID") String userID){
        // The header value overrides any searchUserID sent as a query parameter, so the listing is
        // scoped to the caller; the header is required, so a request without it is rejected before
        // this method runs.
        query.setSearchUserID(userID);
        List<ClassAssesFace> list = classAssesFaceService.listClassAssesFace(query);
        // The list is stored back into the query so that one object carries both the paging
        // settings and the results into JsonQueryObject.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/getClassAssesByClasssID")
    @ApiOperation(value = "根据userid 和 班级ID 获取考核结果")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "path")
    })
    public JsonObject<ClassAssesFace> getClassAssesByUserID(@ApiIgnore ClassAssesFaceQuery query, @RequestHeader(name = "authService.USERID")  String userID) {
        //获取考核基本信息
        query.setSearchPublishState(1);
        // The publish-state filter of 1 is forced here, while the other filters come from request
        // parameters bound into the query.
        List<ClassAssesFace> list = classAssesFaceService.listClassAssesFace(query);
        ClassAssesFace assesFace = new ClassAssesFace();
        // Only the first match is used; when nothing matches, an empty ClassAssesFace with no
        // theses or items is returned as a success rather than an error.
        if(!list.isEmpty()){
            assesFace = list.get(0);
        }else{
            return new JsonSuccessObject<>(assesFace);
        }
        //班级考核ID assesID
        String assesID = list.get(0).getClassAssesID();
        //获取用户论文
        ClassAssesUserThesisQuery thesisQuery = new ClassAssesUserThesisQuery();
        thesisQuery.setSearchUserID(userID);
        thesisQuery.setSearchClassAssesID(assesID);
        thesisQuery.setPageSize(-1);
        // Theses are filtered by both the caller and the assessment, so only the caller's
        // submissions for this assessment are requested.
        List<ClassAssesUserThesis> thesisList = classAssesUserThesisService.listClassAssesUserThesis(thesisQuery);
        assesFace.setTheisList(thesisList);

        //获取考核项
        ClassAssesFaceItemQuery itemQuery = new ClassAssesFaceItemQuery();
        itemQuery.setSearchClassAssesID(assesID);
        itemQuery.setPageSize(-1);
        List<ClassAssesFaceItem> faceItemList = classAssesFaceItemService.listClassAssesFaceItem(itemQuery);
        //获取考核项得分情况
        for(ClassAssesFaceItem item : faceItemList){
            ClassAssesUserScoreQuery scoreQuery =new ClassAssesUserScoreQuery();
            scoreQuery.setSearchUserID(userID);
            scoreQuery.setSearchAssesItemID(item.getAssesItemID());
            List<ClassAssesUserScore> scoreList = ClassAssesUserScoreService.listClassAssesUserScore(scoreQuery);
            // Only the first score row is read; an item with no row keeps userScore null, which
            // keeps an unscored item distinct from a score of 0.
            if(!scoreList.isEmpty()){
                item.setUserScore(scoreList.get(0).getScore());
            }
        }
        // The items were changed in place inside the loop, so this same list now carries each user
        // score.
        assesFace.setClassAssesFaceItemList(faceItemList);

        return new JsonSuccessObject<>(assesFace);
    }
}
