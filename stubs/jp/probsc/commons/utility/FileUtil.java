// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * @brief ファイル操作
 */
public class FileUtil {
    protected FileUtil() {
    }

    /** ファイル（ディレクトリなら中身ごと）を消す。無ければ何もしない */
    public static boolean delete(String path) {
        return FileUtils.deleteQuietly(new File(path));
    }
}
