/*
 * Sends a POST request whose parameters go in the URL query and whose body is a caller-supplied
 * byte array, and returns the reply body as one string. postForm builds the query from a map and
 * passes the finished URL to sendRequest. sendRequest opens the connection without a proxy, sets
 * up HTTPS hostname checking and the socket factory from hostnameMode and
 * SdkConfig.secureTransport, writes the body and reads the reply. TlsSocketFactory wraps an
 * SSLContext's factory and, while secureTransport is set, limits each socket it creates to the
 * protocols in tlsProtocols.
 */
package cn.zenbedex.android.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.Logger;

public class HttpRequest
{
  public static abstract interface HeaderCallback
  {
    public abstract void onHeaders(Map headers);
  }
  
  static {decodeString("", 38);
  
    tlsProtocols = new String[] { decodeString("", 29) };
  }
  
  /**
   * Passed to setEnabledProtocols by every TlsSocketFactory socket method when secureTransport is
   * on.
   */
  private static final String[] tlsProtocols;
  /**
   * One instance shared by all HTTPS connections that sendRequest opens with hostnameMode 2; any
   * other mode keeps the connection's default verifier.
   */
  private static HostnameVerifier hostnameVerifier = new AllowedDomainHostnameVerifier();
  
  // Decodes a hex-encoded, xor-chained string.
  private static String decodeString(String encoded, int key)
  {
    try
    {
      // Two input characters make one byte, so a 6-character input gives 3 bytes and an odd last
      // character is ignored.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int j = 0; j < length; j++) {
        int pos = j << 1;
        // A character's position in the lookup alphabet is its nibble value; the first character
        // of a pair gives the high four bits and the second gives the low four.
        int high = "".indexOf(chars[pos]) << 4;
        bytes[j] = ((byte)("".indexOf(chars[pos + 1]) | high));
      }
      // The mask depends on the call site's key, e.g. key 38 gives 38 ^ 2 = 36, so the same input
      // decodes differently for different keys.
      byte mask = (byte)(key ^ 2);
      byte last = (byte)(bytes[0] ^ 6);
      bytes[0] = last;
      // Each output byte is the previous output byte xor the current raw byte xor the mask, so the
      // loop must run upward from index 1, and one wrong byte changes every byte after it.
      for (int j = 1; j < length; j++) {
        last = (byte)(last ^ bytes[j] ^ mask);
        bytes[j] = last;
      }
      return new String(bytes, "");
    }
    catch (Exception e)
    {
      // Any failure is printed, and the method then returns an empty string instead of throwing.
      e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Keys and values are cast to String, so the map must hold only strings. hostPort is used
   * unchanged as the URL prefix, so it must carry the scheme that sendRequest checks. Errors from
   * URL building and from the request reach the caller.
   */
  public static String postForm(String hostPort, Map params, byte[] sendData, int hostnameMode, HeaderCallback callback)
    throws Exception
  {
    StringBuilder query = new StringBuilder();
    Iterator iterator = params.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      if (entry.getValue() != null) {
        // Entries with null values are skipped. Each other entry adds its key, a separator, its
        // URL-encoded value and a trailing delimiter. Keys are not encoded, and entries follow the
        // map's own iteration order.
        query.append((String)entry.getKey()).append(decodeString("", 42)).append(URLEncoder.encode((String)entry.getValue(), decodeString("", 36))).append(decodeString("", 37));
      }
    }
    // Drops the delimiter left after the last entry; if every value was null, the query stays
    // empty.
    if (query.length() > 0) {
      query.deleteCharAt(query.length() - 1);
    }
    String urlStr = hostPort + decodeString("", 43) + query.toString();
    // The third argument becomes the value of the only request header that sendRequest sets.
    return sendRequest(new URL(urlStr), sendData, decodeString("", 93), hostnameMode, callback);
  }
  
  /**
   * Returns the shared array itself, so changing its entries changes the protocols on every later
   * socket.
   */
  public static String[] getTlsProtocols()
  {
    return tlsProtocols;
  }
  
