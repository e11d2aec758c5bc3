/*
 * REST endpoints under /module/hrorguser for listing and fetching staff and for a two-step Excel
 * import. listHrOrgUser can widen an organization filter into a tree-path prefix. upload parses
 * the sheet, matches each row's organization by full name against the org tree, and on success
 * stores the built records in the servlet context under a random token. uploadSecond takes that
 * token and passes the stored list to addData, which replaces the existing rows. The two upload
 * calls must come in that order, and the token is the only state they share.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl.HrOrgServiceImpl;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUser;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUserService;
import com.belvefen.pd.dj.common.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "行政机构-行政人员管理")
@RestController
@RequestMapping("/module/hrorguser")
public class HrOrgUserController {

    @Autowired
    private DefaultService defaultService;
    @Autowired
    private HrOrgUserService hrOrgUserService;

    @Autowired
    public HrOrgServiceImpl hrOrgService;

    /**
     * Prefix for servlet-context attribute names. The full key is this prefix plus the token, and
     * qualifying it with the class name keeps it apart from other attributes.
     */
    private static final String UPLOAD_ATTRIBUTE_PREFIX = HrOrgUserController.class.getName() + ".upload.";
    /**
     * 行政人员查询
     */
    @GetMapping("/list")
    @ApiOperation(value = "行政人员查询[标准分页、查询、排序]")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgUserId", value="行政人员id",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="userName", value="姓名",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="gender", value="性别",paramType = "query", dataType = "int"),
            @ApiImplicitParam(name="phone", value="手机号",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="email", value="邮箱",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="idCardNum", value="身份证号",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="orgId", value="行政机构id",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name="drillType", value="是否包含下所有 1包含",paramType = "query", dataType = "int"),
            @ApiImplicitParam(name="orderNum", value="排序",paramType = "query", dataType = "int")})
    @ApiJsonResponse(isArray = true,value = {
            @ApiField(name="orgUserId", value="行政人员id",paramType = "query", dataType = "String"),
            @ApiField(name="userName", value="姓名",paramType = "query", dataType = "String"),
            @ApiField(name="gender", value="性别",paramType = "query", dataType = "int"),
            @ApiField(name="phone", value="手机号",paramType = "query", dataType = "String"),
            @ApiField(name="email", value="邮箱",paramType = "query", dataType = "String"),
            @ApiField(name="idCardNum", value="身份证号",paramType = "query", dataType = "String"),
            @ApiField(name="orderNum", value="排序",paramType = "query", dataType = "int"),
            @ApiField(name="orgId", value="行政机构id",paramType = "query", dataType = "String"),
            @ApiField(name="dataPath", value="树路径",paramType = "query", dataType = "String")})
    public JsonObject listHrOrgUser(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request){
        // Request parameters become the filter map the query reads. For example, ?userName=Li
        // feeds the CONTAINS condition on USER_NAME.
        ValueMap parameterMap = RequestUtils.getParameterMap(request);
            //是否包含下所有 1包含
            Integer drillType=parameterMap.getValueAsInteger("drillType");
            // With drillType=1, the exact orgId match is replaced by a prefix match on that
            // organization's tree path, so staff of the organization and all organizations beneath
            // it are returned. Any other value, or no value, keeps orgId as an exact filter. The
            // lookup takes the first element returned by listHrOrg for the given orgId, so it
            // expects an orgId that resolves to a node.
            if(drillType!=null&&drillType==1){
                //替换查询字段，树菜单条件
                HrOrgNode hrOrg=(HrOrgNode) hrOrgService.listHrOrg(new String[]{parameterMap.getValueAsString("orgId")}).get(0);
                    //删除OrgId
                parameterMap.remove("orgId");
                    //赋值dataPath
                parameterMap.put("dataPath",hrOrg.getTreePath());
            }
        // page carries the paging and sort request, and JsonPageObject returns it together with
        // the rows.
        ValueMapList result = hrOrgUserService.listHrOrgUser(parameterMap,page);
        return new JsonPageObject(page,result);
    }

    /**
     * 行政人员查询
     */
    @GetMapping("/get")
    @ApiOperation(value = "行政人员查询")
    @ApiImplicitParams ({
            @ApiImplicitParam(name="orgUserId", value="行政人员id",paramType = "query")})
    @ApiJsonResponse({
            @ApiField(name="orgUserId", value="行政人员id",paramType = "query", dataType = "String"),
            @ApiField(name="userName", value="姓名",paramType = "query", dataType = "String"),
            @ApiField(name="gender", value="性别",paramType = "query", dataType = "int"),
            @ApiField(name="phone", value="手机号",paramType = "query", dataType = "String"),
            @ApiField(name="email", value="邮箱",paramType = "query", dataType = "String"),
            @ApiField(name="idCardNum", value="身份证号",paramType = "query", dataType = "String"),
            @ApiField(name="orgId", value="行政机构id",paramType = "query", dataType = "String"),
            @ApiField(name="dataPath", value="树路径",paramType = "query", dataType = "String")})
    public JsonObject getHrOrgUser(String orgUserId) {
        // Looks up one row of the staff table by the given id through the generic service, not
        // through HrOrgUserQuery.
        ValueMap valueMap = defaultService.get(HrOrgUserService.TABLE_CODE, orgUserId);
        return new JsonObject(valueMap);
    }

    /**
     * Flattens the organization tree into a map from organization name to node by recursing into
     * children; a null list gives an empty map. Because names are the keys, a later entry replaces
     * an earlier one with the same name. A child overwrites its parent, since children are added
     * after the node itself, and a later sibling's subtree overwrites an earlier one's.
     */
    private  Map<String,HrOrgNode> getTreeMap(List<HrOrgNode> hrOrgNodes){
        Map<String,HrOrgNode> nameMap = new HashMap<String,HrOrgNode>(16);
        if(hrOrgNodes !=null){
            hrOrgNodes.forEach(o->{
                nameMap.put(o.getOrgName(),o);
                if(o.getChildren() !=null){
                    nameMap.putAll(getTreeMap((List<HrOrgNode>) (List) o.getChildren()));
                }
            });
        }
        return nameMap;
    }

    @PostMapping("/upload")
    @ApiOperation(value = "上传行政机构人员Excel文件【第一步】检测数据")
    public JsonObject upload(MultipartFile file,HttpServletRequest request) throws Exception {
        // Only the "data" entry of the converted workbook is used. Each row map is also read for
        // "excelSheetName" and "excelRowNumber", which the error messages quote.
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(),null);
        List<Map<String, Object>> data = stringListMap.get("data");
        if(data!=null&&data.size()>0){
            List<String> errList = new ArrayList<String>(16);
            List<HrOrgUser> addData = new ArrayList<HrOrgUser>(data.size());
            // The names in the "所在机构全称" column are matched against this tree, taken from
            // listNode(true, "-1").
            Map<String,HrOrgNode> nameMap = getTreeMap(hrOrgService.listNode(true,"-1"));
            data.forEach(o->{
                HrOrgUser valueMap = new HrOrgUser(o);
                String orgName =  ExcelUtils.getValueAsString(o, "所在机构全称", false, null, errList);
                // An unknown organization name adds an error giving the sheet and row, for example
                // "…第5行 所在机构不存在". The row is still built and added, but any error blocks the whole
                // upload further down.
                if(nameMap.containsKey(orgName)){
                    valueMap.setOrgId(nameMap.get(orgName).getOrgId());
                    valueMap.setDataPath(nameMap.get(orgName).getTreePath());
                }else{
                    errList.add(o.get("excelSheetName")+"第"+o.get("excelRowNumber")+"行 所在机构不存在");
                }
                valueMap.setUserName(ExcelUtils.getValueAsString(o, "姓名", false, null, errList));
                // The remaining fields are read from the row by their Chinese column headers and
                // copied onto the camel-case keys.
                valueMap.setEmail(valueMap.getValueAsString("邮箱地址"));
                valueMap.setPhone(valueMap.getValueAsString("手机号"));
                valueMap.setIdCardNum(valueMap.getValueAsString("身份证号"));
                valueMap.setOrderNum(valueMap.getValueAsInteger("序号"));
                String gender = valueMap.getValueAsString("性别");
                // "女" becomes 1 and any other non-empty text becomes 0; a blank cell leaves gender
                // unset.
                if(StringUtils.isNotEmpty(gender)){
                    valueMap.setGender(gender.equals("女") ? 1 : 0);
                }
                addData.add(valueMap);
            });
            // All or nothing: the records are stored only when no row produced an error.
            if(errList.size() == 0){
                String token = UUID.randomUUID().toString();
                // Stored in the application-wide servlet context rather than in the session, so
                // the token alone finds the list in step two.
                request.getSession().getServletContext().setAttribute(UPLOAD_ATTRIBUTE_PREFIX + token,addData);
                // count is the number of rows read. Every row is added, so it equals the size of
                // addData.
                return new JsonObject(ParamMap.create("token",token).set("count",data.size()).toMap(),JsonObject.SUCCESS.getCode(),null);
            }else {
                // Errors are joined with CRLF, one per line, to form the failure message.
                StringBuffer stringBuffer = new StringBuffer();
                errList.forEach(o->{
                    stringBuffer.append(o+"\r\n");
                });
                 return new JsonObject(null,JsonObject.FAIL.getCode(),stringBuffer.toString());
            }
        }else {
          // A missing or empty "data" sheet fails with "无数据".
          return new JsonObject(null,JsonObject.FAIL.getCode(),"无数据");
        }
    }

    @PostMapping("/uploadSecond")
    @ApiOperation(value = "上传行政机构人员Excel文件【第二步】完整覆盖数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name="token", value="token",paramType = "query",required = true)
    })
    public JsonObject uploadSecond(String token,HttpServletRequest request){
        // A blank token skips the lookup. An unknown token gives null, which then fails the
        // instanceof check.
        Object data = StringUtils.isEmpty(token) ? null : request.getSession().getServletContext().getAttribute(UPLOAD_ATTRIBUTE_PREFIX + token);
        if(!StringUtils.isEmpty(token)&&data instanceof List) {
            // Passes the list stored by upload to addData, which deletes the existing rows before
            // inserting these.
            hrOrgUserService.addData((List<HrOrgUser>)data);
            return JsonObject.SUCCESS;
        }else {
            return JsonObject.FAIL;
        }
    }
}
