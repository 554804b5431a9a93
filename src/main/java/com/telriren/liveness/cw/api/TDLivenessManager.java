/*
 * Runs one liveness session through static state. start records the option, token and callback,
 * picks a base URL from the country, and sends a start request handled by LivenessCallbackAdapter.
 * startLiveness then configures and launches the camera activity. sendRequest posts the captured
 * action data, and handleResult records the face result and reports success, or sends failures
 * through dispatchError. The inProgress flag blocks a second start until a success, a result-page
 * failure or any dispatched error clears it. Whether a token is present decides between
 * token-based and partner-code URL templates in both requests.
 */
package com.telriren.liveness.cw.api;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.liveness.cw.api.endpoints.StringDecoder;
import com.telriren.liveness.cw.api.http.LivenessRequests;
import com.telriren.liveness.cw.api.http.ResultCallback;
import com.telriren.liveness.cw.api.ui.TDLiveFragment;
import com.telriren.liveness.cw.api.ui.TDLiveStartFragment;
import com.telriren.liveness.cw.api.ui.TDLiveUiConfig;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.util.Base64Util;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 活体检测管理类
 */
public class TDLivenessManager {
    /**
     * Set true by start and cleared by dispatchError, a passing parseResult or a non-618 result
     * page; while it is true, start returns at once.
     */
    public static boolean inProgress = false;
    /**
     * A null or empty token makes both requests put the partner code and key in the URL instead.
     */
    private static String token = "";
    /**
     * Within this class these two are only stored and returned by their setters and getters;
     * selectServer takes its URLs from StringDecoder.
     */
    private static String defaultServer = "";
    private static String testServer = "";
    /**
     * Null until start runs, so the request, server, locale and startLiveness paths that read it
     * need start to be called first.
     */
    private static TDLivenessOption livenessOption;
    /**
     * Kept across sessions: start replaces it only when a non-null callback is passed, so a null
     * argument reuses the previous one.
     */
    private static TDShowLivenessCallback callback;
    private static final ResultCallback noOpListener = new NoOpListener();

    private static final String urlPrefix = decryptHex("", 63);
    /**
     * One adapter instance is shared by every configuration that startLiveness builds.
     */
    private static final FrontDetectCallback frontDetectCallback = new FrontDetectAdapter();

    /**
     * Returns the value just assigned, so the call can be used as an expression.
     */
    public static String setDefaultServer(String defaultServer) {
        return TDLivenessManager.defaultServer = defaultServer;
    }

    public static String setTestServer(String testServer) {
        return TDLivenessManager.testServer = testServer;
    }

    public static String getDefaultServer() {
        return defaultServer;
    }

    public static String getTestServer() {
        return testServer;
    }

    public static ResultCallback getNoOpListener() {
        return noOpListener;
    }

    /* decodes an obfuscated string */
    public static String decode(String str) {
        return decodeBase64Xor(str);
    }

    /**
     * Public entry to decryptHex; secret is combined with 0x26 to form the chain key used there.
     */
    public static String decryptString(String str, int secret) {
        return decryptHex(str, secret);
    }

