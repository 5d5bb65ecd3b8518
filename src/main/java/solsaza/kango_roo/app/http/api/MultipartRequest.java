/*
 * Sends a multipart/form-data POST whose text and file parts are fixed when the request is built.
 * It reuses GsonRequest for the headers, the timeout, JSON parsing and the callbacks. The
 * constructor fills a MultipartEntityBuilder from both maps and builds the entity once. Volley
 * then asks getBodyContentType and getBody for the content type and the bytes, which both come
 * from that single entity.
 */
package solsaza.kango_roo.app.http.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import solsaza.kango_roo.app.http.model.MyResponse;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;

/** マルチパートリクエスト */
public class MultipartRequest<T extends MyResponse> extends GsonRequest<T> {

    /**
     * Field initializers run after the super constructor returns but before the constructor body,
     * so this builder exists when buildMultipartEntity is called.
     */
    private MultipartEntityBuilder entity = MultipartEntityBuilder.create();
    /**
     * Built once in the constructor; getBody and getBodyContentType both read it, so the boundary
     * in the header matches the one in the body.
     */
    private HttpEntity httpEntitiy;
    // パラメータ
    private final Map<String, String> stringParts;
    /**
     * Files are wrapped in FileBody, which reads their contents when the body is written, not at
     * construction time.
     */
    private final Map<String, File> fileParts;

    /**
     * コンストラクタ
     * @param url URL
     * @param clazz JSONの中身
     * @param headers ヘッダ
     * @param stringParts String型ボディパラメータ
     * @param fileParts ファイル型ボディパラメータ
     * @param response Gsonのレスポンス
     */
    public MultipartRequest(
            String url,
            Class<T> clazz,
            Map<String, String> headers,
            Map<String, String> stringParts,
            Map<String, File> fileParts,
            final OnResponse<T> response
    ) {
        // Form parameters are null so that getParams falls back to Volley's default and does not
        // interfere with the multipart body.
        super(Method.POST, url, clazz, headers, null, response);
        this.stringParts = stringParts;
        this.fileParts = fileParts;

        // Must run after both part maps are assigned. A null stringParts or fileParts would throw
        // here.
        buildMultipartEntity();
    }

    /**
     * コンストラクタ
     * @param url URL
     * @param clazz JSONの中身
     * @param headers ヘッダ
     * @param stringParts String型ボディパラメータ
     * @param response Gsonのレスポンス
     */
    public MultipartRequest(
            String url,
            Class<T> clazz,
            Map<String, String> headers,
            Map<String, String> stringParts,
            final OnResponse<T> response
    ) {
        // Passes an empty file map so that the file loop in buildMultipartEntity has nothing to
        // iterate and no null to hit.
        this(url, clazz, headers, stringParts, new HashMap<>(), response);
    }

    /** マルチパートエンティティビルド */
    private void buildMultipartEntity() {
        // Browser-compatible mode writes only the name and filename in each part header, as an
        // HTML form would.
        entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        // パラメータから構築
        for (Map.Entry<String, String> entry : stringParts.entrySet()) {
            entity.addTextBody(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : fileParts.entrySet()) {
            // The part name is the map key and the filename comes from the File itself.
            entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
        }

        // HTTPエンティティを構築
        httpEntitiy = entity.build();
    }

    /** コンテントタイプ取得 */
    @Override
    public String getBodyContentType() {
        // Includes the boundary the entity generated, e.g. "multipart/form-data; boundary=...",
        // which the server needs to split the parts.
        return httpEntitiy.getContentType().getValue();
    }

    /** HTTPエンティティ取得 */
    public HttpEntity getEntity() {
        return httpEntitiy;
    }

    /** ボディ取得 */
    @Override
    public byte[] getBody() {
        // Buffers the whole body in memory, so a large backup file is loaded into the byte array
        // at send time.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            httpEntitiy.writeTo(bos);
        } catch (IOException e) {
            // getBody cannot throw a checked exception, so write failures, such as an unreadable
            // file, are rethrown unchecked.
            throw new RuntimeException("Failed to write the multipart body", e);
        }
        return bos.toByteArray();
    }

}
