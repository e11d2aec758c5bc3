/*
 * Describes one row of a user import spreadsheet. Each annotated getter gives its cell index, cell
 * type, optional resolve rule and validation checks, and the matching setter writes the value into
 * the User or Account this template holds, or into its own organisation fields. Cells 0 to 14 and
 * cell 16 are mapped, and no getter names cell 15. Once a row has been written through the
 * setters, getUser and getAccount return the filled objects.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.GenderCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.OrgCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.UserDictCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.UserTypeCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator.NameValidator;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator.UserNameValidator;
import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.Custom;
import com.norvarix.ms.api.excel.validator.annotation.Email;
import com.norvarix.ms.api.excel.validator.annotation.Length;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;
import com.norvarix.ms.api.excel.validator.annotation.Unique;

import java.util.Date;

public class OrgUserExcelTemplate {
	
	/**
	 * Created with the template and never reassigned, so every user setter below writes into this
	 * same User, and getUser returns it as is.
	 */
	private User user = new User();
	/**
	 * Of the mapped cells, only the user name is stored here; every other cell goes to user or to
	 * the organisation fields.
	 */
	private Account account = new Account();
	private String organizationCode;
	private String organizationID;
	
	/**
	 * @return the user
	 */
	public User getUser() {
		return user;
	}
	
	
	/**
	 * @return the account
	 */
	public Account getAccount() {
		return account;
	}

	/**
	 * The user name must be present, unique and accepted by UserNameValidator, whose failure
	 * message reports the name as already taken; the value lives on the Account, not the User.
	 */
	@Unique(fieldDesc = "用户名")
	@NotNull(fieldDesc = "用户名")
	@Custom(fieldDesc = "用户名", validator = UserNameValidator.class, message = "用户名已存在")
	@ExcelFieldMeta(cell = 0, type = CellType.STRING)
	public String getUserName() {
		return this.account.getUserName();
	}


	public void setUserName(String userName) {
		this.account.setUserName(userName);
	}
	/**
	 * The display name gets the same three checks as the user name, with NameValidator as the
	 * custom check, but it is stored on the User.
	 */
	@Custom(fieldDesc = "姓名", validator = NameValidator.class, message = "姓名已存在")
	@Unique(fieldDesc = "姓名")
	@NotNull(fieldDesc = "姓名")
	@ExcelFieldMeta(cell = 1, type = CellType.STRING)
	public String getName() {
		return this.user.getName();
	}

	public void setName(String name) {
		this.user.setName(name);
	}
	@NotNull(fieldDesc = "本国姓名")
	@ExcelFieldMeta(cell = 2, type = CellType.STRING)
	public String getOriginalName() {
		return user.getOriginalName();
	}

	public void setOriginalName(String originalName) {
		user.setOriginalName(originalName);
	}
	/**
	 * Gender is declared an INTEGER cell and is read through GenderCellResolveRule.
	 */
	@NotNull(fieldDesc = "性别")
	@ExcelFieldMeta(cell = 3, type = CellType.INTEGER,resolve = GenderCellResolveRule.class)
	public Integer getGender() {
		return user.getGender();
	}

	public void setGender(Integer gender) {
		user.setGender(gender);
	}
	@NotNull(fieldDesc = "邮箱")
	@Email
	@ExcelFieldMeta(cell = 4, type = CellType.STRING)
	public String getEmail() {
		return user.getEmail();
	}

	public void setEmail(String email) {
		user.setEmail(email);
	}
	/**
	 * Country is one of four cells, along with religion, education and ID type, that are read
	 * through UserDictCellResolveRule.
	 */
	@NotNull(fieldDesc = "国家")
	@ExcelFieldMeta(cell = 5, type = CellType.STRING,resolve = 
	UserDictCellResolveRule.class)
	public String getCountry() {
		return user.getCountry();
	}

	public void setCountry(String country) {
		user.setCountry(country);
	}
	/**
	 * Birthday is the only cell declared as DATE.
	 */
	@ExcelFieldMeta(cell = 6, type = CellType.DATE)
	public Date getBirthday() {
		return user.getBirthday();
	}

	public void setBirthday(Date birthday) {
		user.setBirthday(birthday);;
	}
	@ExcelFieldMeta(cell = 7, type = CellType.STRING)
	public String getPosition() {
		return user.getPosition();
	}

	public void setPosition(String position) {
		user.setPosition(position);;
	}
	@ExcelFieldMeta(cell = 8, type = CellType.STRING)
	public String getPolitical() {
		return user.getPolitical();
	}

	public void setPolitical(String political) {
		user.setPolitical(political);;
	}
	@ExcelFieldMeta(cell = 9, type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getReligion() {
		return user.getReligion();
	}

	public void setReligion(String religion) {
		user.setReligion(religion);;
	}
	@ExcelFieldMeta(cell = 10, type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getEducation() {
		return user.getEducation();
	}

	public void setEducation(String education) {
		user.setEducation(education);;
	}
	/**
	 * Min and max are both 11, so only values exactly 11 characters long pass; unlike the name and
	 * email cells, it carries no NotNull.
	 */
	@Length(min=11,max = 11,fieldDesc = "手机号",message = "手机号必须为11位")
	@ExcelFieldMeta(cell = 11, type = CellType.STRING)
	
	public String getMobileNumber() {
		return user.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		user.setMobileNumber(mobileNumber);;
	}
	@ExcelFieldMeta(cell = 12, type = CellType.STRING,resolve = 
	UserDictCellResolveRule.class)
	public String getIdType() {
		return user.getIdType();
	}

	public void setIdType(String idType) {
		user.setIdType(idType);
	}
	@ExcelFieldMeta(cell = 13, type = CellType.STRING)
	public String getIdCard() {
		return user.getIdCard();
	}

	public void setIdCard(String idCard) {
		user.setIdCard(idCard);
	}
	/**
	 * User type is an INTEGER cell read through UserTypeCellResolveRule, and it must be present.
	 */
	@NotNull(fieldDesc = "用户类型")

	@ExcelFieldMeta(cell = 14, type = CellType.INTEGER,resolve = UserTypeCellResolveRule.class)
	public Integer getUserType() {
		return user.getUserType();
	}

	public void setUserType(Integer userType) {
		user.setUserType(userType);
	}
	/**
	 * Cell 16 is mapped twice: here as the plain string, and again for organizationID through
	 * OrgCellResolveRule; both getters use the same NotNull field description.
	 */
	@NotNull(fieldDesc = "机构编码")
	@ExcelFieldMeta(cell = 16,type = CellType.STRING)
	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}
	/**
	 * Unlike the plain organisation code, this value comes from cell 16 through
	 * OrgCellResolveRule.
	 */
	@NotNull(fieldDesc = "机构编码")
	@ExcelFieldMeta(cell = 16, type = CellType.STRING,resolve = 
	OrgCellResolveRule.class)
	public String getOrganizationID() {
		return organizationID;
	}

	public void setOrganizationID(String organizationID) {
		this.organizationID = organizationID;
	}
	
	
}
