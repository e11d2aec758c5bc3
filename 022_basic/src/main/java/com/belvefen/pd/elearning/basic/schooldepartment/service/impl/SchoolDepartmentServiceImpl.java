/*
 * Imports a spreadsheet of organization, department and user rows into school departments and
 * department–user links. importSchoolDepartment parses the stream into DepartmentTemplate rows
 * with ExcelParse and passes them to addSchoolDepartment only when parsing succeeds; otherwise it
 * returns the parser's own error list. addSchoolDepartment groups rows by organization name and
 * then by department name, and resolves the organization through UserDao. It creates the
 * department when it is absent, then inserts, replaces or updates each user's link. Problems
 * become ErrorObjects on the SchoolDepartmentResult with errorNum raised, and successNum counts
 * the links written.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.service.impl;

import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.user.dao.user.UserDao;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.schooldepartment.dao.SchoolDepartmentDao;
import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartment;
import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartmentService;
import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.basic.schooldepartment.web.model.DepartmentTemplate;
import com.belvefen.pd.elearning.basic.schooldepartment.web.model.SchoolDepartmentResult;
import com.norvarix.ms.api.excel.ErrorObject;
import com.norvarix.ms.api.excel.ExcelParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class  SchoolDepartmentServiceImpl implements SchoolDepartmentService {

    @Autowired
    private SchoolDepartmentDao schoolDepartmentDao;
    @Autowired
    private UserDao userDao;
    @Override
    public SchoolDepartmentResult importSchoolDepartment(InputStream is, String suffix) {
        ExcelParse<DepartmentTemplate> excelParse = new ExcelParse<>(0,2);
        SchoolDepartmentResult result=new SchoolDepartmentResult();
        // An IOException is only printed, so control falls through to the parser's error list
        // below. Any other exception returns at once with a single ErrorObject for row 1 that
        // carries the exception message and an errorNum of 1.
        try {
            // 开始解析excel文件
            excelParse.with(DepartmentTemplate.class).with(is,"xlsx").doParse();
            if (excelParse.success()) {
                // 获取表格中指定的数据
                return addSchoolDepartment(excelParse.resultList());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception exception){
            ErrorObject errorObject=new ErrorObject(1);
            errorObject.setMessage(exception.getMessage());
            result.addErrorObject(errorObject);
            result.setErrorNum(result.getErrorNum()+1);
            return  result;
        }
        // Reached when the parser reports failure or an IOException was swallowed; the result
        // carries whatever errors the parser collected.
        return new SchoolDepartmentResult(excelParse.errorList());
    }

    /**
     * Writes parsed rows through the two DAOs and builds a result from per-row outcomes instead of
     * throwing, so one bad group does not stop the rest of the import.
     */
    private SchoolDepartmentResult addSchoolDepartment(List<DepartmentTemplate> list){
        SchoolDepartmentResult result=new SchoolDepartmentResult();
        // With no rows, the result has a successNum of 0 and no errors.
        if(list.isEmpty()||list==null){
            result.setSuccessNum(0);
            return  result;
        }
        // Rows whose organization name is null are dropped by the filter below before grouping, so
        // they count neither as success nor as error; groupingBy yields a HashMap, so groups are
        // not visited in file order.
        int successNum=0;
        //根据学校分组
        Map<String ,List<DepartmentTemplate>> dataMap=list.stream().filter(t-> t.getDwmc()!=null).collect(Collectors.groupingBy(DepartmentTemplate::getDwmc));
        //处理以学校分开的数据
        Set<String> dataMapSet= dataMap.keySet();
        int i=0;
            //添加数据
        for (String dwmc:dataMapSet){
            // The try covers a whole organization group. An exception stops that group's remaining
            // departments and users and records one error, but links already written stay, and
            // their successNum increments are kept.
            try {
                List<DepartmentTemplate> dataListBySchool= dataMap.get(dwmc);
                //根据部门分组
                Map<String ,List<DepartmentTemplate>> dataMapByDepartment=dataListBySchool.stream().filter(t-> t.getSchoolDeparmentName()!=null).collect(Collectors.groupingBy(DepartmentTemplate::getSchoolDeparmentName));
                // Rows with a null department name were filtered out silently; only an
                // empty-string name reaches the check below.
                Set<String> departmentSet= dataMapByDepartment.keySet();
                for (String department:departmentSet){
                    if(department.length()==0){
                        ErrorObject errorObject=new ErrorObject(i+1);
                        errorObject.setMessage("\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a");
                        result.addErrorObject(errorObject);
                        result.setErrorNum(result.getErrorNum()+1);
                        continue;
                    }
                    SchoolDepartment schoolDepartment=new SchoolDepartment();
                    //根据院校名称获取组织
                    Organization organization=userDao.getOrg(dwmc);
                    // The organization lookup runs once per department, so an unknown organization
                    // name records one error for each of its departments.
                    if(organization==null){
                        ErrorObject errorObject=new ErrorObject(i+1);
                        errorObject.setMessage("\u9662\u6821\u540d\u79f0\u586b\u5199\u9519\u8bef");
                        result.addErrorObject(errorObject);
                        result.setErrorNum(result.getErrorNum()+1);
                        continue;
                    }
                    List<DepartmentTemplate> dataListByDepartment=dataMapByDepartment.get(department);
                    SchoolDepartment schoolDepartment2=schoolDepartmentDao.getSchoolDepartment(department,organization.getId());
                    // New department: it is inserted enabled under the organization, then every
                    // row in this group is linked to it.
                    if(schoolDepartment2==null){
                        schoolDepartment.setCollegeID(organization.getOrganizationId());
                        schoolDepartment.setIsEnable(1);
                        schoolDepartment.setSchoolDepartmentName(department);
                        schoolDepartmentDao.addSchoolDepartment(schoolDepartment);
                        if(dataListByDepartment!=null){
                            for(int j=0;j<dataListByDepartment.size();j++){
                                SchoolDepartmentUser schoolDepartmentUser1=new SchoolDepartmentUser();
                                User user= userDao.getUserByGh(dataListByDepartment.get(j).getUserNumber());
                                schoolDepartmentDao.getSchoolDepartmentUser(user.getUserId());
                                schoolDepartmentUser1.setUserID(user.getUserId());
                                // The department is read back by name so the link gets the ID that
                                // the insert assigned.
                                SchoolDepartment s= schoolDepartmentDao.getSchoolDepartment(dataListByDepartment.get(j).getSchoolDeparmentName(),organization.getId());
                                schoolDepartmentUser1.setSchoolDepartmentID(s.getSchoolDepartmentID());
                                schoolDepartmentDao.addSchoolDepartmentUser(schoolDepartmentUser1);
                                successNum++;
                            }
                        }
                    }else {
                        // Existing department: each row's user is matched to at most one existing
                        // link, looked up by user ID alone.
                        if(dataListByDepartment!=null) {
                            for (int j = 0; j < dataListByDepartment.size(); j++) {
                                User user = userDao.getUserByGh(dataListByDepartment.get(j).getUserNumber());
                                // An unknown user number records an error and moves on to the next
                                // row of the same department.
                                if(user==null){
                                    ErrorObject errorObject = new ErrorObject(i + 1);
                                    errorObject.setMessage("\u7b2c" + (i + 1) + "\u884c\u7f16\u53f7\u586b\u5199\u9519\u8bef");
                                    result.addErrorObject(errorObject);
                                    result.setErrorNum(result.getErrorNum() + 1);
                                    continue;
                                }
                                SchoolDepartmentUser schoolDepartmentUser = schoolDepartmentDao.getSchoolDepartmentUser(user.getUserId());
                                SchoolDepartment s = schoolDepartmentDao.getSchoolDepartment(dataListByDepartment.get(j).getSchoolDeparmentName(), organization.getId());
                                SchoolDepartmentUser schoolDepartmentUser1 = new SchoolDepartmentUser();
                                // The user has no link yet, so a fresh link is inserted.
                                if (schoolDepartmentUser == null) {
                                    schoolDepartmentUser1.setUserID(user.getUserId());
                                    schoolDepartmentUser1.setSchoolDepartmentID(s.getSchoolDepartmentID());
                                    schoolDepartmentDao.addSchoolDepartmentUser(schoolDepartmentUser1);
                                    successNum++;
                                    continue;
                                }
                                // The user is already linked to this very department, so the link
                                // is deleted by user ID and inserted again.
                                if (user.getUserId().equals(schoolDepartmentUser.getUserID())
                                        && s.getSchoolDepartmentID().equals(schoolDepartmentUser.getSchoolDepartmentID())) {
                                    schoolDepartmentDao.deleteSchoolDepartmentUser(user.getUserId());
                                    schoolDepartmentUser1.setUserID(user.getUserId());
                                    schoolDepartmentUser1.setSchoolDepartmentID(s.getSchoolDepartmentID());
                                    schoolDepartmentDao.addSchoolDepartmentUser(schoolDepartmentUser1);
                                    successNum++;
                                    continue;
                                }
                                // The user is linked to another department: the link keeps its
                                // linkID and is updated to point here. For example, a user linked
                                // to department 5 whose row names department 7 keeps the same
                                // linkID, now carrying department 7.
                                schoolDepartmentUser1.setSchoolDepartmentID(user.getUserId());
                                schoolDepartmentUser1.setSchoolDepartmentID(s.getSchoolDepartmentID());
                                schoolDepartmentUser1.setLinkID(schoolDepartmentUser.getLinkID());
                                schoolDepartmentUser1.setUserID(user.getUserId());
                                schoolDepartmentDao.updateSchoolDepartmentUser(schoolDepartmentUser1);
                                successNum++;
                            }
                        }else{
                            ErrorObject errorObject=new ErrorObject(i+1);
                            errorObject.setMessage("\u9662\u7cfb\u4e0b\u9762\u6ca1\u6709\u5b66\u751f\uff0c\u8bf7\u6dfb\u52a0");
                            result.addErrorObject(errorObject);
                            result.setErrorNum(result.getErrorNum()+1);
                        }
                    }
                }
            } catch (Exception e) {
                // The group's failure is reported as a single error with a "row" number taken from
                // i.
                ErrorObject errorObject=new ErrorObject(i+1);
                errorObject.setMessage("\u7b2c" + (i + 1) + "\u884c\u6570\u636e\u5f02\u5e38\u8bf7\u68c0\u67e5\u540e\u518d\u5bfc\u5165");
                result.addErrorObject(errorObject);
                result.setErrorNum(result.getErrorNum()+1);
            }
        }
        // successNum covers links inserted or updated in every group, including groups that later
        // hit the catch.
        result.setSuccessNum(successNum);
        return result;
    }

}
