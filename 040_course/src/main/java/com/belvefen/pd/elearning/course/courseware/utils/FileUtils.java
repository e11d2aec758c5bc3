/*
 * Static helpers that read a file or stream into a String, extract a zip with Ant's Expand task,
 * move a directory tree into another folder, and classify a file name as image or voice by its
 * extension. The extension checks take the text after the last dot, upper-case it and look it up
 * in the two format maps filled in the static block, so matching ignores case. All readFileToStr
 * overloads end in the InputStream version, which falls back to UTF-8 when no charset is named.
 */
package com.belvefen.pd.elearning.course.courseware.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;

public class FileUtils {
	
	/**
	 * Keys are upper-case extensions; the checks only test whether a lookup is non-empty.
	 */
	public static final Map<String,String> IMAGE_FORMAT = new HashMap<>();
	
	public static final Map<String,String> VOICE_FORMAT = new HashMap<>();
	
	static {
		
		//图片格式
		IMAGE_FORMAT.put("BMP", "BMP");
		IMAGE_FORMAT.put("JPG", "JPG");
		IMAGE_FORMAT.put("JPEG", "JPEG");
		IMAGE_FORMAT.put("PNG", "PNG");
		IMAGE_FORMAT.put("GIF", "GIF");
		
		//语音格式
		VOICE_FORMAT.put("AMR", "AMR");
		VOICE_FORMAT.put("3GP", "3GP");
		VOICE_FORMAT.put("WAV", "WAV");
		VOICE_FORMAT.put("AAC", "AAC");
		VOICE_FORMAT.put("AMR", "AMR");
		VOICE_FORMAT.put("MP3", "MP3");
		
	}
	
    public static String readFileToStr( String filePath ) throws Exception{
        
        return readFileToStr( new File( filePath ), null );
    }
    
    public static String readFileToStr( String filePath, String character ) throws Exception{
        
        return readFileToStr( new File( filePath ), character );
    }
    
    
    /**
     * Closes the stream in finally, even when reading throws.
     */
    public static String readFileToStr( File file, String character ) throws Exception{
    
        String result = "";
        
        FileInputStream in = null;
        
        try {
            in = new FileInputStream( file );
            
            result = readFileToStr( in, character );
        }catch( Exception e ){
            throw e;
        }finally{
            if( in != null ){
                in.close();
            }
        }
        return result;
    }
    
    /**
     * Sizes one buffer from available(), reads once, and decodes with the named charset. A null or
     * blank charset becomes UTF-8.
     */
    public static String readFileToStr( InputStream is, String character ) throws Exception{
        
        if( character == null || "".equals( character.trim() ) ){
            character = "UTF-8";
        }
        
        String result = "";
        
        try {
            
            int size = is.available();
            
           byte[] buffer = new byte[size];
      
           is.read( buffer );
        
           result = new String( buffer, character );
           
        }catch( Exception e ){
            throw e;
        }
       
        return result;
    }
    
  
	/**
	 * 解压文件
	 * @param sZipPathFile
	 * @param sDestPath
	 */	
    public static void ectract(String sZipPathFile,String sDestPath){

        // A fresh Project lets Expand run outside a build. Existing destination files are not
        // overwritten, and entry names are decoded as GBK.
        Project p=new Project();  
        Expand e=new Expand();  
        e.setProject(p);  
        e.setSrc(new File(sZipPathFile));  
        e.setOverwrite(false);  
        e.setDest(new File(sDestPath));
        e.setEncoding("gbk");  
        e.execute();  
     }
    
    
    
    /**
     * 移动目录
     * @param from
     *            源目录
     * @param to
     *            目标目录
     * @throws Exception
     */
    public static void moveFolderAndFileWithSelf(String from, String to) throws Exception {
        try {
            File dir = new File(from);
            // The tree keeps its own name: moving "/a/b" to "/c" produces "/c/b".
            to = to + File.separator + dir.getName();
            File moveDir = new File(to);
            // A plain file is renamed to to/name and the method returns.
            if (!dir.isDirectory()) {
                File tofile = new File(to);
                dir.renameTo(tofile);
                return;
            }
            if (!moveDir.exists()) {
                moveDir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Subdirectories move by recursion into the new folder, then the emptied
                    // source folder is deleted.
                    moveFolderAndFileWithSelf(files[i].getPath(), to);
                    files[i].delete();
                }
                File moveFile = new File(moveDir.getPath() + File.separator + files[i].getName());
                // A same-named file at the destination is removed first so the rename does not
                // collide with it.
                if (moveFile.exists()) {
                    moveFile.delete();
                }
                files[i].renameTo(moveFile);
            }
            dir.delete();
        } catch (Exception e) {
            throw e;
        }

    }
	
	/**
	 * 获取文件扩展名
	 * @param filename
	 * @return
	 */
	public static String getExtensionName(String filename) {
		if (PropertyUtil.objectNotEmpty(filename) && filename.length()> 0) {
				int dot = filename.lastIndexOf('.');
				// "a.b.png" gives "png". A name with no dot or a trailing dot, such as "readme" or
				// "file.", is returned unchanged.
				if ((dot >-1) && (dot < (filename.length() - 1))) {
						return filename.substring(dot + 1);
				}
		}
		return filename;
	}
	/**
	 *
	 * @param filename
	 * @return 判定为true
	 */
	public static boolean checkIsImageByFileName(String filename) {
		
		// A bare "png" counts as an image because getExtensionName returns it unchanged.
		// Upper-casing makes "x.JpG" match too.
		return checkIsImage(getExtensionName(filename));

	}

	/**
	 *
	 * @param filename
	 * @return 判定为true
	 */
	public static boolean checkIsVoiceByFileName(String filename) {
		
		String extensionName = getExtensionName(filename).toUpperCase();

		return PropertyUtil.objectNotEmpty(VOICE_FORMAT.get(extensionName));

	}
	/**
	 * 
	 * @param imageSuffix
	 * @return 判定为true
	 */
	public static boolean checkIsImage(String imageSuffix) {
		if (PropertyUtil.objectNotEmpty(imageSuffix)) {
			//是否是图片文件
			if (PropertyUtil.objectNotEmpty(IMAGE_FORMAT.get(imageSuffix.toUpperCase()))) {
				return true;
			}
		}
		return false;
	}
	
}
