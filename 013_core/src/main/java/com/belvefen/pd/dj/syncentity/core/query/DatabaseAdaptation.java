/*
 * Rewrites SQL text for the configured database, picked by the second colon-separated part of the
 * datasource URL.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DatabaseAdaptation {

    @Value("${spring.datasource.url}")
    private String jdbcUrl;

    public boolean isDmDatabase(){
        String[] split = jdbcUrl.split(":");
        return "dm".equals(split[1]);
    }

    /**
     * 根据数据库类型替换SQL中的函数及占位符
     */
    public String sqlAdaptation(String querySql){
        // Both to_char placeholders become blanks, leaving the wrapped expression bare.
        if(!isDmDatabase()){
            querySql = querySql.replace("to_number","conv");
            querySql = querySql.replace("'XXXXXXXXXXXXXXXXXXXXXXXXXXXX'","16, 10");
            querySql = querySql.replace("${to_char_end}"," ");
            querySql = querySql.replace("${to_char}"," ");
        }else{
            // Here the placeholder pair wraps the expression as to_char( ... ).
            querySql = querySql.replace("${to_char_end}"," ) ");
            querySql = querySql.replace("${to_char}"," to_char( ");
        }
        return querySql;
    }
}
