/*
 * Binds one spreadsheet row of a training-class import to a TrainingClassFace. Each getter marked
 * with ExcelFieldMeta declares a cell index from 0 to 31, a cell type and an optional resolve
 * rule, and some also carry NotNull, Unique or Custom checks. Almost every accessor reads or
 * writes the wrapped classFace, so any value written through a setter lands directly in that
 * object, and the whole object can be fetched through getClassFace. Only userName, userAccountID
 * and orgName are held on the template itself. Accessors without ExcelFieldMeta are tied to no
 * cell and only pass values through to classFace.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.CertificateResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.DateOrNullResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.EnterModeResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.EnterOrgResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.EnterPositionResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.HostUnitCateResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.HostUnitResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.IsAbroadResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.IsAssesResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.NumberResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.OffJobStateResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.SingInWayResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.SpecialRequirementResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.TrainingClassTypeResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.TrainingOrgNameResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.TrainingOrgResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.TrainingScopeResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.cellrule.WhetherResolveRule;
import com.belvefen.pd.elearning.classes.classesface.service.validator.ClassNameValidator;
import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.Custom;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;
import com.norvarix.ms.api.excel.validator.annotation.Unique;

import java.util.Date;
import java.util.List;

public class TrainingClassExcelTemplate {
    /**
     * Created eagerly so the delegating accessors work on a freshly built template. Setting it to
     * null would make every delegating getter and setter throw NullPointerException.
     */
    private TrainingClassFace classFace=new TrainingClassFace();

    /**
     * These three fields, mapped to cells 28 to 30, are stored here and are never written into
     * classFace by this class.
     */
    private String userName;

    private String userAccountID;

    private String orgName;

    /**
     * Plain string column with no resolve rule or validation, so an empty cell is allowed.
     */
    @ExcelFieldMeta(cell = 28, type = CellType.STRING)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @ExcelFieldMeta(cell = 29, type = CellType.STRING)
    public String getUserAccountID() {
        return userAccountID;
    }

    public void setUserAccountID(String userAccountID) {
        this.userAccountID = userAccountID;
    }

    @ExcelFieldMeta(cell = 30, type = CellType.STRING)
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }


    /**
     * Returns the live wrapped instance, not a copy, so edits made through it and through the
     * template's setters act on the same object.
     */
    public TrainingClassFace getClassFace() {
        return classFace;
    }

    /**
     * Replaces the target of every delegating accessor. Values set before the swap stay in the old
     * object, so call this before filling fields, not after.
     */
    public void setClassFace(TrainingClassFace classFace) {
        this.classFace = classFace;
    }

    /**
     * Cell 24 is optional and passes through CertificateResolveRule before reaching classFace.
     */
    @ExcelFieldMeta(cell = 24, type = CellType.STRING,resolve = CertificateResolveRule.class)
    public String getCertificate() {
        return classFace.getCertificate();
    }

    public void setCertificate(String certificate) {
        classFace.setCertificate(certificate);
    }

    public void setTrainingDays(Integer trainingDays) {
        classFace.setTrainingDays(trainingDays);
    }

    /**
     * Cell 6 is read as INTEGER through NumberResolveRule, the same rule used for the planned head
     * count in cell 2. NotNull marks the column as required, with fieldDesc as its label.
     */
    @NotNull(fieldDesc = "学制(天)")
    @ExcelFieldMeta(cell = 6, type = CellType.INTEGER,resolve = NumberResolveRule.class)
    public Integer getTrainingDays() {
        return classFace.getTrainingDays();
    }

    public void setTrainingOrg(String trainingOrg) {
        classFace.setTrainingOrg(trainingOrg);
    }

    /**
     * Required string column at cell 15, converted by TrainingOrgResolveRule. The neighbouring
     * name column at cell 16 is optional and uses its own rule.
     */
    @NotNull(fieldDesc = "培训机构类型")
    @ExcelFieldMeta(cell = 15, type = CellType.STRING,resolve = TrainingOrgResolveRule.class)
    public String getTrainingOrg() {
        return classFace.getTrainingOrg();
    }

    public void setTrainingOrgName(String trainingOrgName) {
        classFace.setTrainingOrgName(trainingOrgName);
    }

    @ExcelFieldMeta(cell = 16, type = CellType.STRING, resolve = TrainingOrgNameResolveRule.class)
    public String getTrainingOrgName() {
        return classFace.getTrainingOrgName();
    }

    /**
     * Has no cell mapping, so the organisation ids are not read from the sheet through this
     * template and are only carried on classFace.
     */
    public String[] getTrainingOrgID() {
        return classFace.getTrainingOrgID();
    }

    public void setTrainingOrgID(String[] trainingOrgID) {
        classFace.setTrainingOrgID(trainingOrgID);
    }

    public void setOffJobState(Integer offJobState) {
        classFace.setOffJobState(offJobState);
    }

    /**
     * Cell 5 is declared INTEGER and goes through OffJobStateResolveRule. Cells 8, 9, 17, 22 and
     * 23 follow the same pattern, each with a rule of its own.
     */
    @NotNull(fieldDesc = "在岗状态")
    @ExcelFieldMeta(cell = 5, type = CellType.INTEGER,resolve = OffJobStateResolveRule.class)
    public Integer getOffJobState() {
        return classFace.getOffJobState();
    }

    public void setRegistDate(Date registDate) {
        classFace.setRegistDate(registDate);
    }

    /**
     * Uses DateOrNullResolveRule like cells 11 and 12 but has no NotNull, so this date column is
     * optional while those two are required.
     */
    @ExcelFieldMeta(cell = 21, type = CellType.DATE, resolve = DateOrNullResolveRule.class)
    public Date getRegistDate() {
        return classFace.getRegistDate();
    }

    public void setIsAbroad(Integer isAbroad) {
        classFace.setIsAbroad(isAbroad);
    }

    /**
     * Required INTEGER column at cell 22, converted by IsAbroadResolveRule. The scope column right
     * after it at cell 23 is optional.
     */
    @NotNull(fieldDesc = "是否出境")
    @ExcelFieldMeta(cell = 22, type = CellType.INTEGER,resolve = IsAbroadResolveRule.class)
    public Integer getIsAbroad() {
        return classFace.getIsAbroad();
    }

    public void setTrainingScope(Integer trainingScope) {
        classFace.setTrainingScope(trainingScope);
    }

    @ExcelFieldMeta(cell = 23, type = CellType.INTEGER,resolve = TrainingScopeResolveRule.class)
    public Integer getTrainingScope() {
        return classFace.getTrainingScope();
    }

    public void setTrainingLocation(String trainingLocation) {
        classFace.setTrainingLocation(trainingLocation);
    }

    /**
     * Free text with no resolve rule. The coordinates property just below has no cell and is never
     * filled from the sheet.
     */
    @ExcelFieldMeta(cell = 25, type = CellType.STRING)
    public String getTrainingLocation() {
        return classFace.getTrainingLocation();
    }

    public void setTrainingOrdinate(String trainingOrdinate) {
        classFace.setTrainingOrdinate(trainingOrdinate);
    }

    public String getTrainingOrdinate() {
        return classFace.getTrainingOrdinate();
    }

    @Override
    public String toString() {
        return classFace.toString();
    }

    public Date getEnterDateLast() {
        return classFace.getEnterDateLast();
    }

    public void setEnterDateLast(Date enterDateLast) {
        classFace.setEnterDateLast(enterDateLast);
    }

    public Integer getCertificateLastNum() {
        return classFace.getCertificateLastNum();
    }

    public void setCertificateLastNum(Integer certificateLastNum) {
        classFace.setCertificateLastNum(certificateLastNum);
    }

    public String getBusinessID() {
        return classFace.getBusinessID();
    }

    public void setBusinessID (String businessID) {
        classFace.setBusinessID(businessID);
    }

    public void setClassID (String classID) {
        classFace.setClassID(classID);
    }

    public String getClassID() { return classFace.getClassID(); }

    public void setTrainingYear(Integer trainingYear) {
        classFace.setTrainingYear(trainingYear);
    }

    public Integer getTrainingYear() {
        return classFace.getTrainingYear();
    }

    public void setTrainingPhase(Integer trainingPhase) {
        classFace.setTrainingPhase(trainingPhase);
    }

    public Integer getTrainingPhase() {
        return classFace.getTrainingPhase();
    }

    public void setClassName(String className) {
        classFace.setClassName(className);
    }

    /**
     * Cell 0 is the only column marked Unique. It also runs ClassNameValidator as a Custom check
     * alongside the NotNull and Unique checks.
     */
    @Custom(fieldDesc = "班级名称",validator = ClassNameValidator.class,message = "姓名已存在")
    @Unique(fieldDesc = "班级名称")
    @NotNull(fieldDesc = "班级名称")
    @ExcelFieldMeta(cell=0,type= CellType.STRING)
    public String getClassName() {
        return classFace.getClassName();
    }

    /**
     * No cell mapping. The sheet's class-type column at cell 1 is bound to trainingType, not to
     * this property.
     */
    public void setTrainingClassType(Integer classFaceType) {
        classFace.setTrainingClassType(classFaceType);
    }

    public Integer getTrainingClassType() {
        return classFace.getTrainingClassType();
    }

    public void setClassCategory(Integer classCategory) {
        classFace.setClassCategory(classCategory);
    }

    public Integer getClassCategory() {
        return classFace.getClassCategory();
    }

    public void setTrainingType(String trainingType) {
        classFace.setTrainingType( trainingType);
    }

    /**
     * Required string column at cell 1, converted by TrainingClassTypeResolveRule.
     */
    @NotNull(fieldDesc = "培训类别")
    @ExcelFieldMeta(cell=1,type= CellType.STRING,resolve = TrainingClassTypeResolveRule.class)
    public String getTrainingType() {
        return classFace.getTrainingType();
    }

    public void setTrainingCategory(String trainingCategory) {
        classFace.setTrainingCategory(trainingCategory);
    }

    public String getTrainingCategory() {
        return classFace.getTrainingCategory();
    }

    public void setLearningHour(Double learningHour) {
        classFace.setLearningHour(learningHour);
    }

    /**
     * Read as DOUBLE with no resolve rule, unlike the integer counts in cells 2 and 6, which pass
     * through NumberResolveRule.
     */
    @NotNull(fieldDesc = "学时")
    @ExcelFieldMeta(cell=7,type= CellType.DOUBLE)
    public Double getLearningHour() {
        return classFace.getLearningHour();
    }

    public void setStartDate(Date startDate) {
        classFace.setStartDate(startDate);
    }

    /**
     * Cells 3 and 4 are plain DATE columns with no resolve rule, while the enrolment dates in
     * cells 11 and 12 use DateOrNullResolveRule. Nothing here checks that the end date follows the
     * start date.
     */
    @NotNull(fieldDesc = "培训开始时间")
    @ExcelFieldMeta(cell=3,type= CellType.DATE)
    public Date getStartDate() {
        return classFace.getStartDate();
    }

    public void setEndDate(Date endDate) {
        classFace.setEndDate(endDate);
    }

    @NotNull(fieldDesc = "培训结束时间")
    @ExcelFieldMeta(cell=4,type= CellType.DATE)
    public Date getEndDate() {
        return classFace.getEndDate();
    }

    public void setClassPlanNum(Integer classPlanNum) {
        classFace.setClassPlanNum(classPlanNum);
    }

    @NotNull(fieldDesc = "计划人数")
    @ExcelFieldMeta(cell=2,type= CellType.INTEGER,resolve = NumberResolveRule.class)
    public Integer getClassPlanNum() {
        return classFace.getClassPlanNum();
    }

    public void setEnterMode(Integer enterMode) {
        classFace.setEnterMode(enterMode);
    }

    /**
     * Required INTEGER column at cell 8, converted by EnterModeResolveRule.
     */
    @NotNull(fieldDesc = "报名方式")
    @ExcelFieldMeta(cell=8,type= CellType.INTEGER,resolve = EnterModeResolveRule.class)
    public Integer getEnterMode() {
        return classFace.getEnterMode();
    }

    /**
     * Required INTEGER column at cell 17, converted by SingInWayResolveRule.
     */
    @NotNull(fieldDesc = "签到设置")
    @ExcelFieldMeta(cell = 17, type = CellType.INTEGER, resolve = SingInWayResolveRule.class)
    public Integer getSignInWay() {
        return classFace.getSignInWay();
    }

    public void setSignInWay(Integer signInWay) {
        classFace.setSignInWay(signInWay);
    }

    /**
     * No cell mapping, so the open-enrolment flag is not filled from the sheet through this
     * template.
     */
    public void setIsOpenEnter(Integer isOpenEnter) {
        classFace.setIsOpenEnter(isOpenEnter);
    }

    public Integer getIsOpenEnter() {
        return classFace.getIsOpenEnter();
    }

    public void setIsAssignEnterOrg(Integer isAssignEnterOrg) {
        classFace.setIsAssignEnterOrg(isAssignEnterOrg);
    }

    /**
     * Required INTEGER column at cell 9, converted by IsAssesResolveRule. It sits just before the
     * enrolment-organisation list at cell 10.
     */
    @NotNull(fieldDesc = "是否指定报名机构")
    @ExcelFieldMeta(cell=9,type= CellType.INTEGER,resolve = IsAssesResolveRule.class)
    public Integer getIsAssignEnterOrg() {
        return classFace.getIsAssignEnterOrg();
    }

    public void setEnterStartDate(Date enterStartDate) {
        classFace.setEnterStartDate(enterStartDate);
    }

    /**
     * Carries both NotNull and DateOrNullResolveRule. The same pairing is used for the end date at
     * cell 12.
     */
    @NotNull(fieldDesc = "报名开始时间")
    @ExcelFieldMeta(cell=11,type= CellType.DATE,resolve = DateOrNullResolveRule.class)
    public Date getEnterStartDate() {
        return classFace.getEnterStartDate();
    }

    public void setEnterEndDate(Date enterEndDate) {
        classFace.setEnterEndDate(enterEndDate);
    }

    @NotNull(fieldDesc = "报名结束时间")
    @ExcelFieldMeta(cell=12,type= CellType.DATE,resolve = DateOrNullResolveRule.class)
    public Date getEnterEndDate() {
        return classFace.getEnterEndDate();
    }

    public void setIsEnterApproval(Integer isEnterApproval) {
        classFace.setIsEnterApproval(isEnterApproval);
    }

    /**
     * Cells 13 and 14 both use WhetherResolveRule and have no NotNull, so the two approval flags
     * are optional.
     */
    @ExcelFieldMeta(cell = 13, type = CellType.INTEGER, resolve = WhetherResolveRule.class)
    public Integer getIsEnterApproval() {
        return classFace.getIsEnterApproval();
    }

    @ExcelFieldMeta(cell = 14, type = CellType.INTEGER, resolve = WhetherResolveRule.class)
    public Integer getIsEnterApprovalUnit() {
        return classFace.getIsEnterApprovalUnit();
    }

    public void setIsEnterApprovalUnit(Integer isEnterApprovalUnit) {
        classFace.setIsEnterApprovalUnit(isEnterApprovalUnit);
    }

    public void setTrainingContent(String trainingContent) {
        classFace.setTrainingContent( trainingContent);
    }

    /**
     * Cell 31 is the highest index and lies after the three user columns at cells 28 to 30. It is
     * required.
     */
    @NotNull(fieldDesc = "培训内容")
    @ExcelFieldMeta(cell=31,type= CellType.STRING)
    public String getTrainingContent() {
        return classFace.getTrainingContent();
    }

    /**
     * No cell mapping, unlike learningHour at cell 7, so standard hours are only carried on
     * classFace.
     */
    public void setStandardHours(Double standardHours) {
        classFace.setStandardHours(standardHours);
    }

    public Double getStandardHours() {
        return classFace.getStandardHours();
    }

    public void setHostUnitCategory(String hostUnitCategory) {
        classFace.setHostUnitCategory(hostUnitCategory);
    }

    /**
     * Required string column at cell 18, converted by HostUnitCateResolveRule.
     */
    @NotNull(fieldDesc = "主办单位类别")
    @ExcelFieldMeta(cell = 18, type = CellType.STRING, resolve = HostUnitCateResolveRule.class)
    public String getHostUnitCategory() {
        return classFace.getHostUnitCategory();
    }

    public void setHostUnit(String hostUnit) {
        classFace.setHostUnit(hostUnit);
    }

    /**
     * Cell 19 is converted by HostUnitResolveRule. The co-organiser column at cell 20 uses the
     * same rule.
     */
    @ExcelFieldMeta(cell = 19, type = CellType.STRING, resolve = HostUnitResolveRule.class)
    public String getHostUnit() {
        return classFace.getHostUnit();
    }

    /**
     * Declares the same cell index 19 as getHostUnit but with no resolve rule, so the column is
     * bound to two properties.
     */
    @ExcelFieldMeta(cell = 19, type = CellType.STRING)
    public String getHostUnitName() {
        return classFace.getHostUnitName();
    }

    public void setHostUnitName(String hostUnitName) {
        classFace.setHostUnitName(hostUnitName);
    }

    public void setCoUnit(String coUnit) {
        classFace.setCoUnit(coUnit);
    }

    /**
     * Shares HostUnitResolveRule with cell 19. The matching coUnitName property has no cell
     * mapping.
     */
    @ExcelFieldMeta(cell = 20, type = CellType.STRING, resolve = HostUnitResolveRule.class)
    public String getCoUnit() {
        return classFace.getCoUnit();
    }

    /**
     * The class, enrolment, publish, audit and report states have no cell mapping, so they are not
     * read from the sheet.
     */
    public void setClassState(Integer classState) {
        classFace.setClassState(classState);
    }

    public Integer getClassState(){
        return classFace.getClassState();
    }

    public Integer getEnterState() {
        return classFace.getEnterState();
    }

    public void setEnterState(Integer enterState) {
        classFace.setEnterState(enterState);
    }

    public void setPublishState(Integer publishState) {
        classFace.setPublishState(publishState);
    }

    public Integer getPublishState() {
        return classFace.getPublishState();
    }

    public void setAuditState(Integer auditState) {
        classFace.setAuditState(auditState);
    }

    public Integer getAuditState() {
        return classFace.getAuditState();
    }

    public void setReportState(Integer reportState) {
        classFace.setReportState(reportState);
    }

    public Integer getReportState() {
        return classFace.getReportState();
    }

    public void setSpecialRequirement(String specialRequirement) {
        classFace.setSpecialRequirement(specialRequirement);
    }

    /**
     * Optional string column at cell 27, converted by SpecialRequirementResolveRule.
     */
    @ExcelFieldMeta(cell = 27, type = CellType.STRING, resolve = SpecialRequirementResolveRule.class)
    public String getSpecialRequirement() {
        return classFace.getSpecialRequirement();
    }

    public void setCreateDate(Date createDate) {
        classFace.setCreateDate(createDate);
    }

    public Date getCreateDate() {
        return classFace.getCreateDate();
    }

    public void setCreateUser(String createUser) {
        classFace.setCreateUser(createUser);
    }

    public String getCreateUser() {
        return classFace.getCreateUser();
    }

    public void setScopeCode(String scopeCode) {
        classFace.setScopeCode(scopeCode);
    }

    public String getScopeCode() {
        return classFace.getScopeCode();
    }

    public Integer getIsEnable() {
        return classFace.getIsEnable();
    }

    public void setIsEnable(Integer isEnable) {
        classFace.setIsEnable(isEnable);
    }

    public String getClassAttachment() {
        return classFace.getClassAttachment();
    }

    public void setClassAttachment(String classAttachment) {
        classFace.setClassAttachment(classAttachment);
    }

    public Date getModifyDate() {
        return classFace.getModifyDate();
    }

    public void setModifyDate(Date modifyDate) {
        classFace.setModifyDate(modifyDate);
    }

    /**
     * Cell 26 is declared STRING while the property is a String array, and
     * EnterPositionResolveRule is the rule attached to this column.
     */
    @ExcelFieldMeta(cell = 26, type = CellType.STRING, resolve = EnterPositionResolveRule.class)
    public String[] getEnterPosition() {
        return classFace.getEnterPosition();
    }

    public void setEnterPosition(String[] enterPosition) {
        classFace.setEnterPosition(enterPosition);
    }

    public String getCoUnitName() {
        return classFace.getCoUnitName();
    }

    public void setCoUnitName(String coUnitName) {
        classFace.setCoUnitName(coUnitName);
    }

    /**
     * A single STRING cell at 10 is bound to a List of ClassEnterOrg through EnterOrgResolveRule.
     * NotNull makes the column required.
     */
    @NotNull(fieldDesc = "机构设置")
    @ExcelFieldMeta(cell = 10, type = CellType.STRING, resolve = EnterOrgResolveRule.class)
    public List<ClassEnterOrg> getEnterOrg() {
        return classFace.getEnterOrg();
    }

    public void setEnterOrg(List<ClassEnterOrg> enterOrg) {
        classFace.setEnterOrg(enterOrg);
    }

    /**
     * The string forms of the start and end dates have no cell mapping and are stored apart from
     * startDate and endDate on classFace.
     */
    public String getStartDateStr() {
        return classFace.getStartDateStr();
    }

    public void setStartDateStr(String startDateStr) {
        classFace.setStartDateStr( startDateStr);
    }

    public String getEndDateStr() {
        return classFace.getEndDateStr();
    }

    public void setEndDateStr(String endDateStr) {
        this.classFace.setEndDateStr(endDateStr);
    }

    /**
     * The remaining counters, audit details and hour totals have no cell mapping and only pass
     * through to classFace.
     */
    public Integer getReportedUserNum() {
        return classFace.getReportedUserNum();
    }

    public void setReportedUserNum(Integer reportedUserNum) {
        this.classFace.setReportedUserNum(reportedUserNum);
    }

    public Integer getNoAuditUserNum() {
        return classFace.getNoAuditUserNum();
    }

    public void setNoAuditUserNum(Integer noAuditUserNum) {
        this.classFace.setNoAuditUserNum(noAuditUserNum);
    }

    public String getReportOrgName() {
        return classFace.getReportOrgName();
    }

    public void setReportOrgName(String reportOrgName) {
        this.classFace.setReportOrgName(reportOrgName);
    }

    public Integer getClassUserState() {
        return classFace.getClassUserState();
    }

    public void setClassUserState(Integer classUserState) {
        this.classFace.setClassUserState(classUserState);
    }

    public Integer getClassCourseNum() {
        return classFace.getClassCourseNum();
    }

    public void setClassCourseNum(Integer classCourseNum) {
        this.classFace.setClassCourseNum(classCourseNum);
    }

    public List<FsmFlowdetail> getClassUserAuditInfo() {
        return classFace.getClassUserAuditInfo();
    }

    public void setClassUserAuditInfo(List<FsmFlowdetail> classUserAuditInfo) {
        this.classFace.setClassUserAuditInfo(classUserAuditInfo);
    }

    public Double getUserLearningHour() {
        return classFace.getUserLearningHour();
    }

    public void setUserLearningHour(Double userLearningHour) {
        this.classFace.setUserLearningHour(userLearningHour);
    }

    public Double getClassCourseLearningHour() {
        return classFace.getClassCourseLearningHour();
    }

    public void setClassCourseLearningHour(Double classCourseLearningHour) {
        this.classFace.setClassCourseLearningHour(classCourseLearningHour);
    }

    public Integer getCertAwardNum() {
        return classFace.getCertAwardNum();
    }

    public void setCertAwardNum(Integer certAwardNum) {
        this.classFace.setCertAwardNum(certAwardNum);
    }

    public Integer getStuCertNum() {
        return classFace.getStuCertNum();
    }

    public void setStuCertNum(Integer stuCertNum) {
        this.classFace.setStuCertNum(stuCertNum);
    }
}
