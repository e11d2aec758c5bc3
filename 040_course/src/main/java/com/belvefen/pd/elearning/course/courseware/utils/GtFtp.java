/*
 * Wraps an Apache Commons Net FTPClient for uploading, downloading and deleting single files on
 * one server. The getInstance factories only store host, optional port and optional credentials;
 * nothing connects until a transfer method calls initFtpClient. initFtpClient connects, sets UTF-8
 * control encoding, logs in when both credentials are non-empty, and checks the reply code.
 * uploadFile, deleteFile and downFile each log out in their finally block. Remote names are
 * re-encoded from UTF-8 bytes to ISO-8859-1 chars before they are sent.
 */
package com.belvefen.pd.elearning.course.courseware.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * @explain 该类不支持多线程操作
 */
public class GtFtp {
	
	private Log logger = LogFactory.getLog(this.getClass());
	
	private String host;
  	private Integer port;
  	private String userName;
  	private String password;
  	/**
  	 * Created lazily by initFtpClient and reused while it is non-null.
  	 */
  	private FTPClient ftpClient;
  	private boolean enterLocalPassiveMode;//是否使用被动模式
  	
	/**
	 * Private, so instances come only from the getInstance factories.
	 */
	private GtFtp(){
		
	}
	
	public static GtFtp getInstance(String host){
		return instanceGtFtp(host, null,null,null);
	}
	
 	public static GtFtp getInstance(String host,Integer port){
		return instanceGtFtp(host, port,null,null);
	}
	
 	/**
	 * 如果设置host或者host和port必须调用此方法
	 * @param host
	 * @param userName
	 * @param password
	 * @return
	 */
	public static GtFtp getInstance(String host,String userName,String password){
		return instanceGtFtp(host, null,userName,password);
	}
	
	/**
	 * 如果设置host或者host和port必须调用此方法
	 * @param host
	 * @param port
	 * @param userName
	 * @param password
	 * @return
	 */
	public static GtFtp getInstance(String host,Integer port,String userName,String password){
		return instanceGtFtp(host, port,userName,password);
	}
	
	/**
	 * 实例化
	 * @param host
	 * @param port
	 * @return
	 */
	private static GtFtp instanceGtFtp(String host,Integer port,String userName,String password){
		// Only stores settings. A null port later makes getFtpClient use the client's default
		// port, and null credentials skip login.
		GtFtp ftp=new GtFtp ();
 		try {
			ftp.host=host;
			ftp.port=port;
			ftp.userName=userName;
			ftp.password=password;
			
 		} catch (Exception e) {
 			throw new RuntimeException("实例化GtFtp对象失败",e);
		}
		return ftp;
	}
	
	/**
	 * Must be called before the first transfer for deleteFile to use passive mode. Only
	 * getFtpClient, uploadFile and downFile apply the flag.
	 */
	public void enterLocalPassiveMode(){
		this.enterLocalPassiveMode = true;
	}
	
	/**
	 * 初始化ftpClient
	 * @throws SocketException
	 * @throws IOException
	 */
	private void initFtpClient() throws SocketException, IOException{
		if(ftpClient==null){
			ftpClient = getFtpClient();
		}
	}
	
	/**
	 * 获取FTP连接
	 * @return
	 * @throws SocketException
	 * @throws IOException
	 */
	private FTPClient getFtpClient() throws SocketException, IOException{
		FTPClient ftp = new FTPClient();
		// Set before connecting; upload and download set it again before their data transfer.
		if(this.enterLocalPassiveMode){
			ftp.enterLocalPassiveMode();
		}
		if(port!=null){
			ftp.connect(host, port);
		}else{
			ftp.connect(host);
		}
		ftp.setControlEncoding("UTF-8");
		if(PropertyUtil.objectNotEmpty(userName)&&PropertyUtil.objectNotEmpty(password)){
			ftp.login(userName, password);
		}
		
        // When login ran, this is the login reply; otherwise it is the connect greeting.
        int reply = ftp.getReplyCode();
        // A non-2xx reply disconnects and returns null instead of throwing.
        if(!FTPReply.isPositiveCompletion(reply)){
        	ftp.disconnect();
        	logger.error("连接服务器失败");
        	return null;
        }
        logger.debug("登陆服务器成功");
         return ftp;
	}
  	
	/**
	 * 关闭ftp连接
	 * @throws IOException
 	 */
	public void closeFTP() throws IOException{
		// Needs a client from an earlier transfer; with none created, this throws
		// NullPointerException.
		if(ftpClient.isConnected()){
			ftpClient.disconnect();
			logger.debug("ftp已经关闭");
 		}
	}

