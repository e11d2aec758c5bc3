/*
 * Turns a comma-separated cell of organisation names into a comma-separated string of the
 * organisation IDs that MsOuserFeignClient.listOrgInfoByName finds.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class HostUnitResolveRule implements CellResolveRule{

	@Override
	public Map<String, String> items() {
		return null;
	}

	@Override
	public boolean custom() {
		return true;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		String[] names = cell.getStringCellValue().split(",");
		StringBuilder sb = new StringBuilder();
		if(cell.getStringCellValue()!=null && !"".equals(cell.getStringCellValue())) {
			// The client is looked up from the Spring context on every call.
			MsOuserFeignClient msOuserFeignClient = SpringBeanUtils.getBean(MsOuserFeignClient.class);
			List<OrgInfo> orgList = msOuserFeignClient.listOrgInfoByName(names,-1).getData();
			// A null or empty result is checked here, so no match falls through to the empty
			// string at the end.
			if(orgList!=null && !orgList.isEmpty()){
				for (OrgInfo org : orgList) {
					sb.append(org.getOrganizationId()+",");
				}
				if(sb.length()>0) {
					// Drops the trailing comma: IDs 12 and 34 build "12,34," and return "12,34".
					return sb.substring(0,sb.length()-1);
				}
			}
		}
		return sb.toString();
	}

}
