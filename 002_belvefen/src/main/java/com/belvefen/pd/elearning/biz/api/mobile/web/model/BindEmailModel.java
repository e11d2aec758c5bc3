package com.belvefen.pd.elearning.biz.api.mobile.web.model;

/**
 * Request of the e-mail binding (/mobile/api/email/bind), bound from the request parameters.
 */
public class BindEmailModel {
}
