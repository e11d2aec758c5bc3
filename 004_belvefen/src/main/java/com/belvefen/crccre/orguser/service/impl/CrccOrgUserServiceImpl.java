/*
 * Bridges a remote organization and personnel HTTP service with local party-organization records,
 * and builds checkbox trees for a selector UI. getToken asks the token URL for an access token.
 * Every other remote call reads its token from the static TaskGetToken.codeMap under "token", so
 * that map must hold a value before those calls run. The remote methods strip a "providerId_"
 * prefix from the incoming id, call one URL under a configured base, and return the body on status
 * 200 or null otherwise. The tree builders walk a unit's ancestor chain (remotely through
 * getOrgPath, or locally through tempPositionService), wrap each level around the one before it,
 * and let isLinkParty set the disableCheckbox, disabled and checked flags from party-org links.
 */
package com.belvefen.crccre.orguser.service.impl;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.FeignListDate;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.SecondUnitInfo;
import com.belvefen.crccre.orguser.bean.UserBasicInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.bean.UserPosition;
import com.belvefen.crccre.orguser.bean.WorkRecord;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.crccre.task.TaskGetToken;
import com.belvefen.crccre.task.TokenInfo;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempPositionService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class CrccOrgUserServiceImpl implements CrccOrgUserService {

    /**
     * Shared HTTP client for every remote call. Depending on the method, the response body is
     * mapped to a typed bean, a raw List of maps, or a String.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Supplies the token URL, the Authorization value and the grant type. It also holds two base
     * addresses: getAppip for org, tree and dangwu endpoints, and getUserappip for the /psn/v1.0
     * personnel endpoints. The tree builders look up political-status keys in its maps.
     */
    @Autowired
    private CrccreProperties crccreProperties;

    /**
     * This same service obtained as a Spring bean. Remote lookups in the tree builders go through
     * it rather than through this, so they pass through whatever Spring wraps around the bean.
     * isLinkParty and the recursive tree calls run directly on this.
     */
    @Autowired
    private CrccOrgUserService crccOrgUserService;

    /**
     * Link records between party organizations and HR units. Queried by "orgId" to list one org's
     * links, and by "hrOrgId" (providerId_unitId$unitType, or userId$4 for a user leaf) to find
     * the party orgs linked to a unit.
     */
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;

    /**
     * Resolves one party organization by id, or several at once through OrgQuery. Their dataPath,
     * parentId and orgCategory drive the checkbox rules.
     */
    @Autowired
    private OrganizationService organizationService;


    /**
     * Local user records. getMainPostIdByUserId returns rows carrying an "orgPostId" value, which
     * getUnitInfoUnit splits on '$' into a post id and a type.
     */
    @Autowired
    private TempUserService tempUserService;

    /**
     * Local post records (HrOrgPost) with orgPostId and treePath. They can be read one at a time
     * or listed by an array of orgPostIds.
     */
    @Autowired
    private TempPositionService tempPositionService;

    /**
     * Platform user lookup, used only by the local-data tree builders for user nodes and user
     * leaves.
     */
    @Autowired
    private UserService userService;

    /**
     * Posts grant_type as a form body with the configured Authorization header and maps the JSON
     * reply onto TokenInfo. Nothing is cached: each call makes a new request, and this method does
     * not store the token anywhere. Any status other than 200 that reaches the check yields null.
     */
    @Override
    public TokenInfo getToken(){
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization",crccreProperties.getAuthorization());
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        requestBody.add("grant_type",crccreProperties.getGrantType());
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        ResponseEntity<TokenInfo> entity = restTemplate.postForEntity(crccreProperties.getTokenurl(), requestEntity, TokenInfo.class);
        if(entity.getStatusCodeValue() == 200 ) {
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Lists second-level units from the configured getSecondBlocList path. No id is sent, so there
     * is no prefix stripping here.
     */
    @Override
    public List<SecondUnitInfo> listSecondUnit(){
        HttpHeaders requestHeaders = new HttpHeaders();
        // The header value is whatever is currently stored under "token" in the shared static map;
        // this method never refreshes it.
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        // An empty form body is wrapped only so the headers can travel with a GET through
        // exchange.
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+crccreProperties.getSecondBlocList();
        // With List.class the elements come back untyped; Jackson deserializes JSON objects as
        // LinkedHashMap, which the cast below depends on.
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, List.class);
        if(entity.getStatusCodeValue() == 200){
            // A 200 with no body leaves list null, and the loop then throws NullPointerException.
            List list = entity.getBody();
            List<SecondUnitInfo> secondUnitList=new ArrayList<>();
            for (Object obj : list) {
                SecondUnitInfo secondUnitInfo =new SecondUnitInfo( (LinkedHashMap)obj);
                secondUnitList.add(secondUnitInfo);
            }
            return secondUnitList;
        }else {
            return null;
        }
    }

    /**
     * Fetches a provider's root org from /org/{providerId}/root. The provider id is the whole path
     * parameter, so nothing is stripped.
     */
    @Override
    public OrgInfo getSecondUnitById(String providerId){
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/root";
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Returns the org subtree under a company as one nested OrgInfo, from
     * /tree/{providerId}/{companyId}.
     */
    @Override
    public OrgInfo secondUnitTree(String providerId, String companyId){
        // replaceAll treats providerId + "_" as a regular expression and removes every match, not
        // only a leading one. With providerId "7", "7_123" becomes "123" and a bare "123" passes
        // through unchanged. A null id throws NullPointerException here; the same holds for every
        // method below that strips a prefix this way.
        companyId=companyId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/tree"+"/"+providerId+"/"+companyId ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Same tree as secondUnitTree, but the /users suffix asks the service to include users in the
     * nodes.
     */
    @Override
    public OrgInfo secondUnitUserTree(String providerId, String companyId){
        companyId=companyId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
         String url = crccreProperties.getAppip()+"/tree"+"/"+providerId+"/"+companyId+"/users" ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Fetches the chain of orgs for orgId from /org/{providerId}/path/{orgId}. getUnitInfoHR and
     * getUnitInfo3 nest each later element around the previous one, so they depend on this list
     * running from the org upward.
     */
    @Override
    public List<OrgInfo> getOrgPath(String providerId, String orgId){
        orgId=orgId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/path/"+orgId;
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,List.class);
        if(entity.getStatusCodeValue() == 200) {
            List list = entity.getBody();
            List<OrgInfo> orgInfoList = new ArrayList<>();
            for (Object obj : list) {
                OrgInfo orgInfo = new OrgInfo((LinkedHashMap) obj);
                orgInfoList.add(orgInfo);
            }
            return orgInfoList;
        }else {
            return null;
        }
    }

    /**
     * Fetches one company-level unit from /org/{providerId}/company/{companyId}.
     */
    @Override
    public OrgInfo getUnitById(String providerId, String companyId) {
        companyId=companyId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/company"+"/"+companyId ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Fetches the unit directly above a company, using the /parent suffix of the company endpoint.
     */
    @Override
    public OrgInfo getParentUnit(String providerId, String companyId){
        companyId=companyId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/company"+"/"+companyId+"/parent" ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Lists a company's direct child orgs. Each raw map is wrapped in an OrgInfo, as in
     * getOrgPath.
     */
    @Override
    public List<OrgInfo> listUnitNextOrg(String providerId, String companyId){
        companyId=companyId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/company"+"/"+companyId+"/children";
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,List.class);
        if(entity.getStatusCodeValue() == 200){
            List list = entity.getBody();
            List<OrgInfo> orgInfoList=new ArrayList<>();
            for (Object obj : list) {
                OrgInfo orgInfo =new OrgInfo( (LinkedHashMap)obj);
                orgInfoList.add(orgInfo);
            }
            return orgInfoList;
        }else {
            return null;
        }
    }

    /**
     * Fetches one department from the /department endpoint. The id is prefix-stripped the same way
     * as for companies.
     */
    @Override
    public OrgInfo getOrgById(String providerId, String deptId){
        deptId=deptId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/department"+"/"+deptId;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Fetches the org directly above a department.
     */
    @Override
    public OrgInfo getParentOrg(String providerId, String deptId){
        deptId=deptId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/department"+"/"+deptId+"/parent" ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Lists a department's direct child orgs, wrapping each raw map in an OrgInfo.
     */
    @Override
    public List<OrgInfo> listOrgNextOrg(String providerId, String deptId){
        deptId=deptId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/department"+"/"+deptId+"/children";
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,List.class);
        if(entity.getStatusCodeValue() == 200){
            List list = entity.getBody();
            List<OrgInfo> orgInfoList=new ArrayList<>();
            for (Object obj : list) {
                OrgInfo orgInfo =new OrgInfo( (LinkedHashMap)obj);
                orgInfoList.add(orgInfo);
            }
            return orgInfoList;
        }else {
            return null;
        }
    }

    /**
     * Fetches one position from /org/{providerId}/position/{positionId}.
     */
    @Override
    public PositionInfo getPositionId(String providerId, String positionId){
        positionId=positionId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/position"+"/"+positionId ;
        ResponseEntity<PositionInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,PositionInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Fetches the org a position belongs to, using the /parent suffix of the position endpoint.
     */
    @Override
    public OrgInfo getPositionOrg(String providerId, String positionId){
        positionId=positionId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/position"+"/"+positionId+"/parent" ;
        ResponseEntity<OrgInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,OrgInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Lists the users holding a position, wrapping each raw map in a UserInfo.
     */
    @Override
    public List<UserInfo> listPositionUser(String providerId, String positionId){
        positionId=positionId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/position"+"/"+positionId+"/users" ;
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,List.class);
        if(entity.getStatusCodeValue() == 200){
            List list = entity.getBody();
            List<UserInfo> userList=new ArrayList<>();
            for (Object obj : list) {
                UserInfo user =new UserInfo( (LinkedHashMap)obj);
                userList.add(user);
            }
            return userList;
        }else {
            return null;
        }
    }

    /**
     * Fetches one user record from the org service's /user endpoint.
     */
    @Override
    public UserInfo getUserById(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/user"+"/"+userId;
        ResponseEntity<UserInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,UserInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Lists every position a user holds. getUnitInfoHR and getUnitInfo3 read only the first
     * element, using its id and type.
     */
    @Override
    public List<PositionInfo> listUserPosition(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/user"+"/"+userId+"/positions";
        ResponseEntity<List> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,List.class);
        if(entity.getStatusCodeValue() == 200){
            List list = entity.getBody();
            List<PositionInfo> posiotionList=new ArrayList<>();
            for (Object obj : list) {
                PositionInfo positionInfo =new PositionInfo( (LinkedHashMap)obj);
                posiotionList.add(positionInfo);
            }
            return posiotionList;
        }else {
            return null;
        }
    }

    /**
     * Returns a single main position from the /mainposition endpoint, despite the list-style name.
     */
    @Override
    public PositionInfo listUserPositionMain(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/user"+"/"+userId+"/mainposition";
        ResponseEntity<PositionInfo> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,PositionInfo.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Searches users under an org by name. The JSON reply comes back as a JsonObject rather than a
     * typed list.
     */
    @Override
    public JsonObject searchUser(String providerId, String orgId, String userName, Boolean mainPositionOnly){
        orgId=orgId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        // 查询参数通过模板变量传入，由 RestTemplate 负责编码
        String url = crccreProperties.getAppip()+"/org"+"/"+providerId+"/searchuser"+"/"+orgId+"?username={username}&mainPositionOnly={mainPositionOnly}" ;
        // The two trailing arguments fill {username} and {mainPositionOnly} in order.
        // String.valueOf turns a null argument into the text "null", and that text is what gets
        // sent.
        ResponseEntity<JsonObject> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,JsonObject.class, String.valueOf(userName), String.valueOf(mainPositionOnly));
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Reads the personnel service (getUserappip base) and takes the body as a String. fastjson
     * then maps it onto UserBasicInfo, instead of RestTemplate mapping it directly.
     */
    @Override
    @Deprecated
    public UserBasicInfo getUserBasic(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getUserappip()+"/psn/v1.0"+"/personbasic"+"/"+providerId+"/"+userId ;
        ResponseEntity<String> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,String.class);
        if(entity.getStatusCodeValue() == 200){
            UserBasicInfo userBasicInfoFeignDate = JSON.parseObject(entity.getBody(), UserBasicInfo.class);
            return userBasicInfoFeignDate;
        }else {
            return null;
        }
    }

    /**
     * Reads a user's positions from the personnel service, which wraps its list in an envelope.
     */
    @Override
    public List<UserPosition> listUserPositionInfo(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getUserappip()+"/psn/v1.0"+"/position"+"/"+providerId+"/"+userId ;
        ResponseEntity<String> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,String.class);
        if(entity.getStatusCodeValue() == 200){
            // fastjson maps the envelope onto FeignListDate. Its data part is then turned back
            // into text and read by Jackson as a list of maps, so getData().toString() has to
            // yield JSON text.
            FeignListDate feignListDate = JSON.parseObject(entity.getBody(), FeignListDate.class);
            try {
                // A null data part throws NullPointerException. Malformed text raises an
                // IOException (Jackson's parse errors extend it), which is caught below and turns
                // into null after the stack trace is printed.
                List list=new ObjectMapper().readValue(feignListDate.getData().toString(), List.class);
                List<UserPosition> posiotionList=new ArrayList<>();
                for (Object obj : list) {
                    UserPosition positionInfo =new UserPosition( (LinkedHashMap)obj);
                    posiotionList.add(positionInfo);
                }
                return posiotionList;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }else {
            return null;
        }
    }

    /**
     * Reads a user's work records from the personnel service. It uses the same envelope and
     * two-stage parse as listUserPositionInfo.
     */
    @Override
    public List<WorkRecord> listWorkRecord(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getUserappip()+"/psn/v1.0"+"/work-record"+"/"+providerId+"/"+userId ;
        ResponseEntity<String> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,String.class);
        if(entity.getStatusCodeValue() == 200){
            FeignListDate feignListDate = JSON.parseObject(entity.getBody(), FeignListDate.class);
            try {
                // Same failure behaviour as in listUserPositionInfo: a null data part throws, and
                // a parse error yields null.
                List list=new ObjectMapper().readValue(feignListDate.getData().toString(), List.class);
                List<WorkRecord> workRecordList=new ArrayList<>();
                for (Object obj : list) {
                    WorkRecord workRecord =new WorkRecord( (LinkedHashMap)obj);
                    workRecordList.add(workRecord);
                }
                return workRecordList;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }else {
            return null;
        }
    }

    /**
     * Fetches the dangwu user record. The tree builders read its id, name and politicalStatus.
     */
    @Override
    public DwUser getDwUser(String providerId, String userId){
        userId=userId.replaceAll(providerId+"_","");
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("Authorization", (String) TaskGetToken.codeMap.get("token"));
        MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<>();
        HttpEntity<MultiValueMap> requestEntity = new HttpEntity<>(requestBody, requestHeaders);
        String url = crccreProperties.getAppip()+"/dangwu"+"/"+providerId+"/user"+"/"+userId ;
        ResponseEntity<DwUser> entity = restTemplate.exchange(url, HttpMethod.GET, requestEntity,DwUser.class);
        if(entity.getStatusCodeValue() == 200){
            return entity.getBody();
        }else {
            return null;
        }
    }

    /**
     * Finds which selected units lie below another selected unit. Each entry is "id$type", and
     * type "4" marks a user id that is first mapped to a post. The result's keys are the nested
     * orgPostIds; every value is an empty string.
     */
    @Override
    public Map getInclueList(Set<String> unitIdAndTypes, String providerId) {
        Map<String, String> includeUnitId = new HashMap<>();
        Map<String, String> unitPathMap = new HashMap<>();
        unitIdAndTypes.forEach(unitIdAndType -> {
            // The '$' is escaped because split takes a regex. An entry without '$' makes index [1]
            // throw ArrayIndexOutOfBoundsException.
            String unitId = unitIdAndType.split("\\$")[0];
            if ("4".equalsIgnoreCase(unitIdAndType.split("\\$")[1])) {
                ValueMap query = new ValueMap();
                query.setValue("userId", unitId);
                query.setValue("mainClass", 1);
                // The query passes mainClass 1 with the user id. Only the first row's orgPostId is
                // used, and with no rows the user id itself is looked up as a post.
                List<ValueMap> res = tempUserService.getMainPostIdByUserId(query);
                if (res != null && !res.isEmpty()) {
                    unitId = res.get(0).getValueAsString("orgPostId");
                }
            }
            HrOrgPost hrOrgPost = tempPositionService.getTempPosition(unitId);
            // Posts whose id is null or empty are skipped. A duplicate orgPostId overwrites the
            // earlier tree path.
            if (!StringUtils.isEmpty(hrOrgPost.getId())) {
                unitPathMap.put(hrOrgPost.getOrgPostId(), hrOrgPost.getTreePath());
            }
        });
        // Plain substring test: a post is included when any other selected key appears in its
        // treePath. Example: A with "/-1/A/" and B with "/-1/A/B/" gives B (its path contains "A")
        // but not A. Because contains matches substrings, a key such as "1" also matches inside
        // "/11/".
        unitPathMap.forEach((orgPostId, treePath) -> {
            for (String key : unitPathMap.keySet()) {
                if (treePath.contains(key) && !orgPostId.equalsIgnoreCase(key)) {
                    includeUnitId.put(orgPostId, "");
                }
            }
        });
        return includeUnitId;
    }

    /**
     * Groups one party org's HR links by provider. Keys are providerIds; values are sets of
     * "objectId$objectType", the same form getInclueList splits. Repeated pairs collapse in the
     * set.
     */
    @Override
    public Map getHasLink(String orgId) throws RuntimeException {
        ValueMap query = new ValueMap();
        query.put("orgId", orgId);
        List<PartyOrgHrLink> partyOrgHrLinkList = partyOrgHrLinkService.listAllPartyOrgHrLink(query).convertList(PartyOrgHrLink::new);
        Map<String, Set<String>> providerSetUnidMap = new HashMap<>();
        for (PartyOrgHrLink item : partyOrgHrLinkList) {
            String providerId = item.getProviderId();
            String unitId = item.getObjectId();
            String unitType = item.getObjectType();
            if (providerSetUnidMap.get(providerId) != null) {
                Set<String> unitIds = providerSetUnidMap.get(providerId);
                unitIds.add(unitId + "$" + unitType);
                providerSetUnidMap.put(providerId, unitIds);
            } else {
                // An anonymous HashSet subclass filled in its initializer; it behaves as an
                // ordinary HashSet holding the first entry.
                Set<String> unitIds = new HashSet<String>() { {
                    add(unitId + "$" + unitType);
                }};
                providerSetUnidMap.put(providerId, unitIds);
            }
        }
        return providerSetUnidMap;
    }

    /**
     * Sets flags on one tree node (child) by comparing the party orgs linked to an HR unit with
     * orgId, the party org being worked on. Flags are only ever set to true and never cleared, so
     * the order of the checks does not change the outcome. With no links, or a null org listing,
     * child is left untouched.
     */
    @Override
    public void isLinkParty(String providerId, String unitId, String unitType, ValueMap child, String orgId, Boolean isLink) {
        ValueMap query = new ValueMap();
        // Key example: providerId "7", unitId "30", unitType "2" gives "7_30$2".
        query.put("hrOrgId", providerId + "_" + unitId + "$" + unitType);
        ValueMapList valueMapList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);

        if (valueMapList == null || valueMapList.isEmpty()) {
            return ;
        }
        String[] linkOrgId = valueMapList.stream().map(item -> item.getValueAsString("orgId")).toArray(String[]::new);
        // Every path below this point reads this org's parentId or dataPath, so a null result here
        // ends in NullPointerException.
        Organization currentParentorganization = organizationService.getOrganization(orgId);
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setOrgIds(linkOrgId);
        ValueMapList linkOrgList = organizationService.listOrganizationInfo(orgQuery);
        if(linkOrgList == null){
            return ;
        }
        List<Organization> organizations = linkOrgList.convertList(Organization::new);
        // Linked orgs whose category matches one of the three branch categories, compared
        // case-insensitively. If any match, the node ends up disabled and checked at the end.
        List<Organization> dzbLink = organizations.stream().filter(item -> (OrgCategoryEnum.DANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory())
                || OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory())
                || OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory()))).collect(Collectors.toList());
        // 判断当前组织机构的父级组织机构是否在已关联的组织中
        List<Organization> findParentList = organizations.stream().filter(item -> item.getOrgId().equalsIgnoreCase(currentParentorganization.getParentId())).collect(Collectors.toList());
        // Depth is the count of "/"-separated segments; split drops trailing empties. flag1
        // records whether an equal-depth linked org is a sibling: its path minus its own "id/"
        // contains the current path minus the current "id/". The loop stops at the first
        // equal-depth org, whatever flag1 becomes. flag2 is set by any earlier shallower linked
        // org whose path is not the current org's parent path.
        Boolean flag1 = false;
        Boolean flag2 = false;
        for (Organization organization : organizations) {
            String infoPath = organization.getDataPath();
            String checkPath = currentParentorganization.getDataPath();
            // Example: current org 9 at "1/5/9/" reduces to "1/5/". Linked org 7 at "1/5/7/" also
            // has three segments and reduces to "1/5/", so flag1 is true and the loop ends. A
            // linked org at "1/" is shallower and differs from "1/5/", so it sets flag2; one at
            // "1/5/" does not. replace removes every occurrence of "id/", not just the last
            // segment.
            if (infoPath.split("/").length == checkPath.split("/").length) {
                flag1 = (infoPath.replace(organization.getOrgId() + "/", "").contains(checkPath.replace(currentParentorganization.getOrgId() + "/", "")));
                break;
            }

            // 关联组织层级更高且不是当前组织的直接上级
            if (infoPath.split("/").length < checkPath.split("/").length && !infoPath.equalsIgnoreCase(checkPath.replace(currentParentorganization.getOrgId() + "/", ""))) {
                flag2 = true;
            }
        }

        // No linked org has an id equal, ignoring case, to the current org's parentId.
        if (findParentList == null || findParentList.isEmpty()) {
            // 如果当前组织机构的父级未被关联 则不能选中
            child.put("disableCheckbox",true);
        }
        // A linked sibling (flag1) disables the node; flag2 only acts when the parent is unlinked
        // as well.
        if (flag1) {
            child.put("disableCheckbox",true);
        }else if (flag2 && (findParentList == null || findParentList.isEmpty())) {
            child.put("disableCheckbox",true);
        }

//        已关联的组织机构中不包含当前组织的父级时无法选中
        Set<String> linkOrgIdSet = new HashSet<>(Arrays.asList(linkOrgId));
        // Case-sensitive membership test on the raw link ids; it is skipped when isLink is false.
        if (!linkOrgIdSet.contains(currentParentorganization.getParentId()) && isLink) {
            child.put("disableCheckbox",true);
        }

        // Without a linked branch-category org, the node keeps at most disableCheckbox.
        if(dzbLink == null || dzbLink.isEmpty()){
            return ;
        }
        // A node linked to a branch is shown as selected and cannot be changed.
        child.put("disabled", true);
        child.put("checked", true);
    }

    /**
     * Same checks as isLinkParty with two differences. Linked orgs are listed with orgState 1
     * only, and a branch-category match never sets disabled or checked. So disableCheckbox is the
     * only flag this method can change.
     */
    @Override
    public void isLinkPartyForGetUnitUserTreeNextLevel(String providerId, String unitId, String unitType, ValueMap child, String orgId, Boolean isLink) {
        ValueMap query = new ValueMap();
        query.put("hrOrgId", providerId + "_" + unitId + "$" + unitType);
        ValueMapList valueMapList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);

        if (valueMapList == null || valueMapList.isEmpty()) {
            return ;
        }
        String[] linkOrgId = valueMapList.stream().map(item -> item.getValueAsString("orgId")).toArray(String[]::new);
        Organization currentParentorganization = organizationService.getOrganization(orgId);
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setOrgIds(linkOrgId);
        // Orgs outside state 1 drop out of findParentList and the path checks. They still count in
        // the linkOrgIdSet test below, which uses the raw link ids.
        orgQuery.setOrgState(1);
        ValueMapList linkOrgList = organizationService.listOrganizationInfo(orgQuery);
        if(linkOrgList == null){
            return ;
        }
        List<Organization> organizations = linkOrgList.convertList(Organization::new);
        List<Organization> dzbLink = organizations.stream().filter(item -> (OrgCategoryEnum.DANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory())
                || OrgCategoryEnum.LINSHIDANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory())
                || OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue().equalsIgnoreCase(item.getOrgCategory()))).collect(Collectors.toList());
        // 判断当前组织机构的父级组织机构是否在已关联的组织中
        List<Organization> findParentList = organizations.stream().filter(item -> item.getOrgId().equalsIgnoreCase(currentParentorganization.getParentId())).collect(Collectors.toList());
        Boolean flag1 = false;
        Boolean flag2 = false;
        for (Organization organization : organizations) {
            String infoPath = organization.getDataPath();
            String checkPath = currentParentorganization.getDataPath();
            if (infoPath.split("/").length == checkPath.split("/").length) {
                flag1 = (infoPath.replace(organization.getOrgId() + "/", "").contains(checkPath.replace(currentParentorganization.getOrgId() + "/", "")));
                break;
            }

            // 关联组织层级更高且不是当前组织的直接上级
            if (infoPath.split("/").length < checkPath.split("/").length && !infoPath.equalsIgnoreCase(checkPath.replace(currentParentorganization.getOrgId() + "/", ""))) {
                flag2 = true;
            }
        }

        if (findParentList == null || findParentList.isEmpty()) {
            // 如果当前组织机构的父级未被关联 则不能选中
            child.put("disableCheckbox",true);
        }
        if (flag1) {
            child.put("disableCheckbox",true);
        }else if (flag2 && (findParentList == null || findParentList.isEmpty())) {
            child.put("disableCheckbox",true);
        }

//        已关联的组织机构中不包含当前组织的父级时无法选中
        Set<String> linkOrgIdSet = new HashSet<>(Arrays.asList(linkOrgId));
        // linkOrgIdSet comes from the unfiltered link rows, not from the state-filtered
        // organizations.
        if (!linkOrgIdSet.contains(currentParentorganization.getParentId()) && isLink) {
            child.put("disableCheckbox",true);
        }
    }


    /**
     * Pairwise form of the isLinkParty path rules. It returns true when info is shallower than
     * check and is not check's parent path, or when both have equal depth and info's parent path
     * contains check's. Example: info "1/" against check "1/5/9/" is true; info "1/5/" is false.
     */
    private boolean getScope(Organization info, Organization check){
        String infoPath = info.getDataPath();
        String checkPath = check.getDataPath();
        if(infoPath.split("/").length < checkPath.split("/").length && !infoPath.equalsIgnoreCase(checkPath.replace(check.getOrgId()+"/", ""))){
            return  true;
        }else if (infoPath.split("/").length == checkPath.split("/").length) {
            return infoPath.replace(info.getOrgId()+"/","").contains(checkPath.replace(check.getOrgId()+"/",""));
        }
        return false;
    }


    /**
     * Builds a one-root tree from the remote service showing where unitId sits in its ancestor
     * chain, optionally with a user leaf. For unitType "4" with type 1, unitId is a user. If that
     * user's political status is a key in getPartyMemberPoliticalCodesOnlyOne, the method recurses
     * on their first position; otherwise the list stays empty. unitType "4" with any other type
     * also returns an empty list.
     */
    @Override
    public List<OrgInfo> getUnitInfoHR(String providerId, String unitId, String unitType, String userId, Integer type,String orgId) {
        List<OrgInfo> orgList = new ArrayList<>();

        // type == 1 unboxes type, so a null type throws when unitType is "4".
        if("4".equalsIgnoreCase(unitType) && type == 1) {
//        单位转换
            userId = unitId;
            DwUser dwUser = crccOrgUserService.getDwUser(providerId, String.valueOf(userId));
            if(dwUser != null && crccreProperties.getPartyMemberPoliticalCodesOnlyOne().get(dwUser.getPoliticalStatus()) != null){
                // A null position list throws in the loop; an empty one leaves orgList empty.
                List<PositionInfo> positionInfoList = crccOrgUserService.listUserPosition(providerId, unitId);
                // The loop returns on its first pass, so only the first position is used. unitId
                // is passed on as userId so the recursive call adds the user leaf.
                for (PositionInfo positionInfo : positionInfoList) {
                    return getUnitInfoHR(providerId, String.valueOf(positionInfo.getId()), String.valueOf(positionInfo.getType()), unitId, type, orgId);
                }
            }
        }else if(!"4".equalsIgnoreCase(unitType)) {
//            查询单位
            List<OrgInfo> orgs = crccOrgUserService.getOrgPath(providerId, unitId);
            // before holds a clone of the previous level, and parent becomes the current path
            // element. After the loop, parent is the last element and wraps all earlier ones.
            // Example: path [dept, company, root] gives root{company{dept{user}}}.
            OrgInfo parent = new OrgInfo();
            for (int i = 0; i < orgs.size(); i++) {
                OrgInfo before = (OrgInfo) parent.clone();
                parent = orgs.get(i);
                parent.put("loading", false);
                parent.put("providerId", providerId);
                parent.put("title", orgs.get(i).getName());
                parent.put("id", orgs.get(i).getId());
                // The starting level gets the user leaf and is itself disabled and expanded.
                if (i == 0 && userId != null) {
                    DwUser dwUser = crccOrgUserService.getDwUser(providerId, userId);
                    OrgInfo user = new OrgInfo();
                    // A null dwUser throws here. intValue keeps only the low 32 bits, so an id
                    // beyond int range changes value.
                    user.setId(new Long(dwUser.getId()).intValue());
                    user.setName(dwUser.getName());
                    user.put("title", dwUser.getName());
                    user.put("providerId", providerId);
                    ValueMap query = new ValueMap();
                    // This link key is userId$4 with no provider prefix, unlike the
                    // providerId_unitId$type keys built in isLinkParty.
                    query.put("hrOrgId", userId + "$" + 4);
                    // userId becomes "" rather than null, so later levels take the userId != null
                    // branch. Both i != 0 branches do the same work.
                    userId = "";
                    ValueMapList valueMapList = partyOrgHrLinkService.listAllPartyOrgHrLink(query);
                    if (valueMapList != null && !valueMapList.isEmpty()) {
                        user.put("disableCheckbox", true);
                    }
                    parent.setChildren(new ArrayList<OrgInfo>() {{
                        add(user);
                    }});
                    parent.put("expand", true);
                    parent.put("disableCheckbox", true);
                } else if (i != 0 && userId != null) {
                    parent.put("disableCheckbox", true);
                    parent.put("expand", true);
                    parent.put("children", new OrgInfo[]{before});
                } else if (i == 0 && userId == null) {
                    parent.put("children", new OrgInfo[]{});
                } else if (i != 0 && userId == null) {
                    parent.put("disableCheckbox", true);
                    parent.put("expand", true);
                    parent.put("children", new OrgInfo[]{before});
                }

                // Each level's link state is computed from the path element's own id and type,
                // with isLink true.
                isLinkParty(providerId, String.valueOf(orgs.get(i).getId()), String.valueOf(orgs.get(i).getType()), parent, orgId, true);
            }
            // Only the outermost node is added. An empty path adds one empty OrgInfo; a null path
            // has already thrown at orgs.size().
            orgList.add(parent);
        }

        return orgList;
    }

    /**
     * Local-data version of getUnitInfoHR. For a post, it reads providerId_unitId, turns the
     * post's treePath into orgPostIds, loads those posts and nests them deepest-first. For
     * unitType "4", unitId is a user: no user gives an empty list, otherwise the method recurses
     * on the first main-post row.
     */
    @Override
    public List<OrgInfo> getUnitInfoUnit(String providerId, String unitId, String unitType, String userId, Integer type,String orgId) {


        List<OrgInfo> orgList = new ArrayList<>();

        if(!"4".equalsIgnoreCase(unitType)) {

            // A null result would throw on getTreePath below.
            HrOrgPost tempPosition = tempPositionService.getTempPosition(providerId + "_" + unitId);

            // Example: "/-1/7_10/7_20/" becomes "7_10/7_20/", which splits into ["7_10", "7_20"].
            // The pattern "/-1/" contains no characters that act as regex operators.
            String treePath = tempPosition.getTreePath().replaceAll("/-1/","");

            String[] paths = treePath.split("/");
            ValueMap positionQuery = new ValueMap();
            positionQuery.setValue("orgPostIds", paths);
            List<HrOrgPost> orgs = tempPositionService.listPosition(positionQuery);

            // A longer treePath counts as deeper, so index 0 is the deepest post and the nesting
            // loop below builds upward from it. List.sort is stable, so equal lengths keep their
            // listed order.
            orgs.sort((o1,o2)->{
                // 按树路径长度降序排列
                return o2.getTreePath().length() - o1.getTreePath().length();
            });
            OrgInfo parent = new OrgInfo();
            for (int i = 0; i < orgs.size(); i++) {
                OrgInfo before = (OrgInfo) parent.clone();
                parent = orgs.get(i).convert(OrgInfo::new);
                parent.put("loading", false);
                parent.put("providerId", providerId);
                parent.put("title", orgs.get(i).getName());
                // The displayed id is the part after the first '_': "7_20" gives "20", "20" stays
                // "20", and "7_20_3" gives "20".
                String id = orgs.get(i).getOrgPostId().split("_").length == 1 ? orgs.get(i).getOrgPostId().split("_")[0] : orgs.get(i).getOrgPostId().split("_")[1];
                parent.put("id", id);
                // Only type 2 attaches a user leaf, and type is unboxed here, so null throws. If
                // userId is set but type is not 2, the deepest node gets no children entry at all.
                if (i == 0 && userId != null && type == 2 ) {
                    User dwUser = userService.getUser(userId);
                    userId = "";
                    OrgInfo user = new OrgInfo();
                    // getUserId must have a numeric part after '_', or split or parsing throws. A
                    // null user throws first. The same 32-bit truncation as in getUnitInfoHR
                    // applies.
                    user.setId(new Long(dwUser.getUserId().split("_")[1]).intValue());
                    user.setName(dwUser.getUserName());
                    user.put("title", dwUser.getUserName());
                    user.put("providerId", providerId);
                    parent.setChildren(new ArrayList<OrgInfo>() {{
                        add(user);
                    }});
                    parent.put("expand", true);
                } else if (i == 0 && userId == null) {
                    parent.put("children", new OrgInfo[]{});
                } else if (i != 0) {
                    parent.put("expand", true);
                    parent.put("children", new OrgInfo[]{before});
                }

                // The HrOrgPost id and type feed the providerId_id$type link key.
                isLinkParty(providerId, String.valueOf(orgs.get(i).getId()), String.valueOf(orgs.get(i).getType()), parent, orgId, true);
            }
            orgList.add(parent);
        }else{
//        单位转换
            userId = unitId;
            User user = userService.getUser(userId);
            if(user == null){
                return orgList;
            }
            ValueMap query = new ValueMap();
            query.setValue("userId", unitId);

            // Unlike getInclueList, this query sets no mainClass. A null result throws in the
            // loop, and an empty one returns the empty list.
            List<ValueMap> res = tempUserService.getMainPostIdByUserId(query);
            for (ValueMap positionInfo : res) {
                String orgPostId = positionInfo.getValueAsString("orgPostId");
                // The first row's orgPostId is split on '$' into post id and type; a value without
                // '$' throws. unitId becomes userId so the user leaf can be attached when type is
                // 2.
                return getUnitInfoUnit(providerId, orgPostId.split("\\$")[0], orgPostId.split("\\$")[1], unitId, type, orgId);
            }
        }

        return orgList;
    }


    /**
     * Same tree as getUnitInfoUnit with the branches in the other order. The user branch hands off
     * to getUnitInfoUnit, so those nodes go through isLinkParty. The post branch uses
     * isLinkPartyForGetUnitUserTreeNextLevel.
     */
    @Override
    public List<OrgInfo> getUnitInfoUnitForGetUnitUserTreeNextLevel(String providerId, String unitId, String unitType, String userId, Integer type, String orgId) {


        List<OrgInfo> orgList = new ArrayList<>();

        if("4".equalsIgnoreCase(unitType)) {
            userId = unitId;
            User user = userService.getUser(userId);
            if(user == null){
                return orgList;
            }
            ValueMap query = new ValueMap();
            query.setValue("userId", unitId);

            List<ValueMap> res = tempUserService.getMainPostIdByUserId(query);
            for (ValueMap positionInfo : res) {
                String orgPostId = positionInfo.getValueAsString("orgPostId");
                // Delegates to getUnitInfoUnit rather than to this method, so only the first main
                // post is used.
                return getUnitInfoUnit(providerId, orgPostId.split("\\$")[0], orgPostId.split("\\$")[1], unitId, type, orgId);
            }
        }else{
//            获取中间表中的岗位信息
            HrOrgPost tempPosition = tempPositionService.getTempPosition(providerId + "_" + unitId);
//            去掉树路径中的/-1/
            String treePath = tempPosition.getTreePath().replaceAll("/-1/","");
            String[] paths = treePath.split("/");
            ValueMap positionQuery = new ValueMap();
            positionQuery.setValue("orgPostIds", paths);
            List<HrOrgPost> orgs = tempPositionService.listPosition(positionQuery);

            orgs.sort((o1,o2)->{
                // 按树路径长度降序排列
                return o2.getTreePath().length() - o1.getTreePath().length();
            });
            OrgInfo parent = new OrgInfo();
            for (int i = 0; i < orgs.size(); i++) {
                OrgInfo before = (OrgInfo) parent.clone();
                // Nesting, id extraction and the user leaf follow getUnitInfoUnit exactly; only
                // the link check below differs.
                parent = orgs.get(i).convert(OrgInfo::new);
                parent.put("loading", false);
                parent.put("providerId", providerId);
                parent.put("title", orgs.get(i).getName());
                String id = orgs.get(i).getOrgPostId().split("_").length == 1 ? orgs.get(i).getOrgPostId().split("_")[0] : orgs.get(i).getOrgPostId().split("_")[1];
                parent.put("id", id);
                if (i == 0 && userId != null && type == 2 ) {
                    User dwUser = userService.getUser(userId);
                    userId = "";
                    OrgInfo user = new OrgInfo();
                    user.setId(new Long(dwUser.getUserId().split("_")[1]).intValue());
                    user.setName(dwUser.getUserName());
                    user.put("title", dwUser.getUserName());
                    user.put("providerId", providerId);
                    parent.setChildren(new ArrayList<OrgInfo>() {{
                        add(user);
                    }});
                    parent.put("expand", true);
                } else if (i == 0 && userId == null) {
                    parent.put("children", new OrgInfo[]{});
                } else if (i != 0) {
                    parent.put("expand", true);
                    parent.put("children", new OrgInfo[]{before});
                }

                // Here only disableCheckbox can be set; disabled and checked never are.
                isLinkPartyForGetUnitUserTreeNextLevel(providerId, String.valueOf(orgs.get(i).getId()), String.valueOf(orgs.get(i).getType()), parent, orgId, true);
            }
            orgList.add(parent);
        }


        return orgList;
    }

    /**
     * Remote-path tree like getUnitInfoHR but with no link checks or disabling, and it takes no
     * type parameter. Children are stored as ArrayLists instead of arrays. For unitType "4", the
     * user's political status must be a key in getPartyMemberPoliticalCodes.
     */
    @Override
    public List<OrgInfo> getUnitInfo3(String providerId, String unitId, String unitType, String userId) {
        List<OrgInfo> orgList = new ArrayList<>();

        if(!"4".equalsIgnoreCase(unitType)) {
            List<OrgInfo> orgs = crccOrgUserService.getOrgPath(providerId, unitId);
            OrgInfo parent = new OrgInfo();
            for (int i = 0; i < orgs.size(); i++) {
                OrgInfo before = (OrgInfo) parent.clone();
                parent = orgs.get(i);
                parent.put("loading", false);
                parent.put("providerId", providerId);
                parent.put("title", orgs.get(i).getName());
                parent.put("id", orgs.get(i).getId());
                // A null dwUser throws on getId. userId then becomes "", so every later level
                // takes the i != 0 branch.
                if (i == 0 && userId != null) {
                    DwUser dwUser = crccOrgUserService.getDwUser(providerId, userId);
                    userId = "";
                    OrgInfo user = new OrgInfo();
                    user.setId(new Long(dwUser.getId()).intValue());
                    user.setName(dwUser.getName());
                    user.put("title", dwUser.getName());
                    user.put("providerId", providerId);
                    parent.setChildren(new ArrayList<OrgInfo>() {{
                        add(user);
                    }});
                    parent.put("expand", true);
                } else if (i == 0 && userId == null) {
                    // No user: the starting level gets an empty list, so children is always a list
                    // in this tree.
                    parent.put("children", new ArrayList<OrgInfo>());
                } else if (i != 0) {
                    parent.put("expand", true);
                    // Arrays.asList is copied into a new ArrayList, so the children list can be
                    // modified later.
                    parent.put("children", new ArrayList<OrgInfo>(Arrays.asList(before)));
                }
            }
            orgList.add(parent);
        }else{
            userId = unitId;
            DwUser dwUser = crccOrgUserService.getDwUser(providerId, String.valueOf(userId));
            // A missing user, or a political status that is not a key in the map, returns the
            // empty list.
            if(dwUser == null || crccreProperties.getPartyMemberPoliticalCodes().get(dwUser.getPoliticalStatus()) == null){
                return orgList;
            }
            List<PositionInfo> positionInfoList = crccOrgUserService.listUserPosition(providerId, unitId);
            for (PositionInfo positionInfo : positionInfoList) {
                // Only the first position is used; unitId is passed on as userId so the recursion
                // adds the user leaf.
                return getUnitInfo3(providerId, String.valueOf(positionInfo.getId()), String.valueOf(positionInfo.getType()), unitId);
            }
        }


        return orgList;
    }
}
