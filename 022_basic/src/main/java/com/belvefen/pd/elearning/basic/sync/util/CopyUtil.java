/*
 * Copies values between objects by reflection, driven by the Aim annotations on the source's
 * declared fields. copy reads @AimObject on the source class to find or build the target, recurses
 * into nested @AimObject fields, and writes each @AimField field into the target field it names.
 * copyPartByAimOther writes only @AimOther fields whose clazz fits the given target, and
 * copyPartByAimObjectOnField feeds each @AimObject field into copy. Every write goes through
 * setTargetFieldValueByNameAndValue, which converts between text, numbers and date types with one
 * shared pattern.
 */
package com.belvefen.pd.elearning.basic.sync.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class CopyUtil {

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final String DATE = "Date";
    private static final String LOCAL_DATE_TIME = "LocalDateTime";

    /**
     * 对外暴露的工具方法
     * 整体字段的扫描
     */
    public static <S, T> T copy(S s, T t) throws IllegalAccessException, InstantiationException, ParseException, NoSuchObjectException, NoSuchMethodException, NoSuchFieldException, InvocationTargetException {
        // 获取类对象
        Class<?> clazz = s.getClass();

        // The source class must carry @AimObject; without it this is null and the next line throws
        // a NullPointerException.
        AimObject type_AimObject = clazz.getAnnotation(AimObject.class);

        Class type_Class = type_AimObject.value();  // 获取 AimObject 中 value的值 -- t的类

        // A supplied target must be an instance of the annotated class; a null target is allowed
        // and created below through a no-argument constructor.
        if (null != t && !type_Class.isAssignableFrom(t.getClass())) {
            throw new NoSuchObjectException("注解的映射类与目标类不匹配.");
        }

        Object newInstance = null;  // T 代表的类对象实例

        if (null == t) {
            newInstance = type_Class.newInstance();//获取实例
        } else {
            newInstance = t;
        }

        Field[] s_Fields = clazz.getDeclaredFields();//获取S的所有属性
        for (Field sField : s_Fields) {
            sField.setAccessible(true);
            AimObject field_AimObject = sField.getAnnotation(AimObject.class);
            if (null != field_AimObject) {
                // A nested object annotated for some other class is skipped, so one source can
                // hold parts for several targets.
                if (!field_AimObject.value().isAssignableFrom(type_Class)) {    //s 内部类的注解与 t的 类相关则进行属性的赋值
                    continue;
                }
                // Recursion writes into the same instance, so the nested object's mapped fields
                // land on this target; the nested value must itself be non-null with @AimObject on
                // its class.
                copy(sField.get(s), newInstance);
                // Clearing it leaves the check below true only when the field also has @AimField,
                // so a nested object is not otherwise copied as a plain value.
                field_AimObject = null;
            }
            AimField aimField = sField.getAnnotation(AimField.class);   // 导入的字段属性 获取目标字段的的 属性值
            if (null != aimField || null != field_AimObject) {
                String target_Field = aimField.value();
                Class target_Field_Type = aimField.type();  // 目标字段的属性类型

                // 原对象的数据
                Object o = sField.get(s);
                // A null source value is skipped, leaving whatever the target field already held.
                if (null == o) continue;

                Class<?> s_field_Type = sField.getType();   // 原对象的字段

                setTargetFieldValueByNameAndValue(newInstance, target_Field, target_Field_Type, o, s_field_Type);
            }
        }
        return (T) newInstance;
    }

    /**
     * 部分与局部属性的赋值
     */
    public static <S, T> T copyPartByAimOther(S s, T t) throws IllegalAccessException, InstantiationException, NoSuchObjectException, NoSuchMethodException, NoSuchFieldException, ParseException, InvocationTargetException {
        // Unlike copy, this needs an existing target and throws NullPointerException when either
        // side is null.
        if (null != s && null != t) {
            Field[] fields = s.getClass().getDeclaredFields();
            //1. 字段类的扫描
            for (Field field : fields) {
                field.setAccessible(true);
                AimOther type_Aim_other = field.getAnnotation(AimOther.class);
                // 字段属性
                if (null != type_Aim_other) {
                    // 注解值的类对象
                    Class type_Class = type_Aim_other.clazz();
                    // Only annotations whose clazz the target is an instance of apply; the rest
                    // are ignored.
                    if (type_Class.isAssignableFrom(t.getClass())) {

                        //目标属性
                        String target_Field = type_Aim_other.value();
                        //目标字段类型
                        Class target_Field_Type = type_Aim_other.type();

                        // 原对象的字段
                        Class<?> s_field_Type = field.getType();
                        // 原对象的数据
                        Object o = field.get(s);
                        if (null == o) continue;

                        setTargetFieldValueByNameAndValue(t, target_Field, target_Field_Type, o, s_field_Type);
                    }
                }
            }
            return t;
        } else {
            throw new NullPointerException("源对象 或者 目标对象 不能为空.");
        }
    }

    /**
     * 根据特定的 属性来进行递归赋值
     */
    public static <S, T> T copyPartByAimObjectOnField(S s, T t) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ParseException, InstantiationException, NoSuchObjectException, NoSuchFieldException {
        if (null != s && null != t) {
            Field[] fields = s.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                AimObject field_AimObject = field.getAnnotation(AimObject.class);
                if (null != field_AimObject) {
                    // Each annotated field value goes to copy with the same target, which copy
                    // returns unchanged, so their mapped fields accumulate on one object.
                    t = copy(field.get(s), t);
                }
            }
            return t;
        } else {
            throw new NullPointerException("源对象 或者 目标对象 不能为空.");
        }
    }

    /**
     * 按字段名给目标对象赋值, 类型不一致时先转换
     */
    public static <T> void setTargetFieldValueByNameAndValue(T t, String fieldName,
                                                             Class target_Field_Type,
                                                             Object value, Class<?> s_field_Type)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException, ParseException {
        // The name is looked up only among fields declared on the target's own class; an unknown
        // name throws NoSuchFieldException.
        Field field = t.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);

        //自己内部写的方法进行类型的强制转换
        if (!target_Field_Type.isAssignableFrom(s_field_Type)) {
            // 存在日期类型的转换
            if (!DATE.equals(s_field_Type.getSimpleName()) && !s_field_Type.getSimpleName().equals(LOCAL_DATE_TIME))
                value = convertValueByType(target_Field_Type, value.toString());
            else
                value = covertDate2String(s_field_Type.getSimpleName(), value);
        }
        // When the types differ, value has been converted first: a Date or LocalDateTime source
        // becomes text, anything else is parsed from its toString. E.g. Student.AGE 18 (Integer)
        // into a String field is not assignable and not a date, so convertValueByType returns
        // "18".
        field.set(t, value);
    }

    /**
     * 将字符串按目标类型名转换, 未知类型原样返回
     */
    public static Object convertValueByType(Class target_Field_Type, String val) throws ParseException {
        // Dispatch is on the simple class name, so "42" with Long yields 42L, and any other type,
        // String included, gets the text back; bad text throws NumberFormatException or a parse
        // exception.
        String typeName = target_Field_Type.getSimpleName();
        Object o = null;
        switch (typeName) {
            case "Integer":
                o = Integer.parseInt(val);
                break;
            case "Long":
                o = Long.parseLong(val);
                break;
            case "Double":
                o = Double.parseDouble(val);
                break;
            case "Short":
                o = Short.parseShort(val);
                break;
            case "Byte":
                o = Byte.parseByte(val);
                break;
            case "Date":
                o = SIMPLE_DATE_FORMAT.parse(val);
                break;
            case "LocalDateTime":
                o = LocalDateTime.parse(val, DATE_TIME_FORMATTER);
                break;
            default:
                o = val;
        }
        return o;
    }

    /**
     * 将 Date / LocalDateTime 格式化为字符串, 其他类型原样返回
     */
    public static Object covertDate2String(String typeName, Object value) {
        Object o = null;
        switch (typeName) {
            // Date and LocalDateTime are both formatted with the shared "yyyy-MM-dd HH:mm:ss"
            // pattern, so the result is text whatever the target type asked for.
            case "Date":
                Date date = (Date) value;
                o = SIMPLE_DATE_FORMAT.format(date);
                break;
            case "LocalDateTime":
                LocalDateTime parse = (LocalDateTime) value;
                o = parse.format(DATE_TIME_FORMATTER);
                break;
            default:
                o = value;
        }
        return o;
    }
}
