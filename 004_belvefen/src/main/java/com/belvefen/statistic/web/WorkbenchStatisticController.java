/*
 * Builds the data for a dashboard's home page for the logged-in user, served as three GET
 * endpoints under /workbench/workbenchIndex. Each endpoint first calls getAuthOrgId, which picks
 * the user's authorised organisation whose data path is shallowest and uses it as the root.
 * getOrgDetail returns that organisation's names and its committee members grouped by duty code.
 * getPartyOrgStatis counts sub-organisations by category and adds percentages.
 * getPartyMemberStatis counts members by category, gender, nationality, age band and education,
 * and ships each result as label/value lists or as xdata/ydata arrays for charts.
 */
package com.belvefen.statistic.web;

import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationQuery;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 首页信息表
 */
@Api(tags = "首页信息表")
@RestController
@ModelResource("首页信息表")
@RequestMapping(value = "/workbench/workbenchIndex")
public class WorkbenchStatisticController {
    /**
     * Shared yyyy-MM-dd pattern used by getAge to format a birthday and by getAgeByBirthDay to
     * format today. The fixed substring offsets 0-4, 5-7 and 8-10 in getAgeByBirthDay depend on
     * this exact layout, so changing the pattern means changing those offsets too.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Supplies the list of organisations the current user may see, which getAuthOrgId narrows down
     * to one root organisation.
     */
    @Autowired
    private AuthorityService authorityService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizationUserService organizationUserService;
    @Autowired
    private PartyOrgCommitteeMemberService partyOrgCommitteeMemberService;



    //******************************机构信息******************************//

    /**
     * 获取登录人的机构信息
     */
    @GetMapping("/getOrgDetail")
    @ApiOperation("获取登录人的机构信息")
    public JsonObject getOrgDetail() {
        // Stays empty when no authorised organisation is found, so the endpoint then returns an
        // empty JSON object rather than failing.
        Map<String, String> res = new HashMap<>();
        //获取机构信息
        Map<String, String> orgInfo = getAuthOrgId();
        String orgId = orgInfo.get("orgId");
        String parentId = orgInfo.get("parentId");
        if (orgId != null) {
            Organization organization = organizationService.getOrganization(orgId);
            // The parent name is added only when a parent id exists and the parent can be loaded,
            // so clients must treat parentName as optional.
            if (!StringUtils.isEmpty(parentId)) {
                Organization parentOrg = organizationService.getOrganization(parentId);
                if (parentOrg != null) {
                    res.put("parentName", parentOrg.getShortName());
                }
            }
            res.put("orgType", organization.getOrgType());
            res.put("orgName", organization.getShortName());
            ValueMap query = new ValueMap();
            query.put("dutyOrgId", orgId);
            // One query loads every committee member of this organisation. The helpers below then
            // split that list by the trailing digits of each member's partyDuty code, so only a
            // single member lookup is needed.
            ValueMapList valueMapList = partyOrgCommitteeMemberService.listPartyOrgCommitteeMemberOther(query, null);
            //书记
            res.put("sjName", getUserList(valueMapList, "1001"));
            //副书记
            res.put("fsjName", getUserList(valueMapList, "1002"));
            // Same lookup as for sjName and fsjName, but for duty codes ending in 1003.
            res.put("cwName", getUserList(valueMapList, "1003"));
            //委员
            res.put("wyName", getWyUserList(valueMapList, new String[]{"1004", "1005", "1006", "1007", "1008"}));
        }
        return new JsonObject(res);
    }

    /**
     * 查询并转换人员id为名字,并用逗号分隔
     *
     * @param valueMapList 党委详情
     * @param codeLike     职务编码结尾，可以判断人员职务
     */
    private String getUserList(ValueMapList valueMapList, String codeLike) {
        // Keeps members whose partyDuty ends with the given code, for example a duty "xx1001" with
        // codeLike "1001", and collects their user ids. A member whose code ends with none of the
        // suffixes is simply not listed.
        String[] wyUserIds = valueMapList.stream().filter(item -> item.getValueAsString("partyDuty").endsWith(codeLike)).map(item -> item.getValueAsString("userId")).toArray(String[]::new);
        // An empty id array returns "" at once, so userService is never queried with no ids and
        // the JSON value is an empty string rather than null.
        if (wyUserIds == null || wyUserIds.length == 0) {
            return "";
        }
        ValueMap userQuery = new ValueMap();
        userQuery.put("userIds", wyUserIds);
        // Names come back in the order userService returns them, not the committee order, and are
        // joined as "A, B".
        List<String> userName = userService.listUser(userQuery, null).stream().map(item -> item.getValueAsString("userName")).collect(Collectors.toList());
        return StringUtils.join(userName, ", ");
    }

