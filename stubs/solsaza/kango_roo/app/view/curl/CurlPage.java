/*
 * Stand-in for the page-curl renderer's page (view.curl.CurlPage, an OpenGL page-curl library):
 * only what StudyActivityAbstract's PageProvider hands it. It keeps the front texture for the plain
 * CurlView stand-in; the side colour is not drawn.
 */
package solsaza.kango_roo.app.view.curl;

import android.graphics.Bitmap;

public class CurlPage {

    /** Side bits as the library has them: 1 front, 2 back, 3 both. */
    private static final int SIDE_FRONT = 1;

    Bitmap mTexture;

    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            mTexture = texture;
        }
    }

    public void setColor(int color, int side) {
    }
}
