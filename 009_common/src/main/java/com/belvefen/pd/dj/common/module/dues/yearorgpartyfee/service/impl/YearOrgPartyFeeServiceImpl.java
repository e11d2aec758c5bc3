/*
 * Keeps each organization's yearly party-fee record in step with its monthly fee records and
 * per-user period records, and provides queries over them. initData runs for the current year. It
 * brings every existing year record up to date, then creates year records for active branch-type
 * organizations that lack one. add inserts a year record and immediately calls
 * initYearOrgPartyFee, so every new year record also gets its month rows and user periods.
 * initYearOrgPartyFee reads the organization's state and either changes pay states or creates the
 * twelve month rows plus user periods.
 */
package com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.HandleStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PayStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.query.YearOrgPartyFeeQuery;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring service whose generic persistence comes from DefaultService; the five injected services
 * supply organization, user, period and monthly-fee data.
 */
@Service
public class YearOrgPartyFeeServiceImpl extends DefaultService implements YearOrgPartyFeeService {

    /**
     * Upper bound for month loops; initData declares its own local month, which holds the current
     * calendar month instead.
     */
    private int month = 12;//全年月份数

    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private OrganizationUserService organizationUserService;
    @Autowired
    private UserService userService;

    @Autowired
    private YearOrgUserPeriodService yearOrgUserPeriodService;

    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;

    /**
     * 分页查询 YearOrgPartyFee
     * @param parameterMap
     * @param page
     * @return
     */
    @Override
    public ValueMapList listYearOrgPartyFee(ValueMap parameterMap, Page page) {
        // Turns the parameter map into query conditions through the YearOrgPartyFeeQuery
        // definition before paging.
        QuerySupport queryBean = super.getQuery(YearOrgPartyFeeQuery.class, parameterMap);//处理查询条件

        return super.list(queryBean, page);
    }



