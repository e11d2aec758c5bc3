/*
 * Creates, updates and lists questionnaires and their results, mostly by passing calls straight to
 * QuestionnaireDao. addQuestionnaireByTemplate copies a template into a new draft questionnaire:
 * first the header row, then groups, questions, table definitions and options, each copy also
 * carrying the template's localized text to the new ID. updateQuestionnaire also pushes the new
 * name to the course and training arrangements that reference it, through
 * CourseArrangementService. listQuestionnaire can filter by creator name or unit through
 * MsOuserFeignClient, and fills each row's creator name and unit from the same client.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service.impl;

import com.belvefen.kcloud.core.locale.LocaleFieldItem;
import com.belvefen.kcloud.core.locale.LocaleSupportsHolder;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionGroupDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireOptionDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireQuestionDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionTable;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfoData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetailQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class QuestionnaireServiceImpl implements QuestionnaireService {

    @Autowired
    private QuestionnaireDao questionnaireDao;

    @Autowired
    private QuestionnaireQuestionDao questionnaireQuestionDao;

    @Autowired
    private QuestionnaireOptionDao questionnaireOptionDao;

    @Autowired
    private QuestionGroupDao questionGroupDao;

    /**
     * Remote user and organization lookup, used only by listQuestionnaire to turn creator names or
     * units into user IDs and user IDs back into names and units.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Used only by updateQuestionnaire to rename arrangements that reference an edited
     * questionnaire.
     */
    @Autowired
    private CourseArrangementService courseArrangementService;

    @Override
    public void addQuestionnaire(Questionnaire questionnaire) {
        questionnaireDao.addQuestionnaire(questionnaire);
    }

    @Override
    public Questionnaire addQuestionnaireByTemplate(String templateID, String userID) {
        // Null dates make the four-argument overload keep the template's own begin and end dates.
        return addQuestionnaireByTemplate(templateID, userID, null, null);
    }

    @Override
    public Questionnaire addQuestionnaireByTemplate(String templateID, String userID, Date startDate, Date endDate) {
        // The template object itself is changed and inserted, so it becomes the new questionnaire;
        // a missing template makes the next line throw NullPointerException.
        Questionnaire questionnaire = getQuestionnaireTemplate(templateID);
        questionnaire.setCreateUser(userID);
        questionnaire.setCreateDate(new Date());
        questionnaire.setIsEnable(1);
        questionnaire.setState(2);//状态为制定中
        questionnaire.setQuestionnaireState(1);//调查状态为草稿
        questionnaire.setQuestionnaireType(2);//调查类型为自调查
        if(startDate != null) questionnaire.setBeginDate(startDate);
        if(endDate != null) questionnaire.setEndDate(endDate);
        // The header must be inserted before anything below, since translations, groups and
        // questions all take questionnaire.getQuestionnaireID() as read after this call.
        addQuestionnaire(questionnaire);
        //多语言
        questionnaireTranslation("Questionnaire",templateID,"questionnaireName",questionnaire.getQuestionnaireID());
        questionnaireTranslation("Questionnaire",templateID,"questionnaireExplain",questionnaire.getQuestionnaireID());

        // Groups are copied before questions so that groupIDMap is complete when questions are
        // repointed to their new groups.
        List<QuestionnaireQuestion> questionList = listTemplateQuestion(templateID);
        List<QuestionGroup> groupList = questionnaireDao.listTemplateQuestionGroup(templateID);
        // Maps each template group ID to its new generated ID, for example template group "g1" to
        // a fresh 32-character ID, which is then set on every question that was in "g1".
        Map<String,String> groupIDMap = new HashMap<>();
        for (QuestionGroup group : groupList) {
            String oldid = group.getGroupID();
            // A random UUID with its hyphens removed, so the 36-character form becomes 32 hex
            // characters; the group is inserted with this ID already set.
            String uuid = UUID.randomUUID().toString().replaceAll("-","");
            groupIDMap.put(group.getGroupID(),uuid);
            group.setGroupID(uuid);
            group.setQuestionnaireID(questionnaire.getQuestionnaireID());
            questionGroupDao.addQuestionGroupNeedID(group);
            //分组多语言
            questionnaireTranslation("Questionnaire",oldid,"questionnaireQuestion",uuid);
        }
        // For each template question, the template question ID is kept in questionID for the table
        // and option lookups, while the copy is inserted under the new questionnaire.
        for(int i=0;i<questionList.size();i++) {
            QuestionnaireQuestion question = questionList.get(i);
            String questionID = question.getQuestionID();
            // Null or empty group IDs are left as they are; a group ID not found in groupIDMap
            // becomes null, because HashMap.get returns null.
            if(question.getGroupID() != null && !"".equals(question.getGroupID())) {
                question.setGroupID(groupIDMap.get(question.getGroupID()));
            }
            // The ID is cleared before the insert; after it, question.getQuestionID() is read as
            // the new question's ID for translations, the table row and the options.
            question.setQuestionID(null);
            question.setQuestionnaireID(questionnaire.getQuestionnaireID());
            question.setCreateUser(userID);
            question.setCreateDate(new Date());
            // Questions with no order are numbered by list position, so the third question in the
            // list with a null order gets 3.
            if(question.getQuestionOrder() == null) question.setQuestionOrder(i+1);
            questionnaireQuestionDao.addQuestionnaireQuestion(question);

            //试题多语言
            String oldId = question.getTargetID();
            // Localized text is looked up under TargetID when present, otherwise under the
            // template question ID; groups, questions and options all use the field name
            // "questionnaireQuestion".
            if(StringUtils.isEmpty(oldId)) oldId = questionID;//TargetID为空时使用模板试题ID
            questionnaireTranslation("Questionnaire",oldId,"questionnaireQuestion",question.getQuestionID());

            // Type 4 marks the compound blank question, which also has a table definition; it is
            // read by the template question ID and saved under the new question ID.
            if(question.getQuestionType() == 4) {//复合型空白题
                QuestionnaireQuestionTable questionTable = getTemplateQuestionTable(questionID);
                questionTable.setQuestionID(question.getQuestionID());
                questionnaireQuestionDao.addQuestionnaireQuestionTable(questionTable);
            }
            List<QuestionnaireOption> optionList = listTemplateQuestionnaireOption(questionID);
            // oldId is reused here to hold each template option ID before it is cleared, so that
            // option's translations can be copied to the ID read after the insert.
            for (QuestionnaireOption option : optionList) {
                oldId = option.getOptionID();
                option.setOptionID(null);
                option.setQuestionID(question.getQuestionID());
                questionnaireOptionDao.addQuestionnaireOption(option);

                //选项多语言
                questionnaireTranslation("Questionnaire",oldId,"questionnaireQuestion",option.getOptionID());
            }
        }

        // Returns the same object read from the template, now holding the new creator, dates,
        // states and questionnaire ID.
        return questionnaire;
    }

    /**
     * Reads every locale entry stored for tableName, oldId and fieldName, and writes each one
     * again under newId with the same language, country and content; when no entries exist,
     * nothing is written.
     */
    private void questionnaireTranslation(String tableName,String oldId,String fieldName,String newId){
        List<LocaleFieldItem> listItems = LocaleSupportsHolder.listItems(tableName, oldId, fieldName);

        listItems.forEach(item->{
            LocaleSupportsHolder.setLocaleFieldItem(tableName,newId,fieldName,item.getLanguage(),item.getCountry(),item.getContent());
        });
    }

    @Override
    public void updateQuestionnaire(Questionnaire questionnaire) {
        // The questionnaire row is updated first; the arrangement updates below only copy its name
        // and do not depend on the result of this update.
        questionnaireDao.updateQuestionnaire(questionnaire);
        //编辑试卷信息时同步修改班级课和培训安排引用的数据
        String questionnaireID = questionnaire.getQuestionnaireID();

        // Each returned arrangement gets a new CourseArrangement with only its class course ID and
        // the questionnaire name set as faceCourseName; a null list skips the loop.
        List<String> arrangementID = questionnaireDao.getArrangementID(questionnaireID);
        if (arrangementID != null) {
            arrangementID.forEach(item -> {
                CourseArrangement db = new CourseArrangement();
                db.setClassCourseID(item);
                db.setFaceCourseName(questionnaire.getQuestionnaireName());
                courseArrangementService.updateCourseArrangement(db);
            });
        }

        // The same name sync as above, applied to training arrangements through
        // updateTrainingArrangement.
        List<String> trainingArrangementID = questionnaireDao.getTrainingArrangementID(questionnaireID);
        if (trainingArrangementID != null) {
            trainingArrangementID.forEach(item -> {
                TrainingArrangement db = new TrainingArrangement();
                db.setClassCourseID(item);
                db.setFaceCourseName(questionnaire.getQuestionnaireName());
                courseArrangementService.updateTrainingArrangement(db);
            });
        }
    }

    @Override
    public void deleteQuestionnaire(String[] ids) {
        questionnaireDao.deleteQuestionnaire(ids);
    }

    @Override
    public Questionnaire getQuestionnaire(String id) {
        return questionnaireDao.getQuestionnaire(id);
    }

    @Override
    public List<Questionnaire> listQuestionnaire(QuestionnaireQuery query) {

        List<UserOrgInfo> userOrgList = new ArrayList<>();
        // Because && binds tighter than ||, the remote search runs when either the creator name or
        // the unit name is non-empty, for example name "" with unit "HR".
        if (query.getSearchCreateUserName()!=null&&!query.getSearchCreateUserName().equals("")
                || query.getSearchCreateUnitName()!=null&&!query.getSearchCreateUnitName().equals("")){
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchCreateUserName(),query.getSearchCreateUnitName());
            userOrgList = userOrgInfoData.getData();
            // With a creator filter and no matching users, the query cannot match any row, so an
            // empty list is returned without querying the database.
            if (userOrgList == null || userOrgList.size() == 0) {
                return new ArrayList<>();
            }
            List<String> searchCreateUserIds = new ArrayList<>();
            for (UserOrgInfo userOrg : userOrgList) {
                searchCreateUserIds.add(userOrg.getUserId());
            }
            // The matched user IDs are written into the caller's query object as an array, which
            // the DAO query then uses as the creator filter.
            query.setSearchCreateUserIds(searchCreateUserIds
                    .toArray(new String[0]));
        }
        List<Questionnaire> resultList = questionnaireDao.listQuestionnaire(query);

        // Without a creator filter, creator details are fetched afterwards for just the creators
        // in this result page; the ID list can hold repeats when one user created several
        // questionnaires.
        if (userOrgList == null || userOrgList.size() == 0) {
            List<String> userIds = new ArrayList<>();
            for (Questionnaire bean : resultList) {
                userIds.add(bean.getCreateUser());
            }
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIds.toArray(new String[0]), "");
            userOrgList = userOrgInfoData.getData();
        }
        // Each questionnaire takes the first user whose ID equals its creator; with no match, the
        // creator name and unit fields stay unset.
        for (Questionnaire bean : resultList) {
            for (UserOrgInfo userOrg : userOrgList) {
                if (bean.getCreateUser().equals(userOrg.getUserId())) {
                    bean.setCreateUserName(userOrg.getName());
                    bean.setCreateUnitId(userOrg.getOrganizationId());
                    bean.setCreateUnitName(userOrg.getOrganizationName());
                    break;
                }
            }
            // The reply count shown to callers is copied from the number of submitting users the
            // DAO returned.
            bean.setReplyPerson(bean.getSubmitUserNum());
        }

        return resultList;
    }

    @Override
    public Questionnaire getQuestionnaireTemplate(String templateID) {
        return questionnaireDao.getQuestionnaireTemplate(templateID);
    }

    @Override
    public List<QuestionnaireQuestion> listTemplateQuestion(String templateID) {
        return questionnaireDao.listTemplateQuestion(templateID);
    }

    @Override
    public QuestionnaireQuestionTable getTemplateQuestionTable(String questionID) {
        return questionnaireDao.getTemplateQuestionTable(questionID);
    }

    @Override
    public List<QuestionnaireOption> listTemplateQuestionnaireOption(String questionID) {
        return questionnaireDao.listTemplateQuestionnaireOption(questionID);
    }

    @Override
    public List<String> findResultIdList(String questionnaireID) {
        return questionnaireDao.findResultIdList(questionnaireID);
    }

    @Override
    public List<String> findUserIdList(String questionnaireID) {
        return questionnaireDao.findUserIdList(questionnaireID);
    }

    @Override
    public void deleteResultByQuestionnaireID(String questionnaireID) {
        questionnaireDao.deleteResultByQuestionnaireID(questionnaireID);
    }

    @Override
    public void deleteResultDetailByResultId(String[] resultId) {
        questionnaireDao.deleteResultDetailByResultId(resultId);
    }

    @Override
    public void deleteResultDetailTempByResultId(String[] resultId) {
        questionnaireDao.deleteResultDetailTempByResultId(resultId);
    }

    @Override
    public void saveResult(QuestionnaireResult questionnaireResult) {
        questionnaireDao.saveResult(questionnaireResult);
    }

    @Override
    public void delQuestionnaireResult(String questionnaireID, String[] userIDs) {
        questionnaireDao.delQuestionnaireResult(questionnaireID, userIDs);
    }

    @Override
    public List<QuestionResultDetail> selectResultDetail(String searchQuestionID, String searchUserID, String questionNaireID) {
        return questionnaireDao.selectResultDetail(searchQuestionID, searchUserID, questionNaireID);
    }

    @Override
    public List<Questionnaire> getQuestionNameSole(Integer questionType, String name) {

        return questionnaireDao.getQuestionNameSole(questionType, name);
    }

    @Override
    public List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireResultQuery query) {
        return questionnaireDao.listQuestionnaireResult(query);
    }

    @Override
    public void addQuestionnaireResultList(QuestionnaireResult[] resultList) {
        questionnaireDao.addQuestionnaireResultList(resultList);
    }

    @Override
    public List<QuestionnaireResultDetail> listQuestionnaireResultDetail(QuestionnaireResultDetailQuery detailQuery) {
        return questionnaireDao.listQuestionnaireResultDetail(detailQuery);
    }

    @Override
    public void addQuestionnaireResultDetailList(QuestionnaireResultDetail[] detailList) {
        questionnaireDao.addQuestionnaireResultDetailList(detailList);
    }
}
