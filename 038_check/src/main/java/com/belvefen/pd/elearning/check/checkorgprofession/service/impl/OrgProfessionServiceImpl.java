/*
 * A Spring service that sends single-row calls straight to OrgProfessionDao and adds two composite
 * operations on top. addBatchOrgProfession fetches the POSITION_CLASS dictionary once through the
 * basic-data Feign client. It copies each item's matching dictionary name into professionName,
 * then inserts the items one at a time through addOrgProfession. updateOrgProfessions is the
 * replace path. It first deletes every row of the given ranges, then builds one row for each range
 * and code pair and passes them to addBatchOrgProfession. As a result, names are filled in for
 * rows created by that path as well.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.service.impl;

import com.belvefen.pd.elearning.check.checkorgprofession.dao.OrgProfessionDao;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionQuery;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionService;
import com.belvefen.pd.elearning.check.client.basic.DictModel;
import com.belvefen.pd.elearning.check.client.basic.DictTypeModel;
import com.belvefen.pd.elearning.check.client.basic.MsBasicFeignClient;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgProfessionServiceImpl implements OrgProfessionService {
    
    @Autowired
    private OrgProfessionDao orgProfessionDao;
  
    @Autowired
    private MsBasicFeignClient basicFeignClient;

    @Override
    public void addOrgProfession(OrgProfession orgProfession) {
        orgProfessionDao.addOrgProfession(orgProfession);
    }

    @Override
    public void addBatchOrgProfession(List<OrgProfession> orgProfessionList) {
        // Returning here skips the remote dictionary call when there is nothing to insert.
        if(orgProfessionList == null || orgProfessionList.isEmpty()){
            return;
        }
        // One remote call per batch, not per item. Only the first dictionary type in the response
        // is used, so a response whose data list is empty makes get(0) throw before any insert.
        List<DictTypeModel> dictTypes = basicFeignClient.listDicts(new String[]{"POSITION_CLASS"}).getData();
        List<DictModel> dicts = dictTypes.get(0).getDicts();
        orgProfessionList.stream().forEach(pro ->{
            // Picks the first dictionary entry whose code equals the row's code. A row whose code
            // is null, or matches nothing, gets a fresh DictModel instead, so its name is whatever
            // that object holds by default.
            DictModel orElse = dicts.stream().filter(item -> item.getDictCode().equals(pro.getProfessionCode())).findFirst().orElse(new DictModel());
            // Mutates the caller's objects, so after the call the passed list carries the resolved
            // names.
            pro.setProfessionName(orElse.getDictName());
            addOrgProfession(pro);
        });

    }

    @Override
    public void updateOrgProfession(OrgProfession orgProfession) {
        orgProfessionDao.updateOrgProfession(orgProfession);
    }
  
    @Override
    public void deleteOrgProfession(String[] ids) {
        orgProfessionDao.deleteOrgProfession(ids);
    }
  
    @Override
    public OrgProfession getOrgProfession(String orgProfessionID) {
        return orgProfessionDao.getOrgProfession(orgProfessionID);
    }
    
    @Override
    public List<OrgProfession> listOrgProfession(OrgProfessionQuery query) {     
        return orgProfessionDao.listOrgProfession(query);
    }

    @Override
    public int deleteOrgProfessionByRangeID(String[] ids) {
        return orgProfessionDao.deleteOrgProfessionByRangeID(ids);
    }

    public void updateOrgProfessions(String[] checkObjRangeIDs,String[] professionCodes){
        // Runs before the codes are checked, so a null or empty professionCodes leaves the ranges
        // with no professions. For example, ranges R1,R2 with no codes delete their rows and
        // insert nothing.
        deleteOrgProfessionByRangeID(checkObjRangeIDs);
       if(professionCodes!=null && professionCodes.length>0){
            List<OrgProfession> list = new ArrayList<>();
            // A cross product, so every range ends up with the same code set. For example, 2
            // ranges and 3 codes build 6 rows.
            for(String rangeID:checkObjRangeIDs){
                for(String code:professionCodes){
                    // Only the range ID and code are set. The row ID is not set here, and the name
                    // is filled in by addBatchOrgProfession.
                    OrgProfession e = new OrgProfession();
                    e.setCheckObjRangeID(rangeID);
                    e.setProfessionCode(code);
                    list.add(e);
                }
            }
           addBatchOrgProfession(list);
        }
    }


}