  /**
   * Returns either the reply body or, for any status other than 200, an error text made of a
   * decoded prefix and the code, so callers get a String either way.
   */
  private static String sendRequest(URL url, byte[] sendData, String headerValue, int hostnameMode, HeaderCallback callback)
    throws Exception
  {
    HttpURLConnection httpURLConnection;
    // The connection is cast to HttpsURLConnection only when the scheme matches the decoded value.
    // Both branches pass Proxy.NO_PROXY, which bypasses any system proxy.
    if (decodeString("", 108).equals(url.getProtocol()))
    {
      HttpsURLConnection httpsURLConnection = (HttpsURLConnection)url.openConnection(Proxy.NO_PROXY);
      httpURLConnection = httpsURLConnection;
      if (hostnameMode == 2) {
        httpsURLConnection.setHostnameVerifier(hostnameVerifier);
      }
      // A new factory is built for each request while this flag is on.
      if (SdkConfig.secureTransport) {
        httpsURLConnection.setSSLSocketFactory(new TlsSocketFactory(null, null, null));
      }
    }
    else
    {
      httpURLConnection = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
    }
    // Must come before getOutputStream, which connects; request properties cannot be changed after
    // that.
    httpURLConnection.setRequestProperty(decodeString("", 66), headerValue);
    // Both timeouts use the same SdkConfig value in milliseconds; HttpURLConnection treats zero as
    // no timeout.
    httpURLConnection.setConnectTimeout(SdkConfig.timeoutMs);
    httpURLConnection.setReadTimeout(SdkConfig.timeoutMs);
    httpURLConnection.setDoOutput(true);
    httpURLConnection.setRequestMethod(decodeString("", 105));
    OutputStream wr = httpURLConnection.getOutputStream();
    wr.write(sendData);
    wr.flush();
    // Sends the request and blocks until the status line arrives or the read timeout ends.
    int responseCode = httpURLConnection.getResponseCode();
    if (responseCode != 200)
    {
      String error = decodeString("", 55) + responseCode;
      Logger.error(error);
      return error;
    }
    // Headers are passed only on success and before the body is read; an exception from the
    // callback is ignored, so the body is still returned.
    if (callback != null) {
      try
      {
        callback.onHeaders(httpURLConnection.getHeaderFields());
      }
      catch (Exception ignored) {}
    }
    InputStream inputStream = httpURLConnection.getInputStream();
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, decodeString("", 49)));
    StringBuilder result = new StringBuilder();
    String line;
    // readLine drops line endings, so a multi-line body comes back joined with no separators.
    while ((line = reader.readLine()) != null) {
      result.append(line);
    }
    inputStream.close();
    wr.close();
    return result.toString();
  }
  
  /**
   * Every cipher-suite and socket method goes to the factory of the context built in the
   * constructor. Protocols are limited only if secureTransport is on when the socket is created.
   */
  public static final class TlsSocketFactory
    extends SSLSocketFactory
  {
    private SSLContext sslContext;
    
    // Decodes a hex-encoded, xor-chained string.
    private static String decodeString(String encoded, int key)
    {
      try
      {
        int length = encoded.length() / 2;
        char[] chars = encoded.toCharArray();
        byte[] bytes = new byte[length];
        for (int j = 0; j < length; j++) {
          int pos = j << 1;
          int high = "".indexOf(chars[pos]) << 4;
          bytes[j] = ((byte)("".indexOf(chars[pos + 1]) | high));
        }
        // This copy uses the fixed constants 0x45 for the first byte and 0x44 in the chain instead
        // of a per-key mask.
        byte last = (byte)(bytes[0] ^ 0x45);
        bytes[0] = last;
        for (int j = 1; j < length; j++) {
          last = (byte)(last ^ bytes[j] ^ 0x44);
          bytes[j] = last;
        }
        return new String(bytes, "");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return "";
    }
    
    public TlsSocketFactory(KeyManager[] keyManager, TrustManager[] trustManager, SecureRandom secureRandom)
    {
      try
      {
        sslContext = SSLContext.getInstance(decodeString("", 95));
        // Null arguments make init use the platform's default key managers, trust managers and
        // random source.
        sslContext.init(null, null, null);
      }
      catch (Exception e) {}
    }
    
    public final String[] getDefaultCipherSuites()
    {
      return sslContext.getSocketFactory().getDefaultCipherSuites();
    }
    
    public final String[] getSupportedCipherSuites()
    {
      return sslContext.getSocketFactory().getSupportedCipherSuites();
    }
    
    /**
     * Adds TLS over an already connected socket; autoClose decides whether closing the TLS socket
     * also closes s.
     */
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException
    {
      SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
      // setEnabledProtocols throws IllegalArgumentException for any protocol name the platform
      // does not support.
      if (SdkConfig.secureTransport) {
        ss.setEnabledProtocols(HttpRequest.getTlsProtocols());
      }
      return ss;
    }
    
    public final Socket createSocket(String host, int port)
      throws IOException, UnknownHostException
    {
      SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(host, port);
      if (SdkConfig.secureTransport) {
        ss.setEnabledProtocols(HttpRequest.getTlsProtocols());
      }
      return ss;
    }
    
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException, UnknownHostException
    {
      SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(host, port);
      if (SdkConfig.secureTransport) {
        ss.setEnabledProtocols(HttpRequest.getTlsProtocols());
      }
      return ss;
    }
    
    public final Socket createSocket(InetAddress host, int port)
      throws IOException
    {
      SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(host, port);
      if (SdkConfig.secureTransport) {
        ss.setEnabledProtocols(HttpRequest.getTlsProtocols());
      }
      return ss;
    }
    
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException
    {
      SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
      if (SdkConfig.secureTransport) {
        ss.setEnabledProtocols(HttpRequest.getTlsProtocols());
      }
      return ss;
    }
  }
}
