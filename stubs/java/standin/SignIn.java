/*
 * Shared part of the Facebook and Google sign-in stand-ins (stubs/java/com/facebook,
 * stubs/java/com/google): the account each signs in with (stubs/data/signin.properties), Google's
 * chosen default account, and the hand-back of a sign-in's result to the activity that asked, on
 * the main thread, as the real sign-in screens do through onActivityResult.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;

public final class SignIn {

    /** The Google account picked in the (stand-in) account chooser; null when none is. */
    public static volatile String googleDefaultAccount;

    private SignIn() {
    }

    /** A value of the stand-ins' account data, e.g. "facebook.email"; null when absent. */
    public static String account(String key) {
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(StandInServer.dataDir().resolve("signin.properties"))) {
            p.load(in);
        } catch (Exception e) {
            return null;
        }
        String value = p.getProperty(key);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls activity.onActivityResult(requestCode, resultCode, data) on the main thread. */
    public static void deliverActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                    try {
                        Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        m.setAccessible(true);
                        m.invoke(activity, requestCode, resultCode, data);
                        return;
                    } catch (NoSuchMethodException e) {
                        // look in the superclass
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }
}
