/*
 * Keeps per-conversation line lists in text files named sessionId_accountId under the app's
 * internal ytonimCache folder. writeContent joins lines with newlines and either overwrites or
 * appends, readContent returns the lines, and writeClear empties the file. All three methods are
 * static synchronized, so these calls serialize on the class and a read never overlaps a write
 * made through them.
 */
package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class YtoPushCacheUtil {
	public final static  String dirCache  = "ytonimCache";
	/**
	 * Does nothing unless external storage is mounted. Otherwise it overwrites the internal file
	 * with a single empty string, then deletes a file of the same name under ytonimCache on
	 * external storage if one exists.
	 */
	public static synchronized void writeClear(Context context, String sessionId, String accountId) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		ArrayList<String> arrayListBefore = new ArrayList<String>();
		ArrayList<String> arrayListAfter = new ArrayList<String>();
		arrayListAfter.add("");
		writeContent(context, sessionId, accountId, arrayListAfter, false);

		String fileCachePath = Environment.getExternalStorageDirectory().getPath() + "/"+dirCache+"/" + sessionId + "_" + accountId;
		File file = new File(fileCachePath);
		if (file.exists()) {
			file.delete();
		}
	}

	public static synchronized void writeContent(Context context, String sessionId, String accountId, ArrayList<String> contents, boolean append) {
		if (context == null) {
			return;
		}

		String fileDirPath = context.getFilesDir().getAbsolutePath() + "/"+dirCache;
		File fileDir = new File(fileDirPath);
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}

		String fileCachePath = context.getFilesDir().getAbsolutePath() + "/"+dirCache+"/" + sessionId + "_" + accountId;

		if (!(new File(fileCachePath)).exists()) {
			try {
				fileDir.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An empty list leaves the file untouched rather than truncating it.
		if (contents == null || contents.size() == 0) {
			return;
		}

		// Lines are joined without a trailing newline. In append mode a leading newline keeps the
		// new lines off the last existing line; for example ["a","b"] appended gives "\na\nb".
		String contentToFile = "";
		if (append) {
			contentToFile = "\n";
		}
		for (int i = 0; i < contents.size(); i++) {
			if (i != contents.size() - 1) {
				contentToFile += contents.get(i) + "\n";
			} else {
				contentToFile += contents.get(i);
			}
		}

		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(fileCachePath, append);
			fileWriter.write(contentToFile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null for a null context, a missing file or any read error, while an emptied file
	 * yields an empty list. Lines are decoded as UTF-8.
	 */
	public static synchronized ArrayList<String> readContent(Context context, String sessionId, String accountId) {
		if (context == null) {
			return null;
		}

		String fileDirPath = context.getFilesDir().getAbsolutePath() + "/"+dirCache;
		File fileDir = new File(fileDirPath);
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}

		String fileCachePath = context.getFilesDir().getAbsolutePath() + "/"+dirCache+"/" + sessionId + "_" + accountId;

		if (!(new File(fileCachePath)).exists()) {
			return null;
		}
		File file = new File(fileCachePath);
		ArrayList<String> arrayList = new ArrayList<String>();
		try {
			InputStream instream = new FileInputStream(file);
			instream = new BufferedInputStream(instream);
			BufferedReader buffreader = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
			String strline;
			int i = 0;
			while ((strline = buffreader.readLine()) != null) {
				arrayList.add(i, strline);
				i++;
			}
			buffreader.close();
			instream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return arrayList;
	}
}
