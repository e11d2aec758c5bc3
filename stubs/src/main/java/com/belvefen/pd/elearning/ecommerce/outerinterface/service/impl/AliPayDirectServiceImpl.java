// Stand-in for the Alipay direct payment provider (an outside service, not called here): its
// notifications count as unpaid unless a test's own call has marked the trade number paid.
package com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.AliPayDirectServiceImpl")
public class AliPayDirectServiceImpl extends DefaultPayServiceImpl {

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    /** Marks a trade number as paid at the provider; only tests call this. */
    public static void markPaid(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    @Override
    public boolean validationCallbackSecurity(HttpServletRequest request) {
        return PAID.contains(request.getParameter("out_trade_no"));
    }
}
