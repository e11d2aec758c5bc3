/*
 * Two forms an HTTP call's result can take: text or raw bytes.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.alipay.util.httpClient;

public enum HttpResultType {
    STRING, BYTES;
}
