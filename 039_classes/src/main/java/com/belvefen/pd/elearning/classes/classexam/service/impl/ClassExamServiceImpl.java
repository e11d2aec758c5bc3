/*
 * Stores class-exam rows in ClassExamDao and keeps each linked exam's examinee list in step with
 * the class's members through two Feign clients. MsClassesFeignClient supplies the class state and
 * member IDs, and MsExamFeignClient adds or removes examinees. The sync methods get the class's
 * exam IDs from listClassExamId and send one request per exam. Three sync paths check the class
 * state first and do nothing unless it is 2 or 3; the classID-only syncClassExamUser skips that
 * check.
 */
package com.belvefen.pd.elearning.classes.classexam.service.impl;

import com.belvefen.pd.elearning.classes.classexam.dao.ClassExamDao;
import com.belvefen.pd.elearning.classes.classexam.feign.ExamineeModel;
import com.belvefen.pd.elearning.classes.classexam.feign.FeignDate;
import com.belvefen.pd.elearning.classes.classexam.feign.FeignListDate;
import com.belvefen.pd.elearning.classes.classexam.feign.MsClassesFeignClient;
import com.belvefen.pd.elearning.classes.classexam.feign.MsExamFeignClient;
import com.belvefen.pd.elearning.classes.classexam.feign.TrainingClass;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassExamServiceImpl implements ClassExamService {

    @Autowired
    private ClassExamDao classExamDao;

    @Autowired
    private MsClassesFeignClient msClassesFeignClient;

    @Autowired
    private MsExamFeignClient msExamFeignClient;

    @Override
    public void addClassExam(ClassExam classExam) {
        // Creation time and the enabled flag are set here and overwrite whatever the caller
        // supplied.
        classExam.setCreateDate(new Date());
        classExam.setIsEnable(ClassExam.IS_ENABLE_Y);
        classExamDao.addClassExam(classExam);
        // Runs after the insert, so the new exam gets the class's members at once when the class
        // state allows it.
        this.syncClassExamUser(classExam.getClassID(),classExam.getExamID());  //同步班级学员到考试
    }

    @Override
    public void updateClassExam(ClassExam classExam) {
        classExamDao.updateClassExam(classExam);
    }

    @Override
    public void deleteClassExam(String[] classExamIDs) {
        classExamDao.deleteClassExam(classExamIDs);
    }

    @Override
    public ClassExam getClassExam(String classExamID) {
        return classExamDao.getClassExam(classExamID);
    }

    @Override
    public List<ClassExam> listClassExam(ClassExamQuery query) {
        return classExamDao.listClassExam(query);
    }

    @Override
    public String[] listClassExamId(String classID) {
        ClassExamQuery query = new ClassExamQuery();
        query.setSearchClassID(classID);
        // Page size -1 is set on the inherited Query paging before listing; the result array is
        // sized from whatever list comes back.
        query.setPageSize(-1);
        List<ClassExam> list = this.listClassExam(query);
        String[] examIDs = new String[list.size()];
        // An empty list gives a zero-length array, so the loops in callers simply do nothing.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                examIDs[i] = list.get(i).getExamID();
            }
        }
        return examIDs;
    }

    @Override
    public void syncClassExamUser(String classID){
        // Fetches the class's member user IDs, with the second argument fixed at 1; an empty list
        // sends nothing to the exam service.
        FeignListDate<String> feignListDate = msClassesFeignClient.listClassUserID(classID,1);
        List<String> userIdList = feignListDate.getData();
        if (userIdList.size() > 0) {
            String[] examIDs = this.listClassExamId(classID);
            for(String examID:examIDs){
                ExamineeModel examineeModel = new ExamineeModel();
                examineeModel.setExamID(examID);
                // Every exam of the class gets the full member list in one request; for 2 exams
                // and 30 members that is 2 calls with 30 IDs each.
                examineeModel.setSelectIds(userIdList.toArray(new String[0]));
                msExamFeignClient.addExamStudent(examineeModel);
            }
        }
    }

    @Override
    public void syncClassExamUser(String classID, String examID){
        FeignDate<TrainingClass> feignDate = msClassesFeignClient.getTrainingClass(classID);
        TrainingClass trainingClass = feignDate.getData();
        // A class for which the classes service returns no data is skipped without error.
        if(trainingClass==null){ return;}
        if (trainingClass.getClassState()==2 || trainingClass.getClassState()==3) {
            FeignListDate<String> feignListDate = msClassesFeignClient.listClassUserID(classID,1);
            List<String> userIdList = feignListDate.getData();
            if (userIdList.size() > 0) {
                ExamineeModel examineeModel = new ExamineeModel();
                examineeModel.setExamID(examID);
                examineeModel.setSelectIds(userIdList.toArray(new String[0]));
                msExamFeignClient.addExamStudent(examineeModel);
            }
        }
    }

    @Override
    public void syncAddClassExamUser(String classID,String[] userIds) {
        FeignDate<TrainingClass> feignDate = msClassesFeignClient.getTrainingClass(classID);
        TrainingClass trainingClass = feignDate.getData();
        if(trainingClass==null){ return;}
        if (trainingClass.getClassState()==2 || trainingClass.getClassState()==3) {
            String[] examIDs = this.listClassExamId(classID);
            for(String examID:examIDs){
                ExamineeModel examineeModel = new ExamineeModel();
                examineeModel.setExamID(examID);
                // Only the given users are sent, and the same array goes to every exam.
                examineeModel.setSelectIds(userIds);
                msExamFeignClient.addExamStudent(examineeModel);
            }
        }
    }

    @Override
    public void syncDelClassExamUser(String classID,String[] userIds) {
        FeignDate<TrainingClass> feignDate = msClassesFeignClient.getTrainingClass(classID);
        TrainingClass trainingClass = feignDate.getData();
        if(trainingClass==null){ return;}
        if (trainingClass.getClassState()==2 || trainingClass.getClassState()==3) {
            String[] examIDs = this.listClassExamId(classID);
            for(String examID:examIDs){
                // Removal runs per exam with the whole user array, one call per linked exam.
                msExamFeignClient.delExamStudent(examID, userIds);
            }
        }
    }

    @Override
    public String getClassIDByExamID(String examID) {
        // The lookup goes straight to the DAO with no remote call.
        return classExamDao.getClassIDByExamID(examID);
    }


}
