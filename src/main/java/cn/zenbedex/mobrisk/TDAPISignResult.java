package cn.zenbedex.mobrisk;

/** What SignGateway hands back: the signature, 0 or an error code, and the payload. */
public class TDAPISignResult {
    public final String signValue;
    public final int code;
    public final String payload;

    public TDAPISignResult(String signValue, int code, String payload) {
        this.signValue = signValue;
        this.code = code;
        this.payload = payload;
    }
}
