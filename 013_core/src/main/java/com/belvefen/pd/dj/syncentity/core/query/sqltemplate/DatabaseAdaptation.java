/*
 * Rewrites SQL for the database named in the configured JDBC URL: for DM it swaps placeholders and
 * MySQL-style date and conversion calls for to_char and to_number forms, otherwise it blanks the
 * placeholders.
 */
package com.belvefen.pd.dj.syncentity.core.query.sqltemplate;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 用于鉴别数据库并提供相应的sql
 */
@Component
public class DatabaseAdaptation {
    @Value("${spring.datasource.url}")
    private String jdbcUrl;
    /**
     * 是否dm数据库
     */
    public boolean isDmDatabase(){
        String[] split = jdbcUrl.split(":");
        if("dm".equals(split[1])){
            return true;
        }
        return false;
    }

    /**
     * 按数据库类型调整sql，dm数据库替换为对应函数，其他数据库去掉占位符
     */
    public String sqlAdaptation(String querySql){
        if(isDmDatabase()){
            querySql = querySql.replace("${to_char}", " to_char( ");
            querySql = querySql.replace("${to_char_end}", " ) ");
            querySql = querySql.replace("date_format(", " to_char( ");
            querySql = querySql.replace("'%Y-%m-%d %H:%i:%s'", "'YYYY-MM-DD HH24:MI:SS'");
            querySql = querySql.replace("conv","to_number");
            querySql = querySql.replace("16, 10","'xxxxxxxxxxxxxxxxxxxxxxxxxxxx'");
        }else{
            // With spaces in place of the placeholders, the wrapped expression stays unchanged.
            querySql = querySql.replace("${to_char_end}", " ");
            querySql = querySql.replace("${to_char}", " ");
        }
        return querySql;
    }


}
