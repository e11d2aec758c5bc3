/*
 * Builds time-limited, signed stream addresses: a push URL, and pull URLs in RTMP, FLV and HLS
 * form. Spring calls the @Value setters once the component is created, and they fill static
 * fields, so the static builders only give complete URLs after that has happened. Each public
 * builder picks a path template, a domain, a key and a scheme. It then hands them to getUrl, which
 * formats the path and appends an auth_key query made of the expiry time, a random number, a uid
 * and an MD5 hash of the path with those same parts plus the private key.
 */
package com.belvefen.pd.elearning.meeting.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;

import org.apache.commons.lang3.RandomStringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WatchUtil {
    /**
     * The same uid "0" goes into both the auth_key query and the hashed string, so the two always
     * agree.
     */
    public static final String uid = "0";
    private static final String appName = "app";
    /**
     * Minutes of validity; getUrl multiplies by 60 and adds the result to the current epoch second
     * to get the expiry.
     */
    private static final Integer overTime = 30;//url有效时间(分钟)
    /**
     * Five random digits drawn once when the class loads, so every URL signed in this JVM carries
     * the same rand value until restart.
     */
    private static final String randomNumber = RandomStringUtils.random(5, "1234567890");//随机数
    private static String pushKey;
    private static String liveKey;
    private static String liveUrl;
    private static String pushUrl;
    private static String liveUrlAgreement;


    /**
     * Each setter writes a static field so that the static URL methods, which have no instance,
     * can read the configured value.
     */
    @Value("${meeting.pushKey}")
    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    @Value("${meeting.liveKey}")
    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    @Value("${meeting.liveUrl}")
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    @Value("${meeting.liveUrlAgreement}")
    public void setLiveUrlAgreement(String liveUrlAgreement) {
        this.liveUrlAgreement = liveUrlAgreement;
    }

    @Value("${meeting.pushUrl}")
    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    //拼接推流地址
    public static String getPushUrl(String streamName) {
        String pathModel = "/%s/%s";
        return getUrl(pathModel, pushUrl, pushKey, streamName, "rtmp://");
    }

    //拼接拉流地址 RTMP
    public static String getPullUrl(String streamName) {
        String pathModel = "/%s/%s";
        return getUrl(pathModel, liveUrl, liveKey, streamName, "rtmp://");
    }

    //拼接拉流地址 FLV
    public static String getPullUrlFlv(String streamName) {
        String pathModel = "/%s/%s.flv";
        return getUrl(pathModel, liveUrl, liveKey, streamName, liveUrlAgreement + "://");
    }

    //拼接拉流地址 HLS
    public static String getPullUrlM3u8(String streamName) {
        String pathModel = "/%s/%s.m3u8";
        return getUrl(pathModel, liveUrl, liveKey, streamName, liveUrlAgreement + "://");
    }

    //推拉流URL拼接
    public static String getUrl(String pathModel, String domain, String key, String streamName, String origin) {
        //过期时间转换成绝对时间  当前时间 + 半小时
        Long timestampSecond = Instant.now().getEpochSecond() + overTime * 60;
        // For example, template "/%s/%s.flv" with stream "s1" gives "/app/s1.flv"; only this path,
        // without scheme, domain or query, is what gets signed.
        String pathUrl = String.format(pathModel, appName, streamName);
        String urlBase = String.format("%s%s%s", origin, domain, pathUrl);
        String pushMd5Hash = getSString(pathUrl, timestampSecond, key);
        // The result has the form scheme + domain + path + "?auth_key=T-R-0-H", where T is the
        // expiry in epoch seconds, R the random digits and H the lowercase MD5.
        return String.format("%s?auth_key=%s-%s-%s-%s", urlBase, timestampSecond, randomNumber, uid, pushMd5Hash);
    }

    private static String getSString(String pushUrl, Long timestampSecond, String key) {
        /*
        sstring串的格式为：URI-Timestamp-rand-uid-PrivateKey
        URI		表示客户端请求获得的URI地址(域名后的路径部分)，例如 /app/stream
        Timestamp	表示过期的时间戳，10进制时间，也就是unix time
        rand	表示 Random-Number
        uid	表示用户id
        PrivateKey 表示私钥
        sstring 进行md5计算后作为 auth_key 的最后一段
        */
        String pushSstring = String.format("%s-%s-%s-%s-%s", pushUrl, timestampSecond, randomNumber, uid, key);
        // getMd5 produces uppercase hex, so it is lowered here before it goes into the URL.
        return getMd5(pushSstring).toLowerCase();
    }

    private static String getMd5(String s) {
        try {
            //Create Md5Hash object with the input string
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of a non-ASCII stream name
            // depends on that setting.
            messageDigest.update(s.getBytes());
            // Signum 1 keeps the digest non-negative, and %032X left-pads with zeros so that
            // digests starting with zero bytes still give 32 hex characters.
            BigInteger HashInt = new BigInteger(1, messageDigest.digest());
            return String.format("%1$032X", HashInt);
        } catch (NoSuchAlgorithmException lException) {
            throw new RuntimeException(lException);
        }
    }
}
