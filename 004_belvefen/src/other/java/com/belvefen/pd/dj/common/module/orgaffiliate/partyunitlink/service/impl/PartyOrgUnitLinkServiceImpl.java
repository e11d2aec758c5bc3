/*
 * Lists party-organization-to-unit links and replaces the whole link set of one organization in a
 * single transaction. addOrgUnitLink loads the organization's current links through
 * listPartyOrgUnitLink. It then saves each incoming link, updating those with an id and adding the
 * rest, and deletes the old links that were not resent. Finally it writes the joined unit names
 * and the unit type onto the organization. Certificate data is fetched once per call and fills in
 * address and credit code for links that name a unit id.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.legalorg.bean.Certificates;
import com.belvefen.crccre.legalorg.service.CrccLegalOrgService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl.UnitOrgServiceImpl;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.query.PartyOrgUnitLinkQuery;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PartyOrgUnitLinkServiceImpl extends DefaultService implements PartyOrgUnitLinkService {

	@Autowired
	private OrganizationService organizationService;

	@Autowired
	private CrccLegalOrgService crccLegalOrgService;

	@Autowired
	private UnitOrgServiceImpl unitOrgService;

	@Autowired
	private CrccreProperties crccreProperties;
	@Override
	public ValueMapList listPartyOrgUnitLink(ValueMap parameterMap, Page page) {
		// Parameters go through PartyOrgUnitLinkQuery, and the page, possibly null, is handed to
		// the inherited list.
		QuerySupport queryBean = getQuery(PartyOrgUnitLinkQuery.class, parameterMap);
		return super.list(queryBean, page);
	}

	/**
	 * Any exception, checked or not, rolls back all link writes and the organization update
	 * together.
	 */
	@Transactional(rollbackFor = Exception.class)
	public void addOrgUnitLink(List<PartyOrgUnitLink> unitList, Integer orgUnitType, String orgId) {
		if (StringUtils.isEmpty(orgId)) {
			throw new RuntimeException("orgId不能为空");
		}

		PartyOrgUnitLink query = new PartyOrgUnitLink();
		query.setOrgId(orgId);
		ValueMapList valueMapList = listPartyOrgUnitLink(query, null);
		// Existing links are keyed by unitLinkId; whatever is still here after the loop gets
		// deleted.
		Map<String, PartyOrgUnitLink> oldDataMap = new HashMap<>(valueMapList == null ? 0 : valueMapList.size());
		if (valueMapList != null && valueMapList.size() > 0) {
			valueMapList.convertList(PartyOrgUnitLink.class).forEach(data ->
					oldDataMap.put(data.getUnitLinkId(), data));
		}

		String orgUnit = "";
		if (unitList != null && unitList.size() > 0) {
			//按法人机构编码获取所有机构的证照信息
			Map<String, Certificates> certificates = crccLegalOrgService.getCertificates(crccreProperties.getLegalOrgCode());

			// One timestamp is shared by every row saved in this call.
			Date date = new Date();
			for (PartyOrgUnitLink partyOrgUnitLink : unitList) {

				if(partyOrgUnitLink.getUnitId()==null || "".equalsIgnoreCase(partyOrgUnitLink.getUnitId())){
					//unitId为空时为本地机构，不从证照信息中补充地址和信用代码
				}else{
					// The JSON round trip converts whatever type the map holds into Certificates.
					// A unit id with no entry serializes to JSON null, parses back to null, and
					// the link keeps its own address and code.
					String certificateJson = JSONObject.toJSONString(certificates.get(partyOrgUnitLink.getUnitId()));
					Certificates certificate = JSONObject.parseObject(certificateJson, Certificates.class);
					if (certificate != null) {
						partyOrgUnitLink.setAddress(certificate.getAddress());
						partyOrgUnitLink.setUnitCode(certificate.getUniformSocialCreditCode());
					}
				}

				// This check runs after enrichment, and because of the rollback a missing name
				// aborts the whole call, including rows already written.
				if (StringUtils.isEmpty(partyOrgUnitLink.getOrgName())) {
					throw new RuntimeException("关联单位不存在！"+partyOrgUnitLink.getUnitId());
				}
				// Names join with "、" in list order; for example, A then B gives "A、B".
				orgUnit += (orgUnit.length() == 0 ? "" : "、") + partyOrgUnitLink.getOrgName();
				partyOrgUnitLink.setOrgId(orgId);
				if (StringUtils.isNotEmpty(partyOrgUnitLink.getUnitLinkId())) {
					partyOrgUnitLink.setLastModifyDate(date);
					super.update("PARTY_ORG_UNIT_LINK", partyOrgUnitLink);
				} else {
					partyOrgUnitLink.setCreateDate(date);
					partyOrgUnitLink.setCreateUserId(UserHodler.getUserId());
					partyOrgUnitLink.setCreateUserName(UserHodler.getUserName());
					partyOrgUnitLink.setOrgId(orgId);
					super.add("PARTY_ORG_UNIT_LINK", partyOrgUnitLink);
				}
				// For example, with old links L1 and L2 and incoming L1 (with its id) plus one new
				// link: L1 is updated, the new one is added and L2 is deleted. A new link's id is
				// never an old key, so this removal leaves the map unchanged.
				oldDataMap.remove(partyOrgUnitLink.getUnitLinkId());
			}
		}
		// A null or empty unitList therefore deletes every link of the organization and sets
		// orgUnit to an empty string.
		if (oldDataMap.size() > 0) {
			super.delete("PARTY_ORG_UNIT_LINK", oldDataMap.keySet().toArray(new String[]{}));
		}

		Organization organization = new Organization();
		organization.setOrgUnit(orgUnit);
		organization.setOrgUnitType(orgUnitType);
		organization.setOrgId(orgId);
		organizationService.update(organization);
	}

}
