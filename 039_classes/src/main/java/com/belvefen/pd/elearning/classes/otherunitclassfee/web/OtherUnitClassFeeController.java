/*
 * Exposes REST endpoints for other units' training fees and moves each fee through an approval
 * workflow kept in a remote state machine under the key otherclassfeeaudit. A fee is created with
 * examineeState 0, and a state-machine instance is started for it. Submit, recall and audit then
 * change both the state machine and the stored examineeState through updateAndTran: submit sets 1,
 * recall sets 0, and audit sets 2 or 3. Each workflow endpoint first checks the stored state, so
 * the order is create, then submit, then either recall or audit. Update is allowed again after a
 * recall or a rejection. Listing and export build on the same query type and service list call.
 */
package com.belvefen.pd.elearning.classes.otherunitclassfee.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFee;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFeeQuery;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFeeService;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Fee and query beans are bound from request parameters, while the authService headers supply the
 * caller's ID, base64-encoded name and roles, which are forwarded to the state machine.
 */
@RestController
@RequestMapping(value = "/workbench/otherUnitClassFee")
@Api(tags = "外单位培训费用")
public class OtherUnitClassFeeController {
    /**
     * Persistence for fees; every endpoint reads or writes records through it.
     */
    @Autowired
    private OtherUnitClassFeeService otherUnitClassFeeService;
    /**
     * Client for the remote state machine; every caller here treats a response code of "2000" as
     * success.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    /**
     * Creates a fee from request parameters, replaces its creation and workflow fields with
     * server-side values, then starts its approval instance.
     */
    @ApiOperation("新增外单位培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "feeID", value = "费用ID", paramType = "query"),
            @ApiImplicitParam(name = "feeAmount", value = "费用金额", paramType = "query"),
            @ApiImplicitParam(name = "feeExplain", value = "费用说明", paramType = "query"),
            @ApiImplicitParam(name = "linkmanName", value = "联系人姓名", paramType = "query"),
            @ApiImplicitParam(name = "linkmanPhone", value = "联系人电话", paramType = "query"),
            @ApiImplicitParam(name = "paymentType", value = "付款类型", paramType = "query"),
            @ApiImplicitParam(name = "intoCardLinkNumber", value = "入卡人行员号", paramType = "query"),
            @ApiImplicitParam(name = "intoCardName", value = "入卡人姓名", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankNumber", value = "入卡人银行账号", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankName", value = "入卡人银行", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankAddress", value = "入卡人银行所在地", paramType = "query"),
            @ApiImplicitParam(name = "intoCardAmount", value = "入卡金额", paramType = "query"),
            @ApiImplicitParam(name = "publicPaymentUnit", value = "对公付款单位", paramType = "query"),
            @ApiImplicitParam(name = "publicBankName", value = "对公开户银行名称", paramType = "query"),
            @ApiImplicitParam(name = "publicBankNumber", value = "对公用户银行账号", paramType = "query"),
            @ApiImplicitParam(name = "appearUserName", value = "上报人名称", paramType = "query"),
            @ApiImplicitParam(name = "appearUserID", value = "上报人ID", paramType = "query"),
            @ApiImplicitParam(name = "appearDate", value = "上报日期", paramType = "query"),
            @ApiImplicitParam(name = "examineeState", value = "审批状态", paramType = "query"),
            @ApiImplicitParam(name = "examineeUserID", value = "审批人ID", paramType = "query"),
            @ApiImplicitParam(name = "examineeUserName", value = "审批人名称", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "外单位班级ID", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否显示", paramType = "query"),
            @ApiImplicitParam(name = "remark", value = "备注", paramType = "query"),
            @ApiImplicitParam(name = "examineeMessage", value = "审核意见", paramType = "query"),
            @ApiImplicitParam(name = "examineeDate", value = "审核时间", paramType = "query"),

    })
    @PostMapping
    @Transactional(rollbackFor = Exception.class)
    public JsonObject<Object> addOtherUnitClassFee(@ApiIgnore OtherUnitClassFee otherUnitClassFee,
                                                   @RequestHeader(name = "authService.USERID") String userID,
                                            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                            @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                            @RequestHeader(name = "authService.USERNAME") String userName,
                                            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                            @RequestHeader(name = "authService.ROLES") String roles) {
        // These server-side values replace whatever the caller sent, so a new fee starts at state
        // 0, which together with 3 is the only state from which update and submit are accepted.
        otherUnitClassFee.setCreateDate(new Date());
        otherUnitClassFee.setCreateUser(userID);
        otherUnitClassFee.setIsEnable(1);
        otherUnitClassFee.setExamineeState(0);
        // The state-machine instance is keyed by the fee's ID, which is read from the object after
        // this save.
        otherUnitClassFeeService.addOtherUnitClassFee(otherUnitClassFee);
        //启动状态机
        FeignDate<FsmInstance> fsmInstanceData=
                msFsmFeignClient.fsmInstance("otherclassfeeaudit",otherUnitClassFee.getFeeID(),"培训费用审核",userID,userName,roles);
        // Any code other than "2000" becomes an error response with a fixed message rather than
        // the state machine's own message.
        if(!fsmInstanceData.getCode().equals("2000")){
            return new JsonErrorObject("状态机启动失败");
        }
        // The response echoes the fee with its server-set creator, visibility flag and state.
        return new JsonSuccessObject(otherUnitClassFee);
    }

    /**
     * Edits the business fields of a fee; workflow state and reporter or reviewer fields cannot be
     * changed through this endpoint.
     */
    @ApiOperation("更新外单位培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "feeID", value = "费用ID", paramType = "query"),
            @ApiImplicitParam(name = "feeAmount", value = "费用金额", paramType = "query"),
            @ApiImplicitParam(name = "feeExplain", value = "费用说明", paramType = "query"),
            @ApiImplicitParam(name = "linkmanName", value = "联系人姓名", paramType = "query"),
            @ApiImplicitParam(name = "linkmanPhone", value = "联系人电话", paramType = "query"),
            @ApiImplicitParam(name = "paymentType", value = "付款类型", paramType = "query"),
            @ApiImplicitParam(name = "intoCardLinkNumber", value = "入卡人行员号", paramType = "query"),
            @ApiImplicitParam(name = "intoCardName", value = "入卡人姓名", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankNumber", value = "入卡人银行账号", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankName", value = "入卡人银行", paramType = "query"),
            @ApiImplicitParam(name = "intoCardBankAddress", value = "入卡人银行所在地", paramType = "query"),
            @ApiImplicitParam(name = "intoCardAmount", value = "入卡金额", paramType = "query"),
            @ApiImplicitParam(name = "publicPaymentUnit", value = "对公付款单位", paramType = "query"),
            @ApiImplicitParam(name = "publicBankName", value = "对公开户银行名称", paramType = "query"),
            @ApiImplicitParam(name = "publicBankNumber", value = "对公用户银行账号", paramType = "query"),
            @ApiImplicitParam(name = "appearUserName", value = "上报人名称", paramType = "query"),
            @ApiImplicitParam(name = "appearUserID", value = "上报人ID", paramType = "query"),
            @ApiImplicitParam(name = "appearDate", value = "上报日期", paramType = "query"),
            @ApiImplicitParam(name = "examineeState", value = "审批状态", paramType = "query"),
            @ApiImplicitParam(name = "examineeUserID", value = "审批人ID", paramType = "query"),
            @ApiImplicitParam(name = "examineeUserName", value = "审批人名称", paramType = "query"),
            @ApiImplicitParam(name = "classID", value = "外单位班级ID", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否显示", paramType = "query"),
            @ApiImplicitParam(name = "remark", value = "备注", paramType = "query"),
            @ApiImplicitParam(name = "examineeMessage", value = "审核意见", paramType = "query"),
            @ApiImplicitParam(name = "examineeDate", value = "审核时间", paramType = "query"),

    })
    @PutMapping
    public JsonObject<Object> updateOtherUnitClassFee(@ApiIgnore OtherUnitClassFee otherUnitClassFee) {
        // The stored record, not the request, decides whether editing is allowed: only state 0
        // (new or recalled) and state 3 (audit not passed) get through.
        OtherUnitClassFee otherUnitClassFee1 = otherUnitClassFeeService.getOtherUnitClassFee(otherUnitClassFee.getFeeID());
        if (otherUnitClassFee1.getExamineeState().intValue() != 3 && otherUnitClassFee1.getExamineeState().intValue() != 0) {
            return new JsonErrorObject("只有在未审核和已驳回才能更新信息");
        }
        // 审核状态及上报、审核信息只通过上报、撤回、审核流程变更
        otherUnitClassFee.setExamineeState(otherUnitClassFee1.getExamineeState());
        // Example: a request carrying examineeState 2 and a reviewer name is passed on with the
        // stored state, say 3, and with all of these reviewer and reporter fields set to null.
        otherUnitClassFee.setExamineeUserID(null);
        otherUnitClassFee.setExamineeUserName(null);
        otherUnitClassFee.setExamineeMessage(null);
        otherUnitClassFee.setExamineeDate(null);
        otherUnitClassFee.setAppearUserID(null);
        otherUnitClassFee.setAppearUserName(null);
        otherUnitClassFee.setAppearDate(null);
        // The request object, not the stored record, is what gets saved and returned, so the
        // response shows these nulled fields.
        otherUnitClassFeeService.updateOtherUnitClassFee(otherUnitClassFee);
        return new JsonSuccessObject(otherUnitClassFee);
    }

    /**
     * Reports a fee for audit by moving it to state 1, then records who reported it and when.
     */
    @ApiOperation("上报培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "feeID", value = "费用ID", paramType = "query"),
            @ApiImplicitParam(name = "stateCode", value = "审核操作", paramType = "query"),
    })
    @PutMapping("/submit")
    @Transactional(rollbackFor = Exception.class)
    public JsonObject<Object> submitOtherUnitClassFee(@ApiIgnore String feeID, @ApiIgnore String state, @RequestHeader(name = "authService.USERID") String userID,
                                                      @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                      @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                                      @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                                      @RequestHeader(name = "authService.USERNAME") String userName,
                                                      @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                                      @RequestHeader(name = "authService.ROLES") String roles) {
        // The name header arrives base64-encoded and is decoded, using the platform default
        // charset, only for the stored reporter name; the state machine receives the raw header.
        // An empty header leaves the stored name empty.
        String userNameStr = "";
        if (userName != null && !"".equals(userName)) {
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userNameStr = new String(buffer);
        }
        //判断状态
        OtherUnitClassFee otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(feeID);
        // Submission is accepted from state 0 or 3, the same states in which update is allowed.
        if (otherUnitClassFee.getExamineeState().intValue() != 3 && otherUnitClassFee.getExamineeState().intValue() != 0) {
            return new JsonErrorObject("只有未提交和驳回才能提交");
        }
        try {
            // Moves the state machine with the caller's action code and writes state 1; a failed
            // transfer surfaces as a RuntimeException whose message becomes the error response.
            this.updateAndTran(feeID, userID, userName, roles, state, 1,"");
        } catch (RuntimeException e) {
            return new JsonErrorObject(e.getMessage());
        }
        // The record is reloaded after the transition so that the state 1 written by updateAndTran
        // is kept when the full record is saved again with the reporter fields.
        otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(feeID);
        otherUnitClassFee.setAppearDate(new Date());
        otherUnitClassFee.setAppearUserID(userID);
        otherUnitClassFee.setAppearUserName(userNameStr);
        otherUnitClassFeeService.updateOtherUnitClassFee(otherUnitClassFee);
        return new JsonSuccessObject();
    }

