/*
 * Wraps file access for the app: a fixed folder on external storage, named by SDPATH_DIR, holds
 * files that are created, read, written and deleted by name. The constructor also records the
 * app's internal files path and whether external storage is mounted. Each by-name method joins
 * SDPATH_DIR and the name, so callers pass bare file names. Reads and writes report failure as an
 * empty string or false rather than throwing; only createSDFile lets an IOException through.
 */
package com.talvevex.dianyi.helper;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Function: 系统文件操作帮助类 <br/>
 *
 */
public class FileHelper {

    /**
     * Computed once when the class loads, so it holds the storage root as it was at that time.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            .getPath();// 获取SD卡的路径
    public static String SDPATH_DIR = SDPATH + "//DianYiWord";

    private String FILESPATH;
    private boolean hasSD = false;

    private Context context;

    public FileHelper(Context context) {
        this.context = context;
        // Mounted state is sampled once here; hasSD returns this stored value and does not check
        // again.
        this.hasSD = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);// 判断是否有内存卡
        this.FILESPATH = this.context.getFilesDir().getPath();// 获取应用内部files目录
    }

    /**
     * 在SD卡上创建文件
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    public File createSDFile(String fileName) throws IOException {
        // 路径不存在就创建路径
        File dir = new File(SDPATH_DIR);
        // The mkdirs result is ignored, so a folder that cannot be made shows up later as an
        // IOException from createNewFile.
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }
        // 创建文件
        File file = new File(SDPATH_DIR + "//" + fileName);
        // An existing entry with this name is always replaced by a new empty file: a plain file is
        // deleted, and a directory is emptied by deleteOllFile and then deleted, before
        // createNewFile runs.
        if (!file.exists()) {
            file.createNewFile();
        } else {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // 如果是文件夹的话
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteOllFile(files[i]);
                }
            }
            file.delete();
            file.createNewFile();
        }
        return file;
    }

    /**
     * 删除SD卡上的文件
     *
     * @param fileName
     * @return
     */
    public boolean deleteSDFile(String fileName) {
        boolean b = false;
        File file = new File(SDPATH_DIR + "//" + fileName);
        if (file == null) {
            b = false;
        } else if (!file.exists()) {
            b = false;
        } else if (file.isDirectory()) {
            b = false;
        } else {
            b = file.delete();
        }
        return b;
    }

    /**
     * 删除文件和目录
     *
     * @param file
     *            文件名或目录名
     */
    public static void deleteOllFile(File file) {
        // Recurses depth first so each directory is already empty when its own delete runs; a path
        // that is neither a file nor a directory, such as one that does not exist, is left alone.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                deleteOllFile(f);
            }
            file.delete();// 如要保留文件夹，只删除文件，请注释这行
        }
    }

    /**
     * 读取SD卡上的文件
     *
     * @param fileName
     * @return
     */
    public String readSDFile(String fileName) {
        StringBuffer sb = new StringBuffer();
        File file = new File(SDPATH_DIR + "//" + fileName);
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(fis, "utf-8"));
            String str = null;
            // readLine drops line breaks, so a file holding the lines a and b comes back as ab.
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 向SD卡文件写数据
     *
     * @param content
     * @param fileName
     */
    public boolean writeSDFile(String content, String fileName) {
        boolean sc = false;
        try {
            // FileWriter creates or truncates the file; any exception leaves sc false.
            FileWriter fw = new FileWriter(SDPATH_DIR + "//" + fileName);
            fw.write(content);
            fw.flush();
            fw.close();
            sc = true;
        } catch (Exception e) {
        }
        return sc;
    }

    /**
     * 返回指定路径的文件对象
     *
     * @param fileName
     * @return
     */
    public File searchSDFile(String fileName) {
        // Unlike the other methods, the name is used as a full path, not joined to SDPATH_DIR, and
        // nothing is checked or created.
        File file = new File(fileName);
        return file;
    }

    /**
     * @return the fILESPATH
     */
    public String getFILESPATH() {
        return FILESPATH;
    }

    /**
     * @return the sDPATH
     */
    public String getSDPATH() {
        return SDPATH;
    }

    /**
     * @return the hasSD
     */
    public boolean hasSD() {
        return hasSD;
    }

    /**
     * @return the sDPATH_DIR
     */
    public String getSDPATHDIR() {
        return SDPATH_DIR;
    }

}
