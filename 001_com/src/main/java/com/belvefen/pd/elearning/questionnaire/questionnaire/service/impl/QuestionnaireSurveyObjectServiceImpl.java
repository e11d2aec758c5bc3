/*
 * Manages survey-object rows, which link a questionnaire to the users or organizations it targets.
 * Writes go through the DAO, and a nested questionnaire, if present, is saved in the same
 * transaction. The list method loads all matching rows unpaged and then fills each row from remote
 * user, organization and dictionary services. For type 2 it also filters the rows and pages them
 * in memory. extractAddAssignUsers replaces a questionnaire's entire target set with user IDs
 * supplied by the DAO.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireSurveyObjectDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.Dict;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.DictData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.utils.PageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class QuestionnaireSurveyObjectServiceImpl implements QuestionnaireSurveyObjectService {
    @Autowired private QuestionnaireService questionnaireService;
    @Autowired private QuestionnaireSurveyObjectDao questionnaireSurveyObjectDao;
    @Autowired private MsOuserFeignClient msOuserFeignClient;
    @Autowired private MsBasicFeignClient msBasicFeignClient;
    @Autowired private MsBasicFeignClient basicFeignClient;

    @Override
    @Transactional
    public void addQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject) {
        questionnaireSurveyObjectDao.addQuestionnaireSurveyObject(questionnaireSurveyObject);
        Questionnaire questionnaire = questionnaireSurveyObject.getQuestionnaire();
        if (questionnaire != null){
            questionnaireService.addQuestionnaire(questionnaire);
        }
    }

    @Override
    @Transactional
    public void updateQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject) {
        questionnaireSurveyObjectDao.updateQuestionnaireSurveyObject(questionnaireSurveyObject);
        Questionnaire questionnaire = questionnaireSurveyObject.getQuestionnaire();
        if (questionnaire != null){
            questionnaireService.updateQuestionnaire(questionnaire);
        }
    }

    @Override
    public void deleteQuestionnaireSurveyObject(String[] ids) {
        questionnaireSurveyObjectDao.deleteQuestionnaireSurveyObject(ids);
    }

    @Override
    public QuestionnaireSurveyObject getQuestionnaireSurveyObject(String id) {
        return questionnaireSurveyObjectDao.getQuestionnaireSurveyObject(id);
    }

    @Override
    public List<QuestionnaireSurveyObject> listQuestionnaireSurveyObject(QuestionnaireSurveyObjectQuery query) {
        // The caller's page size is kept and replaced with -1 so the DAO returns every matching
        // row; the type-2 branch restores it and pages in memory after the remote filters have
        // removed rows.
        int pageSize = query.getPageSize();
        query.setPageSize(-1);
        List<QuestionnaireSurveyObject> resultList = questionnaireSurveyObjectDao.listQuestionnaireSurveyObject(query);
        if (query.getSearchSurveyObjectType().equals(2)){
            // These dictionary entries are fetched once and used below to turn a user's
            // position-class code into its display name.
            DictData listDict = basicFeignClient.listDict("1", -1);
            List<UserOrgInfo> userOrgList = new ArrayList<>();
            if(userOrgList == null || userOrgList.size() == 0){
                List<String> userIds = new ArrayList<>();
                for (QuestionnaireSurveyObject bean:resultList) {
                     userIds.add(bean.getSurveyObjectID());
                }
                // Every survey-object ID is sent with the query's search filters, so the returned
                // list holds only users that pass those filters.
                FeignListDate <UserOrgInfo> listNewUserInfo = msOuserFeignClient.listNewUserInfo(userIds.toArray(new String[0]),"1",query.getSearchName(),query.getSearchGh(),query.getSearchXbmc(),query.getSearchXzc(),query.getSearchZgxl(),query.getSearchZzmmmc(),query.getSearchNl(),query.getSearchMzmc(),query.getSearchOrgName(),query.getSearchAccountState());
                userOrgList = listNewUserInfo.getData();
            }
            // idsMap records user IDs already added, so each user contributes at most one row to
            // resList; rows with no matching user are never added.
            Map<String, String> idsMap = new HashMap<String, String>();
            List<QuestionnaireSurveyObject> resList = new ArrayList<>();
            for(UserOrgInfo userOrg:userOrgList){
                // The break stops at the first row whose survey-object ID equals the user ID. For
                // example, with two rows for user U, only the first is filled and kept.
                for(QuestionnaireSurveyObject bean:resultList) {
                    if (bean.getSurveyObjectID().equals(userOrg.getUserId())) {
                        bean.setName(userOrg.getName());
                        bean.setOrganizationId(userOrg.getOrganizationId());
                        bean.setOrganizationName(userOrg.getOrganizationName());
                        bean.setGender(userOrg.getGender());
                        bean.setAccountState(userOrg.getState());
                        bean.setGH(userOrg.getGH());
                        bean.setXBMC(userOrg.getXBMC());
                        bean.setXZC(userOrg.getXZC());
                        bean.setZZMMMC(userOrg.getZZMMMC());
                        bean.setNL(userOrg.getNL());
                        bean.setMZMC(userOrg.getMZMC());
                        // The code is replaced by the name of the dictionary entry it matches; if
                        // none matches, the row keeps its previous value. A null or empty code is
                        // copied unchanged.
                        if (userOrg.getPositionClass() != null && !"".equals(userOrg.getPositionClass())){
                            for (int i = 0; i < listDict.getData().size(); i++) {
                                if (userOrg.getPositionClass().equals(listDict.getData().get(i).getDictCode())){
                                    bean.setPositionClass(listDict.getData().get(i).getDictName());
                                }
                            }
                        }else {
                            bean.setPositionClass(userOrg.getPositionClass());
                        }
                        bean.setUserName(userOrg.getUserName());
                        if (idsMap.get(userOrg.getUserId()) == null) {
                            resList.add(bean);
                            idsMap.put(userOrg.getUserId(), userOrg.getUserId());
                        }
                        break;
                    }
                }
            }
            // The original page size is put back before splitting, so the page is cut from the
            // filtered, de-duplicated list rather than from the raw DAO rows.
            query.setPageSize(pageSize);
            resultList = PageUtils.splitList(resList,query);
        }else {
            for (QuestionnaireSurveyObject bean:resultList) {
                String[] codes = null;
                // Duty codes are stored as one comma-separated string; for example, "A,B" becomes
                // ["A","B"], and null stays null.
                if (bean.getDutyCodes() != null){
                     codes = bean.getDutyCodes().split(",");
                }
                //查询组织机构关联信息
                UserOrgData userOrgInfo = msOuserFeignClient.findByOrganizationId(bean.getSurveyObjectID(),codes);
                bean.setOrganizationName(userOrgInfo.getData().getOrganizationName());
                bean.setParentName(userOrgInfo.getData().getParentName());
                bean.setOrganizationUserNum(userOrgInfo.getData().getOrganizationUserNum());
                //查询字典表获取指定职级名称
                if (codes != null){
                    // Builds a label of the prefix followed by each matched dictionary name and a
                    // full-width comma; codes without a dictionary entry are skipped.
                    String types = "指定职级：";
                    DictData dicts = msBasicFeignClient.listDict("1", -1);
                    for (String code:codes) {
                        for (Dict dict:dicts.getData()) {
                            if (code.equals(dict.getDictCode())){
                                 types += (dict.getDictName()) + "，";
                                break;
                            }
                        }
                    }
                    // Drops the final character, which is the trailing separator; for example,
                    // names X and Y yield "指定职级：X，Y".
                    types =  types.substring(0,types.length() - 1);
                    bean.setDutyCodes(types);
                }else {
                    // Rows without duty codes get a fixed prompt text asking for a rank to be
                    // chosen.
                    bean.setDutyCodes("请选择职级");
                }
            }
        }
        return resultList;
    }

    @Override
    public List<QuestionnaireSurveyObject> listQuestionnaireSurveyObjectNew(QuestionnaireSurveyObjectQuery query) {
        // Passes the query straight to the DAO: the page size is not overridden and no remote
        // enrichment or filtering is applied.
        return questionnaireSurveyObjectDao.listQuestionnaireSurveyObject(query);
    }

    @Override
    public void addQuestionnaireSurveyObjectAll(List<QuestionnaireSurveyObject> surveyList) {
        questionnaireSurveyObjectDao.addQuestionnaireSurveyObjectAll(surveyList);
    }

    @Override
    public void deleteQuestionnaireSurveyObjectByQuestionID(String questionnaireID) {
        questionnaireSurveyObjectDao.deleteQuestionnaireSurveyObjectByQuestionID(questionnaireID);
    }

    @Override
    @Transactional
    public void extractAddAssignUsers(String questionnaireID) {
        List<QuestionnaireSurveyObject> surveyList = new ArrayList<>();
        // The DAO supplies the user IDs without taking the questionnaire ID, so the same user list
        // is assigned whatever questionnaire is given.
        List<String> userIds = questionnaireSurveyObjectDao.extractAddAssignUsers();
        userIds.forEach(userId->{
            QuestionnaireSurveyObject item = new QuestionnaireSurveyObject();
            // Each row gets a fresh random UUID as its key and type 2, the user type that the list
            // method enriches from the user service.
            item.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString());
            item.setSurveyObjectID(userId);
            item.setQuestionnaireID(questionnaireID);
            item.setSurveyObjectType(2);
            surveyList.add(item);
        });
        // Existing rows are deleted before the new set is inserted. Both calls are on this
        // instance, so they run inside this method's transaction, and a failed insert also rolls
        // back the delete.
        deleteQuestionnaireSurveyObjectByQuestionID(questionnaireID);
        addQuestionnaireSurveyObjectAll(surveyList);
    }
}
