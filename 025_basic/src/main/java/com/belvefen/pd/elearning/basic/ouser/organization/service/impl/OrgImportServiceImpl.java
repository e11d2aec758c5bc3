/*
 * Imports organizations from an uploaded spreadsheet. The stream is parsed into template rows, and
 * each row is saved as an organization under the parent found by its parent code. If parsing
 * fails, only the parser's error list is returned. A failure on one row does not stop the batch,
 * so a single result reports the success count and each failed row with its position.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organization.service.OrgExcelTemplate;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrgImportResult;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrgImportService;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgImportServiceImpl implements OrgImportService {
	@Autowired
	private OrganizationService organizationService;
	@Override
	public OrgImportResult importOrg(InputStream is, String suffix,String operatorID) {
		ExcelParse<OrgExcelTemplate> excelParse = new ExcelParse<>(0, 2);
		try {
			// The template class and the stream are set on the parser before doParse runs, and an
			// IOException from parsing is rethrown unchecked.
			excelParse.with(OrgExcelTemplate.class).with(is, "xlsx").doParse();
			if(excelParse.success()) {
				return addBatchOrg(excelParse.resultList(),operatorID);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		// Reached only when the parser reports failure, so no rows are saved in that case.
		return new OrgImportResult(excelParse.errorList());
	}
	
	private OrgImportResult addBatchOrg(List<OrgExcelTemplate> orgExcelList,String operatorID) {
		OrgImportResult orgImportResult = new OrgImportResult();
		// A null or empty row list gives a result with zero successes and no error entries.
		if(orgExcelList == null || orgExcelList.isEmpty()) {
			orgImportResult.setSuccessNum(0);
			return orgImportResult;
		}
		
		int successNum = 0;
		for (int i = 0; i < orgExcelList.size(); i++) {
			OrgExcelTemplate orgExcel = orgExcelList.get(i);
			 try {
				Organization org = orgExcel.getOrganization();
				Organization parent = organizationService.getOrganizationByCode(org.getParentCode());
				// A parent code with no match aborts only this row, and the exception message
				// becomes that row's error text.
				if(parent == null) {throw new Exception("上级部门不存在"); }
				org.setParentId(parent.getOrganizationId());
				// The short name is always overwritten with the full name from the row.
				org.setOrganizationShortName(org.getOrganizationName());
				org.setCreateUser(operatorID);
				organizationService.saveOrganization(org);
				successNum++;
			} catch (Exception e) {
				// The reported number is the 1-based index in the parsed list, so the third entry
				// (i = 2) is reported as 3, regardless of where it sits in the sheet.
				ErrorObject errorObject = new ErrorObject(i+1);
				errorObject.setMessage(e.getMessage());
				orgImportResult.addErrorObject(errorObject);
				orgImportResult.setErrorNum(orgImportResult.getErrorNum()+1);
			}
		}
		orgImportResult.setSuccessNum(successNum);
		return orgImportResult;
	}
	
}
