// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public class AdRequestConfig {
    public static class Builder {
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
