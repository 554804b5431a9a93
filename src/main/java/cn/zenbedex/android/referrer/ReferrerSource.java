package cn.zenbedex.android.referrer;

import cn.zenbedex.android.network.HttpRequest;

import java.util.Map;

/**
 * ReferrerSource.
 */
public final class ReferrerSource extends HttpRequest {

    /**
     * queryReferrer: sends a request whose response headers are handled by the referrer parser.
     *
     * @param url  request url
     * @param map  passed through to the request
     * @param data passed through to the request
     * @param read passed through to the request
     * @return result of the request
     * @throws Exception throws when do read or write caused exception.
     */
    public static String queryReferrer(String url, Map map, byte[] data, int read) throws Exception {
        return HttpRequest.postForm(url, map, data, read, parser);
    }

    /**
     * Referrer Parser
     */
    static private HttpRequest.HeaderCallback parser = new ReferrerParser();

}
