// Stands in for the maker's own jp.probsc.commons library, which is not served: only what the app calls.
package jp.probsc.commons.utility;

import com.google.gson.Gson;

/**
 * @brief Gson による JSON 変換
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    protected JsonUtil() {
    }

    /** null は "null" になる */
    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    /** null・空文字・"null" は null になる */
    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
