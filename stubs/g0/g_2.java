/* Stand-in for Google Mobile Ads' ad size; a(context, width) is the adaptive banner size. */
package g0;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
