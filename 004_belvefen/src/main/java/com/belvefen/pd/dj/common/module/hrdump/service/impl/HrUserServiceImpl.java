/*
 * Reads user records from K_TEMP_USER and K_USER: a paged query, the ids of active users under
 * given org posts, and a filtered list of active users that can be narrowed to holders of a party
 * duty. The duty filter is built as a subquery over dictionary items and committee members. It is
 * embedded into the main user query only when a duty name is supplied.
 */
package com.belvefen.pd.dj.common.module.hrdump.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.hrdump.query.HrUserQuery;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUserService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class HrUserServiceImpl extends DefaultService implements HrUserService {

    @Override
    public ValueMapList listKTempUser(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(HrUserQuery.class, parameterMap);

        return super.list(queryBean, page);
    }

    @Override
    public List<String> listPartyUsersByHrOrgId(String[] hrOrgIds) {
        BeanEntityDef hrUserEntity = super.getEntityDef("K_TEMP_USER");
        BeanEntityDef userEntity = super.getEntityDef("K_USER");
        BeanEntityDef orgPostEntity = super.getEntityDef("K_TEMP_ORG_POST");

        Map<String, Object> params = ParamMap.create("userState", 1).toMap();
        params.put("hrOrgIds", hrOrgIds);

        SelectBuilder builder = new SelectBuilder(params);
        builder.bindFields("hu", BeanDefUtils.includeField(hrUserEntity.getFieldList(), new String[]{"name"}));
        builder.bindFields("u", BeanDefUtils.includeField(userEntity.getFieldList(), new String[]{"userId"}));
        builder.bindFields("o", BeanDefUtils.includeField(orgPostEntity.getFieldList(), new String[]{"orgPostId"}));
        // Chains post to temp user on orgPostId, then temp user to user on userId, so only posts
        // with assigned active users yield rows. There is no DISTINCT, so a user assigned to
        // several of the given posts is returned once per post.
        builder.from("o", orgPostEntity)
                .innerJoinOn("hu", hrUserEntity, "orgPostId")
                .innerJoinOn("u", userEntity, "userId")
                .where()
                .and("o.org_post_id", ConditionType.IN, "hrOrgIds")
                .and("u.USER_STATE", ConditionType.EQUALS,  "userState");

        ValueMapList list = super.list(builder.build());

        return (List<String>)list.stream()
                .map(p->(p.get("userId").toString()))
                .collect(Collectors.toList());
    }

    @Override
    public ValueMapList listAllPartyUsers(ValueMap params) {
        /*
         * 按党内职务名称额外过滤
         * */
        BeanEntityDef commUserEntity = super.getEntityDef("PARTY_ORG_COMMITTEE_MEMBER");
        BeanEntityDef dicEntity = super.getEntityDef("K_DICTIONARY");
        BeanEntityDef dicItemEntity = super.getEntityDef("K_DICTIONARY_ITEM");

        // Subquery selecting committee member user ids whose party duty matches a dictionary item
        // whose name contains dutyName. It joins through the itemCode:partyDuty pairing and reads
        // dutyName from the same params.
        SelectBuilder commBuilder = new SelectBuilder(params);
        commBuilder.bindFields("t", BeanDefUtils.includeField(commUserEntity.getFieldList(), new String[]{"userId"}));
        commBuilder.from("d", dicEntity)
                .innerJoinOn("di", dicItemEntity, "dictId")
                .innerJoinOn("t", commUserEntity, "itemCode:partyDuty")
                .where()
                .and("di.ITEM_NAME", ConditionType.CONTAINS, "dutyName");
        /*
         * 过滤完成
         * */

        BeanEntityDef hrUserEntity = super.getEntityDef("K_TEMP_USER");
        BeanEntityDef userEntity = super.getEntityDef("K_USER");

        // Writes userState into the caller's params map, so the caller sees this value after the
        // call.
        params.setValue("userState", 1);

        SelectBuilder builder2 = new SelectBuilder(params);
        builder2.bindFields("u", BeanDefUtils.includeField(userEntity.getFieldList(), new String[]{}));
        builder2.bindFields("hu", BeanDefUtils.includeField(hrUserEntity.getFieldList(), new String[]{"userId", "orgPostId"}));
        // Joins each user to its temp user rows on userId, so a user with several temp user rows
        // can appear more than once. The name and id card filters read the params keys idCardNum,
        // userNameLike and userName.
        builder2.from("u", userEntity)
                .innerJoinOn("hu", hrUserEntity, "userId")
                .where()
                .and("u.USER_STATE", ConditionType.EQUALS,  "userState")
                .and("u.ID_CARD_NUM", ConditionType.CONTAINS, "idCardNum")
                .and("u.USER_NAME", ConditionType.CONTAINS, "userNameLike")
                .and("u.USER_NAME", ConditionType.EQUALS, "userName");

        // The committee subquery is always built but is attached as an IN condition on USER_ID
        // only when dutyName is non-empty. An empty or missing duty name leaves users unfiltered
        // by duty.
        if(StringUtils.isNotEmpty(params.getValueAsString("dutyName"))) {
            builder2.where(false).and("u.USER_ID", ConditionType.IN, commBuilder.build());
        }

        ValueMapList list = super.list(builder2.build());

        return list;
    }
}
