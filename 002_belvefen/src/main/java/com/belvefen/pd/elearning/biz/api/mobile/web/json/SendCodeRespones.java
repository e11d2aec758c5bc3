package com.belvefen.pd.elearning.biz.api.mobile.web.json;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Answer of the e-mail code request (/mobile/api/email/sendCode): it carries nothing.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SendCodeRespones {
}
