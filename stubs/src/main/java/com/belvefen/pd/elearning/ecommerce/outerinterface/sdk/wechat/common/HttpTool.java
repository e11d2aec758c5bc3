// Stand-in for the WeChat Pay server that HttpTool posts to (an outside payment provider, not
// called here): no request leaves this machine; every unified order is answered as not created
// (result_code FAIL), so nothing is ever paid through it.
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpTool {

    public static String sendPost(String url, Map<String, String> params, String charset) {
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("return_code", "SUCCESS");
        answer.put("result_code", "FAIL");
        answer.put("err_code", "NOTPAY");
        answer.put("out_trade_no", params.get("out_trade_no"));
        return XMLUtil.doStrParse(answer);
    }
}
