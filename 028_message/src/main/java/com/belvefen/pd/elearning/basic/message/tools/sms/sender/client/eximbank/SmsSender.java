/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank;

public class SmsSender{

}
