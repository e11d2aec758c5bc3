/*
 * A MyBatis mapper for OrgProfession rows. The @Param names "ids" and "query" are the names the
 * mapping statements use to reach the argument array or query object.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.dao;

import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfession;
import com.belvefen.pd.elearning.check.checkorgprofession.service.OrgProfessionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrgProfessionDao {

    void addOrgProfession(OrgProfession orgProfession);

    void updateOrgProfession(OrgProfession orgProfession);
  
    /**
     * Takes an array of row IDs; as a MyBatis delete, the int returned is the number of rows
     * removed.
     */
    int deleteOrgProfession(@Param("ids") String[] ids);

    /**
     * Same array form, but the IDs are check-object-range IDs. updateOrgProfessions uses it to
     * clear a range before reinserting.
     */
    public int deleteOrgProfessionByRangeID(@Param("ids") String[] ids);

    OrgProfession getOrgProfession(String orgProfessionID);
    
    List<OrgProfession> listOrgProfession(@Param("query") OrgProfessionQuery query);
    
}
