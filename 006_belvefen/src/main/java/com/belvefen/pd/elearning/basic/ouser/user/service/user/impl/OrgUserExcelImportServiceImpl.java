/*
 * Imports organization users from an uploaded spreadsheet stream. importOrgUser parses the sheet
 * into template rows. If parsing fails, it returns only the parser's error list. If parsing
 * succeeds, addBatchOrgUser turns each row into an OrgUserModel, encrypts its sensitive fields and
 * saves it through UserService. One failing row does not stop the batch; its error is recorded
 * against its position and the next row is tried.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl;

import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.OrgUserExcelTemplate;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportResult;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.utils.AESUtilNew;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgUserExcelImportServiceImpl implements UserImportService {

	@Autowired
	private UserService userService;
	
	@Override
	public UserImportResult importOrgUser(InputStream is, String suffix,String operatorID) {
		
		ExcelParse<OrgUserExcelTemplate> excelParse = new ExcelParse<OrgUserExcelTemplate>(0,2);
		try {
			// The stream is always parsed as xlsx. An IOException is wrapped unchecked, so the
			// caller gets neither result nor error list.
			excelParse.with(OrgUserExcelTemplate.class).with(is, "xlsx").doParse();
			if (excelParse.success()) {
				return addBatchOrgUser(excelParse.resultList(),operatorID);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		// Reached only when parsing reported failure. The result then carries parse errors but no
		// success or error counts.
		return new UserImportResult(excelParse.errorList());
	}
	
	private UserImportResult addBatchOrgUser(List<OrgUserExcelTemplate> orgUserList,String operatorID) {
		UserImportResult userImportBean = new UserImportResult();
		// A null or empty parse result gives zero successes and no errors, not a failure.
		if(orgUserList == null || orgUserList.isEmpty()) {
			userImportBean.setSuccessNum(0);
			return userImportBean;
		}
		int successNum = 0;
		for(int i=0; i<orgUserList.size(); i++) {
			OrgUserExcelTemplate user = orgUserList.get(i);
			try {
				OrgUserModel orgUserModel = new OrgUserModel(user.getUser(),user.getAccount());
				orgUserModel.setOrganizationId(user.getOrganizationID());
				orgUserModel.setCreateUser(operatorID);
				// Mobile and ID card are AES-encrypted before saving; blank values are saved as
				// they are, unencrypted.
				if(StringUtils.isNotBlank(orgUserModel.getMobileNumber())) {
					orgUserModel.setMobileNumber(AESUtilNew.encrypt(orgUserModel.getMobileNumber()));
				}
				if(StringUtils.isNotBlank(orgUserModel.getIdCard())) {
					orgUserModel.setIdCard(AESUtilNew.encrypt(orgUserModel.getIdCard()));
				}
				userService.addOrgUser(orgUserModel);
				successNum++;
			} catch (CustomerUserException e) {
				// The error position is the list index plus one, so the first parsed row is
				// reported as 1.
				ErrorObject errorObject = new ErrorObject(i+1);
				errorObject.setMessage(e.getMessage());
				userImportBean.addErrorObject(errorObject);
				userImportBean.setErrorNum(userImportBean.getErrorNum()+1);
				continue;
			} catch (Exception e) {
				ErrorObject errorObject = new ErrorObject(i+1);
				errorObject.setMessage(e.getMessage());
				userImportBean.addErrorObject(errorObject);
				userImportBean.setErrorNum(userImportBean.getErrorNum()+1);
				continue;
			}		
		}
		// Successes and errors add up to the number of parsed rows, since each row is counted
		// exactly once.
		userImportBean.setSuccessNum(successNum);
		return userImportBean;
	}

}
