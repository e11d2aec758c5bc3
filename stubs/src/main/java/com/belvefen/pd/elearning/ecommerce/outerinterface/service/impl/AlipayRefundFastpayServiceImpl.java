// Stand-in for the Alipay refund provider (an outside service, not called here): its
// notifications count as not refunded unless a test's own call has marked the trade number.
package com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.AlipayRefundFastpayServiceImpl")
public class AlipayRefundFastpayServiceImpl extends DefaultPayServiceImpl {

    private static final Set<String> REFUNDED = ConcurrentHashMap.newKeySet();

    /** Marks a trade number as refunded at the provider; only tests call this. */
    public static void markRefunded(String outTradeNo) {
        REFUNDED.add(outTradeNo);
    }

    @Override
    public boolean validationCallbackSecurity(HttpServletRequest request) {
        return REFUNDED.contains(request.getParameter("out_trade_no"));
    }
}