    /**
     * 委员特殊处理
     *
     * @param codeLike 职务编码结尾，匹配任一即视为委员
     */
    private String getWyUserList(ValueMapList valueMapList, String[] codeLike) {
        // Collects the ids of members whose partyDuty ends with any of the given codes.
        List<String> userIds = new ArrayList<>();
        for (ValueMap item : valueMapList) {
            for (String code : codeLike) {
                if (item.getValueAsString("partyDuty").endsWith(code)) {
                    userIds.add(item.getValueAsString("userId"));
                    // Stops at the first matching code, so a member is added once even if their
                    // code ends with more than one suffix.
                    break;
                }
            }
        }
        String[] wyUserIds = userIds.stream().toArray(String[]::new);
        // Same empty-result short cut as getUserList: no matching member gives "".
        if (wyUserIds == null || wyUserIds.length == 0) {
            return "";
        }
        ValueMap userQuery = new ValueMap();
        userQuery.put("userIds", wyUserIds);
        // Resolves the gathered ids to user names and joins them with ", ", as getUserList does.
        List<String> userName = userService.listUser(userQuery, null).stream().map(item -> item.getValueAsString("userName")).collect(Collectors.toList());
        return StringUtils.join(userName, ", ");
    }


    /**
     * 获取登录人有权限的组织机构
     *
     * @return 返回数据路径层级最浅的机构信息
     */
    private Map<String, String> getAuthOrgId() {
        // The result always holds the four keys userId, orgId, dataPath and parentId. The last
        // three are null when the user has no authorised organisation.
        Map<String, String> res = new HashMap<>();
        String userId = UserHodler.getUserId();
        //有权限的组织机构
        List<Organization> scopeOrgList = authorityService.listAuthorityOrg(userId);
        String orgId = null;
        String parentId = null;
        String dataPath = null;
        if (scopeOrgList != null) {
            for (Organization organization : scopeOrgList) {
                //取数据路径层级最浅的机构
                if (orgId == null || dataPath.split("/").length > organization.getDataPath().split("/").length) {
                    orgId = organization.getOrgId();
                    parentId = organization.getParentId();
                    dataPath = organization.getDataPath();
                }
            }
        }
        res.put("userId", userId);
        res.put("orgId", orgId);
        res.put("dataPath", dataPath);
        res.put("parentId", parentId);
        return res;
    }




    //******************************党员统计******************************//

