/*
 * Sets up an EGL display and an OpenGL ES context, preferring ES 3 and falling back to ES 2. It
 * can share with a context the caller supplies and can ask for a recordable config. The
 * constructor does all the setup and throws a RuntimeException on any failure. makeCurrent binds
 * the context to a surface the caller owns, and release tears everything down. The display and
 * context fields are the only state these methods share.
 */
package cn.zenbedex.android.collector.io;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public final class EglEnvironment {
    /**
     * release resets this to EGL_NO_DISPLAY, and release checks that same value to decide whether
     * any teardown is still needed.
     */
    private EGLDisplay display;
    private EGLContext context;

    public EglEnvironment(EGLContext shared, int flags) {
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException(decryptString("", 97));
        }
        // A null share context becomes EGL_NO_CONTEXT, so the new context stands alone instead of
        // sharing objects with another.
        EGLContext shareContext = shared != null ? shared : EGL14.EGL_NO_CONTEXT;
        this.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException(decryptString("", 113));
        }
        int[] major = new int[2];
        int[] minor = new int[2];
        if (!EGL14.eglInitialize(this.display, major, 0, minor, 1)) {
            this.display = null;
            throw new RuntimeException(decryptString("", 47));
        }
        // The ES 3 attempt is judged by eglGetError rather than by the returned handle. If no ES 3
        // config or context is obtained, context stays EGL_NO_CONTEXT and the ES 2 branch below
        // runs.
        EGLConfig config = chooseConfig(flags, 3);
        if (config != null) {
            int[] attrs3 = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
            EGLContext ctx = EGL14.eglCreateContext(this.display, config, shareContext, attrs3, 0);
            if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                this.context = ctx;
            }
        }
        // Unlike the ES 3 attempt, failure here is fatal: a missing ES 2 config throws, and so
        // does a non-success error code, which is appended to the message in hex.
        if (this.context == EGL14.EGL_NO_CONTEXT) {
            EGLConfig config2 = chooseConfig(flags, 2);
            if (config2 == null) {
                throw new RuntimeException(decryptString("", 46));
            }
            int[] attrs2 = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext ctx2 = EGL14.eglCreateContext(this.display, config2, shareContext, attrs2, 0);
            int err = EGL14.eglGetError();
            if (err != EGL14.EGL_SUCCESS) {
                throw new RuntimeException(decryptString("", 63) + Integer.toHexString(err));
            }
            this.context = ctx2;
        }
        int[] value = new int[1];
        EGL14.eglQueryContext(this.display, this.context, EGL14.EGL_CONTEXT_CLIENT_VERSION, value, 0);
    }

    /**
     * Asks for 8 bits per RGBA channel and the renderable type for the requested version, then
     * returns the single best match. It returns null when eglChooseConfig fails, and the
     * constructor treats null as no usable config.
     */
    private EGLConfig chooseConfig(int flags, int version) {
        // Indices 10 and 11 are placeholders. Left as EGL_NONE, 0, the list ends at index 10; when
        // bit 0 of flags is set they become an attribute/value pair and the terminator moves to
        // index 12. For example, flags 1 gives ..., 0x3142, 1, EGL_NONE, while flags 0 or 2 leave
        // the list as built.
        int[] attrs = {EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                // 0x44: ES3 and ES2 renderable bits
                EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? 0x44 : EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE};
        if ((flags & 1) != 0) {
            // EGL_RECORDABLE_ANDROID
            attrs[10] = 0x3142;
            attrs[11] = 1;
        }
        EGLConfig[] configHolder = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(this.display, attrs, 0, configHolder, 0, 1, count, 0)) {
            return null;
        }
        return configHolder[0];
    }

    /**
     * Unbinds the context from the calling thread before destroying it, then releases the thread
     * and terminates the display. Resetting both fields afterwards makes a repeat call skip the
     * EGL calls. makeCurrent cannot succeed after this.
     */
    public final void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
    }

    /**
     * Uses one surface for both drawing and reading, and throws if EGL refuses the binding.
     */
    public final void makeCurrent(EGLSurface surface) {
        if (!EGL14.eglMakeCurrent(this.display, surface, surface, this.context)) {
            throw new RuntimeException(decryptString("", 40));
        }
    }

    /**
     * Only delegates to Object.finalize, so EGL resources are freed solely by an explicit release
     * call.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Turns each pair of characters into a byte through a lookup string. It then XORs every byte
     * after the first with the already decoded byte before it and with a byte derived from k; the
     * first byte uses a fixed mask. Any exception prints its stack trace and yields an empty
     * string.
     */
    private static String decryptString(String strEncrypted, int k) {
        try {
            byte[] buffer = new byte[strEncrypted.length() / 2];
            char[] chars = strEncrypted.toCharArray();
            for (int i = 0; i < buffer.length; i++) {
                int num = i << 1;
                buffer[i] = (byte) (("".indexOf(chars[num]) << 4) | "".indexOf(chars[num + 1]));
            }
            byte b = (byte) (k ^ 0x47);
            int i = 0;
            buffer[0] = (byte) (buffer[0] ^ 0x39);
            i = 1;
            while (i < buffer.length) {
                byte b2 = (byte) (buffer[i] ^ buffer[i - 1]);
                b2 = (byte) (b2 ^ b);
                buffer[i] = b2;
                i++;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
