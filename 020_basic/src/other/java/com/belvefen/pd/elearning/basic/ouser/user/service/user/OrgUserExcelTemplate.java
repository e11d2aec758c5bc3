/*
 * Binds one spreadsheet row of an organisation-member import onto a User and an Account. Each
 * annotated getter gives a column index and a cell type, and its setter writes into the wrapped
 * User, the wrapped Account, or a field kept on this class. The annotations also declare the
 * checks for each column: required, unique, length, email, or a custom validator class. After the
 * row is filled, callers take the populated objects from getUser and getAccount. Columns 16 and 17
 * are each bound twice, once as raw text and once through a resolve rule.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.GenderCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.OrgCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.UserDictCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule.UserTypeCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator.IdCardValidator;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator.NameValidator;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.validator.StudentNumberValidator;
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
	 * Created eagerly so every delegating setter can write into it without a null check; each
	 * template instance owns exactly one User.
	 */
	private User user = new User();
	/**
	 * Created eagerly for the same reason; only the user-name column is delegated here.
	 */
	private Account account = new Account();

	/**
	 * 用户
	 * @return
	 */
	public User getUser() {
		// Returns the held instance itself, so values set through this template afterwards are
		// visible to whoever already holds it.
		return user;
	}

	/**
	 * 学员account
	 * @return
	 */
	public Account getAccount() {
		return account;
	}

	//user
	/**
	 * 姓名
	 * @return
	 */
	@Custom(fieldDesc = "姓名",validator=NameValidator.class,message = "姓名已存在")
	@Unique(fieldDesc = "姓名")
	@NotNull(fieldDesc = "姓名")
	@ExcelFieldMeta(cell = 0,type = CellType.STRING)
	public String getName() {
		// Column 0 carries three checks at once: required, unique, and NameValidator, whose
		// failure is reported as "name already exists".
		return user.getName();
	}

	/**
	 * 姓名
	 * @param name
	 */
	public void setName(String name) {
		this.user.setName(name);
	}

	//account
	/**
	 * 用户名
	 * @return
	 */
	@Unique(fieldDesc = "用户名")
	@NotNull(fieldDesc = "用户名")
	@Custom(fieldDesc = "用户名",validator=UserNameValidator.class,message = "用户名已存在")
	@ExcelFieldMeta(cell = 1,type = CellType.STRING)
	public String getUserName() {
		// Column 1 is stored on the Account rather than the User, so it is only reachable through
		// getAccount or this getter.
		return account.getUserName();
	}

	/**
	 * 用户名
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.account.setUserName(userName);
	}

	/**
	 * Kept on the template itself and not copied into User or Account, so a caller building
	 * records from getUser and getAccount must read it here separately.
	 */
	private String studentNumber;

	/**
	 * 学号
	 * @return
	 */
	@Unique(fieldDesc = "学号")
	@NotNull(fieldDesc = "学号")
	@Custom(fieldDesc = "学号",validator=StudentNumberValidator.class,message = "学号已存在")
	@ExcelFieldMeta(cell = 2,type = CellType.STRING)
	public String getStudentNumber() {
		return studentNumber;
	}

	/**
	 * 学号
	 * @param studentNumber
	 */
	public void setStudentNumber(String studentNumber) {
		this.studentNumber = studentNumber;
	}

	/**
	 * 性别
	 * @return
	 */
	@NotNull(fieldDesc = "性别")
	@ExcelFieldMeta(cell = 3,type = CellType.INTEGER,resolve = GenderCellResolveRule.class)
	public Integer getGender() {
		// Column 3 is declared INTEGER and passes through GenderCellResolveRule, so the User
		// receives an Integer produced by that rule rather than the raw cell text.
		return user.getGender();
	}

	/**
	 * 性别
	 * @param gender
	 */
	public void setGender(Integer gender) {
		this.user.setGender(gender);
	}

	/**
	 * 出生日期
	 * @return
	 */
	@NotNull(fieldDesc = "出生日期")
	@ExcelFieldMeta(cell = 4,type = CellType.DATE)
	public Date getBirthday() {
		return user.getBirthday();
	}

	/**
	 * 出生日期
	 * @param birthday
	 */
	public void setBirthday(Date birthday) {
		this.user.setBirthday(birthday);
	}

	/**
	 * 职务
	 * @return
	 */
	@NotNull(fieldDesc = "职务")
	@ExcelFieldMeta(cell = 5,type = CellType.STRING)
	public String getPosition() {
		// Required, but unlike name or user name it has no uniqueness or custom check.
		return user.getPosition();
	}

	/**
	 * 职务
	 * @param position
	 */
	public void setPosition(String position) {
		this.user.setPosition(position);
	}

	/**
	 * 职务级别
	 * @return
	 */
	@ExcelFieldMeta(cell = 6,type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getPositionClass() {
		// Columns 6, 7, 11 and 13 all pass through UserDictCellResolveRule, so the stored string
		// is whatever that rule yields for the cell.
		return user.getPositionClass();
	}

	/**
	 * 职务级别
	 * @param positionClass
	 */
	public void setPositionClass(String positionClass) {
		this.user.setPositionClass(positionClass);
	}

	/**
	 * 民族
	 * @return
	 */
	@ExcelFieldMeta(cell = 7,type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getNationality() {
		return user.getNationality();
	}

	/**
	 * 民族
	 * @param nationality
	 */
	public void setNationality(String nationality) {
		this.user.setNationality(nationality);
	}

	/**
	 * 手机号
	 * @return
	 */
	@Length(min = 11, max = 11, message = "手机号必须为11位",fieldDesc = "手机号")
	@ExcelFieldMeta(cell = 8,type = CellType.STRING)
	public String getMobileNumber() {
		// min and max are both 11, so only an exact length of 11 passes; the column has no
		// NotNull, so it is optional.
		return user.getMobileNumber();
	}

	/**
	 * 手机号
	 * @param mobileNumber
	 */
	public void setMobileNumber(String mobileNumber) {
		this.user.setMobileNumber(mobileNumber);
	}

	/**
	 * 是否班主任
	 * @return
	 */
	@ExcelFieldMeta(cell = 9,type = CellType.BOOLEAN)
	public Boolean getIsCheck() {
		// Column 9 is read as BOOLEAN and stored as a boxed Boolean, which can stay null.
		return user.getIsCheck();
	}

	/**
	 * 是否班主任
	 * @param isCheck
	 */
	public void setIsCheck(Boolean isCheck) {
		this.user.setIsCheck(isCheck);
	}

	/**
	 * 身份证号
	 * @return
	 */
	@Custom(fieldDesc = "身份证号",validator=IdCardValidator.class,message = "身份证号已存在")
	@Unique(fieldDesc = "身份证号")
	@ExcelFieldMeta(cell = 10,type = CellType.STRING)
	public String getIdCard() {
		// Optional column, since it has no NotNull, but any value given is checked for uniqueness
		// and by IdCardValidator.
		return user.getIdCard();
	}

	/**
	 * 身份证号
	 * @param idCard
	 */
	public void setIdCard(String idCard) {
		this.user.setIdCard(idCard);
	}

	/**
	 * 政治面貌
	 * @return
	 */
	@ExcelFieldMeta(cell = 11,type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getPolitical() {
		return user.getPolitical();
	}

	/**
	 * 政治面貌
	 * @param political
	 */
	public void setPolitical(String political) {
		this.user.setPolitical(political);
	}

	/**
	 * 参加工作时间
	 * @return
	 */
	@ExcelFieldMeta(cell = 12,type = CellType.DATE)
	public Date getJobDate() {
		return user.getJobDate();
	}

	/**
	 * 参加工作时间
	 * @param jobDate
	 */
	public void setJobDate(Date jobDate) {
		this.user.setJobDate(jobDate);
	}

	/**
	 * 学历
	 * @return
	 */
	@ExcelFieldMeta(cell = 13,type = CellType.STRING,resolve = UserDictCellResolveRule.class)
	public String getEducation() {
		return user.getEducation();
	}

	/**
	 * 学历
	 * @param education
	 */
	public void setEducation(String education) {
		this.user.setEducation(education);
	}

	/**
	 * 邮箱
	 * @return
	 */
	@Email
	@ExcelFieldMeta(cell = 14,type = CellType.STRING)
	public String getEmail() {
		// The only Email-checked column; its annotation gives no fieldDesc, unlike the others.
		return user.getEmail();
	}

	/**
	 * 邮箱
	 * @param email
	 */
	public void setEmail(String email) {
		this.user.setEmail(email);
	}

	/**
	 * Holds the raw text of column 16; no getter here maps column 15.
	 */
	private String organizationCode;
	/**
	 * 机构编码
	 * @return
	 */
	@NotNull(fieldDesc = "机构编码")
	@ExcelFieldMeta(cell = 16,type = CellType.STRING)
	public String getOrganizationCode() {
		return organizationCode;
	}

	/**
	 * 机构编码
	 * @param organizationCode
	 */
	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	/**
	 * Reads the same column 16 a second time through OrgCellResolveRule, so the code text and its
	 * resolved value are both kept on the template and neither goes into User.
	 */
	private String organizationID;
	/**
	 * 机构编码
	 * @return
	 */
	@NotNull(fieldDesc = "机构编码")
	@ExcelFieldMeta(cell = 16,type = CellType.STRING,resolve = OrgCellResolveRule.class)
	public String getOrganizationID() {
		return organizationID;
	}

	/**
	 * 机构编码
	 * @param organizationID
	 */
	public void setOrganizationID(String organizationID) {
		this.organizationID = organizationID;
	}

	/**
	 * Raw text of column 17, kept alongside the resolved value below.
	 */
	private String userTypeName;
	/**
	 * 学员类型
	 * @return
	 */
	@NotNull(fieldDesc = "学员类型")
	@ExcelFieldMeta(cell = 17,type = CellType.STRING)
	public String getUserTypeName() {
		return userTypeName;
	}

	/**
	 * 学员类型
	 * @param userTypeName
	 */
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	/**
	 * Column 17 again, this time through UserTypeCellResolveRule; the field stays on the template
	 * and is not copied into User.
	 */
	private String userType;
	/**
	 * 用户类型
	 * @return
	 */
	@NotNull(fieldDesc = "学员类型")
	@ExcelFieldMeta(cell = 17,type = CellType.STRING,resolve = UserTypeCellResolveRule.class)
	public String getUserType() {
		return userType;
	}

	/**
	 * 学员类型
	 * @param userType
	 */
	public void setUserType(String userType) {
		this.userType = userType;
	}

}
