/*
 * Wraps one commons-net FTPClient: getInstance connects, signs in and sets binary mode, and
 * uploadFile uses the connection once and then disconnects. Calls therefore go getInstance,
 * optionally enterLocalPassiveMode, then a single uploadFile. Connection and sign-in failures
 * surface as the unchecked FileServiceException.
 */
package com.belvefen.pd.elearning.file.utils;

import com.belvefen.pd.elearning.file.exception.FileServiceException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * A signed-in FTP connection (commons-net) that uploads one file.
 */
public class FtpUtils {

    private final FTPClient client;

    private FtpUtils(FTPClient client) {
        this.client = client;
    }

    public static FtpUtils getInstance(String host, Integer port, String userName, String password) {
        FTPClient client = new FTPClient();
        try {
            // A null port falls back to FTP.DEFAULT_PORT, 21.
            client.connect(host, port == null ? FTP.DEFAULT_PORT : port);
            // A null user name skips sign-in, so the session stays anonymous to the server.
            if (userName != null && !client.login(userName, password)) {
                throw new FileServiceException("FTP登录失败：" + host);
            }
            // Binary mode stops line-ending translation, so uploaded bytes arrive unchanged.
            client.setFileType(FTP.BINARY_FILE_TYPE);
        } catch (IOException e) {
            throw new FileServiceException("FTP连接失败：" + host, e);
        }
        return new FtpUtils(client);
    }

    public void enterLocalPassiveMode() {
        client.enterLocalPassiveMode();
    }

    /**
     * Stores the stream under remotePath, then closes the stream and the connection.
     */
    public void uploadFile(String remotePath, InputStream in) throws IOException {
        // The resource block closes the caller's stream even when storing fails; the finally block
        // then disconnects in every case.
        try (InputStream data = in) {
            // storeFile returns false on a negative server reply; that reply text goes into the
            // message.
            if (!client.storeFile(remotePath, data)) {
                throw new FileServiceException("FTP上传失败：" + client.getReplyString());
            }
        } finally {
            client.disconnect();
        }
    }
}
