/*
 * Static helpers for Android file work: creating, copying, moving, renaming and deleting files and
 * directories, reading and writing bytes and text, turning content Uris into paths, and measuring
 * free space. Many methods are built from the others. writeBytes and writeStringToFile go through
 * writeBytesToFile and writeStringWithMode, which call createFile and ensureParentDirectory.
 * deleteDirectory recurses through deleteDirectoryFiltered and deleteFile, copyDirectory calls
 * copyFileContent, and the space queries go through getAvailableSpace and findExistingDirectory.
 * Separators, authorities, file modes and messages come from StringDecoder.decode at each call
 * site. Most methods report failure by returning false, null, 0 or an empty string and printing
 * the stack trace instead of throwing.
 */
package com.valmelor.base_api_plugin.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valmelor.base_api_plugin.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

public class FileUtils {
    /**
     * Chunk size for the buffered streams and copy buffers in copyFileContent, readFileBytes,
     * readFileToString, writeBytesToFile, writeStringWithMode and copyAssetToFile; copyFile,
     * readStreamAsString, readStreamBytes and readFileContent use their own 1024-byte arrays
     * instead.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Decoded once when the class loads, whereas the other decoded strings in this class are
     * produced by a fresh decode call at each use.
     */
    private static final String ENCODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 创建目录
     *
     * @param path 目录路径
     *
     * @return 路径为空或者创建目录失败时返回false
     */
    public static boolean createDirectory(String path) {
        // The empty check also covers null, so new File is never built from a null path.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // An existing path returns true even when it is a regular file rather than a directory.
        if (!file.exists()) {
            // mkdirs also creates every missing parent and returns false if any level cannot be
            // created.
            return file.mkdirs();
        }
        return true;
    }

    public static String getFileExtension(String filename) {
        // Returns the text after the last '.', so "a/b.tar.gz" gives "gz", "notes." gives "", and
        // a name with no dot gives "". A dot in a directory name counts too: "dir.v2/file" gives
        // "v2/file".
        if (!TextUtils.isEmpty(filename)) {
            int lastIndexOf = filename.lastIndexOf('.');
            if (lastIndexOf >= 0) {
                return filename.substring(lastIndexOf + 1);
            }
        }
        return "";
    }


    /**
     *
     * @param filePath 文件路径
     *
     * @return false, 路径为空或者不存在
     */
    public static boolean pathExists(String filePath){
        // Same check as fileExists: null or empty input gives false, and a directory counts as
        // existing.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File source = new File(filePath);
        return source.exists();
    }


