/*
 * Turns a comma-separated cell of organisation names into a comma-separated string of the
 * organisation IDs that MsOuserFeignClient.listOrgInfoByName finds, in the same way as
 * HostUnitResolveRule.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class TrainingOrgNameResolveRule implements CellResolveRule{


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
			MsOuserFeignClient msOuserFeignClient = SpringBeanUtils.getBean(MsOuserFeignClient.class);
			List<OrgInfo> orgList = msOuserFeignClient.listOrgInfoByName(names,-1).getData();
			if(orgList!=null && !orgList.isEmpty()){
				for (OrgInfo org : orgList) {
					// Each ID gets a trailing comma, which the substring below removes, so IDs 5
					// and 8 give "5,8".
					sb.append(org.getOrganizationId()+",");
				}
				if(sb.length()>0) {
					return sb.substring(0,sb.length()-1);
				}
			}

		}
		// When the cell is empty or no organisation matches, the raw cell text is returned rather
		// than an empty string. This is where the rule differs from HostUnitResolveRule.
		return cell.getStringCellValue();
	}

}
