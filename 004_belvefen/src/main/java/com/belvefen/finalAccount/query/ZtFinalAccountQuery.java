/*
 * Defines the named query listZtFinalAccount over the ZT_FINAL_ACCOUNT table. createQuery turns a
 * parameter map into a select with one equality condition per column and a dynamic ordering block.
 * ZtFinalAccountServiceImpl fetches it through getQuery and runs it with paging. The parameter
 * keys are the same strings as the ZtFinalAccount key constants, so such an object can be passed
 * as the parameter map.
 */
package com.belvefen.finalAccount.query;

import com.belvefen.finalAccount.service.ZtFinalAccountService;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ZtFinalAccountQuery implements QueryCreator {
    @Override
    public String queryCode() {
        // This names the query creator, and the text is the same as the service method name
        // listZtFinalAccount.
        return "listZtFinalAccount";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // Column definitions come from the entity registered under
        // ZtFinalAccountService.TABLE_CODE, and paramMap supplies the values for the conditions
        // below.
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(ZtFinalAccountService.TABLE_CODE),paramMap);
        // Each and() pairs a column with the paramMap key that holds its value, always with
        // EQUALS, so amount and time columns match only exact values. For example, a map holding
        // totalPayAmount 100.0 selects only rows whose TOTAL_PAY_AMOUNT is exactly that.
        sqlBuilder.where()
                            .and("FINAL_ACCOUNT_ID",ConditionBuilder.ConditionType.EQUALS,"finalAccountId")
                            .and("PARTY_ORG_ID",ConditionBuilder.ConditionType.EQUALS,"partyOrgId")
                            .and("YEAR",ConditionBuilder.ConditionType.EQUALS,"year")
                            .and("INPUT_TIME",ConditionBuilder.ConditionType.EQUALS,"inputTime")
                            .and("TOTAL_INCOME_AMOUNT",ConditionBuilder.ConditionType.EQUALS,"totalIncomeAmount")
                            .and("TOTAL_PAY_AMOUNT",ConditionBuilder.ConditionType.EQUALS,"totalPayAmount")
                            .and("YEAR_BALANCE",ConditionBuilder.ConditionType.EQUALS,"yearBalance")
                            .and("LAST_YEAR_BALANCE",ConditionBuilder.ConditionType.EQUALS,"lastYearBalance")
                            .and("RECOVERY_INVESTMENT",ConditionBuilder.ConditionType.EQUALS,"recoveryInvestment")
                            .and("TREASURY_BONDS",ConditionBuilder.ConditionType.EQUALS,"treasuryBonds")
                            .and("ROLL_BALANCE",ConditionBuilder.ConditionType.EQUALS,"rollBalance")
                            .and("CREATE_TIME",ConditionBuilder.ConditionType.EQUALS,"createTime")
                            .and("CREATE_USER_ID",ConditionBuilder.ConditionType.EQUALS,"createUserId")
                            .and("CREATE_USER_NAME",ConditionBuilder.ConditionType.EQUALS,"createUserName")

                            .orderByDynamic()
                            .mapping("FINAL_ACCOUNT_ID","createUserNameSort")
                            .mapping("PARTY_ORG_ID","createUserNameSort")
                            .mapping("YEAR","createUserNameSort")
                            .mapping("INPUT_TIME","createUserNameSort")
                            .mapping("TOTAL_INCOME_AMOUNT","createUserNameSort")
                            .mapping("TOTAL_PAY_AMOUNT","createUserNameSort")
                            .mapping("YEAR_BALANCE","createUserNameSort")
                            .mapping("LAST_YEAR_BALANCE","createUserNameSort")
                            .mapping("RECOVERY_INVESTMENT","createUserNameSort")
                            .mapping("TREASURY_BONDS","createUserNameSort")
                            .mapping("ROLL_BALANCE","createUserNameSort")
                            .mapping("CREATE_TIME","createUserNameSort")
                            .mapping("CREATE_USER_ID","createUserNameSort")
                            .mapping("CREATE_USER_NAME","createUserNameSort");

       // build() is called only after the where chain and the ordering block. In that block all
       // fourteen columns are paired with the single sort key createUserNameSort, so the returned
       // query holds both.
       return sqlBuilder.build();
    }
}
