package com.belvefen.incomepay.service;

import com.belvefen.incomepay.module.IncomePay;
import com.belvefen.incomepayitem.bean.IncomePayItem;

import java.util.Date;
import java.util.List;

/** Income and payment vouchers of the party organisations (ZT_INCOME_PAY_INFO). */
public interface IncomePayService {

    void addIncomePay(IncomePay valueMap);

    void updateIncomePay(IncomePay valueMap);

    void delIncomePay(String[] incomePayInfoIds);

    /** The next voucher number of the organisation: yyyyMM, its zzb code and a 5-digit sequence. */
    String getIncomeCode(String partyOrgId);

    /** The items of the vouchers of the organisations whose account date lies in the range. */
    List<IncomePayItem> getIncomeItemByOrgId(Date startDate, Date endDate, String[] partyOrgIds);
}
