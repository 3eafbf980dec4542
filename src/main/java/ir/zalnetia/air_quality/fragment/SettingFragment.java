/*
 * Extends PreferenceFragment but loads no preference screen of its own here; between onStart and
 * onStop it is registered for changes to the default shared preferences.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class SettingFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences preferences;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Registered on every start and unregistered on every stop.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Uses the instance fetched in onStart, which the lifecycle runs first.
     */
    @Override
    public void onStop() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    /**
     * Empty: a change to any key has no effect here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
