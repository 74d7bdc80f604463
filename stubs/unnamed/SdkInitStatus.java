// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public class SdkInitStatus {
}