    /**
     * 截取文件路径后拼接suffix，并将文件重命名为新路径
     *
     * @param filePath 文件路径
     * @return 新的文件路径；路径为空、文件不存在或重命名失败时返回原路径
     */
    public static String appendNameSuffix(String filePath, String suffix) {
        // Nothing is renamed for an empty path or a missing file, and the caller gets the original
        // path back in both cases.
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return filePath;
        }
        // Position of the last occurrence of a decoded marker string. Everything from that
        // position onward is replaced by suffix.
        int lastIndexOf = filePath.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String newPath;
        // Requiring an index above 0 means a marker at the very start is not treated as a cut
        // point, and suffix is appended to the whole path instead. For example, a marker at index
        // 8 keeps the first 8 characters and then adds suffix.
        if (lastIndexOf > 0) {
            newPath = filePath.substring(0, lastIndexOf) + suffix;
        } else {
            newPath = filePath + suffix;
        }
        // When the rename fails the original path is returned, the same result as the empty and
        // missing cases.
        if (!file.renameTo(new File(newPath))) return filePath;
        return newPath;
    }

    /**
     * Compares the external storage state with the expected state
     */
    public static boolean isExternalStorageAvailable() {
        // The current state string is compared with a decoded expected state;
        // getExternalStorageAvailableSize measures space only when this returns true.
        return Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        // Compares the Uri authority with a decoded authority; getPathFromUri uses this check to
        // pick its first document branch.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * 判断指定路径的文件是否存在
     *
     * @param path 文件路径
     * @return true：是
     */
    public static boolean fileExists(String path) {
        // Null or empty paths return false without touching the file system.
        if (TextUtils.isEmpty(path)) return false;
        File f = new File(path);
        return f.exists();
    }

    /**
     * The destination comes first and the source second, the reverse of moveFile and copyFile. A
     * missing source returns false before the rename is tried.
     */
    public static boolean renameFile(String dstFile, String srcFile) {
        File oldFile = new File(srcFile);
        File newFile = new File(dstFile);
        if (!oldFile.exists()) {
            return false;
        }
        return oldFile.renameTo(newFile);
    }


    /**
     * 将byte[]写入本地
     */
    public static boolean writeBytes(File destPath, byte[] output) {
        // Passes append=false, so an existing file is overwritten and not extended.
        return writeBytesToFile(destPath, output, false);
    }



    /**
     * Returns the File actually written, which can differ from dst. If dst exists, a numbered name
     * is chosen instead. Empty arguments or any exception give null. A missing source still
     * returns the chosen File with nothing written, after its parent directory has been created.
     */
    public static File copyFile(String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return null;
        }
        File srcFile = new File(src);
        File dstFile = new File(dst);

        InputStream in = null;
        FileOutputStream out = null;
        try {
            if (dstFile.exists()) {
                String extentionName = "";
                String modifyPath = dst;
                // The destination is split at the last decoded separator. The extension part keeps
                // the separator: for a separator at index 10 of a 14-character path, modifyPath is
                // characters 0–9 and extentionName is characters 10–13.
                int lastIndexOf = dst.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lastIndexOf > 0) {
                    modifyPath = dst.substring(0, lastIndexOf);
                    extentionName = dst.substring(lastIndexOf, dst.length());
                }
                // Probes numbers 1, 2, 3 and so on, each wrapped in decoded strings between the
                // base path and extension, and stops at the first name that does not exist yet.
                int index = 1;
                do {
                    File modifyFile = new File(modifyPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + extentionName);
                    if (modifyFile.exists()) {
                        index += 1;
                        continue;
                    } else {
                        dstFile = modifyFile;
                        if (!dstFile.getParentFile().exists()) {
                            dstFile.getParentFile().mkdirs();
                        }
                        break;
                    }
                } while (true);
            }
            // Runs for both the original and the renamed destination, so the parent directory
            // exists before the output stream is opened.
            synchronized (dstFile) {
                if (!dstFile.getParentFile().exists()) {
                    dstFile.getParentFile().mkdirs();
                }
            }
            // The copy opens the source path string while writing to dstFile, which may be the
            // renamed target.
            if (srcFile.exists()) {
                in = new FileInputStream(src);
                out = new FileOutputStream(dstFile);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                in.close();
                // Gives the copy the source's modification time.
                dstFile.setLastModified(srcFile.lastModified());
            }

        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dstFile;
    }

    /**
     * 创建文件
     *
     *
     * 如果文件不存在，创建文件及其父目录；
     *
     * 如果文件存在，返回true
     *
     * @param file File; 文件
     *
     * @return false，如果文件父目录不存在，创建文件失败
     */
    public static boolean createFile(File file) {
        // The parent directory is ensured first. A file that already exists returns true without
        // being touched, and an IOException from createNewFile gives false.
        boolean result = ensureParentDirectory(file);
        if (result) {
            if (!file.exists()) {
                try {
                    result = file.createNewFile();
                } catch(IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        return result;
    }






    /**
     * 写入字符串
     *
     * @param fileName 文件路径
     * @param text     字符串内容
     */
    public static void writeStringToPath(String fileName, String text) {
        // Overwrites the file with text encoded in the platform default charset. Missing parent
        // directories are not created, so the FileOutputStream constructor fails and the error is
        // only printed.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            fos.write(text.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads with the default charset and ends every line with '\n', so "a\r\nb" becomes "a\nb\n"
     * and a last line without a terminator still gets one. An IOException returns what was read so
     * far. Closing the reader also closes input.
     */
    private static String readStreamLines(InputStream input) {
        StringBuilder all = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = reader.readLine()) != null) {
                all.append(line).append('\n');
            }
        } catch (IOException e) {

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return all.toString();
    }




    /**
     * 获取数据目录的可用空间
     *
     * @return 可用空间， 单位byte
     */
    public static long getDataAvailableSize() {
        // Free bytes on the device data partition, computed by getAvailableSpace.
        File path = Environment.getDataDirectory();
        return getAvailableSpace(path);
    }



    /**
     * 从指定偏移量开始读取文件内容
     *
     * @param startOffset 起始偏移量
     * @param length 最多读取的字节数
     *
     * @return 读取到的内容；文件不存在、参数不合法或者异常时返回null
     */
    public static byte[] readFileRange(File file, long startOffset, long length) {
        byte[] endBytes = null;
        // The file must exist, the offset must be non-negative and strictly inside the file, and
        // length must be positive; otherwise the method returns null without opening anything.
        if (file.exists() && startOffset >= 0 && length > 0 && startOffset < file.length()) {
            RandomAccessFile input = null;
            ByteArrayOutputStream output = null;
            try {
                // The access mode string passed to RandomAccessFile is decoded.
                input = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
                input.seek(startOffset);
                output = new ByteArrayOutputStream();
                long bytesRead = 0;
                int val;
                // Copies one byte per read until length bytes are collected or the file ends, so a
                // short tail returns fewer bytes. For a 10-byte file with offset 8 and length 5,
                // only bytes 8 and 9 come back.
                while ((val = input.read()) != -1) {
                    if (bytesRead < length) {
                        output.write(val);
                        bytesRead++;
                    } else {
                        break;
                    }
                }
                output.flush();
                endBytes = output.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return endBytes;
    }

    /**
     * 去掉文件扩展名
     *
     * @param path 文件路径
     * @return 不带扩展名的路径
     */
    public static String removeExtension(String path) {
        // Cuts at the last '.', so "/a/b.txt" gives "/a/b". A dot in a directory with none in the
        // file name cuts there too: "/a.d/b" gives "/a". Null and empty input are returned
        // unchanged.
        String result = path;
        if (null != result && result.length() > 0) {
            int lastIndexOf = result.lastIndexOf('.');
            if (lastIndexOf > -1 && lastIndexOf < result.length()) {
                result = result.substring(0, lastIndexOf);
            }
        }
        return result;
    }
    /**
     * Resolves a Uri to a file path. On KitKat and later, document Uris are routed by authority to
     * one of three branches. Other Uris are routed by scheme. Returns null when no branch produces
     * a path.
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String path = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a decoded separator; the first part names the volume
                // type and the second the relative path.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Only a type matching the decoded value, ignoring case, gives a path: the
                    // external storage root, a decoded joiner and the relative part.
                    path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isContentIdDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The document id must parse as a long; it is appended to a decoded base Uri,
                    // and the data column of that row becomes the path.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                    path = queryDataColumn(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 非数字id无法拼成content uri，path保持为null
                    e.printStackTrace();
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // A type matching none of the three decoded names leaves contentUri null.
                // queryDataColumn catches any exception from the query and returns null.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // split[1] requires the document id to contain the separator; otherwise an
                // ArrayIndexOutOfBoundsException leaves this method.
                final String[] selectionArgs = new String[]{split[1]};

                path = queryDataColumn(activity, contentUri, selection, selectionArgs);
            }
        } else {
            // For non-document Uris the scheme is compared, ignoring case, with two decoded
            // schemes. For the first, a Uri whose authority matches isLastSegmentUri uses its last
            // path segment as the path and any other Uri is queried. For the second, the Uri path
            // is used directly.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                if (isLastSegmentUri(uri)) {
                    path = uri.getLastPathSegment();
                } else {
                    path = queryDataColumn(activity, uri, null, null);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
        }

        return path;
    }


    /**
     * Ignores IOException on close; closeAndLog is the variant that prints it.
     */
    private static void closeSilently(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException t) {
            }
        }
    }

    /**
     * 获取存储路径的可用空间
     *
     * @return 可用空间， 单位byte
     */
    public static long getSdcardAvailableSize() {
        // Unlike getExternalStorageAvailableSize, this does not check the storage state first.
        File path = new File(getExternalStorageDirectoryPath());
        return getAvailableSpace(path);
    }

    /**
     * Despite the name, a missing parent is created through createDirectory. Returns false for a
     * null file or a path with no parent, such as the bare relative name "a.txt".
     */
    private static boolean parentDirectoryExists(File file) {
        if (file == null) {
            return false;
        }
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return false;
        }
        if (parentFile.exists()) {
            return true;
        }
        return createDirectory(parentFile.getPath());
    }

    /**
     * 创建文件
     *
     * 如果父目录存在，创建空文件
     *
     * @param file File; 文件
     *
     * @return false，如果文件父目录不存在或父目录不存在并创建父目录失败
     */
    private static boolean createFileWithParents(File file) {
        // A path that already exists returns true even if it is a directory. Any exception from
        // createNewFile is printed and gives false.
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        if (parentDirectoryExists(file)) {
            boolean result;

                try {
                    result = file.createNewFile();
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }

            return result;
        }
        return false;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority matches.
     */
    private static boolean isMediaDocument(Uri uri) {
        // Authority check for the media branch of getPathFromUri.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }


    /**
     * Returns the string in a decoded column from the first row of the query, or null when there
     * is no cursor, no rows, no such column (getColumnIndexOrThrow throws) or any other exception.
     * The cursor is always closed in finally.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {

        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * 写string到文件
     *
     * @param file File; 文件不存在执行创建
     * @param content 内容
     *
     * @return 写入长度与内容长度一致时返回true
     */
    public static boolean writeStringToFile(File file, String content) {
        // Overwrites; writeStringWithMode with append=true adds to the end instead.
        return writeStringWithMode(file, content, false);
    }


    /**
     * 删除目录及其下所有文件
     *
     * @param dir 目录路径
     *
     * @return 删除成功返回true；dir不存在、不是目录或删除失败返回false
     */
    public static boolean deleteDirectory(String dir) {
        // A null filter deletes every file and subdirectory, then the directory itself.
        return deleteDirectoryFiltered(dir, null);
    }

    public static long getFileLastModified(String filePath) {
        // Returns 0 for an empty path, a missing path or a directory, so 0 cannot tell these apart
        // from a file with time 0.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File f = new File(filePath);
        if (f.exists() && f.isFile()) {
            return f.lastModified();
        } else {
            return 0;
        }
    }

    /**
     * 删除一个文件夹下的所有文件及文件夹本身，filter不为null时只删除通过filter的文件
     *
     * @param dir 要删除的目录名
     *
     * @return 删除成功返回true；dir不存在、不是目录、无法列出文件或删除失败返回false
     */
    public static boolean deleteDirectoryFiltered(String dir, FileFilter filter) {
        // dir must not be null, since endsWith is called on it directly. The appended separator
        // does not change which File is built.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean success = true;
        // listFiles returns null when the directory cannot be read, and that case is reported as
        // failure.
        File[] files = dirFile.listFiles();
        // 无法列出目录内容
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // 删除子文件
                if (filter == null || filter.accept(files[i])) {
                    // Failing to delete a file stops the loop at once, whether or not a filter is
                    // set.
                    success = deleteFile(files[i].getAbsolutePath());
                    if (!success) {
                        break;
                    }
                }
            }
            // 删除子目录，filter同样作用于其中的文件；留下文件的子目录删不掉，不算中断
            else {
                // success holds only the outcome of the latest entry. With a filter, a
                // subdirectory that keeps files fails, but the loop goes on and a later success
                // overwrites that result.
                success = deleteDirectoryFiltered(files[i].getAbsolutePath(), filter);
                if (!success && filter == null) {
                    break;
                }
            }
        }
        if (!success) {
            return false;
        }
        // File.delete removes only an empty directory, so if a filter left any file anywhere
        // below, this returns false.
        return dirFile.delete();
    }

    /**
     * 读取asset的内容
     *
     * @param filePath 文件路径
     */
    public static String readAssetAsString(Context context, String filePath) {
        // Returns an empty string on any exception, such as a missing asset; otherwise the text
        // comes from readStreamLines, with '\n' after every line and the stream closed.
        AssetManager assetMgr = context.getAssets();
        String result = "";
        InputStream is;
        try {
            is = assetMgr.open(filePath);
            result = readStreamLines(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 确保文件的父目录存在
     *
     * @param file File; 文件，如果文件不存在，判断文件的父目录是否存在，如果不存在，创建父目录
     * @return true, 文件已经存在或者创建成功
     */
    public static boolean ensureParentDirectory(File file) {
        // A file that already exists returns true without any check of its parent. A path without
        // a parent, such as a bare relative name, makes getParentFile return null and then throws
        // NullPointerException.
        boolean result = true;
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                    result = parentFile.mkdirs();
            }
        }
        return result;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority matches.
     */
    private static boolean isLastSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * 刷新outputStream任何buffered的数据，发生异常时打印异常
     *
     */
    public static void flushQuietly(Flushable output) {
        // A null argument is ignored; flush errors are printed and not rethrown.
        if (output != null) {
            try {
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 获取文件输入流的可读字节数
     *
     * @return 返回0，如果文件不存在
     *
     * @throws Exception e
     */
    public static long getAvailableBytes(File file) throws Exception {
        // A missing file gives 0. Failures to open or read propagate to the caller.
        // FileInputStream.available returns an int, so the value never exceeds Integer.MAX_VALUE.
        if (!file.exists()) return 0;
        try (FileInputStream input = new FileInputStream(file)) {
            return input.available();
        }
    }

    /**
     * 复制文件
     *
     * @return 目标文件已存在或创建目录失败返回false；复制后大小一致返回true
     */
    public static boolean copyFileContent(File sourceFile, File targetFile) {
        String filePath = "";
        boolean result = false;
        try {
            // If the canonical path cannot be resolved, filePath stays empty, the directory step
            // is skipped and the method returns false.
            filePath = targetFile.getCanonicalPath();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // The target's directory is created from the canonical path; for "/data/x/y.bin" that is
        // "/data/x". An already existing target leaves result false, so the method returns false
        // without copying.
        if (!targetFile.exists() && filePath.lastIndexOf(File.separator) >= 0) {
            result = createDirectory(filePath.substring(0, filePath.lastIndexOf(File.separator)));
        }
        if (!result) {
            return false;
        }
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            in = new BufferedInputStream(new FileInputStream(sourceFile), BUFFER_SIZE);
            out = new BufferedOutputStream(new FileOutputStream(targetFile), BUFFER_SIZE);
            byte[] buffer = new byte[BUFFER_SIZE];

            int s = 0;
            while ((s = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, s);
            }

            // Flushing before comparing lengths puts the buffered bytes into the target file.
            // Success means only that source and target sizes are equal afterwards.
            out.flush();

            long sourceSize = sourceFile.length();
            long targetSize = targetFile.length();
            result = sourceSize == targetSize;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读取文件内容，并返回byte[]数组；
     *
     * @return 如果文件不存在或者异常，返回null
     */
    public static byte[] readFileBytes(File file) {
        // Loads the whole file into memory. Returns null when the file is missing or reading
        // fails.
        byte[] result = null;
        if (file.exists()) {
            ByteArrayOutputStream byteOut = null;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
                byteOut = new ByteArrayOutputStream();
                out = new BufferedOutputStream(byteOut, BUFFER_SIZE);
                byte[] buffer = new byte[BUFFER_SIZE];
                int s = 0;
                while ((s = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    out.write(buffer, 0, s);
                }

                out.flush();
                result = byteOut.toByteArray();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (byteOut != null) {
                        byteOut.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 取file地址的可用空间
     *
     *
     * @param file  文件，为null时返回0
     */
    public static long getAvailableSpace(File file) {
        // A path that does not exist yet still works, because measuring starts from the nearest
        // existing ancestor directory. For example, "/sdcard/new/dir/file.tmp" is measured at
        // "/sdcard" if only that directory exists.
        if (file == null) {
            return 0;
        }
        File existingParent = findExistingDirectory(file);
        if (existingParent != null && existingParent.exists()) {
            StatFs stat = null;
            try {
                // StatFs throws IllegalArgumentException when statistics cannot be read for the
                // path, and that case reports 0.
                stat = new StatFs(existingParent.getPath());
            } catch (IllegalArgumentException e) {
                // 无法获取文件系统统计，
                return 0;
            }
            // Keep at least 4 blocks
            final long usableBlocks = (long) stat.getAvailableBlocks() - 4;
            return usableBlocks * stat.getBlockSize();
        } else {
            return 0;
        }
    }

    /** 提取文件名前缀
     *
     * param fullName String
     */
    public static String getNameWithoutExtension(String fullName){
        // Unlike removeExtension, null or empty input gives "" and not the input itself.
        // "archive.tar.gz" gives "archive.tar", and ".bashrc" gives "".
        String fileName = "";
        if (!TextUtils.isEmpty(fullName)) {
            int pos = fullName.lastIndexOf('.');

            if (pos >= 0) {
                fileName = fullName.substring(0, pos);
            } else {
                fileName = fullName;
            }
        }
        return fileName;
    }

    /**
     * 读取整个文件的文本内容到一个String
     */

    public static String readFileToString(File file, String charsetName) {
        String result = null;
        if (file.exists()) {
            BufferedReader reader = null;
            BufferedWriter writer = null;
            StringWriter stringWriter = new StringWriter();
            InputStreamReader inputStreamReader = null;
            try {
                // A null charset name uses the platform default. An unknown name throws
                // UnsupportedEncodingException, which is an IOException, so the method returns
                // null.
                if (charsetName == null) {
                    inputStreamReader = new InputStreamReader(new FileInputStream(file));
                } else {
                    inputStreamReader = new InputStreamReader(new FileInputStream(file), charsetName);
                }
                reader = new BufferedReader(inputStreamReader);
                writer = new BufferedWriter(stringWriter);
                char[] buffer = new char[BUFFER_SIZE];
                int s = 0;
                while ((s = reader.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    writer.write(buffer, 0, s);
                }
                writer.flush();
                result = stringWriter.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 移动文件
     *
     * @param srcPath 源文件路径
     *
     * @return 源文件不存在或不是文件时返回false，否则返回重命名结果
     */
    public static boolean moveFile(String srcPath, String destPath) {

        // Only regular files are moved. The destination's parent directories are created first,
        // and the result is whatever renameTo returns.
        File destFile = null;
        File srcFile = new File(srcPath);

        if (srcFile.exists() && srcFile.isFile()) {
            destFile = new File(destPath);
            // A destination with no parent, such as a bare relative name, makes getParentFile
            // return null and throws NullPointerException.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            return srcFile.renameTo(destFile);
        } else {
            return false;
        }
    }

    /**
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority matches.
     */
    private static boolean isContentIdDocument(Uri uri) {
        // Authority check for the numeric-id branch of getPathFromUri.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * 写二进制字节到文件中
     *
     * @return 写入成功返回true；文件不存在时返回是否创建成功；output为null，offset小于0，或者写文件失败时返回文件是否为新建
     */
    public static boolean writeBytesAtOffset(File destFile, byte[] output, long offset, int outputLength) {
        // Writes outputLength bytes, starting at output[0], into the file at offset without
        // truncating it. For a 10-byte file, offset 4 and length 3 replace bytes 4–6 and leave the
        // size at 10. An offset past the end extends the file.
        boolean result = false;
        if (!destFile.exists()) {
            try {
                result = destFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // If the write is skipped or fails, result still holds whether createNewFile made a new
        // file above.
        if (destFile.exists() && output != null && offset >= 0) {
            RandomAccessFile raf = null;

            try {
                // The RandomAccessFile mode is a decoded string.
                raf = new RandomAccessFile(destFile, StringDecoder.decode(new byte[]{}, new byte[]{}));
                raf.seek(offset);
                // An outputLength larger than output.length throws IndexOutOfBoundsException,
                // which is not an IOException and so leaves this method.
                raf.write(output, 0, outputLength);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 递归复制目录，目标中已存在的文件跳过
     */
    public static void copyDirectory(File srcfolder, File destFolder) {
        // Copies recursively and skips files already present in the target. Before each entry it
        // checks free space with StatFs: a directory needs more than 1024 free bytes, and a file
        // needs more than 1024 plus its own length, so a 5000-byte file needs more than 6024. A
        // shortfall throws RuntimeException and leaves what was copied so far in place.
        if (!destFolder.exists()) {
            destFolder.mkdirs();
        }
        File[] files = srcfolder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    try {
                        StatFs stat = new StatFs(destFolder.getPath());
                        long availableBytes = (long) stat.getBlockSize() * stat.getAvailableBlocks();
                        if (1024 >= availableBytes) {
                            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    copyDirectory(file, new File(destFolder,file.getName()));
                } else {
                    try {
                        StatFs stat = new StatFs(destFolder.getPath());
                        long availableBytes = (long) stat.getBlockSize() * stat.getAvailableBlocks();
                        if (1024 + file.length() >= availableBytes) {
                            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    File destFile = new File(destFolder, file.getName());
                    // Unreadable source files are skipped silently. A failed copy throws
                    // RuntimeException and stops the whole tree.
                    if (!destFile.exists() && file.canRead()) {
                        boolean result = copyFileContent(file, destFile);
                        if (!result) {
                            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }
    }

    /**
     * 写数据到文件中
     *
     *
     * param bytes 2进制数据
     *
     * @return 写入长度与数据长度一致时返回true，写失败返回false
     */
    public static boolean writeBytesToFile(File destFile, byte[] bytes, boolean append) {
        // Returns true only when every byte was written. The file and its parents are created
        // through createFile when missing.
        boolean result = false;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            if (!destFile.exists()) {
                createFile(destFile);
            }
            int totalCount = 0;
            // If the file still does not exist, nothing is written and totalCount stays 0, so the
            // result is true only for an empty array.
            if (destFile.exists()) {
                out = new BufferedOutputStream(new FileOutputStream(destFile, append), BUFFER_SIZE);
                byteArrayInputStream = new ByteArrayInputStream(bytes);
                in = new BufferedInputStream(byteArrayInputStream, BUFFER_SIZE);
                byte[] buffer = new byte[BUFFER_SIZE];
                int s = 0;
                while ((s = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    out.write(buffer, 0, s);
                    totalCount += s;
                }

                out.flush();
            }
            result = bytes.length == totalCount;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if(byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 截取字符串中位于最后两个分隔位置之间的部分
     */
    public static String extractSegment(String fullName) {
        // The last decoded separator cuts off the tail. If another separator comes before it, only
        // the text between the two is kept. With separators at indices 3 and 9 the result is
        // characters 4–8. With one separator at index 5, characters 0–4 are returned. With none,
        // or one only at index 0, the input is returned unchanged.
        String outputName;
        int pos = fullName.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pos > 0) {
            outputName = fullName.substring(0, pos);
            pos = outputName.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (pos > 0) {
                outputName = outputName.substring(pos + 1);
            }
        } else {
            outputName = fullName;
        }
        return outputName;
    }
    /**
     * 寻找文件自身或上级中已存在的目录
     */
    public static File findExistingDirectory(File file) {
        // An existing directory is returned as is; otherwise the method climbs through
        // getParentFile. It returns null when it runs out of parents, for example for a relative
        // path with no existing ancestor.
        if (file != null) {
            while (!file.isDirectory() || !file.exists()) {
                file = file.getParentFile();
                if (file == null) {
                    return file;
                }
            }
        }
        return file;
    }

    /**
     * 在dir目录下取一个不存在的文件路径，已存在时在名称后追加递增序号
     * 如果extension为null，从fileName中拆出扩展部分
     */
    public static String getUniqueFileName(String dir, String fileName, String extension) {

        // Caps the numbered attempts at one billion; the method returns null if every candidate
        // exists.
        final int times = 1000000000;
        String destFileName = null;
        String splitExtension = null;
        String splitName = null;

        // Only when no extension is passed is fileName split at its last decoded separator. If
        // there is no separator, substring throws, the error is caught, and the extension becomes
        // "".
        if (extension == null) {
            // Splits the file name into base name and suffix
            try {
                splitExtension = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName.length());
                splitName = fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(splitExtension)) {
            extension = splitExtension;
            fileName = splitName;
        } else if (extension == null) {
            extension = "";
        }

        // The first candidate is the plain name joined to dir with a decoded separator. Numbered
        // candidates then put a decoded prefix and suffix around the index, starting at 1.
        destFileName = dir + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + extension;
        if (!new File(destFileName).exists()) {
            return destFileName;
        }

        for (int i = 1; i < times; i++) {
            destFileName = dir + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + extension;
            if (!new File(destFileName).exists()) {
                return destFileName;
            }
        }
        return null;
    }

    /**
     * 获取外置sdcard可用空间
     *
     * @return 可用空间， 单位byte
     */
    public static long getExternalStorageAvailableSize() {
        // Returns 0 unless isExternalStorageAvailable reports the expected state.
        long space = 0;
        if (isExternalStorageAvailable()) {
            File file = new File(getExternalStorageDirectoryPath());
            space = getAvailableSpace(file);
        }
        return space;
    }

    /**
     * 获取外置sdcard的地址
     *
     * @return 外置sdcard的地址
     */
    public static String getExternalStorageDirectoryPath() {
        // The primary external storage root, also used by getSdcardAvailableSize and
        // getPathFromUri.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 删除文件
     *
     * @param filePath  文件路径
     * @return false，传入路径为null或者不是文件或者不存在，删除失败都返回false
     */
    public static boolean deleteFile(String filePath) {
        boolean result = false;
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        // Directories are never deleted here; they make the method return false.
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * 获取文件大小
     *
     * @param path 文件的绝对路径
     * @return 0，如果文件不存在
     */
    public static long getFileLength(String path) {
        if (path == null) {
            return 0;
        }

        File file = new File(path);
        // File.length gives 0 for a path that does not exist.
        return file.length();
    }



    /**
     * 确定文件是否有足够的存储空间
     *
     * @param sourceFile File
     */
    public static boolean hasEnoughSpace(File sourceFile, long length) {
        // Strictly greater: with exactly 100 bytes available and length 100, this returns false.
        // Space is measured at the nearest existing directory of sourceFile.
        return getAvailableSpace(sourceFile) > length;
    }

    /**
     * 读取将stream的内容，然后关闭
     */
    public static String readStreamAsString(InputStream input) {
        // Decodes with the platform default charset. input is closed only after a full read. An
        // IOException returns "" and drops any bytes already read.
        String text = "";
        try {
            int len;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            input.close();

            text = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 删除文件或文件夹
     *
     * param deletePath String 路径
     * @return 删除成功返回true；路径不存在或删除失败返回false
     */
    public static boolean deleteFileOrDirectory(String deletePath) {
        // Regular files go to deleteFile and everything else to deleteDirectory, which deletes the
        // whole tree.
        File file = new File(deletePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(deletePath);
        }
        return deleteDirectory(deletePath);
    }
    /**
     * 获取文件名
     *
     * @param filePath  文件路径
     * @return 文件名称
     */
    public static String getFileName(String filePath) {
        File file = new File(filePath);
        // Only the last path component is returned, and the file system is not checked.
        return file.getName();
    }

    /**
     * 读取资源文件返回string
     *
     * @param assetName  文件名
     */
    @NonNull
    public static String readAssetText(Context context, String assetName) {
        // Any IOException, such as a missing asset, gives "", so the result is never null.
        AssetManager assets = context.getAssets();
        InputStream input = null;
        String text = "";
        try {
            input = assets.open(assetName);
             text =  readStreamAsString(input);
        } catch (IOException e) {
        }

        return text;
    }

    /**
     * 文件夹文件数量
     *
     * @param path 文件夹的地址
     * @return 文件夹下文件数量
     */
    public static int countFiles(String path) {
        // Counts direct entries of both kinds, files and subdirectories, without recursion.
        // Returns 0 for null, a non-directory or an unreadable directory.
        if (path == null) {
            return 0;
        }

        File f = new File(path);
        if (!f.isDirectory()) {
            return 0;
        }
        File[] fs = f.listFiles();
        return fs == null ? 0 : fs.length;
    }

    public static String readFileAsString(File file) {
        // A null charset makes readFileToString use the platform default.
        return readFileToString(file, null);
    }

    /**
     * Reads the contents of a stream into a byte array
     *
     * param input InputStream
     */
    public static byte[] readStreamBytes(InputStream input) {
        // Closes input in every case once reading starts. An IOException returns null and discards
        // any partial data.
        if(input == null) { return null; }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return output.toByteArray();
        } catch(IOException e) {

        } finally {
            closeSilently(output);
            closeSilently(input);
        }
        return null;
    }

    /**
     * A negative maxDepth means unlimited. The root path length is stripped from file's path and
     * the rest is split on the separator. For root "/data" and file "/data/a/b.txt", the rest
     * "/a/b.txt" splits into three parts, so the depth is 2. The root itself has depth 0.
     */
    public static boolean isWithinDepth(File root, File file, int maxDepth) {
        if (maxDepth < 0) return true;

        String[] suffixSplit = file.getPath().substring(root.getPath().length()).split(File.separator);
        return suffixSplit.length - 1 <= maxDepth;
    }

    /**
     * 文件夹大小
     *
     * @param filePath 文件夹的地址
     * @return 文件夹大小
     */
    public static long getDirectorySize(String filePath) {
        // Adds up regular-file lengths recursively; directories add nothing of their own, and an
        // unreadable directory adds 0.
        long result = 0;
        if (filePath == null) {
            return 0;
        }
        File fileFolder = new File(filePath);
        if (!fileFolder.isDirectory()) {
            return 0;
        }
        File[] filesList = fileFolder.listFiles();
        if (filesList != null) {
            for (int i = 0; i < filesList.length; i++) {
                result += filesList[i].isDirectory() ? getDirectorySize(filesList[i].getAbsolutePath()) : filesList[i].length();
            }
        }

        return result;
    }

    /**
     * 获取文件的文本内容
     */
    public static String readFileContent(String fileName) {
        // Decodes with the platform default charset. Returns "" for a missing file or a read
        // error.
        File file = new File(fileName);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream input = new FileInputStream(file)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.close();
            return  output.toString();
        } catch(IOException e) {
            return "";
        }
    }

    /**创建文件，返回创建文件是否出现异常
     * @return 成功返回空字符串，否则返回异常信息
     */
    public static String createFileReportError(String filePath) {
        // An empty result only means nothing was thrown. A file that already exists also returns
        // "", because the boolean from createNewFile is ignored.
        String errorText="";
        try {
            File file = new File(filePath);
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // The message joins a decoded prefix, the exception message, its cause and whether the
            // path exists after the failure.
            errorText+= StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage()+" "+e.getCause()+" "+pathExists(filePath);
        } catch(Throwable e) {
            errorText+= StringDecoder.decode(new byte[]{}, new byte[]{})+e.getMessage()+" "+e.getCause()+" "+pathExists(filePath);
        }


        return errorText;
    }

    /**
     * 保留小数点后一位数，四舍五入
     *
     * @param source 原数据
     * @return 保留一位小数
     */
    private static double roundToOneDecimal(double source) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.25 gives 2.3, 2.24
        // gives 2.2, and HALF_UP rounds -2.25 to -2.3.
        return BigDecimal.valueOf(source).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 把所有的文件路径放到一个set里面
     *
     * @param filePath 文件路径
     * @param fileSet 用于存储文件路径的set
     */
    public static void collectFilePaths(String filePath, Set<String> fileSet) {
        // A null set throws before the disk is touched. If filePath is a regular file and not a
        // directory, nothing is added.
        if (fileSet == null) {
            throw new RuntimeException("");
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        collectFilePaths(f.getAbsolutePath(), fileSet);
                    } else if (f.isFile()) {
                        // Only regular files are added, as absolute paths; the Set drops
                        // duplicates.
                        fileSet.add(f.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 判断文件是否存在，不存在时创建
     */
    public static boolean ensureFileExists(File file) {
        // A null file gives false; an existing path, even a directory, gives true.
        if(file == null) {
            return false;
        }
        if(file.exists()) {
            return true;
        }
        return createFileWithParents(file);
    }

    /**
     * 关闭，静默关闭，如果出现异常，输出stacktrace
     *
     * @param output OutputStream
     */
    public static void closeAndLog(Closeable output) {
        // Same as closeSilently except that a failed close is printed.
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写String类型的内容到文件中
     *
     * param content 字符串
     *
     * @param append true-追加，否则覆盖
     *
     * @return 写入长度与内容长度一致时返回true，写失败返回false
     */
    public static boolean writeStringWithMode(File destFile, String content, boolean append) {
        // Returns true when the number of chars written equals content.length(), which counts
        // chars and not encoded bytes; FileWriter uses the platform default charset. A file that
        // could not be created returns true only for empty content.
        boolean result = false;
        BufferedWriter out = null;
        BufferedReader in = null;
        try {
            if (!destFile.exists()) {
                createFile(destFile);
            }
            int totalCount = 0;
            if (destFile.exists()) {
                in = new BufferedReader(new StringReader(content));
                out = new BufferedWriter(new FileWriter(destFile, append));
                char[] buffer = new char[BUFFER_SIZE];
                int s = 0;
                while ((s = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    out.write(buffer, 0, s);
                    totalCount += s;
                }
                out.flush();
            }
            result = content.length() == totalCount;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Writes the asset to a temporary file next to the target, then renames it into place. Returns
     * false if the target directory cannot be created, the asset cannot be read or the rename
     * fails.
     */
    public static boolean copyAssetToFile(Context context, String assetName, File targetFile) {
        boolean result = true;
        File tempFile = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // if file not exists, create parent directories
            File targetDir = targetFile.getParentFile();
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            // create parent directories fail, return false
            if (!targetDir.exists()) {
                return false;
            }

            // create tmp file
            tempFile = new File(targetFile + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The asset is opened before the temporary file, so a missing asset fails without
            // creating any file.
            inputStream = new BufferedInputStream(context.getAssets().open(assetName));
            outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));

            byte[] buffer = new byte[BUFFER_SIZE];
            int s = 0;
            while ((s = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, s);
            }
            outputStream.flush();

            // rename fail
            if (!tempFile.renameTo(targetFile)) {
                tempFile.delete();

                targetFile.delete();

                result = false;
            }
        } catch (IOException e) {
            result = false;
        } finally {
            closeSilently(inputStream);
            closeSilently(outputStream);
        }

        return result;

    }

    /**
     * Used by deleteDirectoryFiltered to decide which regular files to delete; it is never called
     * for directories.
     */
    public interface FileFilter {
        boolean accept(File file);
    }
}
