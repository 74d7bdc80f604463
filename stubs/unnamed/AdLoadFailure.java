// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public class AdLoadFailure {
    private final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