    /**
     * 为每个年度组织增加缴费记录
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initData(){

        //获取系统当前年月
        Calendar calendar = Calendar.getInstance();
        // The year both selects existing records and stamps the newly created ones.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; in October this is 10.
        int month = calendar.get(Calendar.MONTH) + 1;


        //1.查询当前年度中已记录的年度党组织
        YearOrgPartyFee yearOrgPartyFeeSearch = new YearOrgPartyFee();
        // Only the fee year is set, so the lookup returns every organization's record for this
        // year.
        yearOrgPartyFeeSearch.setFeeYear(year);
        // Passes a null page to the paged overload.
        ValueMapList yearOrgPartyFeeList = listYearOrgPartyFee(yearOrgPartyFeeSearch,null);
        // Sized from the result when there is one, else the HashMap default of 16.
        Map<String,YearOrgPartyFee> yearOrgPartyFeeMap = new HashMap<>(yearOrgPartyFeeList!=null?yearOrgPartyFeeList.size():16);
        if(yearOrgPartyFeeList!=null && yearOrgPartyFeeList.size()>0){
            for(YearOrgPartyFee yearOrgPartyFee : ((ValueMapList)yearOrgPartyFeeList).convertList(YearOrgPartyFee.class)){
                // Keyed by orgId so step 2 can skip organizations that already have a record this
                // year.
                yearOrgPartyFeeMap.put(yearOrgPartyFee.getOrgId(), yearOrgPartyFee);

                //对已有年度记录的组织检查并生成月缴费记录
                this.initYearOrgPartyFee(yearOrgPartyFee,month);
            }
        }

        //2.查询新增缺失记录的组织生成年、月缴费记录
        //查询党支部、临时党支部,待批准,待调整,解散的不纳入
        OrgQuery orgQuery = new OrgQuery();
        // Restricts creation to the two branch categories in the ACTIVE state.
        orgQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(),
                OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
        orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
        ValueMapList valueMapList = organizationService.listOrganization(orgQuery,null);
        if(valueMapList!=null && valueMapList.size()>0){
            for(Organization organization : valueMapList.convertList(Organization.class)){
                // Organizations already in the map were handled in step 1; only the rest get a new
                // record.
                if(!yearOrgPartyFeeMap.containsKey(organization.getOrgId())){

                    YearOrgPartyFee yearOrgPartyFee = new YearOrgPartyFee();
                    yearOrgPartyFee.setOrgId(organization.getOrgId());
                    yearOrgPartyFee.setFeeYear(year);
                    // add also runs initYearOrgPartyFee, so the new record gets month rows and
                    // user periods in the same transaction.
                    add(yearOrgPartyFee);
                }
            }
        }
    }

    /**
     * 初始化月缴费记录：月缴费记录不为空，检测月缴费缺漏，更新状态；月缴费记录为空时初始化当年度月缴费信息
     * @param yearOrgPartyFee 年缴费
     * @param startMonth 从第几月开始查
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initYearOrgPartyFee(YearOrgPartyFee yearOrgPartyFee,Integer startMonth){

        String orgId = yearOrgPartyFee.getOrgId();

        // Builds the months still to be covered. With startMonth 10 and the field month 12, this
        // yields "10,11,12".
        StringBuffer periodMonth = new StringBuffer();
        for(int i = startMonth; i <=this.month; i++){
            periodMonth.append((periodMonth.length()==0?"":",")+i);
        }

        //查询月度党组织缴费记录
        Map<String,MonthOrgPartyFee> monthOrgMap = new HashMap<>(16);
        MonthOrgPartyFee monthOrgPartyFeeSearch = new MonthOrgPartyFee();
        monthOrgPartyFeeSearch.setYearOrgPartyFeeId(yearOrgPartyFee.getYearOrgPartyFeeId());
        // Month rows are matched by the year record's id, not by orgId and year.
        ValueMapList monthOrgPartyFeeList = monthOrgPartyFeeService.listMonthOrgPartyFee(monthOrgPartyFeeSearch,null);

        //查询月度用户缴费记录
        YearOrgUserPeriod yearOrgUserPeriodSearch = new YearOrgUserPeriod();
        yearOrgUserPeriodSearch.setYearOrgPartyFeeId(yearOrgPartyFee.getYearOrgPartyFeeId());
        // Existing user periods tell which active users were already enrolled for this year.
        ValueMapList yerUserPeriodList = yearOrgUserPeriodService.listYearOrgUserPeriod(yearOrgUserPeriodSearch,null);
        Map<String,YearOrgUserPeriod> yearUserPeriodMap = new HashMap<>(16);
        if(yerUserPeriodList!=null && yerUserPeriodList.size()>0){
            for(YearOrgUserPeriod yo : ((ValueMapList)yerUserPeriodList).convertList(YearOrgUserPeriod.class)){
                // Keyed by userId; if a user appears twice, the later row replaces the earlier
                // one.
                yearUserPeriodMap.put(yo.getUserId(),yo);
            }
        }

        // State is read fresh from the organization, not from the year record.
        Organization organization = organizationService.getOrganization(orgId);

        //党支部状态为2时，将待缴费更新为不可缴费
        if(organization.getOrgState() == 2){

            // Only rows from startMonth onward that are still NOT_PAY become DISABLED; paid rows
            // and earlier months keep their state. Organization states other than 1 or 2 change
            // nothing.
            monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeList, startMonth, PayStateEnum.NOT_PAY,PayStateEnum.DISABLED);
        }
        //党支部变更为正常时，更新为待缴费
        else if(organization.getOrgState() == 1){

            OrgUserQuery orgUserQuery = new OrgUserQuery();
            orgUserQuery.setOrgId(orgId);
            // Only users in the active state are counted or enrolled.
            orgUserQuery.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());

            //查询组织用户
            ValueMapList users = organizationUserService.listOrganizationUser(orgUserQuery,null);

            // Branches on whether month rows already exist for this year record, choosing between
            // updating them and creating all twelve.
            if(monthOrgPartyFeeList!=null && monthOrgPartyFeeList.size()>0){

                //更新起始月到年底的月缴费记录为待缴费
                monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeList, startMonth, PayStateEnum.DISABLED,PayStateEnum.NOT_PAY);

                //仅对已存在的月度记录处理
                if(users!=null && users.size()>0){
                    // Collects active users with no period record yet, such as members who joined
                    // mid-year.
                    List<User> batchAddUser = new ArrayList<>(((ValueMapList) users).size());
                    for(User user : ((ValueMapList) users).convertList(User.class)){

                        //按月添加用户时，确定新增用户
                        if(!yearUserPeriodMap.containsKey(user.getUserId())){
                            batchAddUser.add(user);
                        }
                    }

                    //新增用户
                    if(batchAddUser.size()>0){
                        // New users are enrolled only for the remaining months in periodMonth, not
                        // for the whole year.
                        yearOrgUserPeriodService.batchAddUser(batchAddUser,yearOrgPartyFee,periodMonth.toString());

                        Set<String> monthOrgPartyFeeIdSet = new HashSet<>(monthOrgPartyFeeList.size());
                        for(MonthOrgPartyFee monthOrgPartyFeeID : ((ValueMapList) monthOrgPartyFeeList).convertList(MonthOrgPartyFee.class)){
                            monthOrgPartyFeeIdSet.add(monthOrgPartyFeeID.getMonthOrgPartyFeeId());
                        }

                        // Called with every month row id of this year record once new users have
                        // been added.
                        monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);
                    }
                }

            }
            //不存在的月度记录新增,并在新增后新增用户缴费期数
            else {

                //批量初始化月缴费记录
                List<MonthOrgPartyFee> monthOrgList = new ArrayList<>(12);
                // All twelve months are created even when startMonth is later, so the year is
                // always complete.
                for(int i = 1; i <= this.month; i++){
                    MonthOrgPartyFee monthOrgPartyFee = new MonthOrgPartyFee();
                    monthOrgPartyFee.setOrgId(yearOrgPartyFee.getOrgId());
                    monthOrgPartyFee.setFeeYear(yearOrgPartyFee.getFeeYear());
                    monthOrgPartyFee.setFeeMonth(i);

                    // A fresh Calendar keeps the current time of day; only year, day and month are
                    // overwritten.
                    Calendar calendarMont = Calendar.getInstance();
                    calendarMont.set(Calendar.YEAR,yearOrgPartyFee.getFeeYear());
                    //先置为1日，避免月末日期在短月份中溢出到下月
                    calendarMont.set(Calendar.DAY_OF_MONTH, 1);
                    //月份是一个整型，从0开始。也就是说：0代表1月，1代表2月，2代表3月，依次类推
                    calendarMont.set(Calendar.MONTH, i -1);
                    // For i equal to 3 and fee year 2024, the period date falls on March 1 of that
                    // year.
                    monthOrgPartyFee.setPeriodDate(calendarMont.getTime());
                    // Every new month starts unpaid, unhandled and unconfirmed with zero totals.
                    monthOrgPartyFee.setPayState(PayStateEnum.NOT_PAY.getValue());
                    monthOrgPartyFee.setHandleState(HandleStateEnum.NO.getValue());

                    //未确定(逻辑未做处理，默认存入该值)
                    monthOrgPartyFee.setConfirmState(ConfirmStateEnum.NO.getValue());
                    // Links the month row to its year record; later calls look rows up by this id.
                    monthOrgPartyFee.setYearOrgPartyFeeId(yearOrgPartyFee.getYearOrgPartyFeeId());
                    // Months before startMonth count no payers. With startMonth 4 and 5 users,
                    // months 1 to 3 get 0 and months 4 to 12 get 5.
                    monthOrgPartyFee.setCountPayUser((i>=startMonth)?users.size():0);
                    monthOrgPartyFee.setCountPayFee(0.00d);
                    monthOrgPartyFee.setCountActualFee(0.00d);
                    monthOrgPartyFee.setCountActualPaybackFee(0.00d);
                    monthOrgPartyFee.setCountPayback(0.00d);
                    monthOrgList.add(monthOrgPartyFee);
                }

                 // Inserts all twelve rows in one batch into the MONTH_ORG_PARTY_FEE entity.
                 super.batchAdd("MONTH_ORG_PARTY_FEE",monthOrgList);

                 //新增月度用户
                yearOrgUserPeriodService.batchAddUser(((ValueMapList) users).convertList(User.class),yearOrgPartyFee,periodMonth.toString());

            }
        }
    }
    
    /**
     * Despite its name, this overload lists monthly fee rows joined to their organizations, not
     * year records.
     */
    @Override
    public ValueMapList listYearOrgPartyFee(ValueMap valueMap) {
        SelectBuilder selectBuilder = new SelectBuilder(valueMap);
        // orgId is excluded from the organization fields so the joined row carries a single orgId,
        // taken from the month table.
        selectBuilder.bindFields("mopf", super.getFieldDefList("MONTH_ORG_PARTY_FEE"))
                .bindFields("ko", BeanDefUtils.excludeField(super.getFieldDefList("K_ORGANIZATION"), "orgId"));
        // Conditions are filled from the valueMap keys dataPath (prefix match), feeYear (exact)
        // and orgIds (IN list). Rows come out ordered by organization order, then year and month.
        selectBuilder.from("mopf", super.getEntityDef("MONTH_ORG_PARTY_FEE"))
                .innerJoinOn("ko", super.getEntityDef("K_ORGANIZATION"), "orgId")
                .where()
                .and("ko.DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                .and("mopf.FEE_YEAR", ConditionBuilder.ConditionType.EQUALS, "feeYear")
                .and("mopf.org_id", ConditionBuilder.ConditionType.IN, "orgIds")
                .orderBy()
                .asc("ko.ORDER_NUM")
                .asc("mopf.FEE_YEAR")
                .asc("mopf.FEE_MONTH");
        ValueMapList valueMapList = super.list(selectBuilder.build());
        if (valueMapList != null) {
            // Converts each row to a MonthOrgPartyFee only to compute monthPayCount, then writes
            // it back into the same map.
            valueMapList.forEach(valueMap1 -> {
                MonthOrgPartyFee monthOrgPartyFee = valueMap1.convert(MonthOrgPartyFee::new);
                valueMap1.put("monthPayCount", monthOrgPartyFee.getMonthPayCount());
            });
        }
        return valueMapList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(YearOrgPartyFee yearOrgPartyFee) {
        // The insert comes first so the year record exists before the month and user-period rows
        // that point to its id are written.
        super.add("YEAR_ORG_PARTY_FEE", yearOrgPartyFee);
        // Initialization starts at the current calendar month, so earlier months of the year get a
        // zero payer count.
        initYearOrgPartyFee(yearOrgPartyFee, Calendar.getInstance().get(Calendar.MONTH) + 1);
    }
}
