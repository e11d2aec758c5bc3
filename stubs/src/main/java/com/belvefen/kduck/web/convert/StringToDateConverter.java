// Stand-in for the kduck framework's binding of dates: a request parameter bound to a Date (such as
// @RequestParam Date year) is read in the forms that kduck's beans read (ValueMap.getValueAsDate).
package com.belvefen.kduck.web.convert;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
public class StringToDateConverter implements Converter<String, Date> {

    @Override
    public Date convert(String source) {
        ValueMap value = new ValueMap();
        value.put("date", source);
        return value.getValueAsDate("date");
    }
}
