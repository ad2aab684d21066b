// Part of the local stand-in for the shop's API: a handler's non-success answer (status.succeed, error_code, error_desc).
package shopserver;

public class ApiError extends RuntimeException {
    public final int succeed;
    public final String code;
    public final String desc;

    /** succeed 0 with that error_code and error_desc. */
    public ApiError(String code, String desc) {
        this(0, code, desc);
    }

    /** Another succeed value, e.g. 2 for "phone not bound to a shop yet". */
    public ApiError(int succeed, String code, String desc) {
        super(desc);
        this.succeed = succeed;
        this.code = code;
        this.desc = desc;
    }
}
