/*
 * Shows the help dialog, whose checkbox sets the "showHelp" flag in the private "settings"
 * preferences. onCreate fetches the preferences, and onCreateView sets the fonts and ticks the box
 * from the stored value. onDestroyView writes the box's state back, so the choice is saved
 * whenever the dialog's view goes away, including when the dialog is cancelled.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

public class HelpFragment extends DialogFragment
{
  private CheckBox showHelpCheckBox;
  /**
   * Set in onCreate, which runs before onCreateView and onDestroyView read it.
   */
  private SharedPreferences preferences;
  
  public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    this.preferences = this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
  }
  
  public Dialog onCreateDialog(final Bundle bundle) {
    // A bare Dialog; DialogFragment places the view returned by onCreateView inside it. Being
    // cancelable lets the back key close it, which still ends in onDestroyView.
    final Dialog dialog = new Dialog(this.getActivity());
    dialog.setCancelable(true);
    // The no-title feature must be requested before the dialog's content is set.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }
  
  public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    final View view = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
    ((TextView)view.findViewById(R.id.textview_legend_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_level_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_health_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_max_value_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_source_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_limit_value_name)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_particles_title)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_source_title)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_limits_title)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_level_value)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_health_value)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_max_value_value)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_source_value)).setTypeface(AppCons.TEXT_TYPEFACE);
    ((TextView)view.findViewById(R.id.textview_limit_value_value)).setTypeface(AppCons.TEXT_TYPEFACE);
    this.showHelpCheckBox = (CheckBox)view.findViewById(R.id.showHelpCheckBox);
    // A missing key reads as false, so the box starts unticked until a choice has been saved.
    if (this.preferences.getBoolean("showHelp", false)) {
      this.showHelpCheckBox.setChecked(true);
    }
    else {
      this.showHelpCheckBox.setChecked(false);
    }
    return view;
  }
  
  public void onDestroyView() {
    super.onDestroyView();
    // The two branches differ only in the stored boolean. commit writes synchronously, so the
    // value is stored before the call returns, ready for the next onCreateView.
    if (this.showHelpCheckBox.isChecked()) {
      final SharedPreferences.Editor edit = this.preferences.edit();
      edit.putBoolean("showHelp", true);
      edit.commit();
    }
    else {
      final SharedPreferences.Editor edit = this.preferences.edit();
      edit.putBoolean("showHelp", false);
      edit.commit();
    }
  }
  
  public void onStart() {
    super.onStart();
  }
}