    /** 
     * 如果输入流和文件名相同的文件存在则抛出异常，不会覆盖原来的文件 
     * @param filePath 
     *            文件路径
     * @param fileInputStream 
     *            需要导入的文件
     * @throws Exception 
     */
    public boolean uploadFile(String filePath,InputStream fileInputStream) throws Exception {
    	boolean success = false;
    	
    	BufferedInputStream bIs = null;

        try{
    		initFtpClient();
    		
    		// Splits at the last "/": "a/b/c.mp4" gives directory "a/b/" and name "c.mp4". A path
    		// with no "/" gives an empty directory, so the current directory is used.
    		String path = filePath.substring(0, filePath.lastIndexOf("/") + 1);
    		String fileName = filePath.substring(path.length());

    		if(PropertyUtil.objectNotEmpty(path)){
    			 // A failed change means the directory is missing. makeFtpDirectory creates it and
    			 // leaves the working directory inside it.
    			 if(!ftpClient.changeWorkingDirectory(path)){
	    			 //目录不存在
	    			 makeFtpDirectory(path);
    			 }
    		 }
            if(enterLocalPassiveMode){
            	ftpClient.enterLocalPassiveMode();
            }
    		//校验是否存在处理
    		FTPFile[] fs = ftpClient.listFiles();
            // Compares against the listing using the name before its ISO-8859-1 re-encoding below.
            if(isExisted(fs, fileName)){
            	throw new RuntimeException("该文件已存在，请确认");
            }
            // Each UTF-8 byte of the name becomes one char, e.g. a two-byte character becomes two
            // chars.
            fileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            
            // 1 MB transfer buffer (1024*1024 bytes).
            ftpClient.setBufferSize(1024*1024);
            bIs = new BufferedInputStream(fileInputStream);
            ftpClient.storeFile(fileName, bIs);
            success = true;
            logger.debug("上传成功。。。。。。");
        } finally {
            // The caller's stream is closed and the session logged out in every case, including
            // when the name already exists.
            if(null!=bIs){
            	bIs.close();
            }
            fileInputStream.close();
            ftpClient.logout();
        }
        return success;
    }
   
    /**
     * 判存是否存在此文件名
     * @param fileList
     * @param fileName
     * @return
     */
    private boolean isExisted(FTPFile[] fileList,String fileName){
    	// A null listing counts as no match.
    	if(fileList!=null){
    		for (FTPFile f : fileList) {
				if(fileName.equals(f.getName())){
					return true;
				}
			}
    	}
    	return false;
    }
    
    /**
     * 删除ftp服务器上的文件
     * @param filePath
     * @throws IOException
     */
    public void deleteFile(String filePath) throws IOException {
        try {
        	initFtpClient();
            ftpClient.deleteFile(new String(filePath.getBytes("UTF-8"), "ISO-8859-1"));
        } finally {
            ftpClient.logout();
        }
    }

    /**
     * 下载文件
     * @param filePath
     * @param os
     * @throws Exception
     */
    public void downFile(String filePath, OutputStream os) throws Exception {
        try {
        	initFtpClient();
        	if(enterLocalPassiveMode){
        		ftpClient.enterLocalPassiveMode();
        	}
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            ftpClient.retrieveFile(new String(filePath.getBytes("UTF-8"), "ISO-8859-1"), os);
            logger.debug("下载成功");
        } finally {
            ftpClient.logout();
        }
    }
    
    /**
     * 判断指定路径是否存在相应的文件
     */
    public static boolean isFileExist(String fileName, FTPFile files[]){
        // Unlike isExisted, a null array here throws NullPointerException.
        for(int i= 0; i< files.length; i++){
            FTPFile ff =  files[i];
            if(ff.getName().equals(fileName)){
                return true;
            }
        }
        return  false;
    }
    
    /**
     * 迭代创建FTP文件夹路径
     * @param filePath
     * @throws IOException
     */
    private void makeFtpDirectory(String filePath)throws IOException{
    	// Walks the path one segment at a time from the current directory. For example, "a/b/"
    	// creates a, then b inside it if missing, and ends inside b. Empty segments from leading
    	// or doubled slashes are never created.
    	String[] dirs = filePath.split("/");
    	for (String dir : dirs) {
    		if(!dir.isEmpty()&&!ftpClient.changeWorkingDirectory(dir)){
    			ftpClient.makeDirectory(dir);
    		}
    		ftpClient.changeWorkingDirectory(dir);
		}
    }
}
