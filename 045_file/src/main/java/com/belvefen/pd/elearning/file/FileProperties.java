/*
 * Binds the file.depository configuration tree into one object. validDepository names the storage
 * backend to use, and three nested holders carry the settings for each backend: a disk base path,
 * an empty JDBC holder, and the OSS endpoint, credentials and bucket. The class is marked
 * @RefreshScope, so in a Spring Cloud context the bean is rebuilt when the configuration is
 * refreshed.
 */
package com.belvefen.pd.elearning.file;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;

@RefreshScope
@ConfigurationProperties(prefix = "file.depository")
public class FileProperties {
    /**
     * FileConfiguration compares this with "aliyun", "disk" and "jdbc" to decide which depository
     * bean to create; any other value, or no value, matches none of them.
     */
    private String validDepository;
    private DiskDepositoryProperties disk;
    private JdbcDepositoryProperties jdbc;
    /**
     * When bound as a field here, these settings sit under file.depository.aliyun, following the
     * field name, and not under the nested class's own prefix.
     */
    private AliyunOssDepositoryProperties aliyun;

    public DiskDepositoryProperties getDisk() {
        return disk;
    }

    public void setDisk(DiskDepositoryProperties disk) {
        this.disk = disk;
    }

    public JdbcDepositoryProperties getJdbc() {
        return jdbc;
    }

    public void setJdbc(JdbcDepositoryProperties jdbc) {
        this.jdbc = jdbc;
    }

    public AliyunOssDepositoryProperties getAliyun() {
        return aliyun;
    }

    /**
     * Returns this so that calls can be chained; the other setters that return this work the same
     * way.
     */
    public FileProperties setAliyun(AliyunOssDepositoryProperties aliyun) {
        this.aliyun = aliyun;
        return this;
    }

    public String getValidDepository() {
        return validDepository;
    }

    public FileProperties setValidDepository(String validDepository) {
        this.validDepository = validDepository;
        return this;
    }

    @RefreshScope
    @ConfigurationProperties(prefix = "file.depository.disk")
    public static class DiskDepositoryProperties {
        private String basePath;

        public String getBasePath() {
            return basePath;
        }

        public void setBasePath(String basePath) {
            this.basePath = basePath;
        }
    }


    @RefreshScope
    @ConfigurationProperties(prefix = "file.depository.jdbc")
    public static class JdbcDepositoryProperties {

    }

    /**
     * The aliyunOss prefix only takes effect if this class is bound as a bean of its own rather
     * than through FileProperties.
     */
    @RefreshScope
    @ConfigurationProperties(prefix = "file.depository.aliyunOss")
    public static class AliyunOssDepositoryProperties {
        private String endpoint;
        private String accessKeyId;
        /**
         * Holds a credential read from configuration, so it must never be written to logs.
         */
        private String accessKeySecret;
        private String bucketName;

        public String getEndpoint() {
            return endpoint;
        }

        public AliyunOssDepositoryProperties setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public AliyunOssDepositoryProperties setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public AliyunOssDepositoryProperties setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public String getBucketName() {
            return bucketName;
        }

        public AliyunOssDepositoryProperties setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }
    }


}
