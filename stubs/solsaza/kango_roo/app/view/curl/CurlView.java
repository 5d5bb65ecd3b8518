/*
 * Stand-in for the page-curl renderer view.curl.CurlView (an OpenGL GLSurfaceView that peels the
 * previous question's snapshot away over the new one). No curl is drawn: from setCurrentIndex it
 * shows the provider's page flat, and the up event of the drag StudyActivityAbstract fakes in
 * nextPage takes the page away, after which nextPage goes on to onCurlfinished.
 * Only the members StudyActivityAbstract calls.
 */
package solsaza.kango_roo.app.view.curl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CurlView extends View implements View.OnTouchListener {

    /** Supplies the pages to curl. */
    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    private PageProvider mPageProvider;
    private CurlPage mPage;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        mPageProvider = pageProvider;
        mPage = null;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        mPage = null;
        if (mPageProvider != null && index >= 0 && index < mPageProvider.getPageCount()) {
            mPage = new CurlPage();
            mPageProvider.updatePage(mPage, getWidth(), getHeight(), index);
        }
        invalidate();
    }

    /** GLSurfaceView's lifecycle calls: nothing to do here. */
    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // The end of the drag turns the page: it is no longer shown.
        if (me.getAction() == MotionEvent.ACTION_UP || me.getAction() == MotionEvent.ACTION_CANCEL) {
            mPage = null;
            invalidate();
        }
        return mPage != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPage != null && mPage.mTexture != null) {
            canvas.drawBitmap(mPage.mTexture, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
