/*
 * Exercises FileUtils in a fresh temporary folder per test. The first test walks one tree through
 * create, write, append, copy, rename, move, listing, sizing and deletion, and each step relies on
 * the files the earlier steps left. The second checks that failing calls answer false, null or 0
 * and leave the source intact. The third covers filtered deletion, reading a gzip stream and
 * unique names with a null extension.
 */
package com.valmelor.base_api_plugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createWriteReadCopyMoveListAndDelete() throws Exception {
        File root = tmp.getRoot();
        // Neither a nor a/b exists yet, so createFile must make the parent folders as well.
        File note = new File(root, "a/b/note.txt");
        assertTrue(FileUtils.createFile(note));
        assertTrue(FileUtils.writeStringToFile(note, "hello"));
        // true appends, giving the 11-character "hello world" that the size checks below count.
        assertTrue(FileUtils.writeStringWithMode(note, " world", true));
        assertEquals("hello world", FileUtils.readFileAsString(note));

        File data = new File(root, "a/data.bin");
        assertTrue(FileUtils.writeBytes(data, new byte[]{1, 2, 3, 4, 5, 6}));
        assertTrue(FileUtils.writeBytesToFile(data, new byte[]{9, 9}, true));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 9, 9}, FileUtils.readFileBytes(data));
        assertEquals(8, FileUtils.getFileLength(data.getPath()));

        File copy = new File(root, "c/copy.txt");
        assertTrue(FileUtils.copyFileContent(note, copy));
        assertFalse(FileUtils.copyFileContent(data, copy)); // the target is there already
        // With the target present, copyFile writes the copy to another file and returns that file
        // instead of overwriting copy.txt.
        File second = FileUtils.copyFile(note.getPath(), copy.getPath());
        assertFalse(second.equals(copy));
        assertEquals("hello world", FileUtils.readFileContent(second.getPath()));

        File renamed = new File(root, "c/renamed.txt");
        // The new path comes first and the existing one second: copy.txt becomes renamed.txt.
        assertTrue(FileUtils.renameFile(renamed.getPath(), copy.getPath()));
        assertTrue(FileUtils.moveFile(renamed.getPath(), new File(root, "d/moved.txt").getPath()));
        assertFalse(FileUtils.fileExists(renamed.getPath()));

        Set<String> all = new HashSet<>();
        FileUtils.collectFilePaths(root.getPath(), all);
        // Only files are collected, not folders: note.txt, data.bin, the second copy and moved.txt
        // make 4.
        assertEquals(4, all.size());
        // a holds 2 files, one of them reached through a/b, and d holds moved.txt, which gives 3.
        assertEquals(3, FileUtils.countFiles(new File(root, "a").getPath()) + FileUtils.countFiles(new File(root, "d").getPath()));
        // data.bin's 8 bytes plus three 11-byte copies of "hello world" give 41.
        assertEquals(8 + 3 * 11, FileUtils.getDirectorySize(root.getPath()));

        assertTrue(FileUtils.deleteDirectory(new File(root, "a").getPath()));
        assertFalse(new File(root, "a").exists());
        assertTrue(FileUtils.deleteFileOrDirectory(new File(root, "d/moved.txt").getPath()));
        assertFalse(FileUtils.deleteFileOrDirectory(new File(root, "d/moved.txt").getPath()));
    }

    @Test
    public void failedCallsLeaveFilesAsTheyWere() throws Exception {
        File src = tmp.newFile("keep.txt");
        FileUtils.writeStringToFile(src, "data");

        // No such folder: the rename fails and the source stays.
        assertFalse(FileUtils.renameFile(new File(tmp.getRoot(), "none/keep.txt").getPath(), src.getPath()));
        assertEquals("data", FileUtils.readFileAsString(src));

        assertNull(FileUtils.readFileBytes(new File(tmp.getRoot(), "missing")));
        // Each call refuses the wrong kind of path: deleteDirectory refuses a file and deleteFile
        // refuses a folder.
        assertFalse(FileUtils.deleteDirectory(src.getPath()));
        assertFalse(FileUtils.deleteFile(tmp.getRoot().getPath()));
        // A plain file is not a folder, so its size here is 0, not its 4 bytes.
        assertEquals(0, FileUtils.getDirectorySize(src.getPath()));
        assertTrue(src.exists());
    }

    @Test
    public void aFilterReachesSubfoldersAndStreamsAndNamesComeWhole() throws Exception {
        File dir = tmp.newFolder("logs");
        File keep = new File(dir, "sub/keep.txt"), log = new File(dir, "sub/old.log"), top = new File(dir, "top.log");
        for (File file : new File[]{keep, log, top}) {
            assertTrue(FileUtils.createFile(file));
        }
        // The filter reaches into sub as well as the top level, and keep.txt, which does not
        // match, stays.
        FileUtils.deleteDirectoryFiltered(dir.getPath(), file -> file.getName().endsWith(".log"));
        assertTrue(keep.exists());
        assertFalse(log.exists() || top.exists());

        // A compressed stream reports one byte available until its end.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("hello world".getBytes(StandardCharsets.UTF_8));
        }
        // All 11 characters must come back, so the read has to run to the end of the stream rather
        // than be sized by available().
        assertEquals("hello world", FileUtils.readStreamAsString(new GZIPInputStream(new ByteArrayInputStream(zipped.toByteArray()))));

        // A null extension must not be written into the name as the text null.
        assertFalse(FileUtils.getUniqueFileName(dir.getPath(), "photo", null).endsWith("null"));
    }
}
