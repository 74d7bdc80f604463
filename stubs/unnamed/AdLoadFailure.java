// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public class AdLoadFailure {
    private final int code;
    private final String domain;
    private final String message;

    public AdLoadFailure(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }
}
