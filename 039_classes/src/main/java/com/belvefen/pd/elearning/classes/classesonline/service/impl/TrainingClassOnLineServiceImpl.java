/*
 * Lists online training classes and issues class certificates to enrolled users, for both online
 * and face-to-face classes. Online issuing loads the class's assessment criteria from
 * ClassAssesService, groups them by type into a map, and scores each user's JSON assessment
 * progress through classAssesPass, which yields 1 (not met), 2 (pass) or 3 (excellent). Each
 * granted certificate goes through one of two synchronized helpers that call the certificate Feign
 * client. A success code of "2000" leads to updating the class user's award state and sending a
 * CertificateIssued system message, with user and organisation details taken from the user-service
 * Feign client.
 */
package com.belvefen.pd.elearning.classes.classesonline.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyUserInfo;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgMessage;
import com.belvefen.pd.elearning.classes.classesbasic.mq.SystemMsgSender;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesonline.dao.TrainingClassOnLineDao;
import com.belvefen.pd.elearning.classes.classesonline.exception.ClassAssesException;
import com.belvefen.pd.elearning.classes.classesonline.feign.CertificateFeignClient;
import com.belvefen.pd.elearning.classes.classesonline.feign.IssueCertificateModel;
import com.belvefen.pd.elearning.classes.classesonline.feign.StuCertificate;
import com.belvefen.pd.elearning.classes.classesonline.service.TrainingClassOnLineService;
import com.belvefen.pd.elearning.classes.classesonline.web.model.OnLineLearningHourModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingClassOnLineServiceImpl implements TrainingClassOnLineService {

    @Autowired
    private TrainingClassOnLineDao trainingClassOnLineDao;

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    @Autowired
    private CertificateFeignClient certificateFeignClient;

    @Autowired
    protected ClassUserService classUserService;

    @Autowired
    private ClassAssesService classAssesService;

    @Autowired
    private SystemMsgSender systemMsgSender;

    @Override
    public List<TrainingClass> listTrainingClassOnLine(TrainingClassQuery<TrainingClass> query) {
        // A host unit name search is turned into organisation IDs through the user service before
        // the DAO query. If no organisation matches, the IDs stay unset on the query.
        if(query.getSearchHostUnitName() != null && !query.getSearchHostUnitName().equals("")){
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(query.getSearchHostUnitName(),-1);
            List<OrgInfo> orgInfoList = orgInfoData.getData();
            if(orgInfoList != null && orgInfoList.size() > 0){
                String[] searchHostUnitIDs = new String[orgInfoList.size()];
                for (int i = 0; i < orgInfoList.size(); i++) {
                    searchHostUnitIDs[i] = orgInfoList.get(i).getOrganizationId();
                }
                query.setSearchHostUnitIDs(searchHostUnitIDs);
            }
        }
        List<TrainingClass> list = trainingClassOnLineDao.listTrainingClassOnLine(query);
        return list;
    }

    /**
     * Keeps only classes that still have certificates to hand out, filtering the DAO result in
     * place through its iterator. A class is dropped when it has neither a pass nor an excellent
     * certificate template, when it has no assessment criteria, or when none of its users with
     * award state 1 meets any level. Surviving classes get certAwardNum set. Every element is cast
     * to TrainingClassOnLine, so the DAO result must hold that subtype.
     */
    @Override
    public List<TrainingClass> listTrainingClassCertAward(TrainingClassQuery<TrainingClass> query) {
        List<TrainingClass> list = trainingClassOnLineDao.listTrainingClassCertAward(query);
        Iterator<TrainingClass> it = list.iterator();
        while (it.hasNext()){
            TrainingClassOnLine tc = (TrainingClassOnLine)it.next();
            if((tc.getPassCertificate() != null && !tc.getPassCertificate().equals(""))
                    ||(tc.getExcellentCertificate() != null && !tc.getExcellentCertificate().equals(""))){
                List<ClassAsses> classAssesList = classAssesService.getClassAsses(tc.getClassID());
                if(classAssesList.size() == 0) {
                    it.remove();
                    continue;
                }
                // Groups the criteria as assessment type to (field code to threshold).
                // classAssesPass reads type 1 as the pass level and type 2 as the excellent level.
                // A repeated field code within one type keeps the last value.
                Map<Integer, Map<String,String>> classAssesMap = new HashMap<>();
                for (ClassAsses classAsses : classAssesList) {
                    if(!classAssesMap.containsKey(classAsses.getAssesType())){
                        classAssesMap.put(classAsses.getAssesType(),new HashMap<String,String>());
                    }
                    classAssesMap.get(classAsses.getAssesType()).put(classAsses.getFieldCode(),classAsses.getFieldValue());
                }

                // Fetches all users of the class at once (page size -1), filtered to user state 1
                // and award state 1.
                ClassUserQuery classUserQuery = new ClassUserQuery();
                classUserQuery.setPageSize(-1);
                classUserQuery.setSearchClassID(tc.getClassID());
                classUserQuery.setSearchClassUserState(1);
                classUserQuery.setSearchStateCertAward(1);
                List<ClassUser> classUserList = classUserService.listClassUser(classUserQuery);
                int certAwardNum = 0;
                // Users with no recorded progress are skipped, and any other user scoring 2 or 3
                // is counted. A scoring failure, such as unreadable progress JSON, is printed and
                // that user is simply not counted, rather than failing the whole listing.
                for (ClassUser classUser : classUserList) {
                    if(classUser.getAssessmentProgress() == null || classUser.getAssessmentProgress().equals("") ){
                        continue;
                    }
                    try{
                        // 获取配置结业标准，用户学习进度
                        //判断是否满足结业标准
                        Integer certAwardState= classAssesPass(classUser.getAssessmentProgress(),classAssesMap);
                        if(certAwardState != 1){
                            certAwardNum++;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                tc.setCertAwardNum(certAwardNum);
                //去掉班级中没有可发放的证书的
                if(certAwardNum == 0){
                    it.remove();
                }
            }else{
                it.remove();
            }
        }
        return list;
    }

    /**
     * Issues certificates to every class user with state 1. It collects their IDs unpaged and
     * delegates to the two-argument overload, so that overload's exceptions pass straight through.
     */
    @Override
    public void awardClassUserCertificate(String classID) throws Exception {
        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        query.setSearchClassUserState(1);
        query.setPageSize(-1);
        List<ClassUser> classUserList = classUserService.listClassUser(query);
        String[] userIDs = new String[classUserList.size()];
        for (int i = 0; i < classUserList.size(); i++) {
            userIDs[i] = classUserList.get(i).getUserID();
        }
        awardClassUserCertificate(classID,userIDs);
    }

    /**
     * Scores each listed user against the class criteria, then issues the pass certificate for
     * state 2, or both the pass and excellent certificates for state 3. Users not meeting the
     * criteria don't stop the loop: they are gathered and reported in one exception after all
     * other users have been handled.
     */
    @Override
    public void awardClassUserCertificate(String classID, String[] userIDs) throws Exception {
        String entityExtend = "";
        TrainingClassOnLine trainingClassOnLine =  (TrainingClassOnLine)trainingClassBasicService.getTrainingClass(classID);
        List<ClassAsses> classAssesList = classAssesService.getClassAsses(classID);
        // Without criteria no one can be scored, so the whole call is refused before any
        // certificate is issued.
        if(classAssesList.size() == 0)
            throw new ClassAssesException("班级未配置考核指标");
        Map<Integer, Map<String,String>> classAssesMap = new HashMap<>();
        for (ClassAsses classAsses : classAssesList) {
            if(!classAssesMap.containsKey(classAsses.getAssesType())){
                classAssesMap.put(classAsses.getAssesType(),new HashMap<String,String>());
            }
            classAssesMap.get(classAsses.getAssesType()).put(classAsses.getFieldCode(),classAsses.getFieldValue());
        }

        //发放结业证书
        List<String> noPassUser = new ArrayList<>();
        // Each user is loaded one at a time by class and user ID. A user with empty progress
        // counts as not meeting the criteria.
        for (String userID : userIDs) {
            ClassUser classUser = classUserService.getClassUser(classID,userID);
            if(classUser.getAssessmentProgress() == null || classUser.getAssessmentProgress().equals("") ){
                noPassUser.add(userID);
                continue;
            }
            // 获取配置结业标准，用户学习进度
            //判断是否满足发证条件
            Integer certAwardState= classAssesPass(classUser.getAssessmentProgress(),classAssesMap);
            // State 1 means not met. Otherwise a stored award state equal to the computed one
            // means this level was already granted, so the user is skipped and a rerun doesn't
            // reissue. A user stored at 2 who now scores 3 gets both templates issued.
            if(certAwardState == 1){
                noPassUser.add(userID);
                continue;
            }else if(classUser.getCertAwardState() != null && classUser.getCertAwardState() == certAwardState ){
                continue;
            }

            // entityExtend is sent to the certificate service as the level marker: "1" for pass
            // and "2" for excellent. For state 3 the pass template is issued before the excellent
            // one, so when both succeed the user's stored state ends at 3.
            List<String> tempList = new ArrayList<>();
            if(certAwardState == 2) {
                entityExtend = "1";
                tempList.add(trainingClassOnLine.getPassCertificate());
            }else if(certAwardState == 3){
                entityExtend = "2";
                tempList.add(trainingClassOnLine.getPassCertificate());
                tempList.add(trainingClassOnLine.getExcellentCertificate());
            }
            for (String tempID : tempList) {
                String code = addClassCertificate(userID, tempID, trainingClassOnLine, "certificate_class_online",entityExtend);
                // Only the success code "2000" updates the user. A "5000" from an empty template,
                // or any other code, leaves the user's state unchanged and sends nothing. The
                // award state and certificate name are chosen by matching the template ID against
                // the class's two templates, checking the pass template first.
                if(code.equals("2000")){
                    String certificateName = "结业证书";
                    if(tempID.equals(trainingClassOnLine.getPassCertificate())){
                        classUser.setCertAwardState(2);
                        certificateName = "及格证书";
                    }else if(tempID.equals(trainingClassOnLine.getExcellentCertificate())){
                        classUser.setCertAwardState(3);
                        certificateName = "优秀证书";
                    }
                    classUserService.updateClassUser(classUser);
                    // A failed lookup or send is rethrown as a RuntimeException, which ends the
                    // whole method. Later users in the array are then not processed and the final
                    // not-met report is not raised. The message goes to the first organisation
                    // record returned for the user, with the class name and certificate name as
                    // its values.
                    try {
                        NotifyRecord notifyRecord = new NotifyRecord();
                        List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();
                        if (userOrgList != null && userOrgList.size() > 0) {
                            List<NotifyUserInfo> userList = new ArrayList<>();
                            UserOrgInfo user = userOrgList.get(0);
                            userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                            List<String> values = new ArrayList<>();
                            values.add(trainingClassOnLine.getClassName());
                            values.add(certificateName);
                            notifyRecord.setValuesList(values);
                            notifyRecord.setUserList(userList);
                            systemMsgSender.send(new SystemMsgMessage("CertificateIssued", notifyRecord));
                        }
                    } catch (Exception e) {
                        throw new RuntimeException("消息发送失败", e);
                    }
                }
            }
        }



        // 判断是否有不满足条件的用户，有则抛出异常
        if(noPassUser.size() > 0){
            // The names of all users that did not meet the criteria are joined with commas and the
            // trailing comma is cut off. They are then thrown as one ClassAssesException; for
            // example, users named A and B give "A,B" followed by the not-met message.
            String name = "";
            List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(noPassUser.toArray(new String[0])).getData();
            for (UserOrgInfo user : userList) {
                name += user.getName() + ",";
            }
            throw new ClassAssesException(name.substring(0,name.length() - 1)+"未达到考核指标");
        }
    }

    /**
     * Issues one certificate from template tempID and returns the service's result code. When no
     * template is given it returns "5000" without any remote call. The method is synchronized on
     * this service instance and shares that lock with addClassCertificateByFileID. Within this
     * instance, the count of existing certificates and the issue that uses it are therefore not
     * interleaved with another call.
     */
    private synchronized String addClassCertificate(String userID, String tempID, TrainingClass trainingClass, String code, String entityExtend){
        if(tempID == null || tempID.equals("")){
            return "5000";
        }
        IssueCertificateModel model = new IssueCertificateModel();
        model.setCode(code);
        model.setTempID(tempID);
        model.setTitle(trainingClass.getClassName());
        model.setEntityExtend(entityExtend);

        // The organisation name printed on the certificate comes from the first organisation
        // matching the class's scope code.
        FeignListDate<OrgInfo>  orgInfoListDate = msOuserFeignClient.listOrgInfoByScopeCodes(new String[]{trainingClass.getScopeCode()},-1);
        OrgInfo orgInfo = orgInfoListDate.getData().get(0);
        String certificateLastNum = trainingClass.getCertificateLastNum().toString();
        // The user's sequence number is one more than the number of certificates already recorded
        // for this class, or 1 when the service returns no list.
        FeignListDate<StuCertificate> stuCertificateFeignListDate = certificateFeignClient.listExamCertificate(null, trainingClass.getClassID(), null);
        List<StuCertificate> stuList = stuCertificateFeignListDate.getData();
        String userCertificateNum;
        if(stuList == null){
            userCertificateNum = "1";
        }else{
            userCertificateNum = (stuList.size() + 1) + "";
        }
        // Both parts are left-padded with zeros to at least four digits, and longer values are
        // kept whole. The number is "B", then the current four-digit year, then the two parts. A
        // certificateLastNum of 7 with 12 existing certificates gives "B" + year + "00070013".
        while (certificateLastNum.length() < 4){
            certificateLastNum = "0" + certificateLastNum;
        }
        while (userCertificateNum.length() < 4){
            userCertificateNum = "0" + userCertificateNum;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        model.setCertificateNumber("B" + sdf.format(new Date()) + certificateLastNum + userCertificateNum);
        model.setEntityID(trainingClass.getClassID());
        model.setEntityName(trainingClass.getClassName());
        model.setOrgName(orgInfo.getOrganizationName());

        model.setUserID(userID);
        FeignDate<String> feignDate = certificateFeignClient.addStuCertificate(model);
        return feignDate.getCode();
    }


    /**
     * Face-to-face counterpart: gathers the IDs of users with state 1 and delegates. Page size is
     * not set to -1 here, as it is in the online variant.
     */
    @Override
    public void awardClassUserCertificateByFace(String classID) throws Exception {
        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        query.setSearchClassUserState(1);
        List<ClassUser> classUserList = classUserService.listClassUser(query);
        String[] userIDs = new String[classUserList.size()];
        for (int i = 0; i < classUserList.size(); i++) {
            userIDs[i] = classUserList.get(i).getUserID();
        }
        awardClassUserCertificateByFace(classID,userIDs);
    }

    /**
     * Issues the class's single certificate template to every listed user with level marker "2".
     * There is no criteria check and no already-awarded check, so calling it again asks the
     * certificate service to issue again. On success the user's award state becomes 2 and a
     * CertificateIssued message is sent. A message failure aborts the remaining users, as in the
     * online path.
     */
    @Override
    public void awardClassUserCertificateByFace(String classID,String[] userIDs) throws Exception {
        TrainingClassFace face =  (TrainingClassFace)trainingClassBasicService.getTrainingClass(classID);
        for (String userID : userIDs) {
            ClassUser classUser = classUserService.getClassUser(classID,userID);
            String code = addClassCertificate(userID, face.getCertificate(), face, "certificate_class_face","2");
            if(code.equals("2000")){
                classUser.setCertAwardState(2);
                classUserService.updateClassUser(classUser);
                try {
                    NotifyRecord notifyRecord = new NotifyRecord();
                    List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();
                    if (userOrgList != null && userOrgList.size() > 0) {
                        List<NotifyUserInfo> userList = new ArrayList<>();
                        UserOrgInfo user = userOrgList.get(0);
                        userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                        List<String> values = new ArrayList<>();
                        values.add(face.getClassName());
                        values.add("结业证书");
                        notifyRecord.setValuesList(values);
                        notifyRecord.setUserList(userList);
                        systemMsgSender.send(new SystemMsgMessage("CertificateIssued", notifyRecord));
                    }
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
        }
    }

    /**
     * Same flow as the previous overload, except that the certificate is issued from the file
     * identified by fileID instead of from the class's template.
     */
    @Override
    public void awardClassUserCertificateByFace(String classID, String[] userIDs, String fileID) throws Exception {
        TrainingClassFace face =  (TrainingClassFace)trainingClassBasicService.getTrainingClass(classID);
        for (String userID : userIDs) {
            ClassUser classUser = classUserService.getClassUser(classID,userID);
            String code = addClassCertificateByFileID(userID, fileID, face, "certificate_class_face","2");
            if(code.equals("2000")){
                classUser.setCertAwardState(2);
                classUserService.updateClassUser(classUser);
                try {
                    NotifyRecord notifyRecord = new NotifyRecord();
                    List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();
                    if (userOrgList != null && userOrgList.size() > 0) {
                        List<NotifyUserInfo> userList = new ArrayList<>();
                        UserOrgInfo user = userOrgList.get(0);
                        userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
                        List<String> values = new ArrayList<>();
                        values.add(face.getClassName());
                        values.add("结业证书");
                        notifyRecord.setValuesList(values);
                        notifyRecord.setUserList(userList);
                        systemMsgSender.send(new SystemMsgMessage("CertificateIssued", notifyRecord));
                    }
                } catch (Exception e) {
                    throw new RuntimeException("消息发送失败", e);
                }
            }
        }
    }

    /**
     * Sends fileID as the template ID to the file-based issue endpoint, and returns "5000" without
     * a remote call when it is empty. Unlike addClassCertificate, it sets no title, certificate
     * number or organisation name on the model.
     */
    private synchronized String addClassCertificateByFileID(String userID, String tempID, TrainingClass trainingClass, String code, String entityExtend){
        if(tempID == null || tempID.equals("")){
            return "5000";
        }
        IssueCertificateModel model = new IssueCertificateModel();
        model.setCode(code);
        model.setTempID(tempID);
        model.setEntityExtend(entityExtend);
        model.setEntityID(trainingClass.getClassID());
        model.setEntityName(trainingClass.getClassName());
        model.setUserID(userID);
        FeignDate<String> feignDate = certificateFeignClient.addClassStuCertificateByFileId(model);
        return feignDate.getCode();
    }



    /**
     * 获取配置结业标准，用户学习进度
     * 判断用户是否满足结业标准（有一个不满足，就是无结业标准） 每个结业标准间都是或关系
     * 一个结业标准中只有完成所有任务才能达到结业标准
     * @param userAssessmentProgress 用户学习任务进度
     * @param classAssesMap 结业标准
     * @return 发证状态：1未达标，2及格，3优秀
     */
    private Integer classAssesPass(String userAssessmentProgress, Map<Integer, Map<String,String>> classAssesMap) throws Exception{
        // Pass (type 1) and excellent (type 2) are evaluated independently, and excellent
        // overrides: a user meeting type 2 but not type 1 still gets 3. Within a level every
        // non-empty criterion must hold, and empty criterion values are ignored. A level with no
        // criteria left is not reached.
        Integer certAwardState = 1;
        // Progress is a JSON object of field code to string value. JSON that can't be parsed
        // throws to the caller.
        Map<String, String> userAssessmentProgressMap = new ObjectMapper().readValue(userAssessmentProgress,new TypeReference<Map<String, String>>(){
        });
        boolean pass = true;
        boolean excellent = true;

        Map<String, String> assesMap = classAssesMap.get(1);
        // IsExam is removed from the caller's own inner map, so it is never compared and stays
        // gone from classAssesMap after the first call. Repeating the removal for later users
        // changes nothing.
        assesMap.remove("IsExam");
        if(assesMap.size() > 0){
            for (Map.Entry<String, String> classAsses : assesMap.entrySet()) {
                String value = classAsses.getValue();
                if(value == null || value.equals("")){
                    continue;
                }
                // examIsPass is compared as text. Only a required value of "1" is checked, and
                // then the user's value must equal "1"; any other required value imposes nothing.
                if(classAsses.getKey().equals("examIsPass")) {//如果是要求通过考试，就要判断用户的考试字段为是否为1
                    if(value.equals("1") && !userAssessmentProgressMap.get(classAsses.getKey()).equals(value)){
                        pass = false;
                        break;
                    }
                    continue;
                }
                // Every other criterion is a numeric minimum: a threshold of 10 fails a user at
                // 9.5 and passes one at 10. A value that can't be parsed as a number fails the
                // level.
                try{
                    if(Double.parseDouble(userAssessmentProgressMap.get(classAsses.getKey())) < Double.parseDouble(value)){
                        pass = false;
                        break;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    pass = false;
                    break;
                }
            }
        }else{
            pass = false;
        }
        if(pass){
            certAwardState = 2;
        }
        // The same checks run on the type 2 criteria for the excellent level.
        assesMap = classAssesMap.get(2);
        assesMap.remove("IsExam");
        if(assesMap.size() > 0){
            for (Map.Entry<String, String> classAsses : assesMap.entrySet()) {
                String value = classAsses.getValue();
                if(value == null || value.equals("")){
                    continue;
                }
                if(classAsses.getKey().equals("examIsPass")) {//如果是要求通过考试，就要判断用户的考试字段为是否为1
                    if(value.equals("1") && !userAssessmentProgressMap.get(classAsses.getKey()).equals(value)){
                        excellent = false;
                        break;
                    }
                    continue;
                }
                try{
                    if(Double.parseDouble(userAssessmentProgressMap.get(classAsses.getKey())) < Double.parseDouble(value)){
                        excellent = false;
                        break;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    excellent = false;
                    break;
                }

            }
        }else{
            excellent = false;
        }
        if(excellent){
            certAwardState = 3;
        }
        return certAwardState;
    }

    /**
     * Returns the DAO's learning-hour rows for the class unchanged.
     */
    @Override
    public List<OnLineLearningHourModel> listOnLineLearningHour(String classID) {
        List<OnLineLearningHourModel> onLineLearningHourModels = trainingClassOnLineDao.listOnLineLearningHour(classID);
        return onLineLearningHourModels;
    }
}
