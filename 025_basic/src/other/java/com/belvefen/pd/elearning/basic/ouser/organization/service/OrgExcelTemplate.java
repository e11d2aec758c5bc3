/*
 * Adapts one spreadsheet row to an Organization for import. Each annotated getter maps a column to
 * an Organization field: columns 0 to 5 hold name, code, parent name, parent code, type and order
 * number. Each setter writes straight through to the wrapped instance. Validation annotations on
 * the getters mark which columns are required, unique within the file, or checked by a custom
 * validator, and getOrganization hands the filled object back to the caller.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.pd.elearning.basic.ouser.organization.service.impl.cellrule.OrgTypeCellResolveRule;
import com.belvefen.pd.elearning.basic.ouser.organization.service.impl.validator.OrgCodeValidator;
import com.belvefen.pd.elearning.basic.ouser.organization.service.impl.validator.OrgNameValidator;
import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.Custom;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;
import com.norvarix.ms.api.excel.validator.annotation.Unique;

import java.util.List;

public class OrgExcelTemplate {
	/**
	 * Every template gets its own Organization, so rows never share state. The instance also
	 * carries Organization's defaults, such as type 1 and enabled true, for anything the row
	 * leaves unset.
	 */
	private Organization organization = new Organization();
	
	public Organization getOrganization() {
		return organization;
	}

	/**
	 * The name is required and is also passed to OrgNameValidator; the fieldDesc and message
	 * strings are what the validation framework reports.
	 */
	@Custom(fieldDesc="机构名称",validator=OrgNameValidator.class,message="机构名称已存在")
	@NotNull(fieldDesc="机构名称")
	@ExcelFieldMeta(cell = 0, type = CellType.STRING)
	public String getOrganizationName() {
		return organization.getOrganizationName();
	}
	public void setOrganizationName(String organizationName) {
		organization.setOrganizationName(organizationName);
	}

	@NotNull(fieldDesc="机构编码")
	@Unique(fieldDesc="机构编码")
	@Custom(fieldDesc="机构编码",validator=OrgCodeValidator.class,message="机构编码已存在")
	@ExcelFieldMeta(cell = 1, type = CellType.STRING)
	public String getOrganizationCode() {
		return organization.getOrganizationCode();
	}
	public void setOrganizationCode(String organizationCode) {
		organization.setOrganizationCode(organizationCode);
	}

	/**
	 * The parent name is optional here, unlike the parent code in the next column.
	 */
	@ExcelFieldMeta(cell = 2, type = CellType.STRING)
	public String getParentName() {
		return organization.getParentName();
	}
	public void setParentName(String parentName) {
		organization.setParentName(parentName);
	}
	
	/**
	 * The parent code is required, so every imported row names the parent it attaches to.
	 */
	@NotNull(fieldDesc="上级部门编码")
	@ExcelFieldMeta(cell = 3, type = CellType.STRING)
	public String getParentCode() {
		return organization.getParentCode();
	}
	public void setParentCode(String parentCode) {
		organization.setParentCode(parentCode);
	}
	
	/**
	 * Read as an integer through OrgTypeCellResolveRule rather than parsed directly. It is
	 * required even though Organization defaults the type to 1.
	 */
	@NotNull(fieldDesc="机构类型")
	@ExcelFieldMeta(cell = 4, type = CellType.INTEGER,resolve=OrgTypeCellResolveRule.class)
	public Integer getOrganizationType() {
		return organization.getOrganizationType();
	}
	public void setOrganizationType(Integer organizationType) {
		organization.setOrganizationType(organizationType);
	}

	/**
	 * Not annotated, so no column maps here; it only exposes the wrapped organization's child
	 * list.
	 */
	public List<Organization> getChildren() {
		return organization.getChildren();
	}

	public void setChildren(List<Organization> children) {
		organization.setChildren(children);
	}
	
	/**
	 * Optional integer column; when blank, orderNum stays null on the wrapped Organization.
	 */
	@ExcelFieldMeta(cell = 5, type = CellType.INTEGER)
	public Integer getOrderNum() {
		return organization.getOrderNum();
	}

	public void setOrderNum(Integer orderNum) {
		organization.setOrderNum(orderNum);
	}
	
}
