// Stand-in for the kcloud locale framework: message texts by code from the messages bundle, in the request's language.
package com.belvefen.kcloud.core.locale;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

public class LocaleMessageHolder {

    public static String getMessage(String code) {
        MessageSource messageSource = SpringBeanUtils.getBean(MessageSource.class);
        return messageSource.getMessage(code, null, code, LocaleContextHolder.getLocale());
    }
}
