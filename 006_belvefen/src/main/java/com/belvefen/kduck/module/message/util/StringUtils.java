/*
 * String helpers for three jobs: swapping placeholders in a template for values from a map,
 * checking for null or empty, and splitting an &-separated parameter string into a key-value map.
 */
package com.belvefen.kduck.module.message.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StringUtils {


    /**
     * 替换map中的字符串
     * @param content 内容
     * @param replaceParamMap 入参map
     */
    public static String replace(String content, Map<String, String> replaceParamMap){
        // The delimiters are ${ and }, so "Hi ${name}" with name mapped to "Bob" gives "Hi Bob".
        return replace(content, "${", "}", replaceParamMap);
    }

    /**
     * 替换字符串
     * @param content 内容
     * @param open 替换参数开头 "${"
     * @param close 替换参数结尾 "}"
     * @param replaceParamMap 入参map
     */
    public static String replace(String content, String open, String close, Map<String, String> replaceParamMap){

        //content为空或者""
        if(content == null || "".equals(content)){
            return content;
        }
        //content不包含open
        if(open != null && content.indexOf(open) == -1){
            return content;
        }
        //content不包含close
        if(close != null && content.indexOf(close) == -1){
            return content;
        }

        // Keys are applied one after another in the map's iteration order, so a value that itself
        // contains a placeholder can still be expanded by a later key. A null value in the map
        // makes String.replace throw.
        String value = content;
        Set<String> keySet = replaceParamMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()){

            String key = iterator.next();

            // With open "${", close "}" and key "a", the target is "${a}", and every occurrence of
            // it is replaced, not only the first.
            value = value.replace(String.format("%s%s%s", open, key, close), replaceParamMap.get(key));
        }

        return value;
    }

    /**
     * 是否为空字符串
     */
    public static boolean isEmpty(Object str){
        // Only null and "" count as empty, so a string of spaces such as " " does not.
        return str == null || "".equals(str);
    }

    /**
     * url参数分割
     */
    public static Map<String, String> splitUrlParam(String param){
        // For example, "a=1&b=x=y&c" gives a→1, b→x=y and c→"", because the limit of 2 keeps later
        // = signs in the value. A repeated key keeps its last value.
        String[] strArray = param.split("&");
        Map<String ,String > map = new HashMap<String, String>();
        for(String str:strArray){

            String[] split = str.split("=", 2);

            // 无值参数（如 "a=" 或 "a"）按空串处理
            map.put(split[0], split.length > 1 ? split[1] : "");
        }

        return map;
    }

}
