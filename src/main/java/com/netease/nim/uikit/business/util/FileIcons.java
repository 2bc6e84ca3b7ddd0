/*
 * Maps a file name to a small drawable by its lowercase extension, which is the text after the
 * last dot.
 */
package com.netease.nim.uikit.business.util;

import com.netease.nim.uikit.R;

import java.util.Locale;

/** 文件图标：按扩展名分为文档、表格、图片、压缩包与其他。 */
public class FileIcons {
    public static int smallIcon(String fileName) {
        // Examples: "Report.PDF" gives the doc icon; "notes" (no dot), "a." and null all give the
        // unknown icon; "x.tar.gz" also falls to unknown, since only "gz" is checked.
        String ext = fileName == null || fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "doc":
            case "docx":
            case "txt":
            case "pdf":
            case "ppt":
            case "pptx":
                return R.drawable.nim_file_doc;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.nim_file_sheet;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.nim_file_image;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.nim_file_archive;
            default:
                return R.drawable.nim_file_unknown;
        }
    }
}