    // Base64-decodes the input and XORs it with a repeating key
    private static String decodeBase64Xor(String str) {
        try {
            // A malformed input makes this throw, and the catch below turns that into a null
            // result.
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            int length = data.length;
            byte[] key = "".getBytes();
            int keyLength = key.length;
            for (int i = 0; i < length; i++) {
                // The key index wraps with i % keyLength, so the key repeats: with a 3-byte key,
                // data byte 3 uses key[0] again.
                data[i] ^= key[i % keyLength];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Callers receive null instead of an exception and must handle it.
            return null;
        }
    }

    // Hex-decodes the input and undoes a chained XOR seeded by the secret
    private static String decryptHex(String str, int secret) {
        try {
            // Two hex characters form one byte, so an odd trailing character is ignored; for
            // example, a 6-character input gives 3 bytes.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Each character's position in the digit alphabet gives its nibble, and the first
                // character of a pair is shifted into the high four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For example, secret 63 (0x3F) gives the key 0x3F ^ 0x26 = 0x19.
            byte key = (byte) (secret ^ 0x26);
            // The first byte is unmasked with the fixed 0x58 alone, and that decoded value seeds
            // the chain.
            byte previous = (byte) (bytes[0] ^ 0x58);
            bytes[0] = previous;
            int i = 1;
            // Output i is previous ^ encoded[i] ^ key. previous then takes the still-encoded byte,
            // so out1 = d0 ^ e1 ^ key but out2 = e1 ^ e2 ^ key.
            while (i < length) {
                byte current = bytes[i];
                bytes[i] = (byte) (previous ^ current ^ key);
                i++;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure prints the stack trace and yields null.
            e.printStackTrace();
            return null;
        }
    }

    private static void selectServer(String country) {
        String server;
        // An empty country returns before setBaseUrl, leaving whatever base URL was set earlier in
        // place.
        if (TextUtils.isEmpty(country)) {
            return;
        }
        // The fallback also covers unknown codes. US, FRA, CN and SG map to it as well, and only
        // IDNA and TEST choose other servers.
        server = StringDecoder.fallback;
        if (TDLiveness.COUNTRY_US.equals(country)) {
            server = StringDecoder.fallback;
        } else if (TDLiveness.COUNTRY_FRA.equals(country)) {
            server = StringDecoder.fallback;
        } else if (TDLiveness.COUNTRY_CN.equals(country)) {
            server = StringDecoder.fallback;
        } else if (TDLiveness.COUNTRY_SG.equals(country)) {
            server = StringDecoder.fallback;
        } else if (TDLiveness.COUNTRY_IDNA.equals(country)) {
            server = StringDecoder.idnaServer;
        } else if (TDLiveness.COUNTRY_TEST.equals(country)) {
            server = StringDecoder.testServer;
        }
        // A non-empty env is inserted before every match of the label; replaceAll treats the label
        // as a regular expression.
        if (!TextUtils.isEmpty(livenessOption.getEnv())) {
            server = server.replaceAll(StringDecoder.label, livenessOption.getEnv() + StringDecoder.label);
        }
        LivenessRequests.setBaseUrl(server);
    }

    /**
     * Registered as the face-stage callback in startLiveness; stage updates are ignored.
     */
    private static void onFaceStage(int stage, int value) {

    }

    /**
     * send request
     *
     * @param actionseq request param
     */
    public static void sendRequest(String actionseq, String actionsesid) {
        requestLiveness(actionseq, actionsesid);
    }

    private static void requestLiveness(String actionseq, String platformSessionId) {
        String url;
        // Uses the same URL choice as start: partner code and key fill the template when no token
        // was given, otherwise the token alone does.
        if (TextUtils.isEmpty(token)) {
            url = String.format(StringDecoder.requestPrefix + StringDecoder.livenessPathForPartner, livenessOption.getPartnerCode(), livenessOption.getPartnerKey());
        } else {
            url = String.format(StringDecoder.requestPrefix + StringDecoder.livenessPathForToken, token);
        }
        // Timeout and detection threshold come from the option, and each call creates its own
        // LivenessResponseCallback for the reply.
        LivenessRequests.sendRequestWithInfo(
                url,
                actionseq,
                platformSessionId,
                livenessOption.getHttpTimeout(),
                livenessOption.getDetectionThreshold(),
                new LivenessResponseCallback()
        );
    }

    /**
     * feedback error msg
     *
     * @param errcode error code
     * @param errmsg  error msg
     * @param errExt  error ext
     */
    public static void handleError(String errcode, String errmsg, String errExt) {
        dispatchError(errcode, errmsg, errExt);
    }

    /**
     * feedback error code
     *
     * @param errcode error code
     */
    private static void onErrorCode(int errcode, String errmsg) {
        // The extension is always empty here, and an empty errmsg is still filled in from the code
        // by dispatchError.
        dispatchError(String.valueOf(errcode), errmsg, "");
    }

    private static void onResultPage(int messageCode, int errorCode) {

        // Code 618 keeps the session running and reports nothing. Any other code is offset by
        // 20000 (for example, 3 becomes 20003), with the text taken from messageCode.
        if (errorCode != 618) {
            inProgress = false;
            onErrorCode(errorCode + 20000, StringDecoder.getMessage(messageCode));
        }
    }

    /**
     * Public route for numeric errors; like every error path, it clears inProgress through
     * dispatchError.
     */
    public static void reportError(int errorCode, String errorMessage) {
        onErrorCode(errorCode, errorMessage);
    }

    /**
     * http result
     *
     * @param result result
     */
    public static void handleResult(JSONObject result) {
        parseResult(result);
    }

    private static void parseResult(JSONObject result) {
        // optString yields an empty string for absent keys, so a missing code falls through to the
        // failure branches.
        String errCode = result.optString(decryptHex("", 66));
        String destBase64 = result.optString(decodeBase64Xor(""));
        // Either of two success codes counts as a pass.
        if (decryptHex("", 14).equals(errCode) || decodeBase64Xor("").equals(errCode)) {
            inProgress = false;
            // inProgress is cleared first, so a throwable caught below still leaves a new start
            // possible, though the callback may then not run.
            try {
                // The best face is stored on Builder before the pass is recorded and the callback
                // runs.
                Builder.serverBestFace = Base64Util.decode(destBase64);
                Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_PASS);
                if (callback != null) {
                    callback.onSuccess(result.toString());
                }
            } catch (Throwable ig) {

            }
        } else {
            // Codes 61067 and 61068 go out with empty messages, so dispatchError looks up their
            // text from the code.
            if ("61067".equals(errCode)) {
                Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_FAIL);
                onErrorCode(61067, "");
            } else if ("61068".equals(errCode)) {
                Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_FAIL);
                onErrorCode(61068, "");
            } else {
                // Other codes pass on the server's own message and extension fields; an empty
                // message is still looked up.
                Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_FAIL);
                dispatchError(errCode, result.optString(decryptHex("", 5)), result.optString(decryptHex("", 107)));
            }

        }
    }


    public static void start(Context context, TDLivenessOption option, String token, TDShowLivenessCallback showlivenessCallback) {
        // While a session runs, the call is a no-op and the new option, token and callback are
        // ignored.
        if (inProgress) {
            return;
        }
        if (showlivenessCallback != null) {
            callback = showlivenessCallback;
        }

        // Assigned before selectServer, which reads the env from it.
        livenessOption = option;
        // The application context, not the given one, is kept statically for Builder.setFaceResult
        // in parseResult.
        TDLiveness.mContext = context.getApplicationContext();
        // Set before any request, so a repeated call during the start request returns early.
        inProgress = true;
        TDLivenessManager.token = token;
        // determine the server by country
        selectServer(option.getCountry());

        String url;
        if (TextUtils.isEmpty(token)) {
            url = String.format(StringDecoder.requestPrefix + StringDecoder.startPathForPartner, livenessOption.getPartnerCode(), livenessOption.getPartnerKey());
        } else {
            url = String.format(StringDecoder.requestPrefix + StringDecoder.startPathForToken, token);
        }
        // The package name goes with the request, and the adapter receives the caller's context
        // and option to act on the reply.
        LivenessRequests.sendRequest(context.getPackageName(), url, livenessOption.getHttpTimeout(), new LivenessCallbackAdapter(context, option));
    }

    public static void startLiveness(Context context, String actionseq, String actionsesid, String platformFlowId, String platformSceneId) {
        // Reads livenessOption throughout, so start must have run first. Recording, encryption and
        // the screen and runtime checks are switched off, and image compression is fixed at 90.
        new CwLiveConfig()
                // set liveness license
                .licence(StringDecoder.placeholder)
                // set live params:platformActionSequence
                .platformActionSequence(actionseq)
                // set live params:platformSessionId
                .platformSessionId(actionsesid)
                // set live params:platformSceneId
                .platformSceneId(platformSceneId)
                //set platformFlowId
                .platformFlowId(platformFlowId)
                // set the camera facing
                .facing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                // set prepare interface detection timeout
                .prepareStageTimeout(livenessOption.getPrepareStageTimeout())
                // set action phase detection timeout
                .actionStageTimeout(livenessOption.getActionStageTimeout())
                // set the face missing interval in milliseconds
                .faceMissingMillisecond(livenessOption.getFaceMissingInterval())
                // set the voice prompt is on or off
                .playSound(livenessOption.isPlayAudio())
                // set ACTION DONE immediately play voice
                .actionDonePlayVoice(livenessOption.isPlayAudio())
                // set whether to show the ready page
                .showReadyPage(livenessOption.isShowReadyPage())
                // set whether to display the success page
                .showSuccessResultPage(livenessOption.isShowSuccessResultPage())
                // set language
                .locale(parseLocale(livenessOption.getLanguage()))
                // set whether to display the failure page
                .showFailRestartButton(livenessOption.isShowFailResultPage())
                // set the runtime environment checks
                .checkRuntimeEnvironment(false, false)
                // set the compression ratio
                .imageCompressionRatio(90)
                // pass the orientation of the current activity screen
                .landscape(false, context)
                // set the encryption type
                .encryptType(0)
                // set whether to support recording
                .recordVideo(false)
                // set whether actions are detected consistently
                .openActionDetectConsistent(false)
                // set whether to check the screen
                .checkScreen(false)
                // set whether an inconsistent action interrupts detection
                .actionInconsistentInterrupt(false)
                // set the front detection callback
                .frontDetectCallback(frontDetectCallback)
                // set the callback of the current state of face detection
                .faceStageCallback(TDLivenessManager::onFaceStage)
                // set the failure result page callback
                .resultPageCallback(TDLivenessManager::onResultPage)
                // set the prompt page at the beginning of liveness
                .guideUi(TDLiveStartFragment.class)
                // set the ui parameters
                .liveUiConfig(new TDLiveUiConfig())
                // set the main ui of live test
                .ui(TDLiveFragment.class)
                // launching the living body test starts the Activity
                .startActivty(context, LiveStartActivity.class);
    }

    private static void dispatchError(String errcode, String errmsg, String errExt) {
        // Cleared even when no callback is set, so any dispatched error ends the session.
        inProgress = false;
        if (callback != null) {
            // An empty message is replaced by text looked up from the code, and the code itself is
            // passed as given.
            if (TextUtils.isEmpty(errmsg)) {
                errmsg = StringDecoder.lookupByText(errcode);
                callback.onError(String.valueOf(errcode), errmsg, errExt);
            } else {
                callback.onError(String.valueOf(errcode), errmsg, errExt);
            }
        }
    }

    /**
     * @return 传入的token,未传递返回空字符串
     */
    public static String getToken() {
        return token;
    }

    public static TDLivenessOption getOption() {
        return livenessOption;
    }

    /**
     * An empty language follows the device default, and unrecognised values become a language-only
     * Locale. LANG_CN must match exactly, while the other known codes match case-insensitively and
     * map to fixed language and region pairs.
     */
    private static Locale parseLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return Locale.getDefault();
        }
        if (TDLiveness.LANG_CN.equals(lang) || decryptHex("", 77).equalsIgnoreCase(lang)) {
            return new Locale(decryptHex("", 96), decryptHex("", 69));
        } else if (decryptHex("", 91).equalsIgnoreCase(lang) || decodeBase64Xor("").equalsIgnoreCase(lang)) {
            return new Locale(decryptHex("", 78), decryptHex("", 62));
        } else if (decryptHex("", 36).equalsIgnoreCase(lang)) {
            return new Locale(decryptHex("", 84));
        }
        return new Locale(lang);
    }
}
