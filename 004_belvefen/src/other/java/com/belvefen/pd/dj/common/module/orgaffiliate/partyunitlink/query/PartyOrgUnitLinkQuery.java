/*
 * Builds the select on the PARTY_ORG_UNIT_LINK entity behind listPartyOrgUnitLink, turning request
 * parameters into AND-ed conditions with a fixed ordering.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PartyOrgUnitLinkQuery implements QueryCreator {

	public String queryCode() {
		return "listPartyOrgUnitLink";
	}

	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
		SelectBuilder sqlBuilder = new SelectBuilder(
				beanDefDepository.getEntityDef("PARTY_ORG_UNIT_LINK"), paramMap);
		// Each condition names a column, an operator and the parameter key it reads. ORG_ID is
		// matched by equality on orgId and by IN on orgIds. ORG_NAME is matched by equality on
		// orgName and by substring on unitName.
		sqlBuilder.where()
				.and("UNIT_LINK_ID", ConditionType.EQUALS, "unitLinkId")
				.and("ORG_ID", ConditionType.EQUALS, "orgId")
				.and("ORG_ID", ConditionType.IN, "orgIds")
				.and("ORG_NAME", ConditionType.EQUALS, "orgName")
				.and("ORG_NAME", ConditionType.CONTAINS, "unitName")
				.and("ORG_SHORT_NAME", ConditionType.EQUALS, "shortName")
				.and("UNIT_CATEGORY", ConditionType.EQUALS, "unitCategory")
				.and("UNIT_BUILDING_ORG_CONDITION", ConditionType.EQUALS, "unitBuildingOrgCondition")
				.and("UNIT_CODE", ConditionType.EQUALS, "unitCode")
				.and("CREATE_DATE", ConditionType.EQUALS, "createDate")
				.and("CREATE_USER_ID", ConditionType.EQUALS, "createUserId")
				.and("CREATE_USER_NAME", ConditionType.EQUALS, "createUserName")
				.and("LAST_MODIFY_DATE", ConditionType.EQUALS, "lastModifyDate")
				.orderBy().desc("CREATE_DATE").desc("UNIT_LINK_ID");
		// Rows come with the newest CREATE_DATE first, and UNIT_LINK_ID descending orders rows
		// that share a creation date.
		return sqlBuilder.build();
	}

}
