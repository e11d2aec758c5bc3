/*
 * Query type bound to PaymentWayConfig that adds nothing to what it inherits from Query.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service;

import com.belvefen.kcloud.core.service.Query;

public class PaymentWayConfigQuery extends Query<PaymentWayConfig>{
}
