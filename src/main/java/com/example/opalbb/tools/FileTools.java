/*
 * Static helpers for files on external storage. Most take a path relative to the storage root and
 * prepend sdPath. The exceptions are SDFileExist, and the File argument of the second renameFile,
 * which are used as given. deleteSDFile reports whether the file existed, not whether the delete
 * worked. Both renameFile overloads return the result of renameTo, or false when the source is
 * missing.
 */
package com.example.opalbb.tools;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作类
 */
public class FileTools {

	private static String sdState = Environment.getExternalStorageState();
	/**
	 * This is read once at class load, so every relative path is resolved against the storage root
	 * as it was then.
	 */
	private static String sdPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	private static final String TAG = "FileTools";

	/**
	 * 判断文件是否存在
	 * 
	 * @param filename
	 */
	@SuppressLint("SdCardPath")
	public static boolean SDFileExist(String filename) {
		// The path is used as given, so callers pass a full absolute path, as HttpDownloader does.
		File file = new File(filename);
		boolean flag = false;
		if (file.exists()) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 在SD卡上新建一个文件
	 * 
	 * @throws IOException
	 */
	public static void createNewFile(String filename) throws IOException {
		// 传入指定的路径和文件名，可以获取到一个文件
		String keyPath = sdPath + filename;
		// E.g. '/Opalbb/a.json' becomes the storage root plus '/Opalbb/a.json'; the parent
		// directory must already exist, or createNewFile throws IOException.
		File file = new File(keyPath);
		if (!file.exists()) {
			file.createNewFile();// 文件不存在的话就创建新的
			Log.i(TAG, "创建文件成功");
		}
	}

	/**
	 * 递归打印文件夹下的所有文件
	 * 
	 * @param root
	 */
	public static void getAllFiles(File root) {
		// listFiles returns null for a non-directory or an unreadable one, which ends that branch
		// of the recursion quietly.
		File files[] = root.listFiles();
		if (files != null)
			for (File f : files) {
				if (f.isDirectory()) {
					getAllFiles(f);
				} else {
					System.out.println(f);
				}
			}
	}

	/**
	 * 删除指定的文件
	 * 
	 * @param filename
	 */
	@SuppressLint("SdCardPath")
	public static boolean deleteSDFile(String filename) {
		String keyPath = sdPath + filename;
		boolean flag = false;
		File file = new File(keyPath);
		if (file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	/**
	 * 重命名SD卡里的文件
	 * 
	 * @param filename
	 */
	@SuppressLint("SdCardPath")
	public static boolean renameFile(String filename,String newname) {
		String oldPath = sdPath + filename;
		String newPath = sdPath + newname;
		boolean flag = false;
		File file = new File(oldPath);
		File newFile = new File(newPath);
		if (file.exists()) {
		   flag = file.renameTo(newFile);
		} 
		return flag;
	}

	/**
	 * 把指定的文件重命名为SD卡上的新路径
	 * 
	 * @param file
	 */
	@SuppressLint("SdCardPath")
	public static boolean renameFile(File file,String newname) {
		String newPath = sdPath + newname;
		boolean flag = false;
		File newFile = new File(newPath);
		if (file.exists()) {
			flag = file.renameTo(newFile);
		} 
		return flag;
	}
}
