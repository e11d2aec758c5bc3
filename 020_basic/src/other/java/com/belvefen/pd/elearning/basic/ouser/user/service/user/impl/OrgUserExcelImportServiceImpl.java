/*
 * Imports organization users from a spreadsheet stream. The stream is parsed into
 * OrgUserExcelTemplate rows, and only if parsing succeeds is each row turned into an OrgUserModel
 * and passed to UserService.addOrgUser. Parse failures return the parser's error list. A row that
 * throws CustomerUserException is recorded as an error and the loop goes on to the next row.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl;

import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.OrgUserExcelTemplate;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportResult;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserImportService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class OrgUserExcelImportServiceImpl implements UserImportService{
	
	@Autowired
	private UserService userService;

	@Override
	public UserImportResult importOrgUser(InputStream is, String suffix, String operatorID) {
		ExcelParse<OrgUserExcelTemplate> excelParse = new ExcelParse<OrgUserExcelTemplate>(0, 2);
		try {
			// Parses the stream as xlsx into template objects; the parser keeps the rows and
			// errors for the later checks.
			excelParse.with(OrgUserExcelTemplate.class).with(is, "xlsx").doParse();
			if(excelParse.success()){
				return this.addBatchOrgUser(excelParse.resultList(), operatorID);
			}
		} catch (IOException e) {
			// Wraps the IOException in an unchecked exception, so callers get no checked
			// exception.
			throw new RuntimeException(e);
		}
		// Reached only when parsing reported failure.
		return new UserImportResult(excelParse.errorList());
	}
	
	private UserImportResult addBatchOrgUser(List<OrgUserExcelTemplate> orgUserList, String operatorID) {
		UserImportResult userImportBean = new UserImportResult();
		// A null or empty list yields zero successes and no errors.
		if(orgUserList == null || orgUserList.isEmpty()){
			userImportBean.setSuccessNum(0);
			return userImportBean;
		}
		int successNum = 0;
		for (int i = 0; i < orgUserList.size(); i++) {
			OrgUserExcelTemplate user = orgUserList.get(i);
			// A non-blank student number replaces the user name before the model is built.
			if (StringUtils.hasText(user.getStudentNumber())) {
				user.setUserName(user.getStudentNumber());
			}
			try {
			    OrgUserModel orgUserModel=new OrgUserModel(user.getUser(),user.getAccount());
			    orgUserModel.setOrganizationId(user.getOrganizationID());
			    orgUserModel.setCreateUser(operatorID);
                orgUserModel.setStudentNumber(user.getStudentNumber());
                orgUserModel.setUserType(user.getUserType());
                if(StringUtils.hasText(user.getStudentNumber())){
                      // Example: "12345" is rejected; "20230001" gets the MD5 hex of "230001".
                      if(user.getStudentNumber().length()<6){
                          throw new CustomerUserException("学号["+user.getStudentNumber()+"]长度不够6位");
                      }
                      // initial password is the MD5 of the last six characters of the student number
                      orgUserModel.setPasswd(org.apache.commons.codec.digest.DigestUtils.md5Hex(user.getStudentNumber().substring(user.getStudentNumber().length() - 6)));
                }
                // A CustomerUserException from here is also caught per row, but any other
                // exception stops the loop and leaves earlier rows added.
                userService.addOrgUser(orgUserModel);
				successNum++;
			} catch (CustomerUserException e) {
				// i + 1 is the row's 1-based position in the parsed list.
				ErrorObject errorObject = new ErrorObject(i + 1);
				errorObject.setMessage(e.getMessage());
				userImportBean.addErrorObject(errorObject);
				userImportBean.setErrorNum(userImportBean.getErrorNum() + 1);
			}
		}
		userImportBean.setSuccessNum(successNum);
		return userImportBean;
	}
	
}
