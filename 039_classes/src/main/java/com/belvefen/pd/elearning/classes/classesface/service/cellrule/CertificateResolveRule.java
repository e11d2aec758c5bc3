/*
 * Turns a comma-separated cell of certificate template names into a comma-separated string of
 * template IDs, using the templates that MsCertificateFeignClient.getCertificateTemp returns for
 * those names.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CertificateTemp;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsCertificateFeignClient;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class CertificateResolveRule implements CellResolveRule{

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
			// The client is looked up from the Spring context on every call rather than held in a
			// field.
			MsCertificateFeignClient msCertificateFeignClient = SpringBeanUtils.getBean(MsCertificateFeignClient.class);
			List<CertificateTemp> tempList = msCertificateFeignClient.getCertificateTemp(names).getData();
			for(CertificateTemp temp : tempList){
				// Each returned template adds its ID and a trailing comma, so templates with IDs 7
				// and 9 leave sb as "7,9,".
				sb.append(temp.getTempID()+",");
			}
			if(sb.length()>0) {
				// Drops the last comma, so "7,9," becomes "7,9"; if no template came back, the
				// empty string below is returned.
				return sb.substring(0,sb.length()-1);
			}
		}
		return sb.toString();
	}

}
