// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import jp.probsc.commons.BaseApplication;

/**
 * @brief assets 配下のファイルを読む
 */
public class AssetsUtil {
    protected AssetsUtil() {
    }

    private static InputStream open(String fileName) throws IOException {
        return BaseApplication.getInstance().getAssets().open(fileName);
    }

    /**
     * テキストを UTF-8 で読む。読めなければ null
     */
    public static String readText(String fileName) {
        try (InputStream in = open(fileName)) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * assets のファイルを path へコピーする（親ディレクトリも作る）。成否を返す
     */
    public static boolean copy(String fileName, String path) {
        try (InputStream in = open(fileName)) {
            FileUtils.copyInputStreamToFile(in, new File(path));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 画像を読む。fit のとき maxWidth x maxHeight に収まるまで 1/2 ずつ間引いて読む
     */
    public static Bitmap readBitmap(String fileName, int maxWidth, int maxHeight, boolean fit) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (fit) {
            options.inJustDecodeBounds = true;
            try (InputStream in = open(fileName)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > maxWidth
                    || options.outHeight / options.inSampleSize > maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        try (InputStream in = open(fileName)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
