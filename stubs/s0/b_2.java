/* Stand-in for Google Mobile Ads' native ad options (builder a_2; g sets the video options). */
package s0;

import g0.u_2;

public class b_2 {
    public static class a_2 {
        public a_2 g(u_2 videoOptions) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
