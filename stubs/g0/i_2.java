/* Stand-in for Google Mobile Ads' banner view. A load answers on the main looper: loaded when a test
 * has set testFill, else no fill. */
package g0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public static boolean testFill;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }

    public void b(AdRequest adRequest) {
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                adListener.s();
            } else {
                adListener.i(LoadAdError.NO_FILL);
            }
        });
    }
}
