package com.belvefen.pd.elearning;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts all numbered folders as one program: their components, Feign clients (which call this
 * same program), MyBatis mappers and the @Scheduled tasks, with one bean-name rule for classes that
 * share a simple name.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@ComponentScan(basePackages = {"com.belvefen", "com.kcloud"}, nameGenerator = UniqueBeanNameGenerator.class)
@MapperScan(basePackages = "com.belvefen", annotationClass = Mapper.class, nameGenerator = UniqueBeanNameGenerator.class)
@EnableFeignClients(basePackages = "com.belvefen")
@EnableScheduling
public class ElearningApplication {

    public static void main(String[] args) {
        SpringApplication.run(ElearningApplication.class, args);
    }
}
