package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A placeholder of a template (key such as "${name}") with its value.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotifyParam {
    private String key;
    private String value;
    private String desc;
}