    /**
     * 获取党组织统计
     */
    @GetMapping("/getPartyOrgStatis")
    @ApiOperation("获取登录人的机构信息")
    public JsonObject getPartyOrgStatis() {
        Map<String, Object> res = new HashMap<>();
        //获取机构信息
        Map<String, String> orgInfo = getAuthOrgId();
        // May be null when the user has no authorised organisation; it is passed to
        // listOrganization as it stands.
        String orgId = orgInfo.get("orgId");

        OrganizationQuery query = new OrganizationQuery();
        // Drill type 2 is handed to organizationService to choose which organisations under orgId
        // are listed; each one returned is counted below.
        query.setDrillType(2);
        List<Organization> organizations = organizationService.listOrganization(orgId, query, null);

//       [组织类型Id ==> 组织总数]
        Map<String, Long> collect = organizations.stream().collect(Collectors.groupingBy(Organization::getOrgType, Collectors.counting()));
        //总数统计
        LinkedList<Map<String, String>> no1 = new LinkedList<>();
        // getCountByType returns decimal strings, so they are parsed back to add them up. Groups
        // 1, 2 and 3 are party committees, general branches and branches, and the total counts an
        // organisation only if its type falls in one of them.
        Integer sum = new Integer(getCountByType(collect, 1)) + new Integer(getCountByType(collect, 2)) + new Integer(getCountByType(collect, 3));
        no1.add(new HashMap<String, String>() {
            {
                put("title", "总数");
                put("count", String.valueOf(sum));
            }
        });
        no1.add(new HashMap<String, String>() {
            {
                put("title", "党委");
                put("count", getCountByType(collect, 1));
            }
        });
        no1.add(new HashMap<String, String>() {
            {
                put("title", "党总支");
                put("count", getCountByType(collect, 2));
            }
        });
        no1.add(new HashMap<String, String>() {
            {
                put("title", "党支部");
                put("count", getCountByType(collect, 3));
            }
        });
        res.put("countStatis", no1);

        //党组织百分比占比
        LinkedList<Map<String, String>> no2 = new LinkedList<>();
        no2.add(new HashMap<String, String>() {
            {
                put("title", "党委");
                put("count", getCountByType(collect, 1));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "党总支部");
                put("count", getCountByType(collect, 21));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "党支部");
                put("count", getCountByType(collect, 31));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "联合党支部");
                put("count", getCountByType(collect, 32));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "临时党总支");
                put("count", getCountByType(collect, 22));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "临时党支部");
                put("count", getCountByType(collect, 33));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("title", "临时联合党支部");
                put("count", getCountByType(collect, 34));
            }
        });
        // Ratios are added only when at least one organisation was counted. The sum check inside
        // guards against dividing by zero when every counted type lies outside groups 1-3.
        if (collect == null || collect.size() == 0) {
        } else {
            no2.forEach(item -> {
                if (!(sum == null || sum == 0)) {
                    // Percentage of the three-group total, rounded half-up to two places. Example:
                    // count 3 of sum 8 gives 3/8*100 = 37.5, shown as "37.50%".
                    item.put("ratio", BigDecimal.valueOf(new Double(item.get("count")) / sum * 100).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                }
            });
        }
        res.put("ratioStatis", no2);

        //党组织比例图
        res.put("xdata", new String[]{"党委", "党总支部", "党支部", "联合党支部", "临时党总支", "临时党支部", "临时联合党支部"});
        String[] counts = no2.stream().map(item -> item.get("count")).toArray(String[]::new);
        res.put("ydata", counts);
        return new JsonObject(res);
    }

    /**
     * Adds up the counts stored under one or more OrgCategoryEnum values and returns the total as
     * a string. Codes 1, 2 and 3 are the combined groups; 21, 22, 31, 32, 33 and 34 each pick a
     * single category. A category missing from the map adds nothing, and an unknown code returns
     * "0".
     */
    private String getCountByType(Map<String, Long> collect, int Type) {
        String res;
        Long sum = 0L;
        switch (Type) {
            case 1:
                // The same organisation type may be absent from the grouping, so each get is
                // null-checked before adding, which keeps the Long sum from unboxing null.
                if (collect.get(OrgCategoryEnum.DANGWEI.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGWEI.getValue());
                }
                if (collect.get(OrgCategoryEnum.DANGGONGWEI.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGGONGWEI.getValue());
                }
                break;
            case 2:
                if (collect.get(OrgCategoryEnum.DANGZONGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGZONGZHIBU.getValue());
                }
                if (collect.get(OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue());
                }
                break;
            case 3:
                if (collect.get(OrgCategoryEnum.DANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGZHIBU.getValue());
                }
                if (collect.get(OrgCategoryEnum.LIANHEDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LIANHEDANGZHIBU.getValue());
                }
                if (collect.get(OrgCategoryEnum.LINSHIDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHIDANGZHIBU.getValue());
                }
                if (collect.get(OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue());
                }
                break;
            case 21:
                if (collect.get(OrgCategoryEnum.DANGZONGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGZONGZHIBU.getValue());
                }
                break;
            case 22:
                if (collect.get(OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHIDANGZONGZHIBU.getValue());
                }
                break;
            case 31:
                if (collect.get(OrgCategoryEnum.DANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.DANGZHIBU.getValue());
                }
                break;
            case 32:
                if (collect.get(OrgCategoryEnum.LIANHEDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LIANHEDANGZHIBU.getValue());
                }
                break;
            case 33:
                if (collect.get(OrgCategoryEnum.LINSHIDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHIDANGZHIBU.getValue());
                }
                break;
            case 34:
                if (collect.get(OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue()) != null) {
                    sum += collect.get(OrgCategoryEnum.LINSHILIANHEDANGZHIBU.getValue());
                }
                break;
            default:
                break;
        }
        res = String.valueOf(sum);
        return res;
    }

    /**
     * 获取登录人机构的党员统计
     */
    @GetMapping("/getPartyMemberStatis")
    @ApiOperation("获取登录人的机构信息")
    public JsonObject getPartyMemberStatis() {
        Map<String, Object> res = new HashMap<>();

        //获取机构信息
        Map<String, String> orgInfo = getAuthOrgId();
        // The root organisation's id becomes the parent filter for the member query below.
        String orgId = orgInfo.get("orgId");

        OrgUserQuery query = new OrgUserQuery();
        query.setParentId(orgId);
        // The CONTAIN drill type asks organizationUserService for members at this organisation and
        // below. Every statistic below is computed over that one list.
        query.setDrillType(OrgQuery.DrillTypeEnum.CONTAIN.getValue());
        ValueMapList valueMapList = organizationUserService.listOrganizationUser(query, null);
        //正式党员数
        //预备党员数
        Map<String, Long> partyTypeClassify = valueMapList.stream().collect(Collectors.groupingBy(item -> item.getValueAsString("userCategory"), Collectors.counting()));
        //男女比例
        Map<String, Long> genderClassify = valueMapList.stream().collect(Collectors.groupingBy(item -> item.getValueAsString("gender"), Collectors.counting()));
        //（少数）民族
        Long hzCount = valueMapList.stream().filter(item -> "汉族".equalsIgnoreCase(item.getValueAsString("nation"))).collect(Collectors.counting());
        //党员年龄
        Map<String, Long> ageClassify = valueMapList.stream().collect(Collectors.groupingBy(item -> getAge(item.getValueAsDate("birthday")), Collectors.counting()));
        //学历
        Map<String, Long> eduClassify = valueMapList.stream().filter(item -> item.getValueAsString("education") != null).collect(Collectors.groupingBy(item -> item.getValueAsString("education"), Collectors.counting()));


        //总数统计
        LinkedList<Map<String, String>> no1 = new LinkedList<>();
        no1.add(new HashMap<String, String>() {
            {
                put("name", "正式党员数");
                put("value", String.valueOf(partyTypeClassify.get("中共党员") == null ? 0 : partyTypeClassify.get("中共党员")));
            }
        });
        no1.add(new HashMap<String, String>() {
            {
                put("name", "预备党员数");
                put("value", String.valueOf(partyTypeClassify.get("中共预备党员") == null ? 0 : partyTypeClassify.get("中共预备党员")));
            }
        });
        res.put("totalStatis", no1);


        //男女比例统计
        LinkedList<Map<String, String>> no2 = new LinkedList<>();
        no2.add(new HashMap<String, String>() {
            {
                put("name", "男性");
                // Gender is stored as "1" (male) and "2" (female). Any other value, or none, is
                // counted in neither bucket.
                put("value", String.valueOf(genderClassify.get("1") == null ? 0 : genderClassify.get("1")));
            }
        });
        no2.add(new HashMap<String, String>() {
            {
                put("name", "女性");
                put("value", String.valueOf(genderClassify.get("2") == null ? 0 : genderClassify.get("2")));
            }
        });
        res.put("genderStatis", no2);


        LinkedList<Map<String, String>> no3 = new LinkedList<>();
        no3.add(new HashMap<String, String>() {
            {
                put("name", "汉族");
                put("value", String.valueOf(hzCount == null ? 0 : hzCount));
            }
        });
        if (!(valueMapList == null || hzCount == null)) {
            no3.add(new HashMap<String, String>() {
                {
                    put("name", "少数民族");
                    // Minority count is the total list size minus the Han count. Example: 50
                    // members with 42 Han gives 8.
                    put("value", String.valueOf(valueMapList.size() - hzCount));
                }
            });
        } else {
            no3.add(new HashMap<String, String>() {
                {
                    put("name", "少数民族");
                    put("value", "0");
                }
            });
        }
        res.put("nationalStatis", no3);

        //年龄占比
        Map<String, String[]> no4 = new HashMap<>();
        no4.put("xdata", new String[]{"30以下的党员", "31至35岁党员", "36至40岁党员", "41至45岁党员", "46至50岁党员", "51至55岁党员", "56至60岁党员", "61岁及以上党员"});
        // getAgeList returns eight counts lined up with these eight labels.
        no4.put("ydata", getAgeList(ageClassify));
        res.put("ageProportion", no4);


        //学历占比
        Map<String, String[]> no5 = new HashMap<>();
        no5.put("xdata", new String[]{"初中及以下", "高中、中技", "中专", "大学专科", "大学本科", "研究生及以上"});
        // Some chart buckets add up several raw education values. "高中" plus "技校" form the
        // high-school bucket. The four graduate-level values form the last bucket. Raw values not
        // named here are not shown.
        no5.put("ydata", new String[]{
                String.valueOf(eduClassify.get("初中及以下") == null ? 0 : eduClassify.get("初中及以下")),
                //高中、中技
                String.valueOf((eduClassify.get("高中") == null ? 0 : eduClassify.get("高中"))
                        + (eduClassify.get("技校") == null ? 0 : eduClassify.get("技校"))),
                String.valueOf(eduClassify.get("中专") == null ? 0 : eduClassify.get("中专")),
                String.valueOf(eduClassify.get("专科") == null ? 0 : eduClassify.get("专科")),
                String.valueOf(eduClassify.get("本科") == null ? 0 : eduClassify.get("本科")),
                //研究生及以上
                String.valueOf((eduClassify.get("硕士研究生") == null ? 0 : eduClassify.get("硕士研究生"))
                        + (eduClassify.get("第二学士学位班") == null ? 0 : eduClassify.get("第二学士学位班"))
                        + (eduClassify.get("党校研究生") == null ? 0 : eduClassify.get("党校研究生"))
                        + (eduClassify.get("博士研究生") == null ? 0 : eduClassify.get("博士研究生")))
        });
        res.put("eduProportion", no5);


        return new JsonObject(res);
    }

    /**
     * Sorts the age-to-count map into eight bands: 30 and under, 31-35, 36-40, 41-45, 46-50,
     * 51-55, 56-60, and over 60.
     */
    private String[] getAgeList(Map<String, Long> ageClassify) {
        int[] res = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        for (Map.Entry<String, Long> entry : ageClassify.entrySet()) {
            Long count = entry.getValue() == null ? 0L : entry.getValue();
            String ageKey = entry.getKey();
            // Keys come from getAge, so each is the decimal form of an int.
            Integer age = new Integer(ageKey);
            if (age <= 30) {
                // The Long count is added into an int slot; Java's compound assignment narrows it.
                res[0] += count;
                continue;
            }
            if (age > 60) {
                res[7] += count;
                continue;
            }
            // Band index for ages 31 to 60. Age 33: (33-30)/5 = 0, and 33 is not a multiple of 5,
            // so index 1 (31-35). Age 35: 5/5 = 1 with no carry, so still 1. Age 36: 6/5 = 1 plus
            // 1, so 2. Age 60: 30/5 = 6, the 56-60 band.
            int index = (age - 30) / 5;
            if (age % 5 != 0) {
                index += 1;
            }
            res[index] += count;
        }
        String[] r = new String[8];
        for (int i = 0; i < res.length; i++) {
            r[i] = String.valueOf(res[i]);
        }
        return r;
    }


    //获取年龄
    private String getAge(Date birthday) {
        // Formats the Date with the shared pattern so getAgeByBirthDay can slice year, month and
        // day out of the string.
        return String.valueOf(getAgeByBirthDay(sdf.format(birthday)));
    }

    /**
     * 根据用户出生日期获得年龄
     *
     * @param birthDay 用户出生日期
     * @return 根据用户出生日期获得的周岁年龄
     */
    public static int getAgeByBirthDay(String birthDay) {
        // Today's date is formatted three times to get year, month and day. Positions 0-4, 5-7 and
        // 8-10 match the yyyy-MM-dd layout, and the birthDay argument must use the same layout.
        String cYear = sdf.format(new Date()).substring(0, 4);
        String cMouth = sdf.format(new Date()).substring(5, 7);
        String cDay = sdf.format(new Date()).substring(8, 10);
        String birth_Year = birthDay.substring(0, 4);
        String birth_Mouth = birthDay.substring(5, 7);
        String birth_Day = birthDay.substring(8, 10);
        // Starts from the difference in years, then takes one off if this year's birthday has not
        // come yet.
        int age = (Integer.parseInt(cYear)) - (Integer.parseInt(birth_Year));
        // Birth month later than the current month: the birthday is still ahead. Example: current
        // month 3, birth month 7, year difference 40, so the age is 39.
        if ((Integer.parseInt(cMouth)) - (Integer.parseInt(birth_Mouth)) < 0) {
            age--;
        } else if ((Integer.parseInt(cMouth)) - (Integer.parseInt(birth_Mouth)) == 0) {
            // In the birth month itself, a birth day later than today's day also means the
            // birthday is still ahead. On the birthday itself the full year difference stands.
            if ((Integer.parseInt(cDay)) - (Integer.parseInt(birth_Day)) < 0) {
                age--;
            } else {
                age = (Integer.parseInt(cYear)) - (Integer.parseInt(birth_Year));
            }
        } else if (((Integer.parseInt(cMouth)) - (Integer.parseInt(birth_Mouth)) > 0)) {
            age = (Integer.parseInt(cYear)) - (Integer.parseInt(birth_Year));
        }
        return age;
    }
}
