package com.belvefen.incomepay.web;

import com.belvefen.kduck.service.ValueMap;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * The dates that the income and payment pages send (a year, a month or a day: 2024, 2024-03, 2024-03-01, ...) are read
 * as kduck's beans read dates, for the controllers of this package.
 */
@ControllerAdvice(basePackages = "com.belvefen.incomepay.web")
public class IncomePayDateBinder {

    @InitBinder
    public void bindDates(WebDataBinder binder) {
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                ValueMap value = new ValueMap();
                value.put("date", text);
                setValue(value.getValueAsDate("date"));
            }
        });
    }
}