    /**
     * Takes back a submitted fee before it is audited and returns it to state 0, where it can be
     * edited and submitted again.
     */
    @ApiOperation("撤回培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "feeID", value = "费用ID", paramType = "query"),
            @ApiImplicitParam(name = "stateCode", value = "审核操作", paramType = "query"),
    })
    @PutMapping("/recall")
    @Transactional(rollbackFor = Exception.class)
    public JsonObject<Object> recallOtherUnitClassFee(@ApiIgnore String feeID, @ApiIgnore String state, @RequestHeader(name = "authService.USERID") String userID,
                                                      @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                      @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                                      @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                                      @RequestHeader(name = "authService.USERNAME") String userName,
                                                      @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                                      @RequestHeader(name = "authService.ROLES") String roles) {
        //判断状态
        OtherUnitClassFee otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(feeID);
        // Only state 1 can be recalled; a fee already audited to 2 or 3 is refused here.
        if (otherUnitClassFee.getExamineeState().intValue() != 1) {
            return new JsonErrorObject("只有已提交才能撤回");
        }
        try {
            // Reporter fields set on submit are not cleared on recall, and an empty description is
            // forwarded to the state machine.
            this.updateAndTran(feeID, userID, userName, roles, state, 0,"");
        } catch (RuntimeException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * Records the review outcome of a submitted fee. businessID is the fee ID, actionCode both
     * drives the state machine and selects the stored state, and description becomes the review
     * opinion.
     */
    @ApiOperation("审核培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "businessID", value = "费用ID", paramType = "query"),
            @ApiImplicitParam(name = "actionCode", value = "审核操作", paramType = "query"),
            @ApiImplicitParam(name = "description", value = "意见", paramType = "query"),
    })
    @PutMapping("/audit")
    @Transactional(rollbackFor = Exception.class)
    public JsonObject<Object> auditOtherUnitClassFee(@ApiIgnore String businessID, @ApiIgnore String actionCode, @ApiIgnore String description,
                                                     @RequestHeader(name = "authService.USERID") String userID,
                                            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                            @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
                                            @RequestHeader(name = "authService.USERNAME") String userName,
                                            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
                                            @RequestHeader(name = "authService.ROLES") String roles) {

        // Decoded the same way as in submit; only the stored reviewer name uses the decoded text.
        String userNameStr = "";
        if (userName != null && !"".equals(userName)) {
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userNameStr = new String(buffer);
        }

        //判断状态
        OtherUnitClassFee otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(businessID);
        // Audit requires state 1, so a recalled fee, which is back at 0, must be submitted again
        // first.
        if (otherUnitClassFee.getExamineeState().intValue() != 1) {
            return new JsonErrorObject("只有已提交才能审核");
        }
        try {
            // Only "pass", in any letter case, maps to state 2, and every other code maps to 3.
            // For example, "PASS" gives 2, "reject" gives 3, and a missing actionCode (null) also
            // gives 3, since equalsIgnoreCase(null) is false.
            this.updateAndTran(businessID, userID, userName, roles, actionCode, "pass".equalsIgnoreCase(actionCode)?2:3,description);
        } catch (RuntimeException e) {
            return new JsonErrorObject(e.getMessage());
        }
        // The record is reloaded after updateAndTran so that the stored state 2 or 3 is kept when
        // the reviewer data is written.
        otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(businessID);
        otherUnitClassFee.setExamineeDate(new Date());
        otherUnitClassFee.setExamineeUserID(userID);
        otherUnitClassFee.setExamineeUserName(userNameStr);
        otherUnitClassFee.setExamineeMessage(description);
        otherUnitClassFeeService.updateOtherUnitClassFee(otherUnitClassFee);
        return new JsonSuccessObject();
    }


    /**
     * Shared by submit, recall and audit: the remote transfer runs first, and the local state is
     * written only once it returns "2000", so a refused transition leaves examineeState untouched.
     * The local update carries a fresh object holding only the ID and the new state, which is why
     * callers that add more fields reload the record afterwards.
     */
    private void updateAndTran(String feeID, String userID, String userName, String roles, String stateCode,int state,String description) throws RuntimeException {
        FeignDate<FsmInstance> fsmInstanceData=
                msFsmFeignClient.transfer("otherclassfeeaudit",feeID,stateCode,description,userID,userName,roles);
        // The state machine's own message is put in the exception so that callers can return it
        // verbatim as the error text.
        if(!fsmInstanceData.getCode().equals("2000")){
            throw new RuntimeException(fsmInstanceData.getMessage());
        }
        OtherUnitClassFee fee = new OtherUnitClassFee();
        fee.setFeeID(feeID);
        fee.setExamineeState(state);
        otherUnitClassFeeService.updateOtherUnitClassFee(fee);
    }

    /**
     * Deletes every fee whose ID is given in the repeated ids parameter; no workflow state is
     * checked and the state machine is not called.
     */
    @ApiOperation(value = "批量删除外单位培训费用")
    @ApiImplicitParams(@ApiImplicitParam(paramType = "query", name = "ids", value = "外单位培训费用ID", allowMultiple = true))
    @DeleteMapping
    public JsonObject<Object> deleteOtherUnitClassFee(String[] ids) {
        otherUnitClassFeeService.deleteOtherUnitClassFee(ids);

        // Returns the shared SUCCESS constant instead of building a new response object.
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Returns one fee looked up by the ID in the path, wrapped as a success.
     */
    @ApiOperation(value = "根据外单位培训费用ID查询外单位培训费用信息")
    @ApiImplicitParams(@ApiImplicitParam(paramType = "path", name = "otherUnitClassFeeID", value = "外单位培训费用ID"))
    @GetMapping("/{otherUnitClassFeeID}")
    public JsonObject<OtherUnitClassFee> getOtherUnitClassFee(@PathVariable("otherUnitClassFeeID") String otherUnitClassFeeID) {
        OtherUnitClassFee otherUnitClassFee = otherUnitClassFeeService.getOtherUnitClassFee(otherUnitClassFeeID);

        return new JsonSuccessObject<OtherUnitClassFee>(otherUnitClassFee);
    }

    /**
     * Pages through fees: the query object carries the search filters and paging settings, and it
     * receives the result list so the response can return them together.
     */
    @GetMapping
    @ApiOperation(value = "分页查询外单位培训费用信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchFeeAmount", value = "查询费用金额", paramType = "query"),
            @ApiImplicitParam(name = "searchFeeExplain", value = "查询费用说明", paramType = "query"),
            @ApiImplicitParam(name = "searchLinkmanName", value = "查询联系人姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchLinkmanPhone", value = "查询联系人电话", paramType = "query"),
            @ApiImplicitParam(name = "searchPaymentType", value = "查询付款类型", paramType = "query"),
            @ApiImplicitParam(name = "searchAppearUserID", value = "查询上报人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchExamineeState", value = "查询审批状态", paramType = "query"),
            @ApiImplicitParam(name = "searchExamineeUserID", value = "查询审批人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询外单位班级ID", paramType = "query")
    }
    )
    public JsonQueryObject<OtherUnitClassFee> listOtherUnitClassFee(@ApiIgnore OtherUnitClassFeeQuery query) {
        List<OtherUnitClassFee> list = otherUnitClassFeeService.listOtherUnitClassFee(query);
        query.setResultList(list);
        return new JsonQueryObject<OtherUnitClassFee>(query);
    }

    /**
     * Writes the filtered fees as an Excel download built from a template, adding text columns for
     * the dates and the state.
     */
    @GetMapping("/exportClassFeeList")
    @ApiOperation("导出培训费用信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchFeeAmount", value = "查询费用金额", paramType = "query"),
            @ApiImplicitParam(name = "searchFeeExplain", value = "查询费用说明", paramType = "query"),
            @ApiImplicitParam(name = "searchLinkmanName", value = "查询联系人姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchLinkmanPhone", value = "查询联系人电话", paramType = "query"),
            @ApiImplicitParam(name = "searchPaymentType", value = "查询付款类型", paramType = "query"),
            @ApiImplicitParam(name = "searchAppearUserID", value = "查询上报人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchExamineeState", value = "查询审批状态", paramType = "query"),
            @ApiImplicitParam(name = "searchExamineeUserID", value = "查询审批人ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询外单位班级ID", paramType = "query")
    }
    )
    public void exportListOtherUnitClassFee(@ApiIgnore OtherUnitClassFeeQuery query, HttpServletResponse response) throws Exception {
        // A new formatter is created per request and used only within this call; its pattern keeps
        // minutes and drops seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //创建导出模板路径
        String templatePath = "/template/templateClassFee.xlsx";
        // A page size of -1 replaces whatever page size the caller sent before the list is loaded
        // for export.
        query.setPageSize(-1);
        List<OtherUnitClassFee> list = otherUnitClassFeeService.listOtherUnitClassFee(query);
        // Fills the string fields that the template shows; the underlying Date and Integer fields
        // are left unchanged.
        list.forEach(item-> {
            // 未上报或未审核的记录没有对应日期
            if (item.getAppearDate() != null) {
                item.setAppearDateStr(sdf.format(item.getAppearDate()));
            }
            if (item.getExamineeDate() != null) {
                item.setExamineeDateStr(sdf.format(item.getExamineeDate()));
            }
            // The state label is looked up in STATE_STR_MAP, and a state with no entry there
            // leaves the label null.
            item.setExamineeStateStr(OtherUnitClassFee.STATE_STR_MAP.get(item.getExamineeState()));
        });

        Map<String, Object> beanParams = new HashMap<>();
        // Rows are handed to the template under the name list.
        beanParams.put("list", list);

        // The workbook is streamed through the response under the given title, and any failure
        // propagates as the method's declared Exception.
        ExcelTempletExport.downloadExcel(templatePath, beanParams, "外单位培训费用报销情况", response);
    }

}
