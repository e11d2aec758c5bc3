/*
 * Service contract for check records. Besides the same operations as CheckBasicDao, it changes
 * state, finds object ranges grouped by key, finds target extensions, issues certificates, and
 * lists checks that are in progress.
 */
package com.belvefen.pd.elearning.check.checkbasic.service;

import com.belvefen.pd.elearning.check.service.checkobj.CheckRangeBean;
import com.belvefen.pd.elearning.check.service.checktarget.TargetExtendsBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface CheckBasicService {


    public void addCheckBasic(CheckBasic checkBasic);


    public void updateCheckBasic(CheckBasic checkBasic);

    public void updateCheckBasicState(String checkId, Integer state);

    /**
     * Returns nothing, unlike the DAO's delete, which returns a row count.
     */
    public void deleteCheckBasic(String[] id);

    public CheckBasic getCheckBasic(String checkID);

    public List<CheckBasic> listCheckBasic(CheckBasicQuery query);

    /**
     * Returns range beans grouped under string keys.
     */
    public Map<String, List<CheckRangeBean>> findCheckObjRange();

    public List<TargetExtendsBean> findTragetExtends(String checkID);

    public List<CheckBasic> listCheckBasicAndRange(CheckBasicQuery query);

    public void issueCertificate(String checkID, String programID);

    public void updateCertificateLastNum(String checkID, Integer lastNum);

    public List<CheckBasic> listProgressCheckBasic(String checkObjType, Date currentTime);
}
