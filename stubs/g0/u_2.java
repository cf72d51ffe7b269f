/* Stand-in for Google Mobile Ads' video options (builder a_2; b sets start muted). */
package g0;

public class u_2 {
    public static class a_2 {
        public a_2 b(boolean startMuted) {
            return this;
        }

        public u_2 a() {
            return new u_2();
        }
    }
}
