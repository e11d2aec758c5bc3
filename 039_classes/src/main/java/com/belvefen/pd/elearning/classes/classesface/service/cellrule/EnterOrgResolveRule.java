/*
 * Resolves a comma-separated cell of organisation names into a List of ClassEnterOrg. It looks the
 * names up through MsOuserFeignClient.listOrgInfoByName and copies the ID, name and scope code
 * from each OrgInfo it gets back.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class EnterOrgResolveRule implements CellResolveRule{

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
		List<ClassEnterOrg> classOrgList = new ArrayList<>();
		if(cell.getStringCellValue()!=null&&!"".equals(cell.getStringCellValue())) {
			MsOuserFeignClient msOuserFeignClient = SpringBeanUtils.getBean(MsOuserFeignClient.class);
			// The -1 argument is passed as given. Each returned OrgInfo becomes one ClassEnterOrg,
			// so names the service does not match add nothing.
			List<OrgInfo> orgList = msOuserFeignClient.listOrgInfoByName(names,-1).getData();
			for(OrgInfo org : orgList) {
				ClassEnterOrg classOrg = new ClassEnterOrg();
				classOrg.setOrganizationId(org.getOrganizationId());
				classOrg.setOrganizationName(org.getOrganizationName());
				classOrg.setScopeCode(org.getScopeCode());
				classOrgList.add(classOrg);
			}
		}
		// Always a new ArrayList, so an empty cell yields an empty list rather than null.
		return classOrgList;
	}

}
