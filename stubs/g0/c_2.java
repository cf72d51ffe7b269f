/* Stand-in for Google Mobile Ads' ad listener: i failed to load, s loaded, h closed, t opened. */
package g0;

public abstract class c_2 {
    public void i(LoadAdError loadAdError) {
    }

    public void s() {
    }

    public void h() {
    }

    public void t() {
    }

    public void onAdClicked() {
    }
}
