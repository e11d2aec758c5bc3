/*
 * Shared int and String codes for order states, enable flags, payment ways and invoice states; the
 * yes/no pairs use 1 and 2, not 1 and 0.
 */
package com.belvefen.pd.elearning.ecommerce.utils;

public class OrderConstants {

	public final static int ORDER_STATE_WAITING_PAY = 1;

	public final static int ORDER_STATE_PAY_SUCCESS = 5;

	public final static int IS_ENABLE_YES = 1;

	public final static int IS_ENABLE_NO = 2;

	public final static String ORDER_PAY_WAY_ONLINE = "online";

	public final static String ORDER_PAY_WAY_UNDERLINE = "underline";

	public final static int INVOICE_STATE_YES = 1;

	public final static int INVOICE_STATE_NO = 2;

}
