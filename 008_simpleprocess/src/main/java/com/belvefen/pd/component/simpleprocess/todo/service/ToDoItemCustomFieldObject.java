/*
 * Turns a subclass's own fields into an ordered array of BusinessFields by reflection. Each
 * field's getter is called. Unannotated and CUSTOM fields become output entries, and every field's
 * value, as text, is stored as a template property. Fields marked bizDesc whose value is empty
 * then get their template, with {name} placeholders filled from those properties.
 */
package com.belvefen.pd.component.simpleprocess.todo.service;

import com.belvefen.kduck.module.todo.entity.BusinessFields;
import com.belvefen.kduck.utils.StringUtils;
import com.belvefen.pd.component.simpleprocess.todo.annotation.ToDoItemCustomField;
import com.belvefen.pd.component.simpleprocess.todo.constant.ToDoItemCustomFieldType;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.PropertyPlaceholderHelper;

public abstract class ToDoItemCustomFieldObject {

    private static final Logger log = LoggerFactory.getLogger(ToDoItemCustomFieldObject.class);

    private PropertyPlaceholderHelper placeholderHelper = new PropertyPlaceholderHelper("{", "}");

    public BusinessFields[] toFields(){
        Map<String, BusinessFields> businessFieldsMap = new LinkedHashMap<>();
        // Only the concrete subclass's own fields are seen, so inherited fields are skipped. Each
        // one needs a getter declared in that class, named get plus the field name with its first
        // letter upper-cased, or the lookup throws.
        Field[] fields = this.getClass().getDeclaredFields();
        try {
            Properties properties = new Properties();
            for(Field field : fields){
                String name = field.getName();
                ToDoItemCustomField annotation = field.getAnnotation(ToDoItemCustomField.class);

                //　获取字段值
                Object value = this.getClass().getDeclaredMethod("get"+ StringUtils.upperFirstChar(name)).invoke(this);

                if(annotation == null || ToDoItemCustomFieldType.CUSTOM.equals(annotation.value())){
                    if(value == null){
                        businessFieldsMap.put(name, new BusinessFields(name, null));
                    }else{
                        businessFieldsMap.put(name, new BusinessFields(name, String.valueOf(value)));
                    }
                }

                // A null value becomes the text "null" here, so a template that refers to an unset
                // field prints null, while the output entry above keeps null.
                properties.setProperty(name, String.valueOf(value));
            }
            List<Field> bizDescList = Arrays.stream(fields).filter(field -> {
                ToDoItemCustomField toDoItemCustomField = field.getAnnotation(ToDoItemCustomField.class);
                return toDoItemCustomField != null && toDoItemCustomField.bizDesc() && toDoItemCustomField.template() != null;
            }).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(bizDescList)){
                for(Field field : bizDescList){
                    String name = field.getName();
                    String template = field.getAnnotation(ToDoItemCustomField.class).template();
                    BusinessFields businessFields = businessFieldsMap.get(name);
                    // A bizDesc field keeps its own value when it is non-empty. A DESC_PLACEHOLDER
                    // bizDesc field has no entry, so it always gets its template.
                    if (businessFields != null && businessFields.getFieldValue() != null
                            && !"".equals(businessFields.getFieldValue())) {
                        continue;
                    }
                    // Putting to an existing key keeps that key's position, and a new key goes
                    // last. For example, template "{informant}" with informant "x" yields "x".
                    businessFieldsMap.put(field.getName(), new BusinessFields(
                            field.getName(), placeholderHelper.replacePlaceholders(template, properties)));
                }
            }
        } catch (Exception e) {
            // Any reflection failure, including a missing getter, is rethrown unchecked, so
            // callers never receive a partial array.
            throw new RuntimeException(e);
        }

        // Entry order follows getDeclaredFields, which the JVM does not guarantee, followed by any
        // appended template entries.
        return businessFieldsMap.values().toArray(new BusinessFields[0]);
    }
}
