/*
 * Writes backup data as JSON files into a backup folder under the app's internal files directory
 * and zips that folder. On restore it decodes a Base64 zip payload into a restore folder. write
 * keeps only @Expose fields, keeps nulls and stores booleans as 1 or 0; BOOLEAN_TYPE_ADAPTER reads
 * them back the same way. compress returns null unless write has already created the backup
 * folder. The delete methods remove each zip and its folder and ignore IO errors.
 */
package solsaza.kango_roo.app.utility;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import solsaza.kango_roo.app.MyApplication;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

public class BackupUtil {

    /**
     * Appended to the files directory; the backup zip path is this path plus ".zip".
     */
    private static final String BACKUP_FILE_PATH = "/backup";
    private static final String RESTORE_FILE_PATH = "/restore";
    private static final String RESTORE_FILE_NAME = "restore.zip";

    // アプリ内のバックアップ用フォルダ名
    private static String getBackupPath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath() + BACKUP_FILE_PATH;
    }

    private static String getBackupZipFullPath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath() + BACKUP_FILE_PATH + ".zip";
    }

    private static String getRestorePath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath() + RESTORE_FILE_PATH;
    }

    /**
     * The restore zip sits directly in the files directory, next to the restore folder.
     */
    private static String getRestoreZipPath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    private static String getRestoreZipFullPath() {
        return getRestoreZipPath() + "/" + RESTORE_FILE_NAME;
    }

    /**
     * 指定データをJSONファイルとしてバックアップ用フォルダに書き出す
     */
    public static boolean write(String name, Object data) {
        // バックアップ対象のフィールドのみExpose属性で出力する

        GsonBuilder builder = new GsonBuilder();
        // excludeFieldsWithoutExposeAnnotation drops every field without @Expose, and
        // serializeNulls writes null fields as explicit JSON nulls.
        Gson gson = builder.excludeFieldsWithoutExposeAnnotation().serializeNulls()
                .registerTypeAdapter(Boolean.class, BOOLEAN_TYPE_ADAPTER)
                .registerTypeAdapter(boolean.class, BOOLEAN_TYPE_ADAPTER)
                .create();

        // The name becomes a file name inside the backup folder, and any existing file with that
        // name is overwritten.
        return write(getBackupPath() + "/" + name, gson.toJson(data));
    }

    /**
     * バックアップzipファイルを削除する
     */
    public static void deleteBackupFile() {
        try {
            // forceDelete throws when the file is absent; that error and any other IO error are
            // ignored.
            FileUtils.forceDelete(new File(getBackupZipFullPath()));
        } catch (IOException e) {
            // no process.
        }
        deleteExportDirectory();
    }

    /**
     * バックアップ用のフォルダを削除する
     */
    public static void deleteExportDirectory() {
        try {
            FileUtils.deleteDirectory(new File(getBackupPath()));
        } catch (IOException e) {
            // no process.
        }
    }

    private static boolean write(String outputPathName, String content) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return write(outputPathName, content.getBytes());
    }

    private static boolean write(String outputPathName, byte[] content) {
        try {
            File writeFile = new File(outputPathName);
            // Creates the backup or restore folder on first use. The result is ignored because
            // mkdirs also returns false when the folder already exists.
            writeFile.getParentFile().mkdirs();

            // false truncates any existing file instead of appending to it.
            FileOutputStream fos = new FileOutputStream(writeFile, false);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                bos.write(content);
                bos.flush();
            } finally {
                bos.close();
            }
            return true;
        } catch (Exception e) {
            // Any failure, including an IO error on open, is reported as false instead of being
            // thrown.
            return false;
        }
    }

    /**
     * An instance method, unlike the rest of the class; returns the zip path, or null when the
     * backup folder does not exist.
     */
    public String compress() throws IOException {
        return compress(getBackupPath());
    }

    /**
     * ディレクトリ内すべてのファイルをZIP圧縮する（階層構造は考慮していない）
     * @param dirName 圧縮したいフォルダのパス
     */
    private String compress(String dirName) throws IOException {
		/* 指定されたパスのディレクトリを取得する */
        File dir = new File(dirName);
        if (!dir.isDirectory()) {
            return null;
        }

		/* 圧縮用 ZIPファイル名を生成する */
        File[] files = dir.listFiles();
        // The folder's string form is its path, so the zip lands beside it: .../files/backup
        // becomes .../files/backup.zip, the same path deleteBackupFile removes.
        String zipFileName = dir + ".zip";

		/* バッファを作成する */
        byte[] buffer = new byte[1024];

		/* 圧縮用 ZIPファイルのストリームを作成する */
        ZipOutputStream zou = null;
        try {
            zou = new ZipOutputStream(new FileOutputStream(zipFileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
			/* 圧縮対象のファイル数だけ処理を繰り返す */
            for (File file : files) {
				/* 圧縮対象のファイルストリームを作成する */
                InputStream in = new FileInputStream(file);
                try {
				/* ZIPファイルに登録するエントリを作成する */
                ZipEntry ze = new ZipEntry(file.getName());

				/* エントリをZIPファイルに登録する */
                zou.putNextEntry(ze);

                // read fills up to 1024 bytes and returns -1 at end of file; only len bytes are
                // written, so the last partial chunk is not padded.
                for (int len; (len = in.read(buffer)) != -1; ) {
					/* ZIPファイルにバッファの内容を書き込む */
                    zou.write(buffer, 0, len);
                }

                } finally {
				/* 圧縮対象のストリームを閉じる */
                in.close();
                }

				/* 圧縮用 ZIPファイルへの登録を解除する */
                zou.closeEntry();
            }
        } finally {
			/* 圧縮用 ZIPファイルのストリームを閉じる */
            try {
                zou.close();
            } catch (Exception e) {
            }
        }

        return zipFileName;
    }

    public static String extract(String base64) {
        // The decoded bytes are the zip itself, written to restore.zip before it is extracted.
        byte[] content = Base64.decode(base64, Base64.DEFAULT);
        String restoreZipFullPath = getRestoreZipFullPath();
        if (!write(restoreZipFullPath, content)) {
            return null;
        }

        // Returns the restore folder path, or null if the zip could not be written or extracted.
        return doExtract(restoreZipFullPath);
    }

    /**
     * リストアzipファイルを削除する
     */
    public static void deleteRestoreFile() {
        try {
            FileUtils.forceDelete(new File(getRestoreZipFullPath()));
        } catch (IOException e) {
            // no process.
        }
        deleteRestoreDirectory();
    }

    private static void deleteRestoreDirectory() {
        try {
            FileUtils.deleteDirectory(new File(getRestorePath()));
        } catch (IOException e) {
            // no process.
        }
    }

    // 実解凍処理
    private static String doExtract(String file) {
        String extractDirName = getRestorePath();
        // Created before extraction; the result of mkdirs is ignored.
        new File(extractDirName).mkdirs();

        try {
            ZipFile zipFile = new ZipFile(file);
            // A zip error returns null and leaves the written zip in place for deleteRestoreFile
            // to remove.
            zipFile.extractAll(extractDirName);
        } catch (ZipException e) {
            return null;
        }

        return extractDirName;
    }

    public static final TypeAdapter<Boolean> BOOLEAN_TYPE_ADAPTER = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // true is written as 1 and false as 0; null stays a JSON null because
                // serializeNulls is on.
                out.value(value ? 1L : 0L);
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Any integer other than 1 reads as false, and a JSON true or false literal makes
            // nextInt throw.
            return in.nextInt() == 1;
        }
    };
}
