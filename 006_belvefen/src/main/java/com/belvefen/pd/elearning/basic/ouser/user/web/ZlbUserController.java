/*
 * Adds users to a training class through the "/workbench/user" endpoints, either one at a time or
 * by importing rows from an Excel sheet. Each endpoint first turns the caller's scope-code header
 * into an organization ID and refuses the request if none matches. It then saves the user through
 * UserService and creates an organization-membership row only when none exists yet. The import and
 * confirm endpoints finish by asking the classes service, through the Feign client, to enroll the
 * saved user IDs. The import also maps dictionary display names to codes and reuses the IDs of
 * existing users whose email matches. Two reflection helpers compare two users field by field over
 * a fixed list of names.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;
import com.belvefen.pd.elearning.basic.core.dict.service.DictType;
import com.belvefen.pd.elearning.basic.core.dict.service.DictTypeService;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUser;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserService;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.client.bean.addClassUserBean;
import com.belvefen.pd.elearning.basic.ouser.user.dao.account.AccountDao;
import com.belvefen.pd.elearning.basic.ouser.user.exception.CustomerUserException;
import com.belvefen.pd.elearning.basic.ouser.user.service.account.AccountService;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OldUserAndNewUserModel;
import com.belvefen.pd.elearning.basic.ouser.user.web.model.OrgUserModel;
import com.belvefen.pd.elearning.basic.utils.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/user")
@Api(value = "工作台用户")
public class ZlbUserController {
	@Autowired
    private UserService userService;
    @Autowired
    private OrgUserService orgUserService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private DictService dictService;
    @Autowired
    private DictTypeService dictTypeService;
    @Autowired
    private ClassesFeignClient classesFeignClient;

    @Autowired
    private AccountService accountService;

    @Autowired
    private AccountDao accountDao;

    /**
     * Property names that checkUserEquals compares, in this order. getClassValue matches each one
     * case-insensitively against getter names, so "birthDay" resolves to a getter such as
     * getBirthDay or getBirthday.
     */
    private static List<String> fields = new ArrayList<>();
    static {
        fields.add("name");
        fields.add("originalName");
        fields.add("country");
        fields.add("position");
        fields.add("political");
        fields.add("religion");
        fields.add("education");
        fields.add("gender");
        fields.add("mobileNumber");
        fields.add("idType");
        fields.add("idCard");
        fields.add("birthDay");
        fields.add("isForce");
    }
    @PostMapping ("/addClassUser")
    @ApiOperation(value = "新增班级用户", notes = "新增班级用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name",value = "中文姓名", paramType = "query"),
            @ApiImplicitParam(name = "originalName",value = "本国姓名", paramType = "query"),
            @ApiImplicitParam(name = "country",value = "国家", paramType = "query"),
            @ApiImplicitParam(name = "position",value = "职务", paramType = "query"),
            @ApiImplicitParam(name = "political",value = "政党", paramType = "query"),
            @ApiImplicitParam(name = "religion",value = "宗教", paramType = "query"),
            @ApiImplicitParam(name = "education",value = "教育水平", paramType = "query"),
            @ApiImplicitParam(name = "nickName",value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "gender",value = "性别", paramType = "query"),
            @ApiImplicitParam(name = "mobileNumber",value = "手机", paramType = "query"),
            @ApiImplicitParam(name = "idType",value = "证件类型", paramType = "query"),
            @ApiImplicitParam(name = "idCard",value = "证件编号", paramType = "query"),
            @ApiImplicitParam(name = "birthday",value = "生日", paramType = "query"),
            @ApiImplicitParam(name = "email",value = "邮箱", paramType = "query")
    })
    public JsonObject<OrgUserModel> addUser(@ApiIgnore OrgUserModel user,
                                            @ApiParam(name="authService.USERID",value = "用户ID",required = true) @RequestHeader(name = "authService.USERID")String userId,
                                            @ApiParam(name="authService.SCOPECODE",value = "管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE")String scopeCode) {
        // The first organization returned for the full scope code becomes the owner. A null or
        // empty result ends the request with "无权访问" before any user is saved.
        OrganizationQuery oquery = new OrganizationQuery();
        oquery.setSearchFullScopeCode(scopeCode);
        List<Organization> orgList = organizationService.listOrganization(oquery);
        String orgId = "";
        if (null != orgList && !orgList.isEmpty()){
            orgId = orgList.get(0).getId();
        } else {
            return new JsonErrorObject("无权访问");
        }
        //设置createuser（当前用户Id）
        user.setCreateUser(userId);
        // Only CustomerUserException is turned into an error response. Any other exception from
        // the save or the link steps leaves the method uncaught.
        try {
            // The membership query and the new OrgUser below both read user.getUserId() after this
            // call. They therefore depend on saveUser leaving the user's ID on the model.
            userService.saveUser(user);
            OrgUserQuery query = new OrgUserQuery();
            query.setSearchOrgId(orgId);
            query.setSearchUserIds(new String[]{user.getUserId()});
            List<OrgUser> orgUserList = orgUserService.listOrgUser(query);
            // A membership row is added only when the user has none in this organization. This
            // keeps repeated adds of the same user from creating duplicate rows.
            if (null == orgUserList || orgUserList.size() == 0) {
                OrgUser orgUser = new OrgUser();
                orgUser.setUserId(user.getUserId());
                orgUser.setOrganizationId(orgId);
                orgUserService.addOrgUser(orgUser);
            }
        } catch (CustomerUserException  e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(user);
    }

    @ApiOperation("班级学员导入")
	@PostMapping("/classUserImport")
    public JsonObject<Object> classUserImport(
            @ApiParam(value = "用户导入文件", required = true) @RequestParam("file") MultipartFile file,
            @ApiParam(name="authService.USERID",value = "用户ID",required = true) @RequestHeader(name = "authService.USERID")String userId,
            @ApiParam(name="authService.SCOPECODE",value = "管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE")String scopeCode,
            String classId)
            throws Exception {
        OrganizationQuery oquery = new OrganizationQuery();
        oquery.setSearchFullScopeCode(scopeCode);
        List<Organization> orgList = organizationService.listOrganization(oquery);
        String orgId = "";
        if (null != orgList && !orgList.isEmpty()){
            orgId = orgList.get(0).getId();
        } else {
            return new JsonErrorObject("无权访问");
        }

        // The check is a plain, case-sensitive suffix test on the uploaded file name. For example,
        // "list.xlsx" passes and "list.XLSX" is rejected.
        if (!(file.getOriginalFilename().endsWith("xlsx") || file.getOriginalFilename().endsWith("xls"))) {
            return new JsonErrorObject("请上传正确的文件!");
        }
        // "07" tells ExcelUtils the file is in the xlsx format. An ".xls" name leaves the value
        // empty.
        String version = "" ;
        if( file.getOriginalFilename().endsWith("xlsx") ){
            version = "07";
        }
        Map<String, List<Map<String, Object>>> map = ExcelUtils.excelConversionMap(file.getInputStream(),version);
        // Only the sheet with this exact name is read. Rows on any other sheet are ignored.
        List<Map<String, Object>> dataList = map.get("班级人员导入模板");
        List<User> userList = new ArrayList<>();
        List<String> errorList = new ArrayList<>();

        // Each dictionary is loaded once per request, before the loop, so that every row looks up
        // names in memory instead of querying again.
        List<Dict> countryDictList = listDictByType("COUNTRY");
        List<Dict> religionDictList = listDictByType("RELIGION");
        List<Dict> idTypeDictList = listDictByType("ID_TYPE");
        List<Dict> educationDictList = listDictByType("EDUCATION");
        Dict dict ;
        for(Map<String, Object> userMap : dataList){
            // A row whose Chinese name is empty is skipped without any message. It is also left
            // out of the total count.
            String name = ExcelUtils.getValueAsString(userMap, "中文姓名*", false, null, errorList);
            if(StringUtils.isEmpty(name)) {
                continue;
            }
            String originalName = ExcelUtils.getValueAsString(userMap, "外文姓名*", true, null, errorList);
            String countryStr = ExcelUtils.getValueAsString(userMap, "国家*", true, null, errorList);
            // The cell text is compared with each dictionary name, and the first match supplies
            // the stored code. When no name matches, the raw text is kept, so "France" with no
            // matching entry is saved as "France".
            dict = countryDictList.stream().filter(item -> item.getDictName().equals(countryStr)).findFirst().orElse(null);
            String country = countryStr;
            if(dict != null){
                country = dict.getDictCode();
            }
            String position = ExcelUtils.getValueAsString(userMap, "职务", false, null, errorList);
            String political = ExcelUtils.getValueAsString(userMap, "政党", false, null, errorList);
            String religionStr = ExcelUtils.getValueAsString(userMap, "宗教", false, null, errorList);
            dict = religionDictList.stream().filter(item -> item.getDictName().equals(religionStr)).findFirst().orElse(null);
            String religion = religionStr;
            if(dict != null){
                religion = dict.getDictCode();
            }
            String educationStr = ExcelUtils.getValueAsString(userMap, "教育水平", false, null, errorList);
            dict =educationDictList.stream().filter(item -> item.getDictName().equals(educationStr)).findFirst().orElse(null);
            String education = educationStr;
            if(dict != null){
                education = dict.getDictCode();
            }
            String genderStr = ExcelUtils.getValueAsString(userMap, "性别*", true, null, errorList);
            // Only "男" maps to 1. Any other value, including a blank cell, becomes 2.
            Integer gender = 2 ;
            if("男".equals(genderStr)){
                gender = 1;
            }
            String mobileNumber = ExcelUtils.getValueAsString(userMap, "手机号", false, null, errorList);
            // A phone number read from a numeric cell can arrive in exponent form. For example,
            // "1.3812345678E10" is passed through BigDecimal and the "#" pattern and becomes
            // "13812345678".
            if (mobileNumber != null && mobileNumber.contains("E"))
            {
                DecimalFormat df = new DecimalFormat("#");
                mobileNumber = df.format(new BigDecimal(mobileNumber));
            }
            String idTypeStr = ExcelUtils.getValueAsString(userMap, "证件类型", false, null, errorList);
            String idType = idTypeStr;
            // The dictionary lookup runs only when the cell is not empty. A value that matches no
            // dictionary name is kept as typed.
            if (!StringUtils.isEmpty(idTypeStr)) {
                dict = idTypeDictList.stream().filter(item -> item.getDictName().equals(idTypeStr)).findFirst().orElse(null);
                if (dict != null) {
                    idType = dict.getDictCode();
                }
            }
            String idCard = ExcelUtils.getValueAsString(userMap, "证件编号", false, null, errorList);
            String birthdayStr = ExcelUtils.getValueAsString(userMap, "出生日期", false, null, errorList);
            Date birthday = null ;
            if(StringUtils.isNotEmpty(birthdayStr)){
                // The cell is expected in Date.toString() form, such as "Mon Jan 01 00:00:00 CST
                // 1990". Text that does not parse throws ParseException, which leaves the method
                // and aborts the whole import before anything is saved.
                SimpleDateFormat date = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
                birthday = date.parse(birthdayStr);
            }
            String email = ExcelUtils.getValueAsString(userMap, "邮箱*", true, null, errorList);
            // The email is trimmed so that stray spaces do not spoil the match against existing
            // users further down.
            if (email != null) {
                email = email.trim();
            }
            String isForceStr = ExcelUtils.getValueAsString(userMap, "是否强制完善个人信息*", true, null, errorList);
            // Only "否" maps to 2. Any other value, including a blank cell, becomes 1.
            Integer isForce = 1 ;
            if("否".equals(isForceStr)){
                isForce = 2;
            }
            User user = new User(name, gender, birthday, mobileNumber, position, email, email,
                    idCard, political, education, originalName, country, religion, idType, isForce);
            user.setCreateUser(userId);
            // The sheet row number from the parsed row map is kept on the user, so results can be
            // ordered by their place in the source file.
            user.setSequenceNumber(Integer.valueOf(userMap.get("excelRowNumber").toString()));
            userList.add(user);
        }
        // This total counts only rows that had a name. It is the base from which errorCount is
        // worked out.
        int count = userList.size();

        //邮箱已存在的用户沿用已有的用户ID
        UserQuery<User> query = new UserQuery<>();
        // All imported emails are sent in a single query, so the service is called once rather
        // than once per row.
        List<String> emailCollect = userList.stream().map(item -> item.getEmail()).collect(Collectors.toList());
        query.setSearchEmails(emailCollect.toArray(new String[0]));
        query.setPageSize(-1);
        List<User> alreadyUserList = userService.listUser(query);
        List<OldUserAndNewUserModel> emailEqualList = new ArrayList<>();
        alreadyUserList.forEach(alreadyUser -> {
            // Emails are compared ignoring case. Only the first imported row with a matching email
            // takes the existing user's ID, so a second row with the same address keeps whatever
            // ID it had.
            Optional<User> optionalUser = userList.stream().filter(item -> item.getEmail().equalsIgnoreCase(alreadyUser.getEmail())).findFirst();
            if(optionalUser.isPresent()) {
                User user = optionalUser.get();
                user.setUserId(alreadyUser.getUserId());
            }
        });

        // successCount and userIds grow together, once for each row that was saved and linked.
        int successCount = 0;
        List<String> userIds = new ArrayList<>();
        // The try block wraps the whole loop, so the first CustomerUserException stops all
        // remaining rows. Users saved before the failure stay saved and are still enrolled below.
        // For example, with 10 rows and a failure on the 4th, successCount is 3 and errorCount is
        // 7.
        try {
            for(User user : userList) {
                OrgUserModel model = new OrgUserModel();
                model.setUser(user);
                // Each imported user's user name is set to their email address.
                model.setUserName(user.getEmail());
                userService.saveUser(model);
                OrgUserQuery orgUserQuery = new OrgUserQuery();
                orgUserQuery.setSearchOrgId(orgId);
                orgUserQuery.setSearchUserIds(new String[]{model.getUserId()});
                List<OrgUser> orgUserList = orgUserService.listOrgUser(orgUserQuery);
                // This applies the same rule as the single add: a membership row is created only
                // if the user is not yet in this organization.
                if (null == orgUserList || orgUserList.size() == 0) {
                    OrgUser orgUser = new OrgUser();
                    orgUser.setUserId(model.getUserId());
                    orgUser.setOrganizationId(orgId);
                    orgUserService.addOrgUser(orgUser);
                }
                ++successCount;
                userIds.add(model.getUserId());
            }
        }catch (CustomerUserException e){
            errorList.add(e.getMessage());
        }
        //进行班级添加，调接口
        if(!userIds.isEmpty()) {
            addClassUserBean bean = new addClassUserBean();
            bean.setClassID(classId);
            bean.setUserIDs(userIds.toArray(new String[userIds.size()]));
            bean.setOrganizationID(orgId);
            classesFeignClient.batchAddClassUserByBean(bean);
        }

        Map<String,Object> result = new HashMap<>();
        result.put("count", count);
        result.put("successCount", successCount);
        result.put("errorCount", count - successCount);
        // Entries are sorted by their source row number before being returned. The count sent
        // alongside is the size of the same list.
        result.put("emailEqualList", emailEqualList.stream().sorted(Comparator.comparingInt(OldUserAndNewUserModel::getSequenceNumber)).collect(Collectors.toList()));
        //添加邮箱重复的人数计算
        result.put("emailEqualCount", emailEqualList.size());
        result.put("error", errorList);

        return new JsonSuccessObject(result);
    }

    /**
     * Compares the two users by the string form of each field in the fields list and stops at the
     * first difference. Two nulls count as equal, while one null and one value do not. Values of
     * different types can still match: Integer 1 and String "1" are equal here.
     */
    private boolean checkUserEquals(User oldUser, User newUser){
        boolean result = true;

        for(String field : fields){
            Object classValue = getClassValue(oldUser,field);
            Object classValue2 = getClassValue(newUser,field);
            if( null == classValue ){
                if( null == classValue2 ){
                    continue;
                }else{
                    result = false;
                    break;
                }
            }else{
                if( null == classValue2 ){
                    result = false;
                    break;
                }else{
                    if( !classValue.toString().equals( classValue2.toString() ) ){
                        result = false;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Finds a property value by scanning the object's public methods whose names start with "get".
     * Each one is invoked with no arguments before its name is checked, and a getter that fails or
     * returns null is skipped. A name matches case-insensitively either in full or after the "get"
     * prefix, and "SID" also accepts a getter named Id. Any reflection error, a null object or no
     * match gives null, which checkUserEquals then treats as an absent value.
     */
    private Object getClassValue(Object obj,String fieldName){
        if( obj == null ){
            return null;
        }

        try{
            Class beanClass = obj.getClass();
            Method[] ms = beanClass.getMethods();
            for( int i=0; i< ms.length ; i++ ){
                if(ms[i].getName().startsWith("get")){
                    Object objValue = null;
                    try{
                        objValue = ms[i].invoke(obj);
                    }catch(Exception ex){
                        continue;
                    }
                    if( objValue == null ){
                        continue;
                    }

                    if( ms[i].getName().toUpperCase().equals(fieldName.toUpperCase()) || ms[i].getName().substring(3).toUpperCase().equals(fieldName.toUpperCase()) ){
                        return objValue;
                    }

                    if( fieldName.toUpperCase().equals("SID") && ( ms[i].getName().toUpperCase().equals("ID") || ms[i].getName().substring(3).toUpperCase().equals("ID") ) ){
                        return objValue;
                    }
                }
            }

            return null;
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Saves a single user taken from the request body, links that user to the caller's
     * organization, and enrolls them in the class. Unlike the other two endpoints, it does not
     * catch CustomerUserException.
     */
    @ApiOperation("班级学员导入——确认添加")
    @PostMapping("/confimAdd")
	public JsonObject<Object> confimAdd(@RequestBody User user,
                                        @ApiParam(name="authService.USERID",value = "用户ID",required = true) @RequestHeader(name = "authService.USERID")String userId,
                                        @ApiParam(name="authService.SCOPECODE",value = "管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE")String scopeCode,
                                        String classId) {
        OrganizationQuery oquery = new OrganizationQuery();
        oquery.setSearchFullScopeCode(scopeCode);
        List<Organization> orgList = organizationService.listOrganization(oquery);
        String orgId = "";
        if (null != orgList && !orgList.isEmpty()){
            orgId = orgList.get(0).getId();
        } else {
            return new JsonErrorObject("无权访问");
        }

        OrgUserModel model = new OrgUserModel();
        model.setUser(user);
        // The user ID from the body is copied onto the model, so the save and the link steps below
        // all use that same ID.
        model.setUserId(user.getUserId());
        userService.saveUser(model);
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        orgUserQuery.setSearchOrgId(orgId);
        orgUserQuery.setSearchUserIds(new String[]{user.getUserId()});
        List<OrgUser> orgUserList = orgUserService.listOrgUser(orgUserQuery);
        if (null == orgUserList || orgUserList.size() == 0) {
            OrgUser orgUser = new OrgUser();
            orgUser.setUserId(user.getUserId());
            orgUser.setOrganizationId(orgId);
            orgUserService.addOrgUser(orgUser);
        }

        // This path passes the class ID, a one-element ID array and the organization ID as
        // separate arguments. The import path instead sends them in a single bean.
        classesFeignClient.batchAddClassUser(classId, new String[]{user.getUserId()}, orgId);
        return new JsonSuccessObject();
    }

    /**
     * Resolves a dictionary type code to its entries and uses the first type returned. When no
     * type matches, it returns an empty list, so every lookup in the import falls back to the raw
     * cell text.
     */
    private List<Dict> listDictByType(String dictTypeCode){
        List<DictType> dictList = dictTypeService.findDictList(new String[]{dictTypeCode});
        if(dictList.isEmpty()){
            return Collections.emptyList();
        }
        DictQuery dictQuery = new DictQuery();
        // A page size of -1 is also what the email query sets. The same value is used here so the
        // dictionary request matches that paging setting.
        dictQuery.setPageSize(-1);
        dictQuery.setQueryDictTypeID(dictList.get(0).getDictTypeID());
        return dictService.listDict(dictQuery);
    }
}
