/*
 * MyBatis mapper for identities that can add, change, fetch one and list them; unlike the other
 * mappers here it has no delete.
 */
package com.belvefen.pd.elearning.basic.ouser.user.dao.identity;

import com.belvefen.pd.elearning.basic.ouser.user.service.identity.Identity;
import com.belvefen.pd.elearning.basic.ouser.user.service.identity.IdentityQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * System identities (roles such as teacher) held by users.
 */
@Mapper
public interface IdentityDao {

    void addIdentity(Identity identity);

    void updateIdentity(Identity identity);

    /**
     * The mapped statement refers to the id as identityId.
     */
    Identity getIdentity(@Param("identityId") String identityId);

    List<Identity> listIdentity(@Param("query") IdentityQuery query);
}
