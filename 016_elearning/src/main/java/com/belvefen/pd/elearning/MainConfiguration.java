/*
 * Registers the Swagger API groups and the exam beans in the Spring context. Three Docket beans
 * split the endpoints into groups by path prefix. Each is built from an ApiDocket with a title and
 * a path pattern, plus an ApiOverview that carries the contact. The exam paper store is chosen by
 * the exam.paperCacheType property: mysql creates the MySQL DAO, redis creates the cache DAO, and
 * any other value or a missing property creates neither.
 */
package com.belvefen.pd.elearning;

import com.belvefen.kcloud.api.ApiDocket;
import com.belvefen.kcloud.api.ApiOverview;
import com.belvefen.pd.elearning.exam.ExamProperties;
import com.belvefen.pd.elearning.exam.dao.cache.impl.ExamPaperCacheDaoImpl;
import com.belvefen.pd.elearning.exam.dao.cache.impl.ExamPaperMysqlDaoImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class MainConfiguration {


    @Bean
    public Docket apiVodDocket(){
        ApiOverview apiOverview = new ApiOverview("管理端接口","管理端接口");
        apiOverview.setContact("api-team");
        // The pattern "/workbench.*" takes any path that starts with /workbench, so
        // "/workbench/exam/list" lands in this group.
        ApiDocket apiDocket = new ApiDocket("管理端接口", "/workbench.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiPcUserDocket(){
        ApiOverview apiOverview = new ApiOverview("PC端接口","PC端接口");
        apiOverview.setContact("api-team");
        ApiDocket apiDocket = new ApiDocket("PC端接口", "/portal.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public Docket apiPcDocket(){
        ApiOverview apiOverview = new ApiOverview("移动端接口","移动端接口");
        apiOverview.setContact("api-team");
        ApiDocket apiDocket = new ApiDocket("移动端接口", "/mobile.*");
        return apiDocket.build(apiOverview);
    }

    @Bean
    public ExamProperties examProperties(){
      return   new ExamProperties();
    }

    @ConditionalOnProperty(value = "exam.paperCacheType",havingValue = "mysql")
    @Bean
    public ExamPaperMysqlDaoImpl examPaperMysqlDaoImpl(){
        return  new ExamPaperMysqlDaoImpl();
    }


    /**
     * Both DAO beans test the same property against different values, so at most one of them
     * exists at a time.
     */
    @Bean
    @ConditionalOnProperty(value = "exam.paperCacheType",havingValue = "redis")
    public ExamPaperCacheDaoImpl examPaperCacheObject(){
        return new ExamPaperCacheDaoImpl();

    }

}
