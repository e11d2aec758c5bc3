/*
 * Operations on organisation profession rows: single-row CRUD and listing, deletion by range, and
 * two bulk operations that insert many rows or replace a range's whole profession set.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.service;

import java.util.List;

public interface OrgProfessionService {
    
    void addOrgProfession(OrgProfession orgProfession);

    void addBatchOrgProfession(List<OrgProfession> orgProfessionList);

    void updateOrgProfession(OrgProfession orgProfession);
  
    void deleteOrgProfession(String[] ids);
    
    OrgProfession getOrgProfession(String orgProfessionID);
    
    List<OrgProfession> listOrgProfession(OrgProfessionQuery query);

    public int deleteOrgProfessionByRangeID(String[] ids);

    /**
     * Replaces, rather than merges, the professions of every given range with the given codes.
     */
    void updateOrgProfessions(String[] checkObjRangeIDs,String[] professionCodes);

}
