/*
 * Saves a link between a plan and a college file as an upsert. It first renames the uploaded file
 * after the college's organization name. It then either inserts a new record or puts the new file
 * on the existing record and deletes the old file. Listing passes straight to the mapper.
 */
package com.belvefen.pd.elearning.assessmentorg.service.impl;

import com.belvefen.pd.elearning.assessmentorg.dao.AssessmentOrgDao;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrg;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrgQuery;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrgService;
import com.belvefen.pd.elearning.classes.kteacherplan.client.FileFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AssessmentOrgServiceImpl implements AssessmentOrgService {

    @Autowired
    private AssessmentOrgDao assessmentOrgDao;

    @Autowired
    private FileFeignClient fileFeignClient;

    /**
     * The transaction covers the mapper calls; the file client calls go to another service and are
     * outside it.
     */
    @Override
    @Transactional
    public void addAssessmentOrg(AssessmentOrg assessmentOrg) {
        // 先通过上传者获取组织机构名称，修改文件名
        String orgName = assessmentOrgDao.getOrgName(assessmentOrg.getCollegeID());
        // This runs before the existence check, so the new file is renamed on both the insert and
        // the update path.
        fileFeignClient.updateFileName(assessmentOrg.getFileID(),
                orgName);
        // 判断该机构是否已经有文件了
        AssessmentOrg alreadyAssessmentOrg = assessmentOrgDao.getAssessmentOrg(
                assessmentOrg.getPlanID(), assessmentOrg.getCollegeID());
        // 若无，则新增，有则修改
        if(alreadyAssessmentOrg == null){
            // The request object is stored as given, including whatever assessOrgID it carries.
            assessmentOrgDao.addAssessmentOrg(assessmentOrg);
        }else{
            // 先将原文件删除
            fileFeignClient.deleteFile(new String[]{alreadyAssessmentOrg.getFileID()});
            // Only fileID is copied across; the stored record keeps its own assessOrgID, planID
            // and collegeID.
            alreadyAssessmentOrg.setFileID(assessmentOrg.getFileID());
            assessmentOrgDao.updateAssessmentOrg(alreadyAssessmentOrg);
        }
    }

    @Override
    public List<AssessmentOrg> listAssessmentOrg(AssessmentOrgQuery query) {
        return assessmentOrgDao.listAssessmentOrg(query);
    }

}
