/* Stand-in for Google Mobile Ads' initialisation: answers ready on the main looper. */
package g0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o_2 {
    public static void a(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a("READY"));
    }

    public interface OnInitializationCompleteListener {
        void a(Object initializationStatus);
    }
}
