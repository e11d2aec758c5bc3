/*
 * Turns a spreadsheet cell holding an organization code into that organization's id by asking
 * UserService, which is fetched from Spring on each parse, for matching organizations.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class OrgCellResolveRule implements CellResolveRule {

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
		UserService userService = SpringBeanUtils.getBean(UserService.class);
		String code = cell.getStringCellValue();
		List<OrgUserModel> listOrg = userService.listOrg(code);
		// With several matches the first one's id is used, and a null or empty list yields an
		// empty string rather than null.
		if(listOrg != null && !listOrg.isEmpty())
			return listOrg.get(0).getOrganizationId();
		return "";
	}

}
