/*
 * Callback that receives an event's name, type and extras bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    public void onEvent(String name, String type, Bundle extras);
}
