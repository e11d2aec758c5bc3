/*
 * Lets one spreadsheet row be read into or written from an Organization. Each annotated getter
 * ties a column index, 0 to 5, to one Organization field and carries not-null, uniqueness or
 * custom validator rules. Setters write straight into the wrapped instance and getters read from
 * it, so the template keeps no copy of any value. After a row is filled, getOrganization returns
 * the assembled record.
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

import org.springframework.util.StringUtils;

public class OrgExcelTemplate {

  /**
   * Created with the template so that no setter meets a null target. Reusing one template for two
   * rows would mix both rows' values into this same Organization.
   */
  private Organization organization = new Organization();

  public Organization getOrganization() {
    return organization;
  }

  /**
   * Checked twice: the not-null rule and the custom OrgNameValidator, whose failure reports the
   * "already exists" message.
   */
  @Custom(fieldDesc = "机构名称", validator = OrgNameValidator.class, message="机构名称已存在")
  @NotNull(fieldDesc = "机构名称")
  @ExcelFieldMeta(cell = 0, type = CellType.STRING)
  public String getOrganizationName() {
    return this.organization.getOrganizationName();
  }

  public void setOrganizationName(String organizationName) {
    this.organization.setOrganizationName(organizationName);
  }

  /**
   * The code must be present, must not repeat (the Unique rule) and must pass OrgCodeValidator.
   */
  @NotNull(fieldDesc = "机构编码")
  @Unique(fieldDesc = "机构编码")
  @Custom(fieldDesc = "机构编码", validator = OrgCodeValidator.class, message="机构编码已存在")
  @ExcelFieldMeta(cell = 1, type = CellType.STRING)
  public String getOrganizationCode() {
    return this.organization.getOrganizationCode();
  }

  public void setOrganizationCode(String organizationCode) {
    this.organization.setOrganizationCode(organizationCode);
  }

  @ExcelFieldMeta(cell = 2, type = CellType.STRING)
  public String getParentName() {
    return this.organization.getParentName();
  }

  public void setParentName(String parentName) {
    this.organization.setParentName(parentName);
  }

  @NotNull(fieldDesc = "上级部门编码")
  @ExcelFieldMeta(cell = 3, type = CellType.STRING)
  public String getParentCode() {
    return this.organization.getParentCode();
  }

  public void setParentCode(String parentCode) {
    this.organization.setParentCode(parentCode);
  }

  /**
   * The column is declared INTEGER, with OrgTypeCellResolveRule named as the resolver that turns
   * cell content into the type value.
   */
  @NotNull(fieldDesc = "机构类型")
  @ExcelFieldMeta(cell = 4, type = CellType.INTEGER, resolve = OrgTypeCellResolveRule.class)
  public Integer getOrganizationType() {
    return this.organization.getOrganizationType();
  }

  public void setOrganizationType(Integer organizationType) {
    this.organization.setOrganizationType(organizationType);
  }

  /**
   * Not annotated, so children are tied to no column and pass through only when set in code.
   */
  public List<Organization> getChildren() {
    return this.organization.getChildren();
  }

  public void setChildren(List<Organization> children) {
    this.organization.setChildren(children);
  }

  /**
   * Exposed as text so the column reads as a string: 7 becomes "7", and a null order number stays
   * null rather than becoming "null".
   */
  @ExcelFieldMeta(cell = 5, type = CellType.STRING)
  public String getOrderNum() {
    return this.organization.getOrderNum()!=null?this.organization.getOrderNum()+"":null;
  }

  public void setOrderNum(String orderNum) {
    // Blank or null text leaves the earlier orderNum unchanged. Non-numeric text such as "7a"
    // makes Integer.parseInt throw NumberFormatException.
    if(StringUtils.hasText(orderNum)) {
      this.organization.setOrderNum(Integer.parseInt(orderNum));
    }
  }

}
