/*
 * Exposes HTTP endpoints under /workbench/questionnaireSurveyObject that manage which users a
 * questionnaire is assigned to. Storage goes through QuestionnaireSurveyObjectService, and user
 * and dictionary lookups go through two Feign clients. The bulk endpoint replaces a
 * questionnaire's whole set of rows with one row per user returned by the user service. The two
 * incremental add endpoints first load the questionnaire's existing rows and insert only IDs not
 * yet present. Update joins the duty code array into a comma string, and listSurveyObject splits
 * that string back to mark matching dictionary entries as checked.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.Dict;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.DictData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.OrgUserModel;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.User;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserIdData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/questionnaireSurveyObject")
@Api("调查对象")
public class QuestionnaireSurveyObjectController {

    @Autowired
    private QuestionnaireSurveyObjectService questionnaireSurveyObjectService;

    /**
     * Used only by listSurveyObject, to fetch the dictionary entries whose checked flags it sets.
     */
    @Autowired
    private MsBasicFeignClient basicFeignClient;

    /**
     * Supplies the user lists for the bulk add and the organisation admin IDs for the
     * organisation-based add.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Builds one new row per user found. The request object is the template for every row; each
     * copy gets its own key and that user's ID. Rows are saved only if at least one user was
     * found, so an empty lookup leaves the questionnaire's current assignment untouched.
     */
    @ApiOperation("全部添加")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType="query"),
            @ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType="query"),
            @ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType="query")
    })
    @PostMapping("/addAssignUsers")
    public JsonSuccessObject<QuestionnaireSurveyObject> add(QuestionnaireSurveyObject questionnaireSurveyObject, UserQuery userQuery) {
        List<OrgUserModel> orgUsers = new ArrayList<>();
        // Every lookup made by this controller passes a page size of -1; here it is set on the
        // query before either user call below.
        userQuery.setPageSize(-1);
        List<QuestionnaireSurveyObject> surveyList = new ArrayList<>();
            // When an identity code filter is given, the org filter is cleared and findUsers
            // searches by the remaining criteria. Otherwise findOrgUsers is queried with the
            // request's filters, org included.
            if (userQuery.getSearchIdentityCode() != null){
            userQuery.setSearchOrgId(null);
            List<User> userlList = msOuserFeignClient.findUsers(userQuery).getData();
            for (User user : userlList){
                QuestionnaireSurveyObject surveyObject = new QuestionnaireSurveyObject();
                // copyProperties carries over every template field, including questionnaireID, so
                // all rows belong to the same questionnaire. The key and surveyObjectID are then
                // overwritten per user.
                BeanUtils.copyProperties(questionnaireSurveyObject, surveyObject);
                // A random UUID string has 36 characters in groups of 8-4-4-4-12. Removing the
                // four hyphens leaves a 32-character key.
                surveyObject.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString().replaceAll("-", ""));
                surveyObject.setSurveyObjectID(user.getUserId());
                surveyList.add(surveyObject);
            }
        }else {
            orgUsers = msOuserFeignClient.findOrgUsers(userQuery).getData();
            for (OrgUserModel user : orgUsers){
                QuestionnaireSurveyObject surveyObject = new QuestionnaireSurveyObject();
                BeanUtils.copyProperties(questionnaireSurveyObject, surveyObject);
                surveyObject.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString().replaceAll("-", ""));
                surveyObject.setSurveyObjectID(user.getUserId());
                surveyList.add(surveyObject);
            }
        }
        if (surveyList.size() > 0){
            // The delete runs before the insert and is keyed by questionnaire ID. As a result, the
            // new list replaces the old assignment rather than being appended to it.
            questionnaireSurveyObjectService.deleteQuestionnaireSurveyObjectByQuestionID(questionnaireSurveyObject.getQuestionnaireID());
            questionnaireSurveyObjectService.addQuestionnaireSurveyObjectAll(surveyList);
        }
        return new JsonSuccessObject();
    }

    @ApiOperation("新增调查对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType="query"),
            @ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType="query"),
            @ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType="query")
    })
    @PostMapping
    public JsonSuccessObject<QuestionnaireSurveyObject> addQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject) {
        // Loads every existing row of the questionnaire once. Each candidate ID is then checked
        // against this list to skip users already assigned.
        QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
        query.setPageSize(-1);
        query.setSearchQuestionnaireID(questionnaireSurveyObject.getQuestionnaireID());
        List<QuestionnaireSurveyObject> list = questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);
        if (questionnaireSurveyObject.getSurveyObjectIds() != null){
            // Each candidate is compared with every existing row. For example, with existing
            // {u1,u2} and ids [u2,u3], only u3 is inserted. The same request object is reused for
            // each insert with only surveyObjectID changed. The returned object therefore carries
            // the last inserted ID, or the request's own value if nothing was inserted.
            for (int i = 0 ; i<questionnaireSurveyObject.getSurveyObjectIds().length; i++){
                boolean flag = true;
                for (QuestionnaireSurveyObject object : list){
                    if (questionnaireSurveyObject.getSurveyObjectIds()[i].equals(object.getSurveyObjectID())){
                        flag = false;
                    }
                }
                if (flag){
                    questionnaireSurveyObject.setSurveyObjectID(questionnaireSurveyObject.getSurveyObjectIds()[i]);
                    questionnaireSurveyObjectService.addQuestionnaireSurveyObject(questionnaireSurveyObject);
                }
            }
        }
        return new JsonSuccessObject(questionnaireSurveyObject);
    }


    @ApiOperation("新增调查对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType="query"),
            @ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType="query"),
            @ApiImplicitParam(name = "selectOrgIds", value = "选择机构ids", paramType="query"),
            @ApiImplicitParam(name = "selectUserIds", value = "选择用户ids", paramType="query"),
            @ApiImplicitParam(name = "selectNotUserIds", value = "排除用户ids", paramType="query"),

    })
    @PostMapping("orgQuestionnaireSurveyObject")
    public JsonSuccessObject<QuestionnaireSurveyObject> addOrgQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject) {
        List<String> surveyObjectIds = new ArrayList<>();
        if (questionnaireSurveyObject.getSelectOrgIds() != null && questionnaireSurveyObject.getSelectOrgIds().length > 0){
            // The selected org IDs are sent with "ADMIN" and 1, and every returned ID joins the
            // candidate list.
            UserIdData userIdData = msOuserFeignClient.listOrgAdminIds(questionnaireSurveyObject.getSelectOrgIds(), "ADMIN", 1);
            surveyObjectIds.addAll(userIdData.getData());
        }
        if (questionnaireSurveyObject.getSelectUserIds() != null){
            // This HashSet only dedupes the selected user IDs among themselves. Overlap with the
            // admin IDs is removed in the next step.
            surveyObjectIds.addAll(new HashSet<>(Arrays.asList(questionnaireSurveyObject.getSelectUserIds())));
        }
        //去重
        HashSet<String> hs = new HashSet<>(surveyObjectIds);
        surveyObjectIds.clear();
        surveyObjectIds.addAll(hs);
        //减去不选的
        if (questionnaireSurveyObject.getSelectNotUserIds() != null){
            surveyObjectIds.removeAll(new HashSet<>(Arrays.asList(questionnaireSurveyObject.getSelectNotUserIds())));
        }
        // The final IDs are stored back on the request so the insert loop below reads them.
        // toArray never returns null, so the null check that follows always passes.
        questionnaireSurveyObject.setSurveyObjectIds(surveyObjectIds.toArray(new String[0]));
        QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
        query.setPageSize(-1);
        query.setSearchQuestionnaireID(questionnaireSurveyObject.getQuestionnaireID());
        // From here on the steps match addQuestionnaireSurveyObject: existing rows are loaded once
        // and only unseen IDs are inserted, one at a time, through the reused request object.
        List<QuestionnaireSurveyObject> list = questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);
        if (questionnaireSurveyObject.getSurveyObjectIds() != null){
            for (int i = 0 ; i<questionnaireSurveyObject.getSurveyObjectIds().length; i++){
                boolean flag = true;
                for (QuestionnaireSurveyObject object : list){
                    if (questionnaireSurveyObject.getSurveyObjectIds()[i].equals(object.getSurveyObjectID())){
                        flag = false;
                    }
                }
                if (flag){
                    questionnaireSurveyObject.setSurveyObjectID(questionnaireSurveyObject.getSurveyObjectIds()[i]);
                    questionnaireSurveyObjectService.addQuestionnaireSurveyObject(questionnaireSurveyObject);
                }
            }
        }
        return new JsonSuccessObject(questionnaireSurveyObject);
    }


    @ApiOperation("更新调查对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType="query"),
            @ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType="query"),
            @ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType="query"),
            @ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType="query"),
    })
    @PutMapping
    public JsonSuccessObject<QuestionnaireSurveyObject> updateQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject) {
        // Joins the selected duty codes into one comma-separated string. For example, ["D1","D2"]
        // builds "D1,D2," and the trailing comma is then cut to give "D1,D2". A null or empty
        // array leaves "", and dutyCodes is set to null instead.
        String[] codes = questionnaireSurveyObject.getDutyCodeIds();
        String dutyCode ="";
        if (codes != null && codes.length > 0) {
            for (String code : codes) {
                dutyCode = dutyCode + code + ",";
            }
        }
        if (dutyCode != null &&  !"".equals(dutyCode)) {
            dutyCode = dutyCode.substring(0, dutyCode.length() - 1);
        }
        if ("".equals(dutyCode)) {
            questionnaireSurveyObject.setDutyCodes(null);
        } else {
            questionnaireSurveyObject.setDutyCodes(dutyCode);
        }
        // The whole request object, with its rebuilt dutyCodes, is passed to the service. The same
        // object is returned to the caller.
        questionnaireSurveyObjectService.updateQuestionnaireSurveyObject(questionnaireSurveyObject);
        return new JsonSuccessObject(questionnaireSurveyObject);
    }

     @ApiOperation("批量删除调查对象")
     @ApiImplicitParams({
        @ApiImplicitParam(name="ids",value="调查对象ID",paramType="query",allowMultiple = true)
     })
     @DeleteMapping
     public JsonObject<Object> deleteQuestionnaireSurveyObject(String[] ids) {
        // The whole ID array goes to the service in one call. The shared SUCCESS constant is
        // returned without any result data.
        questionnaireSurveyObjectService.deleteQuestionnaireSurveyObject(ids);
        return JsonSuccessObject.SUCCESS;
     }


    @ApiOperation("根据调查对象ID查询调查对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "调查对象ID", paramType="path")
    })
    @GetMapping("/{questionnaireSurveyObjectID}")
    public JsonObject<QuestionnaireSurveyObject> getQuestionnaireSurveyObject(@PathVariable("questionnaireSurveyObjectID") String questionnaireSurveyObjectID) {
        // Whatever the service returns for this key is wrapped unchanged in a success response.
        QuestionnaireSurveyObject questionnaireSurveyObject = questionnaireSurveyObjectService.getQuestionnaireSurveyObject(questionnaireSurveyObjectID);
        return new JsonSuccessObject(questionnaireSurveyObject);
    }


    @GetMapping
    @ApiOperation("分页查询调查对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchQuestionnaireSurveyObjectID", value = "查询问卷对象关联id", paramType="query"),
            @ApiImplicitParam(name = "searchSurveyObjectType", value = "查询调查对象类型", paramType="query"),
            @ApiImplicitParam(name = "searchSurveyObjectID", value = "查询调查对象id", paramType="query"),
            @ApiImplicitParam(name = "searchDutyCodes", value = "查询职级范围", paramType="query"),
            @ApiImplicitParam(name = "searchQuestionnaireID", value = "查询问卷id", paramType="query"),
    })
    public JsonQueryObject<QuestionnaireSurveyObject> listQuestionnaireSurveyObject(@ApiIgnore QuestionnaireSurveyObjectQuery query) {
        // The query object is both the filter input and the result carrier. The service's list is
        // attached to it before it is wrapped, so paging fields on the query travel back with the
        // results.
        List<QuestionnaireSurveyObject> list = questionnaireSurveyObjectService.listQuestionnaireSurveyObject(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @GetMapping("/listSurveyObject")
    @ApiOperation("分页查询职级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryDictTypeID", value = "职级ID", paramType="query", allowMultiple = true),
            @ApiImplicitParam(name = "questionnaireSurveyObjectId", value = "调查对象ID", paramType="query", allowMultiple = true)
    })
    public JsonSuccessObject<DictData> listSurveyObject(String queryDictTypeID, String questionnaireSurveyObjectId){
        // Fetches all entries of the given dictionary type, using the same -1 page size as the
        // other lookups. Each entry is a Dict, which is why the loop below casts the elements.
        DictData listDict = basicFeignClient.listDict(queryDictTypeID,-1);
        QuestionnaireSurveyObject questionnaireSurveyObject = questionnaireSurveyObjectService.getQuestionnaireSurveyObject(questionnaireSurveyObjectId);
        // Stored duty codes are split on commas and compared with each entry's dictCode, and every
        // match is flagged checked. For example, "D1,D3" against entries D1, D2 and D3 checks D1
        // and D3 and leaves D2 unchecked.
        if(questionnaireSurveyObject.getDutyCodes() != null){
            String[] ids = questionnaireSurveyObject.getDutyCodes().split(",");
            for(int i = 0; i<ids.length;i++){
                for(int j = 0;j<listDict.getData().size();j++){
                    if(ids[i].equals(((Dict) listDict.getData().get(j)).getDictCode())){
                        ((Dict) listDict.getData().get(j)).set_checked(true);
                    }
                }
            }
        }
        return new JsonSuccessObject(listDict);
    }

    @ApiOperation("随机抽取添加")
    @PostMapping("/extractAddAssignUsers")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType="query"),
    })
    public JsonSuccessObject<Object> extractAddAssignUsers(String questionnaireID) {
        // All selection and insertion for random extraction happen inside the service. The
        // controller only forwards the questionnaire ID and returns an empty success.
        questionnaireSurveyObjectService.extractAddAssignUsers(questionnaireID);
        return new JsonSuccessObject();
    }

}
